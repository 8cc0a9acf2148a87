// Stand-in for Logan (Meituan log recorder), not served by any registry: the settings (LoganConfig) and their builder LoganConfig.Builder:
// b = cache dir, i = log dir, g = days kept, f = file count, e/d = encryption key/iv, a() = build.
package com.dianping.logan;

public class LoganConfig {
    String cacheDir;
    String logDir;
    long keepDays;
    int fileCount;

    public static class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder b(String cacheDir) {
            config.cacheDir = cacheDir;
            return this;
        }

        public Builder i(String logDir) {
            config.logDir = logDir;
            return this;
        }

        public Builder g(long keepDays) {
            config.keepDays = keepDays;
            return this;
        }

        public Builder f(int fileCount) {
            config.fileCount = fileCount;
            return this;
        }

        /** The encryption key: logs are not encrypted or written to files by this stand-in. */
        public Builder e(byte[] key) {
            return this;
        }

        public Builder d(byte[] iv) {
            return this;
        }

        public LoganConfig a() {
            return config;
        }
    }
}
