/*
 * A single shared manager that holds login settings (logger, OkHttp client, debug flag, result
 * reporter) and creates per-platform login implementations by reflection when first asked.
 * getLoginImpl maps a login type number to a class name, instantiates that class and caches it, so
 * later calls and deliverAuthResult reach the same object. deliverAuthResult therefore reaches an
 * implementation only after getLoginImpl has created and cached one for type 3. The setters return
 * the manager so calls can be chained.
 */
package login

import android.util.Log
import auth.AuthCompleteListener
import okhttp3.OkHttpClient

class LoginManager {

    private var logger: LoginLogger? = null
    private var okHttpClient: OkHttpClient? = null
    private var debugEnabled = false
    private var reporter: AuthCallback? = null

    /**
     * Keys are login type numbers; a type with no entry makes getLoginImpl return null.
     */
    private val implClassNames = mutableMapOf<Int, String>().apply {
        put(3, "com.solrino.login.wechat.WechatLoginImpl")
        put(4, "com.solrino.login.weibo.WeiboLoginImpl")
        put(5, "com.solrino.login.qq.QQLoginImpl")
        put(6, "com.solrino.login.google.GoogleLoginImpl")
    }
    private val implCache = mutableMapOf<Int, SocialPlatform>()

    companion object {
        // SYNCHRONIZED mode builds exactly one instance even if several threads call getInstance
        // for the first time together.
        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginManager()
        }

        @JvmStatic
        fun getInstance(): LoginManager = instanceLazy.value
    }

    /**
     * Uses the first public constructor whose parameter count equals args.size; a class that
     * cannot be loaded or constructed is printed and yields null.
     */
    private fun newInstance(className: String, vararg args: Any?): Any? {
        var instance: Any? = null
        try {
            val claxx = Class.forName(className)
            val constructor = claxx.constructors.find {
                it.parameterTypes.size == args.size
            }
            instance = constructor?.newInstance(*args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return instance
    }

    fun reportEvent(state: Boolean, code: String, message: String?, data: Any?) {
        reporter?.onResult(state, code, message, data)
    }

    /**
     * Only type 3 is handled, and the result is dropped unless the cached instance for that type
     * implements AuthCompleteListener.
     */
    fun deliverAuthResult(loginType: Int, result: Any?) {
        when (loginType) {
            // 3: 微信登录
            3 -> {
                (implCache[loginType] as? AuthCompleteListener)?.authComplete(result)
            }
        }
    }

    fun setDebugEnabled(debugEnabled: Boolean) = apply {
        this.debugEnabled = debugEnabled
    }

    fun setLogger(logger: LoginLogger) = apply { this.logger = logger }

    fun setReporter(reporter: AuthCallback) = apply {
        this.reporter = reporter
    }

    fun setOkHttpClient(okHttpClient: OkHttpClient) = apply {
        this.okHttpClient = okHttpClient
    }

    fun getLoginImpl(loginType: Int): SocialPlatform? {
        val clazz = implClassNames[loginType]
        return if (!clazz.isNullOrEmpty()) {
            // A cache hit skips reflection, while a null creation result is not cached, so the
            // next call tries to create the instance again.
            implCache[loginType] ?: (newInstance(clazz) as SocialPlatform?)?.apply {
                implCache[loginType] = this
            }
        } else null
    }

    fun getOkHttpClient(): OkHttpClient? = okHttpClient

    /**
     * A set logger takes precedence and receives only msg, without the tag; Log.i is used only
     * when there is no logger and debug is enabled.
     */
    internal fun log(tag: String, msg: String) {
        if (logger != null) {
            logger?.log(msg)
        } else {
            if (debugEnabled) {
                Log.i(tag, msg)
            }
        }
    }
}
