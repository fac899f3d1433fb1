/*
 * Adapts the update service's fields to IVersionCheckRst. Each interface method returns one stored
 * field unchanged, so code written against the interface never sees the response's own field
 * names.
 */
package com.zallato.partner.pub.entity;

/**
 * The app version check result of the app's own update service. The service compares the
 * caller's versionCode header with the newest release and says whether it is newer and forced.
 */
public class VersionCheckRst implements IVersionCheckRst {

    private boolean newVersion;
    private boolean forceUpdate;
    private int versionCode;
    private String versionName;
    private String updateLog;
    private String downloadUrl;

    @Override
    public boolean hasNewVersion() {
        return newVersion;
    }

    @Override
    public boolean forceUpdate() {
        return forceUpdate;
    }

    /**
     * Returns the integer versionCode, not the versionName text that getNewVersionName returns.
     */
    @Override
    public int getNewVersionNum() {
        return versionCode;
    }

    @Override
    public String getUpdateLog() {
        return updateLog;
    }

    @Override
    public String getDownloadURL() {
        return downloadUrl;
    }

    @Override
    public String getNewVersionName() {
        return versionName;
    }
}
