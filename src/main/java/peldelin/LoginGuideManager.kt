/*
 * Decides when a logged-out viewer gets a login guide: after enough counted videos, or after
 * enough seconds into the current video. Both thresholds are read fresh from LoginGuideCenter's
 * config on every call. showLoginGuideByCount2 must run for a video before
 * showLoginGuideByProgress2 can fire for it, because it sets currentVideoId and clears the
 * progress marker. Either trigger pauses the player, sets the shown flag and asks LoginGuideCenter
 * to show the guide, passing this object. The video count is loaded from LoginGuidePrefs at
 * construction.
 */
package peldelin

import app.log.AppLogger
import com.solrino.collect.login.guide.LoginGuide
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.guide.LoginGuideManager as LoginGuideCenter
import com.solrino.collect.login.guide.LoginGuidePrefs
import com.solrino.collect.yocamediaplayer.manager.PlayerManager
import com.solrino.data.login.LoginGuideParamModel

class LoginGuideManager : LoginGuide {

    companion object {
        private const val ZERO_COUNT = 0
        private const val UNSET_COUNT = -1
        private const val UNSET_ID = -1L
        private const val VIDEO_COUNT_CACHE_KEY = "key_login_guide_video_count_cache"
    }

    private var shown = false

    private var currentVideoId = UNSET_ID
    private var countShownVideoId = UNSET_ID
    private var progressShownVideoId = UNSET_ID

    /**
     * If the cached string is not a number, the count starts at ZERO_COUNT.
     */
    private var videoCount: Int = LoginGuidePrefs.instance
        .getSpString(VIDEO_COUNT_CACHE_KEY, "0")
        .toIntOrNull() ?: ZERO_COUNT

    private fun getSmallVideoCount(): Int {
        val guideConfig = LoginGuideCenter.getInstance().getGuideConfig()
        return guideConfig?.smallVideo?.count ?: 0
    }

    @JvmOverloads
    fun hasReachedCount(count: Int = getSmallVideoCount()): Boolean {
        return videoCount >= count
    }

    /**
     * Login source code put into LoginGuideParamModel: 2 when loginPopGuide is true, 3 otherwise.
     */
    private fun resolveLoginSource(loginPopGuide: Boolean): Int {
        return if (loginPopGuide) {
            2
        } else {
            3
        }
    }

    private fun markGuideShown(logPrefix: String) {
        PlayerManager.pause(logPrefix)
        shown = true
    }

    fun isShown(): Boolean {
        return shown
    }


    fun showLoginGuideByCount2(videoId: Long, loginPopGuide: Boolean, playCount : Int): Boolean {
        if (isLogin()) return false
        val playSwitchOn = LoginGuidePrefs.instance.isPlaySwitchOn(playCount)
        // With the play switch off, repeat calls for the same video stop here, so each video is
        // counted once in a row; with the switch on, each call is counted.
        if (!playSwitchOn && currentVideoId == videoId) {
            return false
        }
        currentVideoId = videoId
        // A new current video reopens the progress trigger for that video.
        progressShownVideoId = UNSET_ID
        if (!playSwitchOn && countShownVideoId == videoId) {
            return false
        }

        // 关键：动态配置，每次都取最新
        val count = getSmallVideoCount()
        if (count <= 0) return false

        // For example, with config count 3 and cached 1, this call makes 2, which is below 3, so 2
        // is saved and false is returned. The next distinct video makes 3 and shows the guide.
        videoCount++

        if (hasReachedCount(count)) {
            countShownVideoId = videoId
            markGuideShown("video showLoginGuideByCount()")
            LoginGuideCenter.getInstance().tryShowGuide(
                this,
                LoginGuideParamModel(resolveLoginSource(loginPopGuide), 3),
                false
            )
            AppLogger.videoInfo("LoginGuideManager", "showLoginGuideByCount id:$videoId countNum: $videoCount, count: $count")
            return true
        }else{
            LoginGuidePrefs.instance.putString(VIDEO_COUNT_CACHE_KEY, videoCount.toString())
        }

        return false
    }


    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    /**
     * Fires only for the video the count path made current, only when progress is positive and a
     * time is configured, and at most once per video.
     */
    fun showLoginGuideByProgress2(videoId: Long, progress: Int, loginPopGuide: Boolean): Boolean {
        if (isLogin()) return false
        if (currentVideoId != videoId) return false
        if (progress <= 0) return false
        if (progressShownVideoId == videoId) return false

        val guide = LoginGuideCenter.getInstance()
        val guideConfig = guide.getGuideConfig()

        // 关键：动态配置，每次都取最新
        val time = guideConfig?.smallVideo?.time ?: 0
        if (time <= 0) return false

        // Progress is divided by 1000 and truncated, so with time 15, a progress of 14999 gives 14
        // and does not fire, while 15000 does.
        val seconds = progress / 1000
        if (seconds >= time) {
            progressShownVideoId = videoId
            markGuideShown("video showLoginGuideByProgress()")
            LoginGuideCenter.getInstance().tryShowGuide(
                this,
                LoginGuideParamModel(resolveLoginSource(loginPopGuide), 2),
                false
            )
            AppLogger.videoInfo("LoginGuideManager", "showLoginGuideByProgress id:${videoId}, progress: $seconds, time: $time")
            return true
        }

        return false
    }

    private fun isLogin(): Boolean = LoginInfoManager.getInstance().isLogin

    /**
     * Never intercepts, and isAllowed follows isEnabled, which always returns true.
     */
    override fun isIntercepted(): Boolean = false

    override fun isAllowed(): Boolean = isEnabled()

    fun isEnabled(): Boolean {
        return true
    }
}
