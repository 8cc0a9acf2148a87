package router

import android.app.Application
import app.log.AppLogger
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.router.ali.IUxProvider

class UxRouter {
	companion object {
		const val TAG: String = "UxRouter"

		/**
		 * A single instance is created on first access, under a lock.
		 */
		private val instanceLazy: Lazy<UxRouter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UxRouter() }

		@JvmStatic
		val instance: UxRouter
			get() = instanceLazy.value

		/**
		 * @param debug    是否开启debug模式
		 * @param application APP全局application
		 */
		@JvmStatic
		fun setup(debug: Boolean, application: Application) {
			if (debug) {
				ARouter.openLog()
				ARouter.openDebug()
			}
			registerRouteTables()
			ARouter.init(application)
		}

		/**
		 * Hands ARouter the route tables of ARouter's own services and of this app (build/arouter.sh makes the app's),
		 * as ARouter's register plugin does in the app's own build; without it ARouter looks for them by scanning the
		 * installed dex files, which a test host has none of. The plugin's calls go to LogisticsCenter.register, which
		 * ARouter keeps private.
		 */
		private fun registerRouteTables() {
			try {
				val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
				register.isAccessible = true
				for (table in arrayOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")) {
					register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$" + table)
				}
			} catch (e: Exception) {
				AppLogger.common(TAG, "route tables not registered: $e")
			}
		}

	}

	/**
	 * Keys here are either a class simple name or a route path, held in the same map.
	 */
	private val providers: MutableMap<String, IUxProvider> = HashMap()

	fun <T : IUxProvider> findProvider(clazz: Class<out T>): T? {
		var provider = providers.get(clazz.getSimpleName())
		if (provider != null) {
			return provider as T
		}

		// Only non-null results are cached, so a failed lookup is tried again on the next call.
		provider = ARouter.getInstance().navigation<T>(clazz)
		if (provider != null) {
			providers.put(clazz.getSimpleName(), provider)
			return provider
		}

		return null
	}

	fun <T : IUxProvider> findProviderByPath(path: String): T? {
		val provider = providers[path]
		if (provider != null) {
			return provider as T
		}

		val obj = ARouter.getInstance().build(path).navigation()
		// Results that are not an IUxProvider are neither cached nor returned.
		if (obj is IUxProvider) {
			val targetProvider = obj
			providers.put(path, targetProvider)
			try {
				return targetProvider as T
			} catch (e: Exception) {
				e.printStackTrace()
				AppLogger.common(TAG, "byPath Type error: $e")
				return null
			}
		}
		return null
	}

	fun buildPostcard(path: String): Postcard {
		return ARouter.getInstance().build(path)
	}

	fun navigate(path: String) {
		val postcard = buildPostcard(path)
		postcard.navigation()
	}

	fun inject(thiz: Any?) {
		ARouter.getInstance().inject(thiz)
	}

}
