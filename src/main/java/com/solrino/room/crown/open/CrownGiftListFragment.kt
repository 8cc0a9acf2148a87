/*
 * Shows one tab of crown gifts in a horizontally scrolling grid that a presenter fills.
 * onCreateViewExecute inflates the layout and wires the RecyclerView and adapter in initView. It
 * then reads the tab id from the arguments and asks the presenter to load goods. Results come back
 * through showGoodsList, which hands the list to the adapter, or through showEmpty, which reveals
 * an empty view. Create the fragment with newInstance so that the tab id argument is present.
 */
package com.solrino.room.crown.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.DialogSizeUtils
import com.solrino.data.gift.goods.DataGoods
import com.solrino.room.R
import com.solrino.room.wish.GiftSelectAdapter

/**
 * 抢皇冠礼物Tab
 */
class CrownGiftListFragment : BaseMVPFragment<CrownGoodsListPresenter>(),
	GoodsListView {
	private var recyclerView: RecyclerView? = null
	private var emptyViewStub: ViewStub? = null
	private var emptyView: View? = null
	var adapter: GiftSelectAdapter? = null
	var tabId: Int? = null

	private fun initData() {
		// newInstance stores -1 for a null tab id; if the key is missing entirely, getInt gives 0.
		tabId = arguments?.getInt(ARG_TAB_ID)
		mPresenter.loadGoodsList(tabId)
	}

	override fun createPresenter(): CrownGoodsListPresenter {
		return CrownGoodsListPresenter()
	}

	/**
	 * This runs before initData, so the adapter already exists when the presenter delivers goods.
	 */
	fun initView(root: View?) {
		recyclerView = root?.findViewById(R.id.rev)
		emptyViewStub = root?.findViewById(R.id.empty_view_stub)
		// Three rows laid out horizontally, so items fill columns of three and scroll sideways.
		val layoutManager = GridLayoutManager(context, 3)
		layoutManager.orientation = LinearLayoutManager.HORIZONTAL
		recyclerView?.layoutManager = layoutManager
		// Each cell is sized to a quarter of the capped dialog width.
		adapter = GiftSelectAdapter(DialogSizeUtils.getCappedWidth(context) / 4)
		recyclerView?.adapter = adapter
	}

	override fun onCreateViewExecute(
		inflater: LayoutInflater?,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater?.inflate(R.layout.fragment_gift_setting_list, null)
		initView(view)
		initData()
		return view
	}


	override fun showEmpty() {
		if (emptyView == null) {
			// The emptyView check keeps the stub from being inflated twice; if inflation fails,
			// emptyView stays null and nothing is shown.
			try {
				emptyView = emptyViewStub?.inflate()
			} catch (ignored: Throwable) {
			}
		}
		emptyView?.let { it.visibility = View.VISIBLE }
	}

	override fun getUI(): BaseView {
		return this
	}

	override fun showGoodsList(list: List<DataGoods>?) {
		adapter?.setItems(list)
	}

	companion object {
		const val TAG = "CrownGiftListFragment"

		const val ARG_TAB_ID = "tabID"

		fun newInstance(
			tabId: Int?,
		): CrownGiftListFragment {
			val fragment = CrownGiftListFragment()
			val bundle = Bundle()
			// Bundle ints cannot be null, so a missing tab id is stored as -1.
			bundle.putInt(ARG_TAB_ID, tabId ?: -1)
			fragment.arguments = bundle
			return fragment
		}
	}
}
