package com.solrino.common.oss;

/**
 * The object-storage endpoints OssManager uploads to: the public one and the inner (same-region)
 * one. As with the backend (NetConfigHolder), a system property points them at a server; without
 * it uploads go to this machine.
 */
public final class OssUploadConfig {

    public static final String END_POINT_PROPERTY = "solrino.oss.endpoint";
    public static final String INNER_END_POINT_PROPERTY = "solrino.oss.inner_endpoint";

    private static final String LOCAL_END_POINT = "http://127.0.0.1/oss/";

    private OssUploadConfig() {
    }

    public static String getEndPoint() {
        return System.getProperty(END_POINT_PROPERTY, LOCAL_END_POINT);
    }

    /**
     * The inner endpoint falls back to the public one when only that is set.
     */
    public static String getInnerEndPoint() {
        return System.getProperty(INNER_END_POINT_PROPERTY, getEndPoint());
    }
}
