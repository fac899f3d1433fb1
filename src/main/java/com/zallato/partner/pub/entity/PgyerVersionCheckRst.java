/*
 * Carries the fields of a version-check response and adapts them to IVersionCheckRst. The version
 * name and update log come straight from fields, while the version number is parsed from
 * buildVersionNo. hasNewVersion compares that number with AppInfo.getVersionCode(). The
 * buildHaveNewVersion flag is stored, but no interface method here uses it.
 */
package com.zallato.partner.pub.entity;

import com.zallato.core.util.AppInfo;

public class PgyerVersionCheckRst implements IVersionCheckRst {

    private String buildVersion;
    private String buildVersionNo;
    private int buildBuildVersion;
    private String buildUpdateDescription;
    private String buildShortcutUrl;
    private boolean buildHaveNewVersion;
    private String downloadURL;
    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getBuildVersionNo() {
        return buildVersionNo;
    }

    public void setBuildVersionNo(String buildVersionNo) {
        this.buildVersionNo = buildVersionNo;
    }

    public int getBuildBuildVersion() {
        return buildBuildVersion;
    }

    public void setBuildBuildVersion(int buildBuildVersion) {
        this.buildBuildVersion = buildBuildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public void setBuildUpdateDescription(String buildUpdateDescription) {
        this.buildUpdateDescription = buildUpdateDescription;
    }

    public String getBuildShortcutUrl() {
        return buildShortcutUrl;
    }

    public void setBuildShortcutUrl(String buildShortcutUrl) {
        this.buildShortcutUrl = buildShortcutUrl;
    }

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public void setBuildHaveNewVersion(boolean buildHaveNewVersion) {
        this.buildHaveNewVersion = buildHaveNewVersion;
    }

    /**
     * The interface's download link is downloadURL, not buildShortcutUrl; the two fields are set
     * independently.
     */
    @Override
    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    @Override
    public String toString() {
        return "PgyerVersionCheckRst{" +
                "buildVersion='" + buildVersion + '\'' +
                ", buildVersionNo='" + buildVersionNo + '\'' +
                ", buildBuildVersion=" + buildBuildVersion +
                ", buildUpdateDescription='" + buildUpdateDescription + '\'' +
                ", buildShortcutUrl='" + buildShortcutUrl + '\'' +
                ", buildHaveNewVersion=" + buildHaveNewVersion +
                ", downloadURL='" + downloadURL + '\'' +
                '}';
    }

    @Override
    public int getNewVersionNum() {
        // versionNo starts at 0 so that a failed parse still returns a number. "37" gives 37,
        // while null, "" or "3.7" make Integer.valueOf throw NumberFormatException, which is
        // printed and swallowed, leaving 0.
        int versionNo = 0;
        try{
            versionNo = Integer.valueOf(buildVersionNo);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return versionNo;
    }

    @Override
    public String getNewVersionName() {
        return buildVersion;
    }

    @Override
    public String getUpdateLog() {
        return  buildUpdateDescription;
    }

    /**
     * This reparses buildVersionNo on every call and is true only when the parsed number is
     * strictly greater than the installed version code. For example, 12 against an installed 11 is
     * true, and 12 against 12 is false. An unparsable value takes part in the comparison as 0.
     */
    @Override
    public boolean hasNewVersion() {
        return getNewVersionNum() > AppInfo.getVersionCode();
    }

    /**
     * This always returns false, whatever the response fields hold.
     */
    @Override
    public boolean forceUpdate() {
        return false;
    }
}
