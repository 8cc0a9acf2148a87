/*
 * Builds parameter maps for playback analytics. For start, completion and stop it also sends the
 * map through AnalyticsManager, with "default" as the first argument and
 * RadioPlayServiceManager.DEFAULT_PAGE_NAME as the page. Each report reads the current set from
 * the RadioPlayServiceManager singleton and returns without effect when none is current.
 * reportCutSet and reportPlayError only fill a map the caller owns and send nothing themselves.
 * Every map that gets filled passes through fillCommonParams, which adds the user id and, when
 * given, drama and set fields.
 */
package radio;

import android.text.TextUtils;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import java.util.HashMap;
import java.util.Map;

public class RadioPlayReporter {

    /**
     * Marks a set change with status "4", the given scene and the given progress. The setId and
     * radioId written here survive because fillCommonParams is called with a null drama and a null
     * set and so adds only uid; passing real objects there would overwrite these ids.
     */
    public static void reportCutSet(Map<String, String> eventMap, long oldSetId, long oldDramaId, String cutScene, int progress) {
        if (eventMap == null) {
            return;
        }
        eventMap.put("radio_play_status", "4");
        eventMap.put("radio_play_cut_set_scene", cutScene);
        eventMap.put("radio_play_progress", String.valueOf(progress));
        eventMap.put("setId", String.valueOf(oldSetId));
        eventMap.put("radioId", String.valueOf(oldDramaId));
        fillCommonParams(eventMap, null, null);
    }

    /**
     * Adds status "6", the position as progress and the error code as the scene only when a set is
     * current. Otherwise the map is left exactly as it was given.
     */
    public static void reportPlayError(Map<String, String> eventMap, int errorCode, int position) {
        if (eventMap == null) {
            return;
        }
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet != null) {
            eventMap.put("radio_play_status", "6");
            eventMap.put("radio_play_progress", String.valueOf(position));
            eventMap.put("radio_play_error_scene", String.valueOf(errorCode));
            DataRadioDrama radioDrama = dataRadioDramaSet.getRadioDramaResp();
            fillCommonParams(eventMap, radioDrama, dataRadioDramaSet);
        }
    }

    /**
     * Acts only while remote playback is on and a set is current. A change in either the set id or
     * the drama id calls reportCutSet with the current set's ids and the manager's progress, so
     * the recorded ids are those of the set now playing. For example, old ids (7, 3) against a
     * current set (7, 4) report a cut.
     */
    public static void reportSetChangeIfNeeded(long oldRadioId, long oldSetId, Map<String, String> eventMap, String cutScene) {
        if (!RadioPlayServiceManager.getInstance().isRemotePlaying()) {
            return;
        }
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet == null) {
            return;
        }
        boolean isSetIdChange = dataRadioDramaSet.getSetId() != oldSetId;
        boolean isRadioIdChange = dataRadioDramaSet.getRadioDramaId() != oldRadioId;
        if (isSetIdChange || isRadioIdChange) {
            RadioPlayReporter.reportCutSet(eventMap, dataRadioDramaSet.getSetId(), dataRadioDramaSet.getRadioDramaId(), cutScene, RadioPlayServiceManager.getInstance().getProgress());
        }

    }

    /**
     * Does nothing for a null or empty ID list, when remote playback is off, or when no set is
     * current. Membership is checked for the set ID as a whole number in the raw list text.
     */
    public static void reportSetMismatch(String radioSetIds, Map<String, String> eventMap, String scene) {
        if (TextUtils.isEmpty(radioSetIds)) {
            return;
        }
        if (!RadioPlayServiceManager.getInstance().isRemotePlaying()) {
            return;
        }
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet == null) {
            return;
        }
        // Reports a cut when the current set id is absent from the list, the reverse of the change
        // test in reportSetChangeIfNeeded.
        if (!containsWholeId(radioSetIds, String.valueOf(dataRadioDramaSet.getSetId()))) {
            RadioPlayReporter.reportCutSet(eventMap, dataRadioDramaSet.getSetId(), dataRadioDramaSet.getRadioDramaId(), scene, RadioPlayServiceManager.getInstance().getProgress());
        }
    }

    /**
     * Scans every occurrence of id, restarting one character past each hit so that overlapping
     * hits are also tried, and accepts a hit only when a non-digit or the end of the string
     * borders it. For ids "12,123" and id "123", the hit at index 3 follows ',' and ends the
     * string, so the result is true. For "123,45" and id "12", the only hit is followed by '3', so
     * the result is false.
     */
    private static boolean containsWholeId(String ids, String id) {
        int from = 0;
        int index;
        while ((index = ids.indexOf(id, from)) >= 0) {
            int end = index + id.length();
            boolean startOk = index == 0 || !Character.isDigit(ids.charAt(index - 1));
            boolean endOk = end == ids.length() || !Character.isDigit(ids.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            from = index + 1;
        }
        return false;
    }

    public static void reportPlayComplete(int position) {
        DataRadioDramaSet dataRadioDrama = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDrama == null) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>(16);
        eventMap.put("radio_play_status", "2");
        eventMap.put("radio_play_progress", String.valueOf(position));
        DataRadioDrama radioDrama = dataRadioDrama.getRadioDramaResp();
        fillCommonParams(eventMap, radioDrama, dataRadioDrama);

        // Sent with event type "8", whereas reportPlayStart and reportPlayStop use "1". The status
        // "2" set above marks this map as a completion.
        AnalyticsManager.getInstance().createEventBuilder("default", RadioEventNames.RADIO_COMPLETE_PLAY)
                .setEventType("8")
                .setNowPageId(RadioPlayServiceManager.DEFAULT_PAGE_NAME)
                .setParams(eventMap)
                .build();
    }

    /**
     * Same shape as reportPlayComplete, but with status "1" and the event name RADIO_START_PLAY.
     */
    public static void reportPlayStart(int position) {
        DataRadioDramaSet dataRadioDrama = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDrama == null) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>(16);
        eventMap.put("radio_play_status", "1");
        eventMap.put("radio_play_progress", String.valueOf(position));
        DataRadioDrama radioDrama = dataRadioDrama.getRadioDramaResp();
        fillCommonParams(eventMap, radioDrama, dataRadioDrama);

        AnalyticsManager.getInstance().createEventBuilder("default", RadioEventNames.RADIO_START_PLAY)
                .setEventType("1")
                .setNowPageId(RadioPlayServiceManager.DEFAULT_PAGE_NAME)
                .setParams(eventMap)
                .build();
    }

    /**
     * The status comes from the caller rather than a fixed code, and the stop scene is added as a
     * decimal string.
     */
    public static void reportPlayStop(String stopStatus, int position, int stopScene) {
        DataRadioDramaSet dataRadioDrama = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDrama == null) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>(16);
        eventMap.put("radio_play_status", stopStatus);
        eventMap.put("radio_play_progress", String.valueOf(position));
        eventMap.put("radio_play_stop_scene", String.valueOf(stopScene));
        DataRadioDrama radioDrama = dataRadioDrama.getRadioDramaResp();
        fillCommonParams(eventMap, radioDrama, dataRadioDrama);

        AnalyticsManager.getInstance().createEventBuilder("default", RadioEventNames.RADIO_STOP_PLAY)
                .setEventType("1")
                .setNowPageId(RadioPlayServiceManager.DEFAULT_PAGE_NAME)
                .setParams(eventMap)
                .build();
    }

    /**
     * Ignores a null map. Owner fields are added only when the drama has an owner.
     */
    public static void fillCommonParams(Map<String, String> evenMap, DataRadioDrama dataRadioDrama, DataRadioDramaSet dataRadioDramaSet) {
        if (evenMap == null) {
            return;
        }
        DataLogin data = LoginInfoManager.getInstance().getDataLogin();
        // Uses the logged-in user's uid, or the visitor id when no login data exists.
        evenMap.put("uid", String.valueOf(data != null ? data.getUid() : LoginInfoManager.getInstance().getVisitorUserID()));
        if (dataRadioDrama != null) {
            // A non-null drama overwrites any radioId the caller already put in the map.
            evenMap.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
            evenMap.put("radio_title", dataRadioDrama.getTitle());
            evenMap.put("biz_type", String.valueOf(dataRadioDrama.getBizType()));
            evenMap.put("radio_charge_type", String.valueOf(dataRadioDrama.getChargeType()));
            DataLogin ownerInfo = dataRadioDrama.getOwnerResp();
            if (ownerInfo != null) {
                evenMap.put("ownerId", String.valueOf(ownerInfo.getUid()));
                evenMap.put("owner_name", ownerInfo.getNickname());
            }
        }
        if (dataRadioDramaSet != null) {
            evenMap.put("setId", String.valueOf(dataRadioDramaSet.getSetId()));
            evenMap.put("set_title", String.valueOf(dataRadioDramaSet.getSetTitle()));
            evenMap.put("set_duration", String.valueOf(dataRadioDramaSet.getDuration()));
        }
    }

}
