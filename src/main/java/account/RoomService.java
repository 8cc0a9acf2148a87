package account;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import goods.GoodsCallback;

/**
 * Room-level operations covering navigation, playback state, reporting and dialogs.
 */
public interface RoomService {
    Fragment createFragment(String identifier, String style, String description);
    void setTag(String tag);
    void setRoomId(long params);
    void report();
    void openRecharge(Context context);
    void saveProfile(String token, long id);
    boolean isLogin(Context context);
    void resume();
    void setFlag(String value, boolean i);
    String getConfigValue(String key);
    void suspend();
    String getTag();
    void setVisible(boolean isLeaving);
    void setLoading(boolean loading);
    void getList(List<DataGoods> goods, GoodsCallback dataCallback);
    boolean isVisible();
    void openPage(Context baseContext, int type);
    boolean isEmpty();
    boolean isFollowed();
    boolean isEnabled();
    void clear();
    /**
     * Both long values are passed through as given. The order of the two ids is set by the
     * implementation.
     */
    void openRoomDetail(Context context, long value, long l);
    boolean isPlaying();
    boolean isReady();
    String getOwnerName();
    void logEvent(String name);
    Map<String, String> getReportData();
    void setTitle(String lastTag);
    void openRoom(Context context, long id, int type);
    Activity getActivity();
    void showRoom(Context context, int position);
    void showTab(Context context, int value);
    void reportError(Exception e);
    void initialize();
    void openWallet(Context context);
    void showProfile(Context context, long value, long l);
    void showCoupon(Context mActivity);
    void openLink(String tag);
    void share(String url);
    void setLocale(Context context, Locale locale, String method);
    void openHistory(Context activity);
    void showHeartbeat(long value, long playProgress, int status);
    void reportPrice(long value, String cardAdvPosition, double playRate);
    /**
     * progress is a float, while showHeartbeat takes its progress as a long.
     */
    void reportProgress(String source, long id, String tag, float progress);
    void reportAdvClick(DataAdv data, int position, int mAdvPosition, String mUserInfo);
    void setMute(boolean muted);
    void handleUri(Context context, Uri uri);
    void showDialog(Context mContext, Object data, int id, String tag, int path);
    String getSource();
    /**
     * Sends a user action (for example "follow") to the attribution report.
     */
    void reportAction(String action);
    /**
     * Sends a published work, by its work type (for example "live"), to the attribution report.
     */
    void onWorkPublished(String workType);
    /**
     * Sends a paid radio drama purchase to the attribution report; the consume report itself is
     * sent by the caller through ConsumeReporter.
     */
    void onRadioDramaPurchased(Context context, long radioDramaId, long price);
    /**
     * A content row (live room, novel, radio, video, image-text) of the group page was tapped, by
     * its item type.
     */
    void onTimelineItemClick(Context context, int itemType);
    /**
     * A group was opened from the group page (its list or its recommendation row).
     */
    void onGroupClick(Context context);
    /**
     * The recommend page came into view.
     */
    void onRecommendPageShow(Context context);
    /**
     * A recommend module's "more" was tapped; moduleType is the module's type (3 schedule, 6/7 live ...).
     */
    void onModuleMoreClick(Context context, int moduleType);
    /**
     * A recommend content item was tapped, by its item type.
     */
    void onRecommendItemClick(Context context, int itemType);
    /**
     * A schedule row was tapped (opens the schedule list).
     */
    void onScheduleItemClick(Context context);
    /**
     * A drama of a schedule row was tapped.
     */
    void onDramaItemClick(Context context);
    /**
     * Whether the content lists show the "service disabled" empty state with a retry button:
     * true while the last list request ended in a network error (see setNetworkError).
     */
    boolean isServiceDisabled();
    /**
     * Records whether the last list request ended in a network error; a successful response clears it.
     */
    void setNetworkError(boolean networkError);
    /**
     * A flag the recommend presenters clear once a recommend page has been applied.
     */
    boolean getAutoRecommend();
    void setAutoRecommend(boolean autoRecommend);
}
