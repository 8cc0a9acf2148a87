package com.solrino.room.event;

/**
 * Posted when guard gifts were received or their activities changed, so the playback page
 * refreshes its count of unclaimed guard gifts.
 */
public class UpdatePlaybackGuardGiftUnClaimAmountEvent {
}
