/*
 * Holds process-wide app settings in one Kotlin object. Each value starts at a built-in default,
 * and the property setters are private. Values change only through the chainable set methods, with
 * no checking, so every reader sees whatever the last call stored.
 */
package app.appinit

import java.util.Locale

/**
 * Each setter returns this object so calls can be chained; JvmStatic with JvmName gives Java
 * callers static getters such as AppConfig.getLocale().
 */
object AppConfig {
  @JvmStatic
  var locale: Locale = Locale.CHINA
    /**
     * Because this setter is private, setLocale is the only way to change the locale, and it
     * starts as Locale.CHINA.
     */
    private set

  fun setLocale(local: Locale): AppConfig {
    this.locale = local
    return this
  }

  @JvmStatic
  var baseDirName: String? = ""
    private set

  fun setBaseDirName(dirName: String?): AppConfig {
    this.baseDirName = dirName
    return this
  }

  @JvmStatic
  var fixedVersionCode: Int? = null
    private set

  fun setFixedVersionCode(versionCode: Int?): AppConfig {
    this.fixedVersionCode = versionCode
    return this
  }

  @JvmStatic
  var fixedVersionName: String? = null
    private set

  fun setFixedVersionName(versionName: String?): AppConfig {
    this.fixedVersionName = versionName
    return this
  }

  /**
   * Backing flag for isDebug, which starts true, so debug behaviour stays on until setDebug(false)
   * is called.
   */
  private var debug = true

  @JvmStatic
  @get:JvmName("isDebug")
  val isDebug: Boolean
    get() = debug

  fun setDebug(debug: Boolean): AppConfig {
    this.debug = debug

    return this
  }

  private var supportMember = true

  @JvmStatic
  @get:JvmName("isSupportMember")
  val isSupportMember: Boolean
    get() = supportMember

  fun setSupportMember(supportMember: Boolean): AppConfig {
    this.supportMember = supportMember

    return this
  }

  /**
   * Starts false, unlike every other boolean flag here, which defaults to true.
   */
  private var unitThousand = false

  @JvmStatic
  @get:JvmName("isUnitThousand")
  val isUnitThousand: Boolean
    get() = unitThousand

  fun setUnitThousand(unitThousand: Boolean): AppConfig {
    this.unitThousand = unitThousand

    return this
  }

  private var needResizeDensity = true

  @JvmStatic
  @get:JvmName("isNeedResizeDensity")
  val isNeedResizeDensity: Boolean
    get() = needResizeDensity

  fun setNeedResizeDensity(needResizeDensity: Boolean): AppConfig {
    this.needResizeDensity = needResizeDensity
    return this
  }


  private var targetSdkAboveQ = true

  @JvmStatic
  @get:JvmName("isTargetSdkAboveQ")
  val isTargetSdkAboveQ: Boolean
    get() = targetSdkAboveQ

  fun setTargetSdkAboveQ(targetSdkAboveQ: Boolean): AppConfig {
    this.targetSdkAboveQ = targetSdkAboveQ
    return this
  }
}
