package app.chat.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solrino.data.chat.DataChatRoomInfo;

/**
 * Contract for one chat room, covering lifecycle, listeners, navigation and room actions.
 */
public interface ChatRoomController {

    /**
     * Methods that take a FragmentActivity need one rather than a plain Activity.
     */
    void init(FragmentActivity activity);

    void connect();

    void disconnect();

    void release();

    void addListener(ChatEventListener listener);

    void setSocketListener(SocketListener socketListener);

    void openShare(Activity activity, String uid, long rid, String sceneId);

    void prepareChat(Context context, long uid);

    void startLive(Activity context, String uid, long roomId, String s, boolean isRoomOwner);

    void openChatDialog(FragmentActivity activity, long sessionId, long uid, String nickname, boolean fromPerson);

    void stopAudio(Context context);

    void sendText(FragmentActivity activity, String text);

    void setAudioEnabled(boolean muted);

    void updateState(boolean isMuted, String s);

    void enterRoom(FragmentActivity activity, DataChatRoomInfo roomInfo);

    void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data);

    boolean checkPermission(FragmentActivity activity);

    void addMessageListener(ChatMessageListener listener);

    boolean hasPermission(FragmentActivity activity);

    void openWebPage(Context context, String url);

    void openProfile(Context context, String uid);

    void showGuide(Context context);

    /**
     * Asks for the microphone once a voice message starts recording, when it is not yet granted.
     */
    void requestRecordPermission(Context context);

    boolean isConnected();

    boolean needAnswerQuestion(DataChatRoomInfo cameraInfo);

    void setVisible(boolean isVisibleToUser);

    void setCallback(ChatCallback chatCallback);

    CharSequence buildTitle(String title, int voiceCount);

    String getFileBaseUrl();

    int version();

    /**
     * MODE_PUBLIC is 1 and MODE_PRIVATE is 2; the fields are not final, so any caller can change
     * them for everyone.
     */
    class Modes {
        public static int MODE_PUBLIC = 1;
        public static int MODE_PRIVATE = 2;
    }
}
