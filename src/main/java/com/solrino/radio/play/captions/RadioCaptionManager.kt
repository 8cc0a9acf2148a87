/*
 * Keeps a shared connection to RadioCaptionService over a bound AIDL interface. It sends caption
 * commands out and routes actions coming back to one CaptionListener. Binding starts when
 * startCaptions, or an action of type 3000, finds no connected service, and only while
 * RadioCaptionConfig reports the caption switch on. onServiceConnected2 registers the action
 * callback and notifies the listener. onServiceDisconnected2, which also runs after unbinding,
 * unregisters it and clears the service and the bound flag; commands sent while the service is
 * null go nowhere.
 */
package com.solrino.radio.play.captions

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import app.appinit.AppConfig
import app.appinit.AppResources
import com.solrino.radio.RadioCaptionCallback
import com.solrino.radio.RadioCaptionInterface
import com.solrino.radio.extension.boolToInt
import com.solrino.radio.extension.isValueOne
import com.solrino.radio.play.RadioCaptionConfig
import com.solrino.radio.play.forground.RadioCaptionAction
import app.log.AppLogger

class RadioCaptionManager {
    /**
     * Non-null only between onServiceConnected2 and onServiceDisconnected2. Both
     * bindCaptionService and ensureServiceBound treat a non-null value as already connected.
     */
    private var service: RadioCaptionInterface? = null
    private val connection = CaptionServiceConnection()
    /**
     * Result of bindService. It gates unbindCaptionService and is cleared on disconnect.
     */
    private var bound = false
    private var callback: CaptionListener? = null

    // 将字幕服务回传的action按类型分发给回调
    private val actionListener =
        object : RadioCaptionCallback.Stub() {
            // Null actions are ignored, and type 4002 and any type outside 4000–4008 fall to the
            // empty branch. Every call is skipped when no listener is set, and flag fields pass
            // through isValueOne first.
            override fun onCaptionChanged(action: RadioCaptionAction?) {
                action ?: return
                when (action.actionType) {
                    4000 -> getCallback()?.onNext()
                    4001 -> getCallback()?.onPlayStateChanged(isValueOne(action.playingFlag))
                    4003 -> getCallback()?.onSetNameChanged()
                    4004 -> getCallback()?.onPlayReady(action.value)
                    4005 -> {
                        getCallback()?.onFollowChanged(isValueOne(action.followFlag))
                    }

                    4006 -> {
                        getCallback()?.onCollectChanged()
                    }

                    4007 -> {
                        getCallback()?.onLoopModeChanged(action)
                    }
                    4008 -> getCallback()?.onDismiss()
                    else -> {}
                }
            }
        }

    companion object {
        /**
         * Same value as Context.BIND_AUTO_CREATE, so binding creates the service if it is not
         * running.
         */
        const val BIND_AUTO_CREATE_FLAG = 1
        const val ACTION_NONE = 0
        const val TIMEOUT_MS = 5000L
        const val TAG = "RadioCaptionManager"

        /**
         * Synchronized lazy init, so concurrent first calls to getInstance share one instance.
         */
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                RadioCaptionManager()
            }

        @JvmStatic
        fun canDrawOverlays(context: Context?): Boolean = Settings.canDrawOverlays(context)

        @JvmStatic
        fun getInstance(): RadioCaptionManager = instanceLazy.value

        /**
         * Forwards both callbacks to getInstance(), not to whichever instance made the bind call.
         */
        class CaptionServiceConnection : ServiceConnection {
            override fun onServiceConnected(
                name: ComponentName,
                service: IBinder,
            ) {
                getInstance().onServiceConnected2(service)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                getInstance().onServiceDisconnected2()
            }
        }
    }

    fun getCallback(): CaptionListener? = callback

    fun sendPosition(b01: Int) {
        // Like sendCaptionVisibility and sendCaptionStatus, this does not try to bind, so the
        // action goes nowhere while no service is connected.
        val action = RadioCaptionAction(3004)
        action.value = b01
        dispatchCaptionAction(action)
    }

    private fun ensureServiceBound() {
        if (service == null) {
            bindCaptionService()
        }
    }

    fun sendCaptionVisibility(a0: Int) {
        val action = RadioCaptionAction(3003)
        action.visibility = a0
        dispatchCaptionAction(action)
    }

    fun startCaptions(
        z: Boolean,
        i: Int,
    ) {
        // Binding completes asynchronously. When no service was connected yet, the action below
        // goes nowhere, because dispatchCaptionAction uses a null-safe call.
        ensureServiceBound()
        val action = RadioCaptionAction(3001)
        // value carries the global caption switch, visibility carries the caller's flag, and
        // status carries the int passed in.
        action.value = boolToInt(RadioCaptionConfig.isCaptionSwitchOn())
        action.visibility = boolToInt(z)
        action.status = i
        dispatchCaptionAction(action)
    }

    fun sendCaptionStatus(i: Int) {
        val action = RadioCaptionAction(3002)
        action.status = i
        dispatchCaptionAction(action)
    }

    fun dispatchCaptionAction(action: RadioCaptionAction?) {
        try {
            // Only type 3000 triggers a bind attempt here. Because binding is asynchronous, the
            // service is usually still null for this same call.
            if (action != null && action.actionType == 3000) {
                ensureServiceBound()
            }
            service?.showCaption(action)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "caption notifyCaptionAction e = $e")
        }
    }

    /**
     * 设置回调
     * @param listener 回调
     */
    fun setCallback(listener: CaptionListener?) {
        callback = listener
    }

    fun unbindCaptionService() {
        // The bound flag gates the unbind, so a second call only logs.
        if (bound) {
            AppLogger.radioInfo(TAG, "unbindCaptionService: Attempting to unbind service.")
            try {
                // The !! throws if the app context is null, and that NullPointerException is
                // caught by the generic branch.
                AppResources.getInstance().context!!.unbindService(connection)
            } catch (e: IllegalArgumentException) {
                AppLogger.radioInfo(TAG, "unbindCaptionService: ServiceConnection not registered. e = $e")
            } catch (e: Exception) {
                AppLogger.radioInfo(TAG, "unbindCaptionService: Error during unbind. e = $e")
            } finally {
                // Resets service and bound whether or not unbindService succeeded.
                onServiceDisconnected2()
            }
        } else {
            AppLogger.radioInfo(TAG, "unbindCaptionService: Service not bound or already unbound.")
        }
    }

    fun onServiceConnected2(binder: IBinder?) {
        AppLogger.radioInfo(TAG, "caption onServiceConnected")
        // asInterface returns a proxy for a remote binder, or the local object when the service
        // runs in the same process.
        service = RadioCaptionInterface.Stub.asInterface(binder)
        try {
            // The callback is registered before the listener is told of the connection. A failure
            // in either is logged and leaves service set.
            service?.registerCallback(actionListener)
            callback?.onCaptionServiceConnected()
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "caption onServiceConnected error = $e")
        }
    }

    fun onServiceDisconnected2() {
        AppLogger.radioInfo(TAG, "caption onServiceDisconnected")
        try {
            service?.unregisterCallback(actionListener)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "caption onServiceDisconnected error = $e")
        } finally {
            // Clears state even when unregistering throws, so the next ensureServiceBound binds
            // again.
            service = null
            bound = false
        }
    }

    fun bindCaptionService() {
        try {
            // Binding is skipped while the caption switch is off or a service is already
            // connected.
            if (!RadioCaptionConfig.isCaptionSwitchOn()) return
            if (service != null) return

            val context = AppResources.getInstance().context ?: return
            val intent =
                Intent(context, RadioCaptionService::class.java).apply {
                    // The base directory name travels as the extra app_base_dir.
                    putExtra("app_base_dir", AppConfig.baseDirName)
                }
            // bindService reports whether binding started. The connection itself arrives later
            // through onServiceConnected2.
            bound = context.bindService(intent, connection, BIND_AUTO_CREATE_FLAG)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.radioLog("RadioCaptionManager bindRadioCaptionService error ! e = $e")
        }
    }
}
