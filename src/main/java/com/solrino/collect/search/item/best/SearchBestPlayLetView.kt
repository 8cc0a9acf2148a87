/*
 * Builds a search result card for a short drama: a SearchPlayLetView header above a horizontal
 * strip of episodes, both inflated from view_search_best_playlet_card. Callers set searchType,
 * bizType, moduleType and eventKey first and then call setData, which copies those values onto the
 * header and the episode adapter; changing them later has no effect until setData runs again.
 * setData then builds the episode list, adds a trailing "more" item when the card flags further
 * episodes, and passes the list to setAdapter. The card also registers with the skin framework,
 * and its background helper re-applies the skinned background when applySkin runs.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchBestPlayLetBean
import com.solrino.collect.search.item.playlet.SearchPlayLetView
import com.solrino.data.common.BizType
import com.solrino.data.video.DataHomeVideoContent
import decoration.SpaceItemDecoration
import app.helper.Skinnable
import skin.support.widget.SkinCompatBackgroundHelper

class SearchBestPlayLetView : ConstraintLayout, Skinnable {

    private var playLetView: SearchPlayLetView? = null
    private var episodesRecycler: UxinRecyclerView? = null

    /**
     * Created on first access, which happens in initViews when the RecyclerView is wired up, so
     * one adapter instance serves every later setData call.
     */
    private val adapterLazy: SearchVideoAdapter by lazy {
        SearchVideoAdapter(context)
    }

    private val adapter: SearchVideoAdapter get() = adapterLazy

    /**
     * Assigned only after initViews in each constructor, so the safe calls in applySkin and
     * setBackgroundResource cover any call made before that point.
     */
    private var skinHelper: SkinCompatBackgroundHelper? = null

    var searchType: String? = null
    var bizType: Int = 0
    var moduleType: String? = null
    var eventKey: String? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_best_playlet_card, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initViews()
        skinHelper = SkinCompatBackgroundHelper(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_search_best_playlet_card, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initViews()
        skinHelper = SkinCompatBackgroundHelper(this)
        skinHelper?.loadFromAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_search_best_playlet_card, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        initViews()
        skinHelper = SkinCompatBackgroundHelper(this)
        skinHelper?.loadFromAttributes(attrs, defStyleAttr)
    }

    private fun initViews() {
        playLetView = findViewById(R.id.play_let_view)
        episodesRecycler = findViewById(R.id.rv_episodes)

        episodesRecycler?.apply {
            layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            val dp8 = DensityUtils2.dp2pxInt(8)
            val dp12 = DensityUtils2.dp2pxInt(12)
            addItemDecoration(SpaceItemDecoration(dp8, 0, dp12, 0, dp12, 0))
            // Qualified because a bare adapter inside apply would mean the RecyclerView's own
            // property; this assigns the card's lazy SearchVideoAdapter instead.
            adapter = this@SearchBestPlayLetView.adapter
        }

        skin.support.SkinCompat.register(context, this)
    }

    override fun applySkin() {
        skinHelper?.applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        // Records the resource id in the skin helper so that applySkin can resolve it against the
        // current skin.
        skinHelper?.onSetBackgroundResource(resId)
    }

    fun setData(cardBean: DataSearchBestPlayLetBean?, keyword: String?) {
        playLetView?.apply {
            setBottomSpaceHeight(DensityUtils2.dp2pxInt(12))
            setData(cardBean?.multimediaResp, keyword)
            searchType = this@SearchBestPlayLetView.searchType
            bizType = this@SearchBestPlayLetView.bizType
            moduleType = this@SearchBestPlayLetView.moduleType
            eventKey = this@SearchBestPlayLetView.eventKey
        }

        adapter.apply {
            searchType = this@SearchBestPlayLetView.searchType
            moduleType = this@SearchBestPlayLetView.moduleType
            searchWord = keyword
            // Falls back to 0L when either the bean or its playLetId is null.
            dramaId = cardBean?.playLetId ?: 0L
        }

        // Builds a fresh list so that the placeholder added below never lands in the bean's own
        // videoResps list.
        val allEpisodes = mutableListOf<DataHomeVideoContent>()
        cardBean?.multimediaResp?.videoResps?.let { allEpisodes.addAll(it) }

        // Append a "more" placeholder item when the card has further episodes
        if (cardBean?.isMore == true && allEpisodes.isNotEmpty()) {
            // Example: three episodes with isMore true give four items, with the synthetic id
            // -777L item last. With no episodes, no placeholder is added even when isMore is true.
            // subType and bizType fall back to 1 and BizType.SMALL_VIDEO.code when the response
            // leaves them null.
            val moreItem = DataHomeVideoContent().apply {
                id = -777L
                subType = cardBean.multimediaResp?.subType ?: 1
                bizType = cardBean.multimediaResp?.bizType ?: BizType.SMALL_VIDEO.code
            }
            allEpisodes.add(moreItem)
        }

        setAdapter(allEpisodes)
    }

    fun setAdapter(data: List<DataHomeVideoContent>?) {
        if (data != null) {
            // A null list is replaced by an empty one, so the adapter drops whatever the previous
            // call set.
            adapter.setItems(data)
        } else {
            adapter.setItems(ArrayList())
        }
    }

}
