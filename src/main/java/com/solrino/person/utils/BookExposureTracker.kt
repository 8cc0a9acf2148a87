/*
 * Builds JSON lists of {novel_id, location} records for book exposure and sends click and exposure
 * events through Analytics. Each event carries uid and member_type when an account is present. An
 * exposure list comes either from the views that are on screen or from an inclusive index range
 * over a book or timeline list. Positions past the end of the list are skipped, and an empty
 * result gives null, so no event is sent. The public builders only return JSON, while the report
 * methods also send the event.
 */
package com.solrino.person.utils

import account.ServiceHub
import android.content.Context
import android.graphics.Rect
import android.view.View
import com.solrino.base.utils.GsonUtil
import com.solrino.common.analytics.Analytics
import com.solrino.data.read.Book
import com.solrino.unitydata.TimelineItemResp
import kotlin.jvm.JvmStatic

object BookExposureTracker {

    /**
     * 书籍数据 可见视图曝光数据构建
     * @param viewList 书籍视图集
     * @param bookList 书籍资源集
     */
    @JvmStatic
    fun buildVisibleExposure(
        viewList: List<View>?,
        bookList: List<Book>?
    ): String? {
        val views = viewList ?: return null
        val books = bookList ?: return null
        val total = books.size
        val exposures = ArrayList<BookExposure>()
        // Views and books are paired by index, so views beyond the book count are ignored;
        // location is the view's index.
        for ((index, view) in views.withIndex()) {
            if (index < total) {
                val rect = Rect()
                // getLocalVisibleRect returns true when any part of the view is visible, so a view
                // that is only partly shown still counts.
                if (view.getLocalVisibleRect(rect)) {
                    exposures.add(BookExposure(books[index].novel_id, index))
                }
            }
        }
        if (exposures.size > 0) {
            return GsonUtil.toJson(exposures)
        }
        return null
    }


    /**
     * 书籍数据动态数据绑定 区间范围 指定对象绑定
     * @param bookList 书籍资源集
     * @param indexStart 起始书籍index
     * @param indexEnd 结束书籍index
     */
    @JvmStatic
    fun buildBookExposure(bookList: List<Book>?, indexStart: Int, indexEnd: Int): String? {
        val books = bookList ?: return null
        val total = books.size
        val exposures = ArrayList<BookExposure>()

        // The range includes both ends. For example, 2..5 over a 4-item list yields locations 2
        // and 3. A start greater than the end gives an empty range and null.
        for (index in indexStart..indexEnd) {
            if (index < total) {
                val book = books[index]
                book?.let {
                    exposures.add(BookExposure(it.novel_id, index))
                }
                if (index == indexEnd) {
                    break
                }
            }
        }
        if (exposures.size > 0) {
            return GsonUtil.toJson(exposures)
        }
        return null
    }


    /**
     * 构建公共参数
     */
    @JvmStatic
    fun getCommonParams(): HashMap<String, Any> {
        // With no account the map stays empty, and the event is built without uid or member_type.
        val commonParams = HashMap<String, Any>(4)
        val account = ServiceHub.getInstance().accountService.getAccount()
        if (account != null) {
            commonParams["uid"] = account.uid.toString()
            commonParams["member_type"] = account.memberType.toString()
        }
        return commonParams
    }


    /**
     * 书籍点击事件上报
     * @param context Context
     */
    fun reportBookClick(context: Context?, book: Book?) {
        // A null book or a null novel_id sends no event.
        val bookId = book?.novel_id ?: return
        val paramMaps: MutableMap<String, String> = HashMap(2)
        paramMaps["novel_id"] = bookId.toString()
        // Clicks use event type "1"; the timeline show event uses "3".
        Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", "novel_click")
            .setEventType("1")
            .setParams(paramMaps)
            .setPmObject(getCommonParams())
            .build()
    }


    /**
     * 时间线书籍数据 区间范围曝光数据构建
     */
    private fun buildTimelineExposure(
        list: List<TimelineItemResp>?,
        indexStart: Int,
        indexEnd: Int
    ): String? {
        val items = list ?: return null
        val dataLength = items.size
        val records = ArrayList<BookExposure>()  // 图书曝光数据列表
        for (i in indexStart..indexEnd) {
            if (dataLength > i) {
                // Null items, and items of type 70 that have no novelV2Resp, are skipped; location
                // keeps the list index i.
                val resp = items[i] ?: continue
                // 只统计 itemType 为 70 的书籍条目
                if (resp.itemType == 70) {
                    val novelResp = resp.novelV2Resp ?: continue
                    records.add(BookExposure(novelResp.novel_id, i))
                }
            }
            if (i == indexEnd) {
                break
            }
        }
        if (records.size > 0) {
            return GsonUtil.toJson(records)
        }
        return null
    }


    /**
     * 时间线书籍曝光上报
     * paramKey: novels
     */
    fun reportTimelineShow(
        context: Context?,
        list: List<TimelineItemResp>?,
        indexStart: Int,
        indexEnd: Int
    ) {
        // Nothing is reported when no item in the range yields a record.
        val bookExposure = buildTimelineExposure(list, indexStart, indexEnd) ?: return
        val paramMaps: MutableMap<String, String> = HashMap(2)
        paramMaps["novels"] = bookExposure
        Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", "novel_show")
            .setEventType("3")
            .setParams(paramMaps)
            .setPmObject(getCommonParams())
            .build()
    }

    /**
     * 曝光、对象绑定key-value数据类型定义
     */
    data class BookExposure(var novel_id: Long?, var location: Int?)
}
