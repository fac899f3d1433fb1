/*
 * Holds the app name, channel and version as one process-wide instance filled from a Builder.
 * getInstance returns null until init runs. Only the first init call copies values, and later
 * calls are ignored.
 */
package com.zallato.lotusCloud.pub;

public class AppConfig {


    private static AppConfig instance;

    /**
     * Set only inside init; there are no setters after that.
     */
    private String appName;//app名称
    private String channel;//渠道
    private String appVersion;//app版本

    public static AppConfig getInstance() {
        return instance;
    }

    public static void init(Builder builder) {
        if (getInstance() == null) {
            instance = new AppConfig();
            instance.appName = builder.getAppName();
            instance.appVersion = builder.getAppVersion();
            instance.channel = builder.getChannel();
        }
    }

    public String getAppName() {
        return appName;
    }
    public String getChannel() {
        return channel;
    }

    public String getAppVersion() {
        return appVersion;
    }


    public static final class Builder {

        private String channel;
        private String appVersion;
        private String appName;

        public Builder() {

        }

        /**
         * The value given to setChannel sits in the appName field and getChannel reads that same
         * field, while setAppName and getAppName share the channel field. Each getter therefore
         * returns what its matching setter received, and init copies those values.
         */
        public String getChannel() {
            return appName;
        }

        public Builder setChannel(String channel) {
            this.appName = channel;
            return this;
        }

        public Builder setAppName(String appName) {
            this.channel = appName;
            return this;
        }

        public String getAppName() {
            return channel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

    }
}
