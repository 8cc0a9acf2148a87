/*
 * Hosts the record fragment full screen as a standalone activity. It reads the anchor uid and
 * source page from the intent, then creates the fragment with the full-screen flag set. It
 * registers itself as the fragment's callback, so the description reported by the fragment is kept
 * for the explain button. That button opens a rule dialog, and the back icon finishes the
 * activity.
 */
package com.solrino.room.melbenix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseActivity
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.room.R
import com.solrino.room.melbenix.dialog.CommonRuleDialog
import uxa.UxaPageProvider

class MelbeNixRecordFullScreenActivity : BaseActivity(), MelbeNixCallback {


    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var explainButton: ImageView? = null
    private var container: FrameLayout? = null
    private var fragment: MelbeNixRecordFragment? = null
    private var anchorUid: Long = 0
    private var fromPageType: Int = 0 //来源于哪个页面
    /**
     * Stays null until the fragment reports data, so tapping explain before then does nothing.
     */
    private var explainText: String? = null
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v?.id == R.id.tv_play_explain) {
                explainText?.let {
                    CommonRuleDialog.create(it, fromPageType).showDialog(supportFragmentManager)
                }
            } else if (v?.id == R.id.iv_back) {
                finish()
            }
        }
    }


    /**
     * Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity. The source page id
     * is added only when the caller provides one.
     */
    companion object LAUNCHER {
        const val TAG = "MelbeNixRecordFullScreenActivity"
        /**
         * These have the same strings as the fragment's keys but are read from intent extras, not
         * from fragment arguments.
         */
        const val KEY_ANCHOR_UID = "key_anchorUid"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"

        fun launch(context: Context, anchorUid: Long, fromPageType: Int) {
            val intent = Intent(context, MelbeNixRecordFullScreenActivity::class.java)
            intent.putExtra(KEY_ANCHOR_UID, anchorUid)
            intent.putExtra(KEY_FROM_PAGE_TYPE, fromPageType)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_full_screen_guardian_seal_record)
        initData()
        initView()
        initListener()
    }


    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    /**
     * Without extras, the uid and page type stay 0.
     */
    private fun initData() {
        intent?.extras?.let {
            anchorUid = it.getLong(KEY_ANCHOR_UID)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)
        }

    }

    private fun initView() {
        backButton = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        explainButton = findViewById(R.id.tv_play_explain)
        container = findViewById(R.id.fl_container)

        // Passing true makes the fragment hide its own title group and skip the exit animation.
        // The listener is set before the commit, so it is already in place when data arrives.
        // replace with the fragment's TAG keeps a single instance in the container.
        fragment = MelbeNixRecordFragment.newInstance(anchorUid, fromPageType, true)
        fragment?.let {
            it.setListener(this)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it, MelbeNixRecordFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun initListener() {
        backButton?.setOnClickListener(clickListener)
        explainButton?.setOnClickListener(clickListener)
    }


    /**
     * Uses the same rule as the fragment: the anchor uid must equal the logged-in uid.
     */
    fun isHost(): Boolean {
        return anchorUid == LoginInfoManager.getInstance().uid
    }

    override fun onJoinGuardian(anchorId: Long?) {
        super.onJoinGuardian(anchorId)
    }

    /**
     * Only the description is kept; the activity object is not used here.
     */
    override fun onGuardSealData(
        passerActivityDesc: String?,
        dataGuardSealActivity: DataGuardSealActivity?
    ) {
        explainText = passerActivityDesc
    }

    override fun jumpMiniProgram(url: String?) {
        super.jumpMiniProgram(url)
    }

    override fun jumpMelbeNixRecord() {
        super.jumpMelbeNixRecord()
    }
}
