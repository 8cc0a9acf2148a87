/*
 * Implements ChatRoomController without any state of its own, forwarding to the IMChatManager
 * singleton, ImLoginManager and static ChatRoomNavigator helpers. The static
 * IMChatManager.isSocketAvailable flag is read by isConnected and written by setVisible, so the
 * value a caller sets is the value it reads back. connect sets the minimum heartbeat and
 * onLeaveRoom goes back to the configured one, so they work as a pair. SDK setup goes through
 * ImLoginManager: setCallback requests a token and initializes, openProfile and showGuide
 * initialize or reinitialize, and version reports the init state.
 */
package com.solrino.kilaaudio.app.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.manager.ImLoginManager;
import com.solrino.kilaaudio.chat.group.ChatRoomNavigator;
import com.solrino.permission.Constant;
import com.solrino.permission.PermissionCheck;
import com.solrino.permission.PermissionManager;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;

import app.chat.room.ChatCallback;
import app.chat.room.ChatEventListener;
import app.chat.room.ChatMessageListener;
import app.chat.room.ChatRoomController;
import app.chat.room.SocketListener;
import richtext.TitleBuilder;

public class ImServiceImpl implements ChatRoomController {
  @Override
  public CharSequence buildTitle(String text, int type) {
    return TitleBuilder.build(text, type);
  }
  
  @Override
  public void addListener(ChatEventListener listener) {
    // The listener becomes the IM manager's send callback through a setter.
    IMChatManager.getInstance().setSendCallback(listener);
  }
  
  @Override
  public void addMessageListener(ChatMessageListener listener) {
    IMChatManager.getInstance().setSessionListener(listener);
  }
  
  @Override
  public boolean checkPermission(FragmentActivity activity) {
    // Reports whether the message list is showing, not a permission state.
    return ChatRoomNavigator.isMessageListShowing(activity);
  }
  
  @Override
  public void connect() {
    // Pairs with onLeaveRoom, which goes back to the configured heartbeat.
    IMChatManager.getInstance().applyMinHeartbeat();
  }
  
  @Override
  public void disconnect() {
    // Refreshes the IM token with a fixed source label.
    IMChatManager.getInstance().refreshImToken("Host_Live");
  }
  
  @Override
  public void enterRoom(FragmentActivity activity, DataChatRoomInfo info) {
    ChatRoomNavigator.showGroupChatDialog(activity, info);
  }
  
  @Override
  public String getFileBaseUrl() {
    return LoginInfoManager.getInstance().getChatAudioHost();
  }
  
  @Override
  public boolean hasPermission(FragmentActivity activity) {
    // Reports whether a chat session dialog is showing.
    return ChatRoomNavigator.isChatSessionShowing(activity);
  }
  
  @Override
  public void openPersonalMsgList(FragmentActivity activity) {
    ChatRoomNavigator.showMessageDialog(activity);
  }
  
  @Override
  public boolean isConnected() {
    // Reads the same static flag that setVisible writes.
    return IMChatManager.isSocketAvailable;
  }
  
  @Override
  public boolean needAnswerQuestion(DataChatRoomInfo info) {
    // True when the navigator finds the room inaccessible.
    return ChatRoomNavigator.isRoomInaccessible(info);
  }
  
  @Override
  public void prepareChat(Context context, long roomId) {}
  
  @Override
  public void updateState(boolean enabled, String source) {
    // Both arguments pass through to the chat-room login.
    IMChatManager.getInstance().loginImChatRoom(enabled, source);
  }
  
  @Override
  public void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
    ChatRoomNavigator.dispatchActivityResult(activity, requestCode, resultCode, data);
  }
  
  @Override
  public void startLive(Activity activity, String name, long roomId, String source, boolean flag) {
    ChatRoomNavigator.checkAuthAndOpenChatWithFlag(activity, name, roomId, source, flag);
  }
  
  @Override
  public void openProfile(Context context, String text) {
    ImLoginManager.initSdk(context, text);
  }
  
  @Override
  public void openShare(Activity activity, String name, long roomId, String source) {
    ChatRoomNavigator.checkAuthAndOpenChat(activity, name, roomId, source);
  }
  
  @Override
  public void openWebPage(Context context, String text) {
    IMChatManager.getInstance().createChatRoom2(context, text);
  }
  
  @Override
  public void onLeaveRoom() {
    IMChatManager.getInstance().applyHeartbeatFromConfig();
  }
  
  @Override
  public void sendText(FragmentActivity activity, String text) {
    // Removes the fragment whose tag equals text; no message is sent.
    ChatRoomNavigator.removeFragmentByTag(activity, text);
  }
  
  @Override
  public void setPersonalMsgPushOpen(boolean enabled) {
    // Sets a static flag on IMChatManager that applies to every caller.
    IMChatManager.isPersonalMsgOpen = enabled;
  }
  
  @Override
  public void setCallback(ChatCallback callback) {
    ImLoginManager.requestTokenAndInit(callback);
  }
  
  @Override
  public void setSocketListener(SocketListener listener) {
    IMChatManager.getInstance().setSocketListener(listener);
  }
  
  @Override
  public void setVisible(boolean visible) {
    // Overwrites the socket-available flag that isConnected returns.
    IMChatManager.isSocketAvailable = visible;
  }
  
  @Override
  public void showGuide(Context context) {
    ImLoginManager.reInitSdk(context);
  }
  
  @Override
  public void requestRecordPermission(Context context) {
    // The app's permission screen asks for it; the recording already started does not wait.
    if (!PermissionCheck.hasAudioPermission())
      PermissionManager.getInstance().requestPermission(Constant.REQUESTCODE_RECORD, null); 
  }
  
  @Override
  public void stopAudio(Context context) {
    // Stops background playback and destroys any active playback room, but does not quit a held
    // live room as CommonServiceImpl.initialize does.
    if (LiveSdkDelegate.isBackgroundPlaying())
      LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(true); 
    if (LivePlayBackRoomManager.getInstance().isActive())
      LivePlayBackRoomManager.getInstance().destroy(); 
  }
  
  @Override
  public void openChatDialog(FragmentActivity activity, long firstId, long secondId, String text, boolean flag) {
    ChatRoomNavigator.showChatSessionDialog(activity, firstId, secondId, text, flag);
  }
  
  @Override
  public int version() {
    // Returns ImLoginManager's init state value, not a protocol version.
    return ImLoginManager.initState;
  }
}
