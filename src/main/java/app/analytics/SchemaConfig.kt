/*
 * Holds app-wide schema settings in lateinit properties that only withSchema and withCommonExtra
 * can assign, and both return the object so the calls can be chained. Reading a property before
 * its setter has run throws UninitializedPropertyAccessException.
 */
package app.analytics

import app.host.HostConfig

object SchemaConfig {
    @JvmStatic
    @get:JvmName("getSchemaHost")
    lateinit var SCHEMA_HOST_CONFIG: String
        private set

    @JvmStatic
    @get:JvmName("SCHEMA_PAGE_PATH")
    lateinit var SCHEMA_PAGE_PATH: String
        private set

    @JvmStatic
    @get:JvmName("getCommonExtra")
    lateinit var COMMON_EXTRA: HostConfig
        private set

    fun withSchema(schemaHost: String, schemaPagePath: String): SchemaConfig {
        this.SCHEMA_HOST_CONFIG = schemaHost
        this.SCHEMA_PAGE_PATH = schemaPagePath

        return this
    }

    fun withCommonExtra(commonExtra: HostConfig): SchemaConfig {
        this.COMMON_EXTRA = commonExtra

        return this
    }
}
