/*
 * Defines string key names as public static final compile-time constants, so callers copy in the
 * literal values. The values mix camelCase, snake_case and upper-case forms, and all fourteen are
 * distinct, so each must be used exactly as written.
 */
package app.config6;

public class ConfigKeys {
    public static final String tokenKey = "token";
    public static final String appIdKey = "appId";
    public static final String clientIdKey = "clientId";
    public static final String baseUrlKey = "baseUrl";
    public static final String unchangedUaKey = "unchangedUa";
    public static final String uxidKey = "uxid";
    public static final String visitorIdKey = "visitor_id";
    public static final String hostNameKey = "host_name";
    public static final String unchangedExpandKey = "unchangedExpand";
    public static final String pkcInfoApiVersionKey = "PKC_INFO_API_VERSION";
    public static final String appBaseDirKey = "app_base_dir";
    public static final String apiVersionMapKey = "api_version_map";
    public static final String distinctIdKey = "distinctId";
    public static final String bindFromKey = "bind_from";
}
