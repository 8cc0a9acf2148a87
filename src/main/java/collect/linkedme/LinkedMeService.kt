/*
 * Wraps the LinkedME attribution SDK as a routed service. initialize configures the SDK, the two
 * setters toggle it later, and parseLinkData reads a scheme URL from a link intent. Only
 * initialize passes a context and key to the SDK; every other call uses getInstance() with no
 * arguments.
 */
package collect.linkedme

import android.content.Context
import android.content.Intent
import app.appinit.PolicyState
import com.alibaba.android.arouter.facade.annotation.Route
import com.microquation.linkedme.android.LinkedME
import com.microquation.linkedme.android.util.LinkProperties
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.sharedbox.route.linkedme.ILinkedMeService

/**
 * @desc 归因统计
 */
@Route(path = "/collect/linkedme")
class LinkedMeService : ILinkedMeService {
    override fun init(context: Context?) {}
    override fun initialize(context: Context) {
        LinkedME.getInstance(context, "YOUR_LINKEDME_APP_KEY")
        LinkedME.getInstance().setImmediate(false)
        // Privacy status starts from the stored policy agreement, and setSdkEnabled can change it
        // later.
        LinkedME.getInstance().setPrivacyStatus(PolicyState.userAgreedPolicy)
        LinkedME.getInstance().setHandleActivity(HandleSchemaActivity::class.java.name)
        LinkedME.getInstance().disableWifiBssid()
        LinkedME.getInstance().disableAppList()
        LinkedME.getInstance().setClipboardSwitch(false)
        LinkedME.getInstance().disableSdCard()
    }

    override fun parseLinkData(intent: Intent): String? {
        val linkProperties = intent.getParcelableExtra<LinkProperties>("lmLinkProperties")
        if (linkProperties != null) {
            // Returns null when the extra is missing, when its control params are empty, or when
            // they have no scheme_url entry.
            if (linkProperties.controlParams.size > 0) {
                return linkProperties.controlParams["scheme_url"]
            }
        }
        return null
    }

    override fun setDebugMode(on: Boolean) {
        // Debug mode reuses the immediate flag, which initialize sets to false.
        LinkedME.getInstance().setImmediate(on)
    }

    override fun setSdkEnabled(enable: Boolean) {
        LinkedME.getInstance().setPrivacyStatus(enable)
    }
}
