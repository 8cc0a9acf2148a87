/*
 * Defines one list-row record that can stand for any row kind in the grouped book list, told apart
 * by itemType. The companion factories each build a row of one kind and fill only the fields that
 * kind reads. Headers carry the tab id, name and count, and book rows carry the Book and the tab
 * id. Blank, empty, footer and safe rows carry nothing beyond their type.
 */
package com.solrino.person.personal.homepage.theme.tab

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

/**
 * 用于聚合所有 item 的多类型实体，与 UI 无关。
 */
class DataPersonalTabCompose : BaseData {

    companion object {
        /**
         * These values are what itemType is compared against when rows are built and when exposure
         * is filtered, so changing a number changes which rows match.
         */
        const val TYPE_HEADER = 0        // 组 header
        const val TYPE_BLANK = 1         // 组间间隔
        const val TYPE_BOOK = 2          // 小说数据
        const val TYPE_SAFE = 3
        const val TYPE_FOOTER = 4        // 列表底部 footer
        const val TYPE_EMPTY = 5         // 空状态

        /**
         * 组间间隔
         */
        fun newBlank(): DataPersonalTabCompose {
            return DataPersonalTabCompose()
                .apply {
                    itemType = TYPE_BLANK
                }
        }

        /**
         * 小说
         */
        fun newBook(book: Book, tabId: Int): DataPersonalTabCompose {
            return DataPersonalTabCompose()
                .apply {
                    itemType = TYPE_BOOK
                    // Book rows keep their tab id so that click and exposure handling can tell
                    // which group a book came from (2 or 5) without looking back at the header.
                    this.tabId = tabId
                    this.book = book
                }
        }

        /**
         * 空状态
         */
        fun newEmpty(): DataPersonalTabCompose {
            return DataPersonalTabCompose()
                .apply {
                    itemType = TYPE_EMPTY
                }
        }

        /**
         * 列表底部 footer
         */
        fun newFooter(): DataPersonalTabCompose {
            return DataPersonalTabCompose()
                .apply {
                    itemType = TYPE_FOOTER
                }
        }

        /**
         * 组 header
         */
        fun newHeader(tabId: Int, tabName: String, tabCount: Int): DataPersonalTabCompose {
            return DataPersonalTabCompose()
                .apply {
                    itemType = TYPE_HEADER
                    this.tabId = tabId
                    this.tabName = tabName
                    this.tabCount = tabCount
                }
        }

        /**
         * Builds a TYPE_SAFE row with no payload; nothing in this list-building code creates one.
         */
        fun newSafe(): DataPersonalTabCompose {
            return DataPersonalTabCompose()
                .apply {
                    itemType = TYPE_SAFE
                }
        }
    }

    /**
     * Defaults to TYPE_BOOK, so an instance built directly instead of through a factory counts as
     * a book row whose book is still null.
     */
    var itemType: Int = TYPE_BOOK // 数据类型

    // TAB info for TYPE_HEADER
    var tabCount = 0
    /**
     * tabId is filled for both header and book rows; it stays 0 for blank, empty, footer and safe
     * rows.
     */
    var tabId = 0
    var tabName: String = ""

    // Book item for TYPE_BOOK
    var book: Book? = null
}
