/*
 * Carries the parameters for opening a radio drama detail page as an immutable BaseData object.
 * The constructor is private, so instances come only from Builder. Callers set any subset of
 * fields through chained setters, then build passes every builder field to the constructor. The
 * companion builder function wraps that whole sequence in one lambda.
 */
package com.solrino.data.radio

import com.solrino.base.network.BaseData

class DataRadioDetailJump private constructor(
    val radioDramaId: Long?,
    val radioDramaSetId: Long?,
    val bizType: Int?,
    val fromPage: Int? = 0,
    val fenquType: Long? = 0,
    val recommendSource: String? = "",
    val recommendType: Int? = 0,
    val isAnchorToComment: Boolean?,
    val sourcePageName: String?,
    val popViewType: Int?
):BaseData{
    companion object {
        /**
         * Creates a fresh Builder, runs init on it as receiver, then builds; for example, builder
         * { radioDramaId(5L) } yields an object with radioDramaId 5 and every other field null.
         */
        inline fun builder(init: Builder.() -> Unit) = Builder().apply(init).build()
    }
    /**
     * Every field starts null and build passes all ten positionally, so the constructor defaults
     * for fromPage, fenquType, recommendSource and recommendType never apply here; an unset field
     * arrives as null, not 0 or an empty string.
     */
    class Builder {
        private var radioDramaId: Long? = null
        private var radioDramaSetId: Long? = null
        private var fromPage: Int? = null
        private var bizType: Int? = null
        private var fenquType: Long? = null
        private var recommendSource: String? = null
        private var recommendType: Int? = null
        private var isAnchorToComment: Boolean? = null
        private var sourcePageName: String? = null
        private var popViewType: Int? = null
        fun radioDramaId(radioDramaId: Long?) = apply { this.radioDramaId = radioDramaId }
        /**
         * Sets radioDramaSetId despite the shorter setter name.
         */
        fun radioSetId(radioDramaSetId: Long?) = apply { this.radioDramaSetId = radioDramaSetId }
        fun fromPage(fromPage: Int?) = apply { this.fromPage = fromPage }
        fun bizType(bizType: Int?) = apply { this.bizType = bizType }
        fun fenquType(fenquType: Long?) = apply { this.fenquType = fenquType }
        fun recommendSource(recommendSource: String?) = apply { this.recommendSource = recommendSource }
        fun recommendType(recommendType: Int?) = apply { this.recommendType = recommendType }
        fun isAnchorToComment(isAnchorToComment: Boolean?) = apply { this.isAnchorToComment = isAnchorToComment }
        fun sourcePageName(sourcePageName: String?) = apply { this.sourcePageName = sourcePageName }
        fun popViewType(popViewType: Int?) = apply { this.popViewType = popViewType }
        fun build() = DataRadioDetailJump(
            radioDramaId,
            radioDramaSetId,
            bizType,
            fromPage,
            fenquType,
            recommendSource,
            recommendType,
            isAnchorToComment,
            sourcePageName,
            popViewType
        )
    }
}
