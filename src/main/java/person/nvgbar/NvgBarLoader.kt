/*
 * Starts navigation bar loading by building two strategies with the same tag id, page key and
 * callback: a cache strategy linked to a mode strategy, and a tab bar strategy.
 */
package person.nvgbar

import com.solrino.person.my.nvgbar.strategy.CacheNvgBarStrategy
import com.solrino.person.my.nvgbar.strategy.ModeNvgBarStrategy
import com.solrino.person.my.nvgbar.strategy.MyTabBarStrategy
import com.solrino.person.network.data.DataNvgBarResp

class NvgBarLoader {
    companion object {
        fun loadNvgBar(
            locatePageKey: String?,
            tagId: Int,
            cb: Function1<List<DataNvgBarResp?>?, Unit>?
        ) {
            val myTabBarStrategy = MyTabBarStrategy(tagId, locatePageKey, cb)
            val cacheNvgBarStrategy = CacheNvgBarStrategy(tagId, locatePageKey, cb)
            // The mode strategy is attached as the cache strategy's next link before either load
            // starts.
            cacheNvgBarStrategy
                .setNext(
                    ModeNvgBarStrategy(tagId, locatePageKey, cb))
            cacheNvgBarStrategy.load()
            myTabBarStrategy.load()
        }
    }
}
