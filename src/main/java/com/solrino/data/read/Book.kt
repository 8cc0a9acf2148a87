/*
 * Holds one book as it arrives over the network, with Gson filling the fields, and answers
 * questions about its pay model, subscription, collection and serialization state. Each predicate
 * compares an integer code with a companion constant or a fixed literal, so a code outside the
 * known values makes every matching predicate return false. The two update methods overwrite a few
 * status fields in place, so a Book already held can take in changes from a freshly fetched one
 * without being replaced.
 */
package com.solrino.data.read

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData
import com.solrino.data.comment.DataComment

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; title is read
 * from either a title or a novel_title key.
 */
data class Book(
    var id: Long = 0,
    var pay_count: Long = 0,
    var buy_time: String = "",
    var show_buy_text: String = "",
    var buy_set_count: String = "",
    var is_buy: Int = 0,
    var is_exchange: Int = 0,
    var novel_id: Long = 0,
    var profit_type: Int = 1,
    @SerializedName(value = "title",alternate = ["novel_title"])
    var title: String = "",
    var word_nums: String = "",//书籍总字数，单位万字
    var author_name: String = "",//作者名
    var novel_type: Int = BOOK_NOVEL_TYPE_NORMAL,//书籍类型 1单章 2多章节
    var total_chapters: Int = 0,//书籍章节数
    var read_chapter_id: Long = 0,
    var read_chapter_time: String = "",
    var cover_img: String = "",//书籍封面地址
    var novel_icon: String = "",//书籍图标地址
    var read_desc: String = "",//阅读进度描述
    var read_history_flag: Int = -1,//是否有阅读历史
    var introduce: String = "",//简介内容
    var is_serialized: String = "",//是否连载，true连载，false完结
    var category_title: String = "",//主分类标题
    var category_tags_ids: Int = 0,//主分类id
    var update_latest_chapter: String = "",//最近更新章节信息
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTitle: String = "",
    var charset: String = "",
    var durChapterTime: Long = System.currentTimeMillis(),
    var novel_read_nums: String = "",//阅读量
    var author_list: List<DataAuthor>? = null,//作者列表
    var author_nums: Int = 0,//作者数量
    var member_type: Int = 0,//作者阵容：0 无 1 单人团队 -1 多人团队
    var chapter_catalog_info: DataChapterCatalogInfo? = null,//目录信息
    var category_tags_1: List<DataBookTag>? = null,//分类标签1
    var category_tags_2: List<DataBookTag>? = null,//分类标签2
    var category_theme_tags: ArrayList<DataBookCategory>? = null,//主题标签
    var is_collect: Int = -1,//是否收藏，1收藏，0未收藏
    var novel_settle_info:DataBookSettleInfo?=null,
    var honor_info: BookHonorInfo? = null,
    var batch_subscribe_show: Int = 1,//自动订阅入口开关，1显示，0不显示
    var hot_comment_list: ArrayList<DataComment>? = null,//热门评论
    var novel_comment_num: Int = 0, //评论总数
    var serialized_status: Int = 1,//连载状态，1连载，2完结，3停更
    var novel_auto_subscribe_status: Int = 0, //是否自动订阅下章，1自动订阅，0不自动订阅
    var novel_update_auto_subscribe_status: Int = 0, //是否自动订阅最新连载章节，1自动订阅，0不自动订阅
    var author_id: Long = 0,
    var create_time: Long = 0,
    var last_set_id: Long = 0, //最近一组（合集）的ID
): BaseData {

    companion object {
        const val imgStyleFull = "FULL"
        const val imgStyleDefault = "DEFAULT"
        const val imgStyleText = "TEXT"
        const val BOOK_NOVEL_TYPE_NORMAL = 1//单章SET内单章节或者无SET
        const val BOOK_NOVEL_TYPE_SET = 2//多章有SET
        /**
         * These are the profit_type codes; profit_type defaults to BOOK_TYPE_FREE, so a book
         * without it counts as free.
         */
        const val BOOK_TYPE_FREE = 1 //免费
        const val BOOK_TYPE_VIP = 2 //VIP
        const val BOOK_TYPE_CHAPTER = 3 //按章
        const val BOOK_TYPE_PAY = 4 //按本购买收费
    }

    fun bookIsFree(): Boolean {
        if (profit_type == BOOK_TYPE_FREE) return true
        return false
    }

    fun bookNeedVip(): Boolean {
        if (profit_type == BOOK_TYPE_VIP) return true
        return false
    }

    fun bookNeedSubscribe(): Boolean {
        if (profit_type == BOOK_TYPE_CHAPTER) return true
        return false
    }

    fun bookNeedBuy(): Boolean {
        if (profit_type == BOOK_TYPE_PAY) return true
        return false
    }

    /*
  书籍封面扣费状态
  * 0 按章付费 1 会员书籍 2 免费或其他 3 按本付费
  * */
    fun getBookPayStatus(): Int {
        // The starting 1 is always replaced, since every branch, else included, assigns a value;
        // for example profit_type 3 gives 0, and an unknown code such as 7 falls to 2 like a free
        // book.
        var payStatus = 1
        when (profit_type) {
            BOOK_TYPE_VIP -> {
                payStatus = 1
            }
            BOOK_TYPE_FREE -> {
                payStatus = 2
            }
            BOOK_TYPE_CHAPTER -> {
                payStatus = 0
            }
            BOOK_TYPE_PAY -> {
                payStatus = 3
            }
            else -> {
                payStatus = 2
            }
        }
        return payStatus
    }

    fun isNormalType(): Boolean {
        return novel_type == BOOK_NOVEL_TYPE_NORMAL
    }

    // Copies only the two auto-subscribe flags, the collect flag and the last read chapter id from
    // book; every other field, including the reading position, keeps its current value.
    fun updateBookStatus(book: Book) {
        novel_auto_subscribe_status = book.novel_auto_subscribe_status
        novel_update_auto_subscribe_status = book.novel_update_auto_subscribe_status
        is_collect = book.is_collect
        read_chapter_id = book.read_chapter_id
    }

    // Sets only the next-chapter auto-subscribe flag and the collect flag; the latest-chapter
    // auto-subscribe flag is left unchanged.
    fun updateSomeBookStatus(autoSubStatus:Int,collectStatus:Int) {
        novel_auto_subscribe_status = autoSubStatus
        is_collect = collectStatus
    }

    fun isAutoSubNextChapter(): Boolean {
        return novel_auto_subscribe_status == 1
    }

    fun isAutoSubNewChapter(): Boolean {
        return novel_update_auto_subscribe_status == 1
    }

    // is_collect starts at -1, so a book whose collect state was never set reads as not collected.
    fun isCollected(): Boolean {
        return is_collect == 1
    }

    fun getCategoryIds(): String {
        // Joins the theme tag ids with commas, so ids 5 and 9 give "5,9"; a null list gives an
        // empty string, and so does an empty one.
        return category_theme_tags?.joinToString(",") { it.category_id.toString() } ?: ""
    }

    fun getCategoryThemeTag():String?{
        // Gives an empty string for a null or empty list; otherwise it gives the first theme tag's
        // title.
        return if (category_theme_tags.isNullOrEmpty()) "" else category_theme_tags?.get(0)?.title
    }

    fun isBatchSubscribe(): Boolean {
        return batch_subscribe_show == 1
    }

    // serialized_status 1 means the book is still serializing, so neither this check nor
    // isSerializedPause is true for it.
    fun isSerializedOver():Boolean{//完结
        return serialized_status == 2
    }

    fun isSerializedPause():Boolean{//停更暂停
        return serialized_status == 3
    }
}
