package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solrino.data.chat.DataChatRoomInfo;

import org.jetbrains.annotations.Nullable;

import app.chat.room.ChatCallback;
import app.chat.room.ChatEventListener;
import app.chat.room.ChatMessageListener;
import app.chat.room.ChatRoomController;
import app.chat.room.SocketListener;

/**
 * No-op chat room controller; connecting, entering or leaving changes nothing that the query
 * methods report.
 */
public final class DefaultChatRoomService implements ChatRoomController {
    @Override
    public void setMinimized(boolean minimized) {

    }

    @Override
    public void enterChatRoom(@Nullable FragmentActivity activity, @Nullable DataChatRoomInfo info) {

    }

    @Override
    public void onActivityCreated(@Nullable FragmentActivity activity) {

    }

    @Override
    public void openPage(@Nullable FragmentActivity fragmentActivity, @Nullable String message) {

    }

    @Override
    public void onActivityResult(@Nullable FragmentActivity activity, int requestCode, int resultCode, @Nullable Intent intent) {

    }

    @Override
    public void enterRoom(@Nullable Activity activity, @Nullable String message, long item, @Nullable String query, boolean mBetform) {

    }

    @Override
    public void openChatRoom(@Nullable Context context, long roomId) {

    }

    @Override
    public void leaveChatRoom() {

    }

    @Override
    public void setEventListener(@Nullable ChatEventListener listener) {

    }

    @Override
    public void setSocketListener(@Nullable SocketListener listener) {

    }

    @Override
    public boolean isInChatRoom(@Nullable FragmentActivity activity) {
        return false;
    }

    @Override
    public void updateMuteState(boolean muted, @Nullable String reason) {

    }

    @Override
    public void showRoomList(@Nullable Context context) {

    }

    @Override
    public void openCreatePage(@Nullable Context context) {

    }

    @Override
    public void setBackgroundMode(boolean background) {

    }

    @Override
    public boolean isCurrentRoom(@Nullable DataChatRoomInfo info) {
        return false;
    }

    @Nullable
    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void shareRoom(@Nullable Activity activity, @Nullable String lineInfo, long targetId, @Nullable String filename) {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void setMessageListener(@Nullable ChatMessageListener listener) {

    }

    @Override
    public void handleScheme(@Nullable Context context, @Nullable String scheme) {

    }

    @Override
    public void joinChatRoom(@Nullable FragmentActivity activity, long roomId, long uid, @Nullable String source, boolean fromUp) {

    }

    @Override
    public int version() {
        return 0;
    }

    @Override
    public void setChatCallback(@Nullable ChatCallback callback) {

    }

    @Nullable
    @Override
    public CharSequence formatMessage(@Nullable String text, int size) {
        return null;
    }

    @Override
    public boolean onBackPressed(@Nullable FragmentActivity activity) {
        return false;
    }

    @Override
    public void showNotice(@Nullable Context context, @Nullable String notice) {

    }
}
