/*
 * Tracks the current network type and hands out values that are created lazily on first use. init
 * stores the context in AppResources and installs a permission service. setupNetwork needs that
 * context: it registers the network receiver and subscribes this object. After that, onConnect and
 * onDisConnect update the stored type that getNetTypeName and getNetTypeCode report.
 */
package app.appinit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.solrino.base.network.monitor.NetworkStateReceiver
import com.solrino.base.permission.PermissionServiceImpl
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.permission.PermissionManager
import connection.ConnectionListener
import java.util.UUID
import net.lanvotro.NetworkUtils
import net.lanvotro.NetworkUtils.NetworkType

class NetworkStatus : ConnectionListener {
  companion object {
    private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      createInstance()
    }

    @JvmStatic
    fun getInstance(): NetworkStatus {
      return instance.value
    }

    private fun createInstance(): NetworkStatus {
      return NetworkStatus()
    }
  }

  private var uuid: String? = null

  private var deviceReady: Boolean = false
  val mainHandler: Handler = Handler(Looper.getMainLooper())

  /**
   * Starts as noneNet, so the getters report "NO" and 0 until onConnect is called.
   */
  private var netType: NetworkType = NetworkType.noneNet

  private var versionName: String = ""
  var versionCode: Int? = null

  fun getNetTypeName(): String = when (netType) {
    NetworkType.noneNet -> "NO"
    NetworkType.wifi -> "WIFI"
    NetworkType.Net2G -> "2G"
    NetworkType.Net3G -> "3G"
    NetworkType.Net4G -> "4G"
  }

  fun getNetTypeCode(): Int = when (netType) {
    NetworkType.noneNet -> 0
    NetworkType.wifi -> 1
    NetworkType.Net2G -> 2
    NetworkType.Net3G -> 3
    NetworkType.Net4G -> 4
  }

  fun getVersionName(): String {
    if (TextUtils.isEmpty(versionName)) {
      // Fills versionName from NetworkUtils.getIpAddress when it is empty and keeps the result, so
      // an empty result is fetched again on the next call.
      versionName = NetworkUtils.getIpAddress(AppResources.getInstance().context)
    }
    return versionName.ifEmpty { "0.0.0.0" }
  }

  fun getUuid(): String? {
    if (TextUtils.isEmpty(this.uuid)) {
      // A random UUID is created once and then reused for the life of this instance, kept only in
      // memory.
      this.uuid = UUID.randomUUID().toString()
    }
    return this.uuid
  }

  fun init(appContext: Context) {
    AppResources.getInstance().init(appContext)
    PermissionManager.getInstance().setService(PermissionServiceImpl())
  }

  fun setupNetwork() {
    NetworkStateReceiver.register(AppResources.getInstance().context)
    NetworkStateReceiver.addListener(this)
    // deviceReady is assigned only here, from DeviceUtils.isEmulator(), so isDeviceReady returns
    // false until setupNetwork has run.
    deviceReady = DeviceUtils.isEmulator()
  }

  fun isDeviceReady(): Boolean {
    return deviceReady
  }

  override fun onConnect(type: NetworkType) {
    this.netType = type
  }

  override fun onDisConnect() {
    this.netType = NetworkType.noneNet
  }

}
