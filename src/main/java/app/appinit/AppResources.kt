/*
 * Process-wide holder of an Android Context that resolves color, int-array, string and
 * string-array resources. The single instance is created lazily under a lock on the first
 * getInstance call. init must run before any getter, because reading the lateinit context earlier
 * throws UninitializedPropertyAccessException.
 */
package app.appinit

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

class AppResources {
  companion object {
    private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      createInstance()
    }

    @JvmStatic
    fun getInstance(): AppResources {
      return lazyInstance.value
    }

    private fun createInstance(): AppResources {
      return AppResources()
    }
  }

  lateinit var context: Context
    @JvmName("context") get

  /**
   * The same context for callers that read it as getContext(), in Kotlin as in Java.
   */
  fun getContext(): Context = context

  fun init(context: Context) {
    this.context = context
  }

  fun getColor(@ColorRes resId: Int): Int {
    // Passes a null theme, so the color is resolved without any theme attributes.
    return context.resources.getColor(resId, null)
  }

  fun getIntArray(@ArrayRes resId: Int): IntArray {
    return context.resources.getIntArray(resId)
  }


  fun getString(@StringRes resId: Int): String {
    return context.resources.getString(resId)
  }

  fun getStringArray(@ArrayRes resId: Int): Array<String> {
    return context.resources.getStringArray(resId)
  }
}
