/*
 * Pages through PetActivityData items. Each position gets one PetStylePlayerView, kept in a
 * SparseArray cache so a page that is instantiated again reuses the same view and its click
 * listeners. Those listeners report the position together with whatever item sits there at click
 * time. One video player view is moved between pages: playVideo restores the picture and releases
 * the player on the previously active page before attaching the cover to the new one. Because
 * getItemPosition returns POSITION_NONE, every data change rebuilds all pages, and clearViews
 * empties the cache and drops both listeners.
 */
package com.solrino.room.panel.pet.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import ui.click.DebouncedClickListener
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.panel.pet.view.PetStylePlayerView
import com.solrino.room.panel.pet.view.PetStyleVideoPlayerView

class PetStylePagerAdapter(
    val context: Context,
    private val dataList: MutableList<PetActivityData> = ArrayList()
) : PagerAdapter() {
    /**
     * Both callbacks receive the page position and the item at that position, which is null if the
     * list no longer reaches that index.
     */
    private var pageClickListener: ((Int, PetActivityData?) -> Unit)? = null
    private var intimacyClickListener: ((Int, PetActivityData?) -> Unit)? = null
    /**
     * Views are keyed by page position. destroyItem never removes them, so only clearViews empties
     * the cache.
     */
    private val viewCache by lazy { SparseArray<PetStylePlayerView>() }
    /**
     * This is the page that last received the video player. It starts at 0.
     */
    private var activePosition = 0

    internal fun getData() : List<PetActivityData> {
        return dataList
    }

    fun getDataAt(index: Int): PetActivityData? {
        return dataList.getOrNull(index)
    }

    /**
     * Matching uses equals. A miss returns null instead of -1.
     */
    fun indexOfData(data: PetActivityData?): Int? {
        val index = dataList.indexOf(data)
        return if (index < 0) null else index
    }

    private fun createPlayerView(): PetStylePlayerView {
        return PetStylePlayerView(context)
    }

    /**
     * Each new view's listeners capture the position, but they read both the listener fields and
     * the item when clicked. Later list updates and listener changes are therefore picked up.
     * Putting a cached view back only stores it again.
     */
    private fun getOrCreateView(position: Int): PetStylePlayerView {
        var view = viewCache.get(position)
        if (view == null) {
            view = createPlayerView()
            view.setOnViewClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    pageClickListener?.invoke(position, getDataAt(position))
                }
            })
            view.setOnPetIntimacyClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    intimacyClickListener?.invoke(position, getDataAt(position))
                }
            })
        }
        viewCache.put(position, view)
        return view
    }

    /**
     * A position past the end of the list leaves the view INVISIBLE instead of removing it.
     */
    private fun bindData(view: PetStylePlayerView, position: Int) {
        val data = getDataAt(position)
        if (data != null) {
            view.visibility = VISIBLE
            view.setData(data)
        } else {
            view.visibility = INVISIBLE
        }
    }

    /**
     * A view can have only one parent, and addView throws if it is still attached elsewhere.
     * Cached views and the moved video cover are removed from their old parent first.
     */
    private fun detachFromParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * The view is only taken out of the container. Its cache entry stays, so the next
     * instantiateItem for this position reuses it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed, so notifyDataSetChanged
     * destroys and instantiates all pages again.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getOrCreateView(position)
        // 先从父view移除避免重复添加
        detachFromParent(view)
        container.addView(view)
        // Data is bound after the view is added, so each instantiation refreshes a reused view
        // with the current item.
        bindData(view, position)
        return view
    }

    /**
     * Views created after this call start with empty listener fields. Views still on screen keep
     * their click objects, but those find null fields and do nothing until new listeners are set.
     */
    fun clearViews() {
        viewCache.clear()
        pageClickListener = null
        intimacyClickListener = null
    }

    fun setPageClickListener(listener: (Int, PetActivityData?) -> Unit) {
        pageClickListener = listener
    }

    fun setIntimacyClickListener(listener: (Int, PetActivityData?) -> Unit) {
        intimacyClickListener = listener
    }

    /**
     * A position inside the list resets only that item. Any other value, such as -1, resets every
     * item. A view is rebound only if it is cached.
     */
    fun resetFollow(position: Int) {
        if (position in 0 until dataList.size) {
            dataList.getOrNull(position)?.let {
                it.isFollow = false
                viewCache[position]?.bindActivityData(it)
            }
        } else {
            dataList.forEachIndexed { index, mode ->
                mode.isFollow = false
                viewCache[index]?.bindActivityData(mode)
            }
        }
    }

    /**
     * A null cover does nothing. The old page is handled first: if position equals activePosition,
     * the same view is released and then given the player again. On the first call page 0 is
     * released, and its view is created if it is not cached yet.
     */
    fun playVideo(cover: PetStyleVideoPlayerView?, path: String, position: Int) {
        if (cover == null) return

        // 隐藏老的
        getOrCreateView(activePosition).also {
            it.setPictureVisibility(ImageView.VISIBLE)
            it.releaseVideoPlayer()
        }

        // The cover may still sit in the previous page's video container, so it is detached before
        // the new page takes it.
        detachFromParent(cover)
        // 传递新的视频cover
        getOrCreateView(position).also {
            activePosition = position
            it.attachVideoPlayer(cover)
            it.initVideoPlayer(path)
        }
    }

    /**
     * The picture is hidden and the video container is shown on that page's view, which is created
     * if it is not cached.
     */
    fun showCover(position: Int) {
        getOrCreateView(position).also {
            it.setPictureVisibility(ImageView.GONE)
            it.setVideoContainerVisibility(VISIBLE)
        }
    }

    /**
     * The first element equal to data is replaced by the passed instance and its cached view is
     * rebound. The return inside the inline forEachIndexed exits updateData, so later equal
     * elements are left unchanged. Null data changes nothing.
     */
    fun updateData(data: PetActivityData?) {
        dataList.forEachIndexed { index, it ->
            if (it != null && data != null && it == data) {
                dataList[index] = data
                viewCache[index]?.bindActivityData(data)
                return
            }
        }
    }
}
