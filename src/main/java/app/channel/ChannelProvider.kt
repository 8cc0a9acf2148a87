/*
 * Routed provider that answers identity lookups from Walle channel data; init does nothing, and
 * getDeviceId returns the package channel rather than a hardware identifier.
 */
package app.channel

import android.content.Context
import app.identity.IdentityProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.meituan.android.walle.WalleChannelReader
import com.solrino.router.ali.IUxProvider

/**
 * 渠道提供实现，通过 Walle 读取渠道信息
 */
@Route(path = "/sharedbox/channel")
class ChannelProvider : IUxProvider, IdentityProvider {

    override fun init(context: Context?) {
    }

    override fun resolveToken(context: Context, key: String): String? {
        // Passes the key unchanged to WalleChannelReader.a.
        return WalleChannelReader.a(context, key)
    }

    override fun getDeviceId(context: Context): String? {
        return WalleChannelReader.getChannel(context)
    }

}
