package com.solrino.collect.search.item.post

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.tracking.FeedAnalyticsTracker
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.collect.yocamediaplayer.manager.PlayerManager
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView
import com.solrino.sharedbox.dynamic.DynamicCommentHelper
import media.listener.NoOpTrackListener

/**
 * A single process-wide instance, so playingPosition, autoPlayed and sourceTag are shared by every
 * host.
 */
class SearchPostAutoPlayHelper private constructor() {

    companion object {
        val instance: SearchPostAutoPlayHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchPostAutoPlayHelper()
        }
    }

    /**
     * -1 means no adapter position is recorded as playing.
     */
    var playingPosition: Int = -1
    private var autoPlayed: Boolean = false
    private var sourceTag: String? = ""

    /**
     * Delegate interface for the adapter/host to provide data and control playback.
     */
    interface AutoPlayDelegate {
        /** Number of items in the list */
        val size: Int
        /** Get the item at the given index */
        fun getItemAt(index: Int?): DataSearchResp?
        /** Whether the video at the given visible position can be played */
        fun isVideoAt(position: Int): Boolean
        /** Whether auto-play is blocked for the given visible position */
        fun isAutoPlayBlocked(position: Int): Boolean
        /** Maps the given visible position to an item index */
        fun findNextVideoIndex(position: Int): Int
        /** Play video at the given visible position */
        fun playAt(position: Int)
    }

    /** Item type 12 is a video item. */
    private fun isVideoItem(itemType: Int): Boolean {
        return itemType == 12
    }

    /**
     * Calculate auto-play position based on LinearLayoutManager visibility.
     *
     * @param enableAutoplay  whether auto-play is currently enabled
     * @param layoutManager   the LinearLayoutManager of RecyclerView
     * @param delegate        host-provided callbacks for data access and playback control
     */
    fun calculateAutoPlay(enableAutoplay: Boolean, layoutManager: LinearLayoutManager?, delegate: AutoPlayDelegate) {
        if (layoutManager == null) return
        if (!enableAutoplay) return
        // A negative position means no item is visible.
        if (layoutManager.findFirstVisibleItemPosition() < 0) return
        var firstPlayPosition = layoutManager.findFirstVisibleItemPosition()
        // Stops when the first visible position has no laid-out view yet.
        if (layoutManager.findViewByPosition(firstPlayPosition) == null) return
        val lastPlayPosition = layoutManager.findLastVisibleItemPosition()

        // After a start or pause, the recorded position is dropped so any visible video can be
        // picked again. Otherwise the position is kept only while the player is playing.
        if (autoPlayed) {
            playingPosition = -1
        } else {
            // If reading the player throws, the exception is logged and playingPosition is kept.
            try {
                if (!PlayerManager.getInstance().currentPlayer.isPlaying) {
                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A negative index skips both branches below.
        var nextVideoIndex = delegate.findNextVideoIndex(firstPlayPosition)

        // The first visible item is the one already playing
        if (firstPlayPosition == playingPosition && nextVideoIndex >= 0) {
            val item = delegate.getItemAt(nextVideoIndex)
            if (item != null && isVideoItem(item.itemType)
                && !delegate.isAutoPlayBlocked(firstPlayPosition)) {
                PlayerManager.releaseAll("BaseAutoPlayFeedFragment calculateAutoPlay0")
                autoPlayed = true
                playingPosition = -1
            }
        } else if (firstPlayPosition != playingPosition && nextVideoIndex >= 0) {
            var playNextVideoInMainContent = false
            val item = delegate.getItemAt(nextVideoIndex)
            if (item != null && isVideoItem(item.itemType)) {
                playNextVideoInMainContent = delegate.isVideoAt(firstPlayPosition)
            }
            // Adapter position and item index advance together. For example, with first=3, last=5
            // and index=2, positions 4, 5 and 6 are tried before the loop exits. The check runs
            // before the increment, so one position past the last visible one is still tried.
            while (!playNextVideoInMainContent) {
                if (firstPlayPosition > lastPlayPosition) {
                    break
                }
                nextVideoIndex += 1
                firstPlayPosition += 1
                if (nextVideoIndex < delegate.size) {
                    val nextItem = delegate.getItemAt(nextVideoIndex)
                    if (nextItem != null && isVideoItem(nextItem.itemType)
                        && (playingPosition != firstPlayPosition)) {
                        playNextVideoInMainContent = delegate.isVideoAt(firstPlayPosition)
                    }
                }
            }
            if (playNextVideoInMainContent) {
                PlayerManager.releaseAll("BaseAutoPlayFeedFragment calculateAutoPlay1")
                autoPlayed = true
                Log.d("CommunityHelper", "notifyItemPlayVideo")
                delegate.playAt(firstPlayPosition)
                playingPosition = firstPlayPosition
            }
        }
    }

    /**
     * Player callbacks that track the auto-play state and report playback progress.
     */
    var playerListener: NoOpTrackListener = object : NoOpTrackListener() {
        // On completion, autoPlayed is cleared, playback is stopped, and the end is reported.
        override fun onTrackComplete(vararg args: Any?) {
            autoPlayed = false
            PlayerManager.getInstance().stopPlayback(true)
            try {
                if (PlayerManager.getInstance().currentPlayer != null) {
                    val feedPosition = PlayerManager.getInstance().currentPlayer.currentPosition
                    FeedAnalyticsTracker.getInstance().bean.complete(feedPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTrackError(vararg args: Any?) {
            super.onTrackError(*args)
            try {
                if (PlayerManager.getInstance().currentPlayer != null) {
                    val feedPosition = PlayerManager.getInstance().currentPlayer.currentPosition
                    FeedAnalyticsTracker.getInstance().bean.stop(feedPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTrackPause(vararg args: Any?) {
            autoPlayed = true
            try {
                if (PlayerManager.getInstance().currentPlayer != null) {
                    val feedPosition = PlayerManager.getInstance().currentPlayer.currentPosition
                    FeedAnalyticsTracker.getInstance().bean.stop(feedPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Expects the player view as the first argument. Other argument types send no comment.
            val player = args[0]
            if (player is SimpleCoverVideoView) {
                val mTextureView = player.videoContent
                val probe = mTextureView.probe
                DynamicCommentHelper.sendComment(4, mTextureView.id, mTextureView.bizType, probe, sourceTag)
            }
        }

        override fun onTrackStart(vararg args: Any?) {
            // A start marks autoPlayed, so the next calculateAutoPlay drops the recorded position.
            autoPlayed = true
        }
    }

    /**
     * Stores the source tag and returns the shared player listener.
     */
    fun bindPlayer(context: Context?, sourceTag: String?): NoOpTrackListener? {
        // Every caller gets the same listener, and the tag from the most recent call is the one
        // used.
        this.sourceTag = sourceTag
        return playerListener
    }
}
