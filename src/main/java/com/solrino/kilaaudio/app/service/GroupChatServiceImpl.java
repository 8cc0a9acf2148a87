/*
 * Implements GiftPanelLauncher with no state, forwarding every call to static ChatRoomNavigator
 * helpers. Three of the calls open a chat after an auth check, and only showPanelFromActivity
 * forwards the boolean flag. The other calls open the message dialog, remove a fragment by tag, or
 * pass an activity result through.
 */
package com.solrino.kilaaudio.app.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import account.GiftPanelLauncher;
import com.solrino.kilaaudio.chat.group.ChatRoomNavigator;

public class GroupChatServiceImpl implements GiftPanelLauncher {
    @Override
    public void initPanel(FragmentActivity activity) {
        ChatRoomNavigator.showMessageDialog(activity);
    }

    @Override
    public void dismissDialog(FragmentActivity activity, String tag) {
        ChatRoomNavigator.removeFragmentByTag(activity, tag);
    }

    @Override
    public void handleActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        // Result codes and data pass through unchanged, as in ImServiceImpl.onActivityResult.
        ChatRoomNavigator.dispatchActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void showPanelFromActivity(Activity activity, String name, long roomId, String source, boolean flag) {
        // The flag reaches the navigator only here; the other two chat openers use the variant
        // without it.
        ChatRoomNavigator.checkAuthAndOpenChatWithFlag(activity, name, roomId, source, flag);
    }

    @Override
    public void showPanelWithUid(FragmentActivity activity, String name, long roomId, String source) {
        ChatRoomNavigator.checkAuthAndOpenChat(activity, name, roomId, source);
    }

    // The flag and the extras are not passed on
    @Override
    public void showPanelWithBundle(FragmentActivity activity, String name, long roomId, String source, boolean flag, @Nullable Bundle extras) {
        ChatRoomNavigator.checkAuthAndOpenChat(activity, name, roomId, source);
    }
}
