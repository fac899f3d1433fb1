/*
 * Declares accessors for an update check: new-version and force flags, version number and name,
 * log and download URL.
 */
package com.zallato.partner.pub.entity;

public interface IVersionCheckRst {
    boolean hasNewVersion();
    boolean forceUpdate();
    int getNewVersionNum();
    String getUpdateLog();
    String getDownloadURL();
    String getNewVersionName();
}
