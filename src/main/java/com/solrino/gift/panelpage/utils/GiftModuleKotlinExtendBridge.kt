/*
 * Exposes the fragment helpers and two gift-panel routines as static methods of a companion object
 * so Java code can call them. Each fragment method skips the call when the FragmentManager is null
 * and otherwise forwards its arguments unchanged to the FragmentManager extensions. The other two
 * pick a starting warm-pack index from a saved gift id and pass order creation on to
 * GiftOrderCreatorKt.
 */
package com.solrino.gift.panelpage.utils

import android.view.KeyEvent
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.data.gift.goods.DataGoods
import com.solrino.gift.manager.createorder.IGiftOrderCreator
import com.solrino.gift.manager.createorder.GiftOrderCreatorKt
import com.solrino.gift.view.hotcard.getSavedGiftId
import com.solrino.gift.view.hotcard.resolveDefaultIndex
import kotlin.jvm.JvmStatic

/**
 * 礼物模块 对外暴露的结构，供Java调用
 */
class GiftModuleKotlinExtendBridge {
    companion object{

        /**
         * 通过tag添加fragment到指定容器
         * @param parent 父容器
         * @param containerId 容器id
         * @param newContent 要添加的fragment
         * @param tag 标记
         */
        @Keep
        @JvmStatic
        fun addByTag(parent: FragmentManager?, containerId: Int, newContent: Fragment?, tag: String?){
            if(parent!=null){
                parent.addByTag(containerId,newContent,tag)
            }
        }

        @Keep
        @JvmStatic
        fun addWithRightIn(parent: FragmentManager?, containerId: Int, newContent: Fragment?, tag: String?){
            if(parent!=null){
                parent.addWithRightIn(containerId,newContent,tag)
            }
        }

        @Keep
        @JvmStatic
        fun removeWithRightOut(parent: FragmentManager?, newContent: Fragment?){
            if(parent!=null){
                parent.removeWithRightOut(newContent)
            }
        }

        @JvmStatic
        @Keep
        fun removeWithRightOutOnSlide(parent: FragmentManager?, keyCode: Int, event: KeyEvent?, extraAction:(() -> Unit)? = null) : Boolean{
            if(parent!=null){
               // Returns whether the back event was consumed; with a null parent it returns false
               // and extraAction never runs.
               return parent.removeWithRightOutOnSlide(keyCode,event,extraAction)
            }
            return false
        }

        /**
         * 添加fragment（不指定容器）
         * @param parent 父容器
         * @param newContent 要添加的fragent
         * @param tag 标记
         */
        @Keep
        @JvmStatic
        fun addByTag(parent: FragmentManager?, newContent: Fragment?, tag: String?){
            if(parent!=null){
                parent.addByTag(newContent,tag)
            }
        }

        @Keep
        @JvmStatic
        fun addWithRightIn(parent: FragmentManager?, newContent: Fragment?, tag: String?){
            if(parent!=null){
                parent.addWithRightIn(newContent,tag)
            }
        }

        /**
         * 通过fragment tag 移除fragment
         * @param parent
         * @param tag
         */
        @JvmStatic
        @Keep
        fun removeByTag(parent: FragmentManager?, tag: String?){
            if(parent!=null){
                parent.removeByTag(tag)
            }
        }

        @JvmStatic
        @Keep
        fun removeFragment(parent: FragmentManager?, newContent: Fragment?){
            if(parent!=null){
                parent.removeFragment(newContent)
            }
        }

        @JvmStatic
        @Keep
        fun removeWithRightOut(parent: FragmentManager?, newContent: String?){
            if(parent!=null){
                parent.removeWithRightOut(newContent)
            }
        }


        /**
         * 通过保存的礼物id获取索引，如果没有获取到就返回默认的
         * @param list 数据列表
         * @param defaultSelect 默认索引
         * @return 目标索引
         */
        @Keep
        @JvmStatic
        fun getSelectedWarmPackIndex(list: List<DataWarmPackResp>?, defaultSelect: Int): Int {
            // A null list skips the lookup and returns defaultSelect unchanged.
            return list?.let {
                // A saved id above 0 that matches a warm pack's id wins: with ids [5, 9] and saved
                // id 9 the result is 1, while a saved id of 7 or 0 falls back to
                // resolveDefaultIndex(list, defaultSelect).
                getSavedGiftId(0L)
                    .let { giftId ->
                        (if (giftId > 0) it.indexOfFirst { it.id == giftId }.takeIf { it >= 0 } else null)
                            ?: resolveDefaultIndex(list, defaultSelect)
                    }
            } ?: defaultSelect
        }

        /**
         * 通过orderCreator创建礼物订单
         * @param orderCreator
         * @param goodsData
         * @param selectForever
         * @param platformRoomId
         * @param tag
         */
        @JvmStatic
        @Keep
        fun orderCreateHelperBridge(
            orderCreator: IGiftOrderCreator?,
            goodsData: DataGoods?,
            selectForever: Int,
            platformRoomId: Long,
            tag: String?,
            giftToId: Long,
            conf: Int
        ) {
            // Every argument is passed through unchanged, and createOrderIfAllowed alone decides
            // what happens; this bridge returns nothing.
            GiftOrderCreatorKt.createOrderIfAllowed(orderCreator, goodsData, selectForever, platformRoomId, tag, giftToId, conf)
        }
    }

}
