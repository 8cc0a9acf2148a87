package com.solrino.room.panel.pet.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.panel.pet.view.PetStylePlayerView
import com.solrino.room.panel.pet.view.PetStyleVideoPlayerView
import listener.ClickListener

/**
 * 宠物动效播放适配器
 *
 * - 构造时传入 List<PetActivityData>，适配器内部管理数据
 * - 通过 updateData 方法更新单项数据
 * - 使用 Lazy 缓存 PetStylePlayerView，通过 SparseArray 管理
 */
class PetAnimPagerAdapter(
    val context: Context,
    val data: MutableList<PetActivityData> = mutableListOf()
) : PagerAdapter() {

    // 使用 Lazy 缓存 PetStylePlayerView，通过 SparseArray 管理
    private val viewCache by lazy { SparseArray<PetStylePlayerView>() }

    /**
     * Nullable so that release() can drop the callback; clicks after release() reach no one.
     */
    private var listener: ((Int, PetActivityData?) -> Unit)? = null

    /** 当前正在播放视频的 position */
    private var currentPosition: Int = 0

    // ==================== Data Operations ====================

    /**
     * 根据位置获取对应数据项
     *
     * @param position 列表位置
     * @return 对应位置的活动数据，位置越界时返回 null
     */
    fun getItem(position: Int): PetActivityData? {
        return data.getOrNull(position)
    }

    /**
     * 查找与传入数据相等的数据项并替换
     *
     * @param item 新的活动数据
     */
    fun updateData(item: PetActivityData?) {
        // Items match by equals(). Only the first match is replaced, and its cached view is
        // refreshed. A null item changes nothing.
        data.forEachIndexed { index, it ->
            if (item != null && it != null && it == item) {
                data[index] = item
                // 如果数据匹配，直接更新对应的视图（如果存在）
                viewCache.get(index)?.refreshData(item)
                return
            }
        }
    }

    // endregion

    // ==================== Private Methods ====================

    /**
     * 获取或创建指定位置的 PetStylePlayerView
     *
     * 复用机制：如果缓存中已存在则直接返回，否则创建新视图并缓存
     *
     * @param position 列表位置
     * @return PetStylePlayerView 实例
     */
    private fun getOrCreateView(position: Int): PetStylePlayerView {
        // Views are cached by position and leave the cache only in release(), so a page destroyed
        // by the pager keeps its view for reuse. The click handler keeps the position and reads
        // the item when clicked, so it passes null if the list has since shrunk below it.
        return (viewCache.get(position) ?: createPlayerView().apply {
            // 设置点击监听
            setOnViewClickListener(object : ClickListener() {
                override fun onViewClick(view: View) {
                    listener?.invoke(position, getItem(position))
                }
            })
        }).also {
            viewCache.put(position, it)
        }
    }

    /**
     * 创建新的 PetStylePlayerView 实例
     */
    private fun createPlayerView(): PetStylePlayerView {
        return PetStylePlayerView(context)
    }

    /**
     * 绑定数据到视图
     *
     * @param view PetStylePlayerView 实例
     * @param position 列表位置
     */
    private fun bindView(view: PetStylePlayerView, position: Int) {
        // INVISIBLE rather than GONE keeps the page's space when the position has no item.
        val item = getItem(position)
        if (item != null) {
            view.visibility = View.VISIBLE
            view.setData(item)
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * 从父容器中分离视图（如果已 attach）
     */
    private fun detachFromParent(view: View) {
        // addView throws if the view still has a parent. A cached view may still sit in the
        // container from an earlier instantiate.
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
    }

    // endregion

    // ==================== PagerAdapter Methods ====================

    override fun getItemPosition(obj: Any): Int {
        // 始终返回 POSITION_NONE
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key object.
        return view == obj
    }

    /**
     * The view is only removed from the container. It stays in viewCache for the next
     * instantiateItem at this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    /**
     * Order matters. The cached view is detached before it is added, and it is bound after it is
     * added, so every page shows the current item.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getOrCreateView(position)
        detachFromParent(view)
        container.addView(view)
        bindView(view, position)
        return view
    }

    // endregion

    // ==================== Public Methods ====================

    /**
     * 根据活动数据查找对应的 position
     *
     * @param item 要查找的活动数据
     * @return 该数据在列表中的位置，未找到时返回 null
     */
    fun getPosition(item: PetActivityData?): Int? {
        // indexOf() returns -1 when nothing matches, and that becomes null. Matching uses
        // equals(), as in updateData.
        return data.indexOf(item).takeIf { it >= 0 }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Later calls to getOrCreateView build fresh views.
        viewCache.clear()
        listener = null
    }

    /**
     * 设置点击事件监听
     *
     * @param listener 点击回调，参数为点击位置和对应的活动数据
     */
    fun setListener(listener: (Int, PetActivityData?) -> Unit) {
        this.listener = listener
    }

    /**
     * 播放宠物动效视频
     *
     * 逻辑：重置当前播放索引的播放器，将视频播放器设置到 position 并播放
     *
     * @param playView 新的视频播放器视图
     * @param videoPath 视频地址
     * @param position 目标 position
     */
    fun playVideo(playView: PetStyleVideoPlayerView?, videoPath: String, position: Int) {
        // With no player, nothing happens, and the current page is not reset either.
        if (playView == null) {
            return
        }
        // 释放当前正在播放的视频
        getOrCreateView(currentPosition).apply {
            // Resets the page that was playing. On the first call currentPosition is still 0, so
            // page 0 is reset and created if it was never cached.
            showPlayer(0)
            resetState()
        }
        // 将视频播放器从原父容器中移除
        detachFromParent(playView)
        // Set before playback, so the next call resets this page.
        currentPosition = position
        getOrCreateView(position).apply {
            // 切换到新的视频播放器
            setVideoPlayerView(playView)
            // 开始播放新视频
            playVideo(videoPath)
        }
    }

    /**
     * 隐藏播放器，显示静态图
     *
     * @param position 目标 position
     */
    fun showPoster(position: Int) {
        // Creates and caches the view if this position was never instantiated.
        getOrCreateView(position).apply {
            showPlayer(View.GONE)
            showPicture(View.VISIBLE)
        }
    }
    // endregion
}
