/*
 * Lists content for one category label, opened through start with the label's id and name as
 * intent extras. PiaLabelPresenter reads those extras before the base setup runs and later
 * supplies the name used as the title. Pull-to-refresh is turned on, and every onResume reports a
 * show event to analytics. The header label list is not used here, because setCategoryLabels
 * ignores its input.
 */
package com.solrino.video.pia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.video.R
import com.solrino.video.network.data.DataCategoryLabelResp
import com.solrino.video.pia.presenter.BaseListPresenter
import com.solrino.video.pia.presenter.PiaLabelPresenter
import uxa.UxaPageProvider

class TopicGroupActivity : BasePiaShowActivity() {

    companion object {
        const val LABEL_ID_KEY = "label_id"
        const val LABEL_NAME_KEY = "label_name"

        const val PAGE_ID = "Android_TopicGroupActivity"

        /**
         * The caller must be a UxaPageProvider, since the context is cast to read its page id; the
         * id and name may be null and are put into the extras as given.
         */
        fun start(context: Context, id: Long?, name: String?) {
            val intent = Intent(context, TopicGroupActivity::class.java)
            intent.putExtra(LABEL_ID_KEY, id)
            intent.putExtra(LABEL_NAME_KEY, name)
            intent.putExtra("key_source_page", (context as UxaPageProvider).getUxaPageId())
            context.startActivity(intent)
        }
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.video_activity_topic_group
    }

    override fun setCategoryLabels(labels: List<DataCategoryLabelResp>?) {
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeToLoadLayout).i(R.layout.video_skeleton_layout_topic_group).d()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        // This runs before the base setup so the presenter already holds the label from the
        // intent. If no PiaLabelPresenter exists yet, nothing is read.
        getGroupPresenter()?.readLabelFromIntent(intent)
        super.onCreateExecute(savedInstanceState)
        // Called by hand after the base setup, so the title is taken from the presenter's label
        // name once that name has been read from the intent.
        onViewsReady()
        setRefreshEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, including a return from another screen, not only on the
        // first display.
        AnalyticsManager.getInstance()
            .buildEvent(this, "default", "piathemegroup_show")
            .setType("7").report()
    }

    override fun createPresenter(): BaseListPresenter {
        return PiaLabelPresenter()
    }

    override fun onViewsReady() {
        // If there is no PiaLabelPresenter, or it has no name, null is passed on as the title
        // text.
        titleBar?.setTiteTextView(getGroupPresenter()?.labelName)
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Returns null when there is no presenter or when it is not a PiaLabelPresenter.
     */
    private fun getGroupPresenter(): PiaLabelPresenter? {
        getPresenter()?.let { presenter ->
            if (presenter is PiaLabelPresenter) {
                return presenter
            }
        }
        return null
    }
}
