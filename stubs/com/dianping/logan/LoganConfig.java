// Stand-in for the Logan library (com.dianping.logan, not served by any registry): where the logger
// writes. This replacement writes plain text, so the key and IV are kept but not used.
package com.dianping.logan;

public class LoganConfig {

    final String cachePath;
    final String path;
    final byte[] encryptKey16;
    final byte[] encryptIV16;

    private LoganConfig(Builder builder) {
        this.cachePath = builder.cachePath;
        this.path = builder.path;
        this.encryptKey16 = builder.encryptKey16;
        this.encryptIV16 = builder.encryptIV16;
    }

    public static final class Builder {
        private String cachePath;
        private String path;
        private byte[] encryptKey16;
        private byte[] encryptIV16;

        /**
         * Directory for the logger's working files.
         */
        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /**
         * Directory of the log files, one per day.
         */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            this.encryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIV16) {
            this.encryptIV16 = encryptIV16;
            return this;
        }

        public LoganConfig build() {
            if (path == null || cachePath == null) {
                throw new IllegalStateException("LoganConfig needs a path and a cache path");
            }
            return new LoganConfig(this);
        }
    }
}
