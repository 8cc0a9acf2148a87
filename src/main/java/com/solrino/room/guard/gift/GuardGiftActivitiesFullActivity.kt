/*
 * Full-screen activity that shows the guard-gift activities page as a standalone screen.
 * startWithPageType stores room id, anchor uid, gear id and page type in the intent, and adds the
 * caller's page id when the context can supply one. onCreate then inflates the layout, and
 * initData builds GuardGiftActivitiesFragment into fl_container. Mini-program jumps requested by
 * the page go through pageCallBack. When the activity is destroyed, it posts a sticky event so
 * that listeners can refresh the unclaimed amount.
 */
package com.solrino.room.guard.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.log.AppLogger
import com.solrino.base.baseclass.BaseActivity
import com.solrino.collect.route.CollectModule
import com.solrino.common.utils.RouteUtils
import com.solrino.room.R
import com.solrino.room.event.UpdatePlaybackGuardGiftUnClaimAmountEvent
import app.eventbus.EventBusHelper
import uxa.UxaPageProvider

class GuardGiftActivitiesFullActivity : BaseActivity() {

    companion object {
        const val TAG = "GuardGiftActivitiesFullActivity"

        // key
        private const val roomIdKey = "room_id"
        private const val anchorUidKey = "anchor_uid"
        private const val gearIdKey = "gear_id"
        private const val pageTypeKey = "page_type"

        fun start(
            context: Context,
            roomId: Long,
            anchorUid: Long,
            gearId: Int,
        ) {
            startWithPageType(context, roomId, anchorUid, gearId, 0)
        }

        fun startWithPageType(
            context: Context,
            roomId: Long,
            anchorUid: Long,
            gearId: Int,
            pageType: Int,
        ) {
            val intent = Intent(context, GuardGiftActivitiesFullActivity::class.java)
            intent.putExtra(roomIdKey, roomId)
            intent.putExtra(anchorUidKey, anchorUid)
            intent.putExtra(gearIdKey, gearId)
            intent.putExtra(pageTypeKey, pageType)

            // Only contexts that implement UxaPageProvider add a source page id; other callers
            // start the activity without key_source_page.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", (context as UxaPageProvider).getUxaPageId())
            }
            context.startActivity(intent)
        }
    }


    private var roomId = 0L

    public override fun onBackPressed() {
        supportFragmentManager.run {
            // Back-stack entries are popped one per back press before the activity itself handles
            // back.
            if (backStackEntryCount > 0) {
                popBackStack()
                return@run
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guard_gift_activity_layout)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sticky posting lets a subscriber that registers after this activity is gone still
        // receive the event.
        EventBusHelper.postSticky(UpdatePlaybackGuardGiftUnClaimAmountEvent())
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    private fun initData() {
        intent?.let {
            roomId = it.getLongExtra(roomIdKey, 0L)
            val anchorUid = it.getLongExtra(anchorUidKey, 0L)
            // Here a missing gear id reads as -1, while the dialog's getInt reads a missing value
            // as 0.
            val gearId = it.getIntExtra(gearIdKey, -1)
            val pageType = it.getIntExtra(pageTypeKey, 0)

            val fragment = GuardGiftActivitiesFragment.newInstance(
                roomId,
                anchorUid,
                gearId,
                false,
                pageType
            )
            // pageCallBack is initialized when the activity is constructed, so it is already set
            // when onCreate calls initData.
            fragment.mGuardGiftActivitiesPageCallBack = pageCallBack
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit()
        }
    }


    private val pageCallBack: GuardGiftActivitiesPageCallBack =
        object : GuardGiftActivitiesPageCallBack {
            override fun jumpMiniProgram(jumpScheme: String?) {
                // On the overseas GP channel, the jump is logged and skipped.
                if (CollectModule.getInstance().isOverseasGPChannel()) {
                    AppLogger.common(TAG, "kila overseas channel, dont jump, jumpMiniProgram: url = $jumpScheme")
                    return
                }
                RouteUtils.jump(this@GuardGiftActivitiesFullActivity, jumpScheme)
            }

            override fun onClose() {
            }
        }

}
