/*
 * Action names, extra keys and two state codes (1 playing, 2 stopped) for asking for a play
 * service's status and replying with it.
 */
package app.callback3;

public class PlayServiceConstants {

    public static final String ACTION_STATUS_ASK = "com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_ASK";

    public static final String ACTION_STATUS_REPLY = "com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_REPLY";

    public static final String EXTRA_ROOM_ID = "room_id";

    public static final String EXTRA_SERVICE_TYPE = "LIVE_PLAY_SERVICE_TYPE";

    public static final int STATE_PLAYING = 1;

    public static final int STATE_STOPPED = 2;

}
