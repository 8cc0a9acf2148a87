/*
 * Routes a playback request carried by VoicePlayExtra to one of several play paths, chosen by its
 * action code, behind a lazily created process-wide instance. Each path may first open the player
 * page instead of playing. Otherwise it passes the set through RadioStatusChecker and continues
 * only in the success callback, where playSetNow starts the mini player and then either opens the
 * player page or queries the playlist and plays. When the set lacks playable audio, or only its id
 * is known, VoiceListPull fetches it first, and a failed or empty fetch plays nothing.
 */
package com.solrino.radio.voice

import android.content.Context
import account.ServiceHub
import app.appinit.AppResources
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.radio.VoicePlayExtra
import com.solrino.radio.miniplayer.RadioMiniPlayerUtils
import com.solrino.radio.play.RadioPlaySPProvider
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.play.jump.RadioStatusChecker
import com.solrino.radio.play.process.PlaylistRepository
import com.solrino.radio.utils.RadioQuickPlayManager
import com.solrino.router.jump.extra.RadioJumpExtra

class VoicePlayDispatcher private constructor() {
    companion object {
        @JvmStatic
        val instance: VoicePlayDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VoicePlayDispatcher() }
    }

    /**
     * Reports only true, from onSuccess. Callers never get a callback for other outcomes.
     */
    private class PlayJumpCallback(
        private val callback: ((Boolean) -> Unit)?, context: Context
    ) : RadioQuickPlayManager.WeakContextHolder(context) {

        override fun onSuccess() {
            super.onSuccess()
            callback?.invoke(true)
        }
    }

    /**
     * Returns true after opening the player page in place of playing. Since && binds tighter than
     * ||, either condition is enough: the extra asks to jump when this set is already playing
     * remotely, or it asks to jump on unlock and checkPlayability reports the set as not playable.
     * updateList lets the caller make the set current before the jump.
     */
    private fun checkJumpToPlayer(
        extra: VoicePlayExtra?, jumpExtra: RadioJumpExtra?, audio: DataRadioDramaSet?, updateList: Boolean
    ): Boolean {
        if (extra == null || jumpExtra == null || audio == null) {
            return false
        }
        val currentPlayAudio = RadioPlayServiceManager.getInstance().currentSet
        val isSame = currentPlayAudio != null
                && audio.setId == currentPlayAudio.setId
                && RadioPlayServiceManager.getInstance().isRemotePlaying
        val purchaseInfo = RadioPlayServiceManager.getInstance().checkPlayability(audio).isPlayable
        return if (extra.isSamePlayJumpPlayerPage() && isSame
            || extra.isUnLockJumpPlayerPage() && !purchaseInfo
        ) {
            if (updateList) {
                VoiceDataModel.instance.updateCurrentSet(audio)
            }
            RadioStatusChecker.startStreamActivity(extra.context, audio.setId, audio.radioDramaId, jumpExtra)
            true
        } else {
            false
        }
    }

    /**
     * If any argument is null it returns without invoking callback, so the caller's continuation
     * never runs.
     */
    private fun checkAndPlay(extra: VoicePlayExtra?, dramaId: Long? = 0L, audioId: Long? = 0L, callback: (Boolean) -> Unit) {
        if (extra == null || dramaId == null || audioId == null) return
        RadioStatusChecker.checkStatusAndPlay(
            extra.context,
            extra.pageName,
            audioId,
            dramaId,
            PlayJumpCallback(callback, extra.context)
        )
    }

    private fun playOrResume(extra: VoicePlayExtra?) {
        if (extra == null) return

        val audio = extra.audio
        // == is DataRadioDramaSet.equals, the setId, as checkJumpToPlayer compares. Tapping the
        // set that is playing pauses it; anything else starts playback.
        if (audio != null && audio == RadioPlayServiceManager.getInstance().currentSet
            && RadioPlayServiceManager.getInstance().isRemotePlaying
        ) {
            RadioPlayServiceManager.getInstance().pause(323)
        } else {
            dispatchByType(extra)
        }
    }

    private fun playAudioList(extra: VoicePlayExtra?) {
        if (extra == null) return
        val audioList = extra.audioList
        if (audioList.isNullOrEmpty()) return

        // When no audio was chosen, the first entry of the list is the one played.
        if (extra.audio == null) {
            extra.audio = audioList[0]
        }
        val audio = extra.audio ?: return
        if (audio.isVoice) {
            ServiceHub.getInstance().commonExpandService.showHeartbeat(audio.radioDramaId, audio.setId, audio.bizType)
        }
        RadioPlayServiceManager.getInstance().clearDeleteList(true)

        // The playlist is replaced before the jump check, so it is written even when the call ends
        // by opening the player page.
        PlaylistRepository.getInstance().writePlaylist(AppResources.getInstance().context, extra.audioList, "sourcePlayList")

        val jumpExtra = VoiceDataModel.instance.createShuffleExtra()
        if (checkJumpToPlayer(extra, jumpExtra, audio, false)) {
            return
        }
        checkAndPlay(extra, audio.radioDramaId, audio.setId) { success ->
            if (!success) return@checkAndPlay
            playSetNow(extra, jumpExtra)
        }
    }

    private fun playSetNow(extra: VoicePlayExtra?, jumpExtra: RadioJumpExtra?) {
        if (extra == null) return
        val audio = extra.audio ?: return
        RadioPlayServiceManager.getInstance().postAllStatusActions()
        RadioMiniPlayerUtils.playSetInMiniPlayer(extra.context, audio)
        // Action 4099 or isJumpPlayerPager opens the player page after the mini player starts, and
        // skips queryPlayListAndPlay.
        if (extra.action == 4099 || extra.isJumpPlayerPager) {
            RadioStatusChecker.startStreamActivity(extra.context, audio.setId, audio.radioDramaId, jumpExtra)
            return
        }
        // For action 4098, progress is saved before the playlist query and playback is reset after
        // it, so the two steps bracket queryPlayListAndPlay.
        if (extra.action == 4098) {
            val serviceDataModel = RadioPlayServiceManager.getInstance()
            RadioPlaySPProvider.saveRadioPlayProgress(
                AppResources.getInstance().context,
                audio.radioDramaId,
                serviceDataModel.jumpExtraOrDefault,
                ""
            )
        }
        RadioPlayServiceManager.getInstance().queryPlayListAndPlay(audio.setId, audio.radioDramaId, jumpExtra)

        if (extra.action == 4098) {
            RadioPlayServiceManager.getInstance().resetPlayback()
        }
    }

    private fun dispatchByType(extra: VoicePlayExtra?) {
        if (extra == null) return
        val audio = extra.audio
        // Null audio counts as non-voice and goes to the list path, which falls back to the list's
        // first entry.
        if (audio?.isVoice == true) {
            playVoiceSet(extra)
        } else {
            playAudioList(extra)
        }
    }

    private fun playVoiceSet(extra: VoicePlayExtra?) {
        if (extra == null) return
        val audio = extra.audio ?: return
        if (audio.isVoice) {
            ServiceHub.getInstance().commonExpandService.showHeartbeat(audio.radioDramaId, audio.setId, audio.bizType)
        }
        val jumpExtra = VoiceDataModel.instance.createRecordExtra()
        // jumpExtra is built here and filled from extra. The same object serves both the jump
        // check and the later play.
        VoiceDataModel.instance.convertListenExtra(extra, jumpExtra)

        if (checkJumpToPlayer(extra, jumpExtra, audio, true)) {
            return
        }

        checkAndPlay(extra, audio.radioDramaId, audio.setId) { success ->
            if (!success) return@checkAndPlay
            // When the held set has no playable audio, it is fetched again by setId as a single
            // page (one id, page size 50), and the first returned set is played. An empty or
            // failed fetch plays nothing.
            if (VoiceDataModel.instance.hasNoPlayableAudio(audio)) {
                VoiceListPull(
                    listOf(audio.setId),
                    ServiceHub.getInstance().accountService.uidOrVisitorId,
                    50
                ) {
                    if (!it.isNullOrEmpty()) {
                        playSetDirect(it[0], extra, jumpExtra)
                    }
                }.apply {
                    start()
                }
            } else {
                playSetDirect(audio, extra, jumpExtra)
            }
        }
    }

    private fun playSetDirect(audio: DataRadioDramaSet, extra: VoicePlayExtra?, jumpExtra: RadioJumpExtra?) {
        // Makes audio the current set in VoiceDataModel, then continues through playSetNow, which
        // reads extra.audio.
        VoiceDataModel.instance.updateCurrentSet(audio)
        playSetNow(extra, jumpExtra)
    }

    private fun fetchAndPlayByPage(extra: VoicePlayExtra?) {
        if (extra == null) return
        VoiceListPull(
            listOf(extra.setId),
            ServiceHub.getInstance().accountService.uidOrVisitorId,
            50
        ) {
            if (!it.isNullOrEmpty()) {
                // The fetched set replaces extra.audio, so playVoiceSet runs its jump check, its
                // status check and a possible refetch on it.
                extra.run { extra.audio = it[0] }
                playVoiceSet(extra)
            }
        }.apply { start() }
    }

    fun dispatch(extra: VoicePlayExtra?) {
        if (extra == null) return
        // Any action other than these four codes is ignored.
        when (extra.action) {
            4097 -> dispatchByType(extra)
            4098 -> playAudioList(extra)
            4099 -> fetchAndPlayByPage(extra)
            4100 -> playOrResume(extra)
        }
    }

}
