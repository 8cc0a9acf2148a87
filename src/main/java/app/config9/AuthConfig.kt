/*
 * Holds authentication settings as process-wide mutable state in a singleton, so every caller
 * reads and writes the same values. The setters overwrite fields in place and return the same
 * object, and @JvmField lets Java code assign the fields directly without them.
 */
package app.config9

object AuthConfig {

    /**
     * Starts as null, unlike the other fields, and setToken is the only setter that accepts null.
     */
    @JvmField var token: String? = null


    /**
     * These are nullable but start empty, and their setters take only non-null strings, so null
     * can reach them only by direct field assignment.
     */
    @JvmField var primaryAppId: String? = ""
    @JvmField var secondaryAppId: String? = ""

    @JvmField var appKey: String? = ""

    @JvmField var url: String? = ""

    @JvmField var scope: String? = ""

    @JvmField var secret: String? = ""


    @JvmField var apiKey: String = ""
    @JvmField var clientSecret: String = ""
    @JvmField var clientId: String = ""
    @JvmField var redirectUri: String = ""


    @JvmField var id: String = ""
    @JvmField var appId: String = ""
    @JvmField var clientKey: String = ""
    /**
     * Kept apart from redirectUri, so setClientKeyAndRedirectUri and setClientCredentials can hold
     * different redirect values.
     */
    @JvmField var redirectUriForKey: String = ""

    // ⬇️ retorna AuthConfig para permitir encadeamento
    fun setToken(token: String?): AuthConfig { this.token = token; return this }

    fun setAppId(appId: String): AuthConfig { this.appId = appId; return this }
    fun setId(id: String): AuthConfig { this.id = id; return this }
    fun setSecret(secret: String): AuthConfig { this.secret = secret; return this }

    fun setPrimaryAppId(appId: String): AuthConfig { this.primaryAppId = appId; return this }

    fun setClientKeyAndRedirectUri(clientKey: String, redirectUri: String): AuthConfig {
        this.clientKey = clientKey
        this.redirectUriForKey = redirectUri
        return this
    }
    /**
     * Overwrites all four fields in one call, so there is no partial update of this group.
     */
    fun setClientCredentials(
        clientId: String,
        apiKey: String,
        clientSecret: String,
        redirectUri: String
    ): AuthConfig {
        this.clientId = clientId
        this.apiKey = apiKey
        this.clientSecret = clientSecret
        this.redirectUri = redirectUri
        return this
    }
    fun setSecondaryAppId(appId: String): AuthConfig {
        this.secondaryAppId = appId
        return this
    }

    fun setAppKey(appKey: String): AuthConfig { this.appKey = appKey; return this }

    fun setUrl(url: String): AuthConfig { this.url = url; return this }

    fun setScope(scope: String): AuthConfig { this.scope = scope; return this }
}
