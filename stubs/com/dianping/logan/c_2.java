// Stand-in for Logan (Meituan log recorder), not served by any registry: the settings (c_2) and their builder c_2.a_2:
// b = cache dir, i = log dir, g = days kept, f = file count, e/d = encryption key/iv, a() = build.
package com.dianping.logan;

public class c_2 {
    String cacheDir;
    String logDir;
    long keepDays;
    int fileCount;

    public static class a_2 {
        private final c_2 config = new c_2();

        public a_2 b(String cacheDir) {
            config.cacheDir = cacheDir;
            return this;
        }

        public a_2 i(String logDir) {
            config.logDir = logDir;
            return this;
        }

        public a_2 g(long keepDays) {
            config.keepDays = keepDays;
            return this;
        }

        public a_2 f(int fileCount) {
            config.fileCount = fileCount;
            return this;
        }

        /** The encryption key: logs are not encrypted or written to files by this stand-in. */
        public a_2 e(byte[] key) {
            return this;
        }

        public a_2 d(byte[] iv) {
            return this;
        }

        public c_2 a() {
            return config;
        }
    }
}
