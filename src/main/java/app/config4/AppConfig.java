/*
 * Holds fixed values: a data model package name, a publish action string, and a constant false
 * flag.
 */
package app.config4;

/**
 * 数据模型
 */
public final class AppConfig {

    public static final String DATAMODEL_PACKAGE
            = "com.solrino.datamodel";
    public static final String PUBLISH_ACTION
            = "publish";

    public static final boolean enabled = false;
}
