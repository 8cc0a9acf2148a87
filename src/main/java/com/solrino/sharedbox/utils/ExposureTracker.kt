package com.solrino.sharedbox.utils

import android.graphics.Rect
import android.view.View
import com.solrino.common.analytics.Analytics
import com.solrino.data.poi.DataPoiActivityGoods
import com.solrino.unitydata.DataGoodsProductResp
import java.util.WeakHashMap
import kotlin.jvm.JvmStatic

/**
 * Exposure of a goods card: once the view showing the goods' price is on screen, one "goods_show"
 * event goes out for that goods. A view rebound to the same goods does not report it again.
 */
class ExposureTracker {

    companion object {
        // view -> goods id last reported for it
        private val reported = WeakHashMap<View, Long>()

        @JvmStatic
        fun track(goods: DataGoodsProductResp?, view: View?) {
            if (goods == null || view == null) {
                return
            }
            report(goods.goodsId, goods.goodsName, view)
        }

        /** The same for a goods item of a place's activity (search place cards). */
        @JvmStatic
        fun track(goods: DataPoiActivityGoods?, view: View?) {
            if (goods == null || view == null) {
                return
            }
            report(goods.id ?: 0L, goods.name, view)
        }

        private fun report(goodsId: Long, goodsName: String?, view: View) {
            if (reported[view] == goodsId) {
                return
            }
            view.post {
                if (reported[view] == goodsId || !view.isShown || !view.getGlobalVisibleRect(Rect())) {
                    return@post
                }
                reported[view] = goodsId
                val params = HashMap<String, String>(2)
                params["goodsid"] = goodsId.toString()
                params["goodsname"] = goodsName ?: ""
                Analytics.getInstance().createEventBuilderForPage(view.context, "consume", "goods_show")
                    .setEventType("3").setParams(params).commit()
            }
        }
    }
}
