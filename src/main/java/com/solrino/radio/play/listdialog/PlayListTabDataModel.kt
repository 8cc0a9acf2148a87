/*
 * Keeps the playlist dialog's tab list in shared preferences under one key, refreshing it from the
 * network and reading it back with a per-user-type fallback. fetchTabList requests the tabs and,
 * on success, stores them as JSON through writeTabCache. loadTabList reads the same key, parses it
 * with parseTabCache, and returns the default tabs when the stored value is blank, unparseable or
 * empty. The fetch and load paths share only that preference key, and nothing orders one before
 * the other. The companion object holds the fixed tab instances that the defaults and the getters
 * hand out.
 */
package com.solrino.radio.play.listdialog

import android.text.TextUtils
import app.log.AppLogger
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.radio.DataVoicePlayListTabResp
import com.solrino.data.radio.DataVoicePlayListTab
import com.solrino.radio.R
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.response.ResponseVoicePlayListTab
import com.solrino.sharedbox.utils.UserTypeChecker

class PlayListTabDataModel {
    // Fallback tabs when no cached tab list exists, chosen by the current user type
    private fun defaultTabs(): List<DataVoicePlayListTabResp> {
        // The first matching check wins. The code0, code12 and code666 types get the same three
        // tabs, code14 gets voice then play, and any other type gets an empty list, so loadTabList
        // can still return no tabs.
        return when {
            UserTypeChecker.instance.isCurrentCode0() -> {
                listOf(PLAY_TAB, DRAMA_TAB, MUSIC_TAB)
            }

            UserTypeChecker.instance.isCurrentCode12() -> {
                listOf(PLAY_TAB, DRAMA_TAB, MUSIC_TAB)
            }

            UserTypeChecker.instance.isCurrentCode666() -> {
                listOf(PLAY_TAB, DRAMA_TAB, MUSIC_TAB)
            }

            UserTypeChecker.instance.isCurrentCode14() -> {
                listOf(VOICE_TAB, PLAY_TAB)
            }

            else -> {
                ArrayList()
            }
        }
    }

    private fun parseTabCache(json: String?): List<DataVoicePlayListTabResp>? {
        if (null == json) return null
        // Any parse exception is logged and turned into null, so a corrupt cache falls back to the
        // defaults instead of throwing.
        return try {
            GsonUtil.fromJsonType(json, PlayListTabTypeToken().getType())
        } catch (ex: Exception) {
            AppLogger.common("PlayListTabDataModel", "getCacheTabList failure , e = $ex")
            null
        }
    }

    fun fetchTabList(cacheKey: String?) {
        RadioRequests.getInstance().fetchVoicePlayListTab(cacheKey,
            object : ApiResponseCallback<ResponseVoicePlayListTab?>() {
                override fun onSuccess(data: ResponseVoicePlayListTab?) {
                    val tabData: DataVoicePlayListTab? = data?.data
                    // A missing body only logs and leaves the old cache as it was. A present body
                    // whose inner list is null or empty clears the cache through writeTabCache.
                    if (tabData != null) {
                        writeTabCache(tabData.data)
                    } else {
                        AppLogger.common("PlayListTabDataModel", "getVoicePlayListTab failure")
                    }
                }

                // A failed request only logs, so loadTabList keeps serving whatever was cached
                // before.
                override fun onFailure2(throwable: Throwable) {
                    AppLogger.common("PlayListTabDataModel", "getVoicePlayListTab failure " +
                            ", season $throwable")
                }
            })
    }

    fun loadTabList(): List<DataVoicePlayListTabResp> {
        // The default of "" makes a missing key read the same as a cleared one.
        val cache = RadioPrefsUtils.getPrefWithAppContext(
            "sp_key_play_list_voice_tab_list",
            ""
        ) as String
        val list = if (!TextUtils.isEmpty(cache)) parseTabCache(cache) else null
        // A cached value of "[]" parses to an empty list, so it also yields the defaults.
        return if (null == list || list.isEmpty()) defaultTabs() else list
    }

    private fun writeTabCache(list: List<DataVoicePlayListTabResp>?) {
        // An empty or null list is stored as "", which loadTabList treats as no cache.
        val cache = if (null == list || list.isEmpty()) "" else GsonUtil.toJson(list)
        RadioPrefsUtils.putPrefWithAppContext("sp_key_play_list_voice_tab_list", cache)
    }

    companion object {
        const val TAG = "PlayListTabDataModel"

        /**
         * These are created once when the companion object initializes, so each label string is
         * resolved a single time. Each tab gets a fixed id from 1 to 4.
         */
        private val PLAY_TAB =
            DataVoicePlayListTabResp(
                1,
                ResourceUtils.getString(R.string.radio_dialog_play)
            )
        private val DRAMA_TAB =
            DataVoicePlayListTabResp(
                2,
                ResourceUtils.getString(R.string.radio_heard_of_drama)
            )
        private val MUSIC_TAB =
            DataVoicePlayListTabResp(
                3,
                ResourceUtils.getString(R.string.radio_heard_of_music)
            )
        private val VOICE_TAB =
            DataVoicePlayListTabResp(
                4,
                ResourceUtils.getString(R.string.radio_voice_tab)
            )

        /**
         * Each getter returns the same shared instance that the default lists use.
         */
        fun getPlayTab(): DataVoicePlayListTabResp {
            return PLAY_TAB
        }

        fun getMusicTab(): DataVoicePlayListTabResp {
            return MUSIC_TAB
        }

        fun getDramaTab(): DataVoicePlayListTabResp {
            return DRAMA_TAB
        }

        fun getVoiceTab(): DataVoicePlayListTabResp {
            return VOICE_TAB
        }
    }
}
