package com.solrino.greendao;

/**
 * 资源定义
 *
 */
public final class R {
    private R() {
    }

    /**
     * string IDs
     *
     */
    public static final class string{
        public static final int app_name =2131886248;

        private string() {
        }
    }
}
