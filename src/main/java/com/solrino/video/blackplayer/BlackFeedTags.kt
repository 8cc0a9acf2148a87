/*
 * Builds the ordered tag list for an immersive feed video and answers small questions about the
 * items bound to a timeline entry. buildFeedTags calls private builders in a fixed order (lottery,
 * party, anime, then character tags), and each builder returns null when its source data is
 * absent, so the list order follows that sequence. The remaining static helpers follow the
 * nullable chain videoResp to dynamicBindResp and fall back to 0, null or false when any link is
 * missing. getRadioDramaInfo formats a play count plus up to two category names into one line.
 */
package com.solrino.video.blackplayer

import app.appinit.AppResources
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import com.solrino.video.R
import com.solrino.video.bean.DataVideoBlackFeedTag

/**
 * 沉浸Feed流标签
 */
class BlackFeedTags {

    companion object {

        /**
         * Returns null for null content or lotteryStatus 0. Status 1 uses the prize text, and any
         * other nonzero status uses the completed text; for example, status 2 gives the completed
         * label.
         */
        private fun buildLotteryTag(content: DataHomeVideoContent?): DataVideoBlackFeedTag? {
            if (content == null) return null
            if (content.lotteryStatus == 0) return null // 不展示抽奖标签
            val text = if (content.lotteryStatus == 1) {
                ResourceUtils.getString(R.string.video_prize)
            } else {
                ResourceUtils.getString(R.string.video_black_feed_tag_lottery_complete)
            }
            return DataVideoBlackFeedTag(
                type = DataVideoBlackFeedTag.Companion.TYPE_LOTTERY,
                id = content.lotteryId,
                icon = R.drawable.video_icon_video_black_feed_tag_lottery,
                text = text,
                sourceObj = content
            )
        }
        /**
         * Built only when groupActivityResp exists. activityStatus 2 picks the party icon and any
         * other value picks the topic icon, while the type stays TYPE_TOPIC either way.
         */
        private fun buildPartyTag(content: DataHomeVideoContent?): DataVideoBlackFeedTag? {
            return content?.groupActivityResp?.let { resp ->
                val icon = if (resp.activityStatus == 2) {
                    R.drawable.video_icon_video_black_feed_tag_party // 派对中
                } else {
                    R.drawable.video_icon_video_black_feed_tag_topic // 主题
                }
                DataVideoBlackFeedTag(
                    type = DataVideoBlackFeedTag.Companion.TYPE_TOPIC,
                    id = resp.id,
                    icon = icon,
                    text = resp.title,
                    sourceObj = content
                )
            }
        }

        // 动漫标签
        private fun buildAnimeTag(content: DataHomeVideoContent?): DataVideoBlackFeedTag? {
            // Null when animeResp is missing. The id and text come from the anime response, while
            // sourceObj keeps the whole content.
            return content?.animeResp?.let { resp ->
                DataVideoBlackFeedTag(
                    type = DataVideoBlackFeedTag.Companion.TYPE_ANIME,
                    id = resp.id,
                    icon = R.drawable.video_icon_video_black_feed_tag_anime,
                    text = resp.title,
                    sourceObj = content
                )
            }
        }

        // 声音偶像标签
        private fun buildCharacterTags(content: DataHomeVideoContent?): List<DataVideoBlackFeedTag>? {
            // Returns null when content, userResp or userCharacterResp is missing, and otherwise
            // returns a list that may be empty. These tags carry only type and text, so id and
            // icon stay 0 and sourceObj stays null.
            return content?.userResp?.userCharacterResp?.let { resp ->
                val result = mutableListOf<DataVideoBlackFeedTag>()
                
                // The nickname and soundRay texts are each added only when non-null and non-empty,
                // nickname first.
                resp.nicknameTagDesc?.let { text ->
                    if (text.isNotEmpty()) {
                        result.add(
                            DataVideoBlackFeedTag(
                                type = DataVideoBlackFeedTag.Companion.TYPE_CHARACTER,
                                text = text
                            )
                        )
                    }
                }
                resp.soundRay?.let { text ->
                    if (text.isNotEmpty()) {
                        result.add(
                            DataVideoBlackFeedTag(
                                type = DataVideoBlackFeedTag.Companion.TYPE_CHARACTER,
                                text = text
                            )
                        )
                    }
                }
                // Adds one entry per emotional tag, in list order, using each name as it is with
                // no emptiness check.
                resp.emotionalTags?.forEach { dataTag ->
                    result.add(
                        DataVideoBlackFeedTag(
                            type = DataVideoBlackFeedTag.Companion.TYPE_CHARACTER,
                            text = dataTag.name
                        )
                    )
                }
                result
            }
        }

        /**
         * 收集沉浸Feed流的标签
         */
        @JvmStatic
        fun buildFeedTags(content: DataHomeVideoContent?): List<DataVideoBlackFeedTag> {
            // Never returns null: a null content gives an empty list because every builder returns
            // null for it.
            val result = mutableListOf<DataVideoBlackFeedTag>()
            
            // 抽奖标签
            buildLotteryTag(content)?.let { result.add(it) }
            
            // 派对标签
            buildPartyTag(content)?.let { result.add(it) }

            // 动漫标签
            buildAnimeTag(content)?.let { result.add(it) }

            // 声音偶像标签
            buildCharacterTags(content)?.let { result.addAll(it) }
            
            return result
        }

        /**
         * Returns null for a null drama. Otherwise it returns the formatted play count followed by
         * at most the first two category names, each joined with two spaces; for example, labels
         * [A, B, C] give "info  A  B".
         */
        @JvmStatic
        fun getRadioDramaInfo(drama: DataRadioDrama?) : String? {
            if (drama == null) return null
            val playCount = NumberFormatUtil.formatCount(drama.watchCount)
            val categoryLabels = drama.categoryLabels
            val context = AppResources.getInstance().getContext()
            val infoText = context.getString(R.string.base_radio_num_info_one, playCount)
            if (!categoryLabels.isNullOrEmpty()) {
                if (categoryLabels.size > 1) {
                    return "$infoText  ${categoryLabels[0].name}  ${categoryLabels[1].name}"
                }
                return "$infoText  ${categoryLabels[0].name}"
            }
            return infoText
        }

        @JvmStatic
        fun getGoodsCount(resp: TimelineItemResp?): Int {
            // Counts goods items, giving 0 when any link in the chain is null.
            return resp?.videoResp?.dynamicBindResp?.bindGoodsRespList?.size ?: 0
        }

        @JvmStatic
        fun getPoiCount(resp: TimelineItemResp?): Int {
            return resp?.videoResp?.dynamicBindResp?.bindPoiRespList?.size ?: 0
        }
        
        @JvmStatic
        fun getDynamicBind(resp: TimelineItemResp?): DataBindResp? {
            return resp?.videoResp?.dynamicBindResp
        }
        
        @JvmStatic
        fun getBindCount(bind: DataBindResp?): Int {
            // Counts kinds of binding rather than items: a POI list with three entries adds only
            // 1.
            if (bind == null) return 0
            
            var count = 0
            if (!bind.bindPoiRespList.isNullOrEmpty()) {
                count++
            }
            if (!bind.bindGoodsRespList.isNullOrEmpty()) {
                count++
            }
            // A drama binding counts only for these bindType values and only when bindDramaResp is
            // non-null. For example, bindType 106 with a drama plus non-empty goods and POI lists
            // gives 3.
            if (bind.bindType == 105 ||
                bind.bindType == 106 ||
                bind.bindType == 122) {
                if (bind.bindDramaResp != null) {
                    count++
                }
            }
            // A set binding counts only for this bindType with a non-null bindSetResp, so a set
            // present under another type adds nothing.
            if (bind.bindType == 109) {
                if (bind.bindSetResp != null) {
                    count++
                }
            }
            return count
        }
        
        @JvmStatic
        fun getFirstGoods(resp: TimelineItemResp?): DataGoodsProductResp? {
            // Returns null when the goods list is empty or any link is null.
            return resp?.videoResp?.dynamicBindResp?.bindGoodsRespList?.firstOrNull()
        }
        
        @JvmStatic
        fun getFirstPoi(resp: TimelineItemResp?): DataPOISimpleResp? {
            // Returns null when the POI list is empty or any link is null.
            return resp?.videoResp?.dynamicBindResp?.bindPoiRespList?.firstOrNull()
        }
        
        @JvmStatic
        fun hasBindings(bind: DataBindResp?): Boolean {
            // True when getBindCount finds at least one kind of binding, so a null bind gives
            // false.
            return getBindCount(bind) > 0
        }
    }
}
