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
    public void setVisible(boolean minimized) {

    }

    @Override
    public void enterRoom(@Nullable FragmentActivity activity, @Nullable DataChatRoomInfo info) {

    }

    @Override
    public void init(@Nullable FragmentActivity activity) {

    }

    @Override
    public void sendText(@Nullable FragmentActivity fragmentActivity, @Nullable String message) {

    }

    @Override
    public void onActivityResult(@Nullable FragmentActivity activity, int requestCode, int resultCode, @Nullable Intent intent) {

    }

    @Override
    public void startLive(@Nullable Activity activity, @Nullable String message, long item, @Nullable String query, boolean mBetform) {

    }

    @Override
    public void prepareChat(@Nullable Context context, long roomId) {

    }

    @Override
    public void release() {

    }

    @Override
    public void addListener(@Nullable ChatEventListener listener) {

    }

    @Override
    public void setSocketListener(@Nullable SocketListener listener) {

    }

    @Override
    public boolean checkPermission(@Nullable FragmentActivity activity) {
        return false;
    }

    @Override
    public void updateState(boolean muted, @Nullable String reason) {

    }

    @Override
    public void stopAudio(@Nullable Context context) {

    }

    @Override
    public void showGuide(@Nullable Context context) {

    }

    @Override
    public void requestRecordPermission(@Nullable Context context) {

    }

    @Override
    public void setAudioEnabled(boolean background) {

    }

    @Override
    public boolean needAnswerQuestion(@Nullable DataChatRoomInfo info) {
        return false;
    }

    @Nullable
    @Override
    public String getFileBaseUrl() {
        return null;
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void openShare(@Nullable Activity activity, @Nullable String lineInfo, long targetId, @Nullable String filename) {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void addMessageListener(@Nullable ChatMessageListener listener) {

    }

    @Override
    public void openWebPage(@Nullable Context context, @Nullable String scheme) {

    }

    @Override
    public void openChatDialog(@Nullable FragmentActivity activity, long roomId, long uid, @Nullable String source, boolean fromUp) {

    }

    @Override
    public int version() {
        return 0;
    }

    @Override
    public void setCallback(@Nullable ChatCallback callback) {

    }

    @Nullable
    @Override
    public CharSequence buildTitle(@Nullable String text, int size) {
        return null;
    }

    @Override
    public boolean hasPermission(@Nullable FragmentActivity activity) {
        return false;
    }

    @Override
    public void openProfile(@Nullable Context context, @Nullable String notice) {

    }
}
