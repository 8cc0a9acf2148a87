/*
 * Shows a single VoiceListFragment, built from intent extras that the companion launchers write.
 * launchTagList sets list type 2 and passes the tag type, while launchAudioList sets list type 1
 * and no tag type. The list type is kept in listType, which decides the page id this screen
 * reports.
 */
package com.solrino.collect.voice.voicelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.collect.R
import uxa.UxaPageProvider

@Route(path = "/voice/voice_list")
class VoiceListActivity : BaseMVPActivity<VoiceListPresenter>(), VoiceListView {

    /**
     * Stays 0 until initData runs; a value of 1 reports "audio_module_list", and any other value
     * reports "music_tag_list".
     */
    var listType = 0

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.voice_activity_voice_list)
        initData()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun createPresenter(): VoiceListPresenter {
        return VoiceListPresenter()
    }

    override fun getUxaPageId(): String {
        return if (listType == 1) "audio_module_list"
        else "music_tag_list"
    }

    private fun initData() {
        val intent = intent
        val id: Long = intent?.getLongExtra(KEY_ID, 0) ?: 0
        val intent2 = intent
        // A missing KEY_TYPE extra reads as 1. Type is null only when there is no intent; then
        // listType becomes 0 while the fragment still receives 1.
        val type: Int? = intent2?.getIntExtra(KEY_TYPE, 1)
        listType = type ?: 0
        val intent3 = intent
        val tagType: Int = intent3?.getIntExtra(KEY_TAG_TYPE, 0) ?: 0
        // For example, launchAudioList(ctx, 42) gives id 42, type 1 and tagType 0, because that
        // launcher never writes KEY_TAG_TYPE.
        val fragment = VoiceListFragment.create(this, id, type ?: 1, tagType)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // After the activity is recreated, the fragment manager may already hold the old fragment
        // under this tag; removing it first keeps only one fragment in the container.
        val ft = fm.findFragmentByTag("VoiceListFragment")
        if (ft != null) {
            transaction.remove(ft)
        }
        transaction.add(R.id.fl_detail_page, fragment, "VoiceListFragment")
        transaction.commit()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    companion object VoiceListLauncher {

        const val TAG = "VoiceListActivity"

        const val KEY_ID = "key_id"
        const val KEY_TAG_TYPE = "key_tag_type"
        const val KEY_TYPE = "key_type"

        /**
         * A null context does nothing. The caller's type goes under KEY_TAG_TYPE, and the list
         * type is always 2.
         */
        fun launchTagList(context: Context?, id: Long, type: Int) {
            context ?: return
            val intent = Intent(context, VoiceListActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_TAG_TYPE, type)
            intent.putExtra(KEY_TYPE, 2)
            // The source page extra is set only when the launching context can report its own page
            // id.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
            }
            context.startActivity(intent)
        }

        fun launchAudioList(context: Context?, id: Long) {
            context ?: return
            val intent = Intent(context, VoiceListActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_TYPE, 1)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
            }
            context.startActivity(intent)
        }

    }

}
