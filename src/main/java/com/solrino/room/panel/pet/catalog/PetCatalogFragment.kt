/*
 * Dialog fragment that shows the pet catalog as a three-column grid whose first item, the header,
 * spans the whole row. When the view is created it wires the title bar and the grid, and it passes
 * the anchor uid from its arguments to the presenter. About 300 ms later it asks the presenter to
 * load the catalog. The presenter answers through showCatalog, which either reveals an empty view
 * or fills the adapter with the response as header followed by its entries. Tapping an entry's
 * image opens a big card dialog. Picking a card there closes this fragment and forwards the card
 * id to the listener given to createInstance.
 */
package com.solrino.room.panel.pet.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.adapter.PetCatalogAdapter
import com.solrino.room.panel.pet.data.PetCatalogData
import com.solrino.room.panel.pet.data.ResponsePetCatalogData
import com.solrino.sharedbox.ext.ViewUtils

class PetCatalogFragment : BaseLiveMVPDialogFragment<PetCatalogPresenter>(), PetCatalogView {

    companion object {
        private fun PetCatalogFragment.createAdapter(): PetCatalogAdapter {
            return PetCatalogAdapter().apply {
                // Only clicks on the iv_img child open the card dialog; other child clicks are
                // ignored.
                setFooterListener { _, view, position ->
                    if (view.id == R.id.iv_img) {
                        val data = getItem(position) as? PetCatalogData
                        onCatalogItemClick(data)
                    }
                }
            }
        }
        private fun PetCatalogFragment.createDecoration(): PetCatalogDecoration = PetCatalogDecoration()
        /**
         * Its empty body means a tap on the root view is consumed without any effect.
         */
        private fun onRootClick(view: View?) {}
        private fun PetCatalogFragment.onBackClicked(view: View?) {
            // Nothing is removed when the fragment has no fragment manager.
            fragmentManager?.let { manager ->
                GiftModuleKotlinExtendBridge.removeWithRightOut(manager, this)
            }
        }
        private fun PetCatalogFragment.loadCatalogDelayed() { presenter?.loadCatalog() }
        /**
         * The fragment is dismissed before the listener is told which card was selected.
         */
        private fun PetCatalogFragment.onCardSelected(selectedCardId: Long?) {
            dismissDialog()
            selectListener?.onCardSelected(selectedCardId)
        }

        const val TAG = "PetCatalogFragment"

        private const val ARG_ANCHOR_UID = "args_anchor_uid"

        private const val SPAN_COUNT = 3

        /**
         * The anchor uid travels in the argument bundle, while the listener is kept only in a
         * field.
         */
        fun createInstance(anchorUid: Long, selectListener: GiftBigCardDialogHelper.OnCardSelectedListener): PetCatalogFragment {
            val fragment = PetCatalogFragment()
            val args = Bundle().apply { putLong(ARG_ANCHOR_UID, anchorUid) }
            fragment.setData(args)
            fragment.setSelectListener(selectListener)
            return fragment
        }
    }

    /**
     * Created lazily on first access in initView, so the click listener can reach the fragment's
     * presenter.
     */
    private val adapter: PetCatalogAdapter by lazy { createAdapter() }
    private val decoration: PetCatalogDecoration by lazy { createDecoration() }

    private var recyclerView: RecyclerView? = null
    private var selectListener: GiftBigCardDialogHelper.OnCardSelectedListener? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null

    override fun getCurrentPageId(): String = "petcollectible_page"

    override fun getFragmentTag(): String = TAG

    override fun createPresenter(): PetCatalogPresenter = PetCatalogPresenter()

    fun setSelectListener(selectListener: GiftBigCardDialogHelper.OnCardSelectedListener) {
        this.selectListener = selectListener
    }

    override fun getUI(): PetCatalogFragment = this

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.live_layout_pet_catalog, container, false)
        initView(rootView)
        initData()
        return rootView
    }

    override fun showCatalog(data: ResponsePetCatalogData?) {
        val catalogDataList = data?.petActivityRespList
        // Null data or an empty list shows the empty view, and the adapter keeps whatever it
        // displayed before.
        if (catalogDataList.isNullOrEmpty()) {
            showOrHideEmptyView(true)
        } else {
            // The response itself is the header item, followed by the catalog entries
            val result = mutableListOf<Any>()
            data?.let { result.add(it) }
            result.addAll(catalogDataList)
            // For example, a response with two entries becomes three items: the header at position
            // 0, then the entries at positions 1 and 2.
            adapter.replaceData(result)
        }
    }

    private fun initView(rootView: View?) {
        rootView?.apply {
            setOnClickListener { view -> onRootClick(view) }
        }
        rootView?.findViewById<TitleBar>(R.id.title_bar)?.apply {
            setTitleColor(R.color.color_FFFFFF)
            setTitleBold()
            setLeftCompoundDrawables(R.drawable.icon_live_back_white_crown, 0, 0, 0)
            setLeftOnClickListener { view -> onBackClicked(view) }
        }
        emptyViewStub = rootView?.findViewById(R.id.empty_view)
        recyclerView = rootView?.findViewById<RecyclerView?>(R.id.rv_content)?.apply {
            val gridLayoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The header takes all SPAN_COUNT columns and each entry takes one, which
                        // matches the column maths in PetCatalogDecoration.
                        return if (this@PetCatalogFragment.adapter.isHeaderPosition(position)) SPAN_COUNT else 1
                    }
                }
            }
            layoutManager = gridLayoutManager
            adapter = this@PetCatalogFragment.adapter
            addItemDecoration(decoration)
        }
    }

    private fun initData() {
        // Bundle.getLong returns 0 when the key is missing, so the presenter then keeps anchor id
        // 0.
        getData()?.getLong(ARG_ANCHOR_UID)?.let { anchorUid -> presenter.setAnchorId(anchorUid) }
        // The load is posted on the recycler view, so it runs only if R.id.rv_content was found.
        recyclerView?.postDelayed({ loadCatalogDelayed() }, 300L)
        // This runs after setAnchorId, so the page-show event carries the anchor from the
        // arguments.
        presenter?.trackPageShow()
    }

    private fun onCatalogItemClick(data: PetCatalogData?) {
        presenter?.let { presenter ->
            val anchorUid = presenter.getAnchorId()
            // An entry without a cardId opens nothing.
            data?.cardId?.let { cardId ->
                GiftBigCardDialogHelper.show(activity, anchorUid, cardId.toLong(), 7, null) { selectedCardId -> onCardSelected(selectedCardId) }
            }
        }
    }

    private fun showOrHideEmptyView(show: Boolean) {
        // The stub is inflated once and then cleared, because a ViewStub cannot be inflated a
        // second time; later calls only toggle visibility.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.setText(R.string.base_common_no_content)
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
            emptyViewStub = null
        }

        emptyView?.let { view -> ViewUtils.setVisibleOrHidden(view, show) }
    }
}
