/*
 * Builds one PlayletCategoryTabListFragment per category, passing the shared categoryId together
 * with that category's own id. The page count and titles come from the categories list.
 */
package com.solrino.video.playlet.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.video.network.data.DataIndexItem
import com.solrino.video.playlet.home.PlayletCategoryTabListFragment

/**
 * 短剧分类页 ViewPager 适配器。
 * 每个分类渲染独立的列表 Fragment。
 */
class PlayletCategoryPagerAdapter(
    fm: FragmentManager,
    private val categoryId: Long?,
    private val categories: List<DataIndexItem> = emptyList(),
    private val context: Context? = null,
) : FragmentPagerAdapter(fm, 0) {
    override fun getItem(position: Int): Fragment {
        // A position outside the list gives a null item, so the fragment gets a null category id.
        val categoryItem = categories.getOrNull(position)
        return PlayletCategoryTabListFragment.newInstance(categoryId, categoryItem?.id, context)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categories.getOrNull(position)?.name
    }

    override fun getCount(): Int = categories.size
}
