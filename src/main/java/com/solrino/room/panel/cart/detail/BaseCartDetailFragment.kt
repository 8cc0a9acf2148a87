/*
 * Abstract list fragment shared by the cart screens. It inflates the cart layout and attaches a
 * CartGoodsAdapter built with the subclass's isHost() and itself as SaleStatusView. It then reads
 * the room arguments and asks its presenter to load the list. The presenter answers through the
 * CartDetailView methods, such as showLoading here, and the skeleton is tied to skeletonContainer.
 */
package com.solrino.room.panel.cart.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.room.R
import skin.support.SkinCompat

/**
 * 购物车商品列表基类.
 */
abstract class BaseCartDetailFragment<T : CartDetailPresenter> : BaseMVPFragment<T>(), CartDetailView,
    SaleStatusView {

    companion object {
        const val TAG = "BaseCartDetailFragment"
    }

    var listener: CartHostView? = null
    var recyclerView: RecyclerView? = null
    var adapter: CartGoodsAdapter? = null

    var roomId: Long = 0
    var sourceHashCode = 0
    var anchorUid: Long = 0
    var living = false

    var emptyView: View? = null
    var emptyStub: ViewStub? = null
    var skeletonContainer: FrameLayout? = null

    /**
     * Fills room state from the fragment arguments; without arguments the defaults 0 and false
     * remain, and a room id of 0 makes the presenter skip loading.
     */
    private fun initData() {
        arguments?.run {
            roomId = getLong("key_roomId")
            sourceHashCode = getInt("key_hash_code")
            anchorUid = getLong("key_anchorUid")
            living = getBoolean("key_is_living")
        }
    }

    open fun initView(view: View) {
        recyclerView = view.findViewById(R.id.rv_goods)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        emptyStub = view.findViewById(R.id.vs_empty_view)
        skeletonContainer = view.findViewById(R.id.skeleton_container)
        initAdapter()
    }

    /**
     * Skipped when the fragment has no context, which leaves both adapter and the RecyclerView's
     * adapter null.
     */
    private fun initAdapter() {
        context?.run {
            adapter = CartGoodsAdapter(this, isHost(), this@BaseCartDetailFragment)
            recyclerView?.adapter = adapter
        }
    }

    abstract fun isHost(): Boolean

    override fun updatePageRange(topLen: Int, bottomLen: Int) {
        recyclerView?.smoothScrollBy(topLen, bottomLen)
    }

    /**
     * Shows or hides the empty-list view inflated from emptyStub. A ViewStub can be inflated only
     * once, so it is inflated on first use and the result is kept in emptyView for later calls.
     */
    override fun showLoading(show: Boolean) {
        if (emptyView == null) {
            emptyView = emptyStub?.inflate()
            val emptyText = emptyView?.findViewById<TextView>(R.id.empty_tv)
            val ll = emptyView?.findViewById<LinearLayout>(R.id.empty_view)
            SkinCompat.setBackgroundColor(ll, R.color.color_background)
            emptyText?.text = getString(R.string.live_cart_empty_text)
        }
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun loadCartList() {
        presenter?.loadCartList(pageName, roomId)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.live_layout_cart_fragment, container, false)
        initView(view)
        // initData must run before loadCartList so that roomId comes from the arguments; initView
        // runs first so the list already has an adapter when results are shown.
        initData()
        loadCartList()
        return view
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonContainer)
            .i(R.layout.live_skeleton_layout_shopping_cart)
            .d()
    }

    override fun getUI(): BaseView {
        return this
    }

}
