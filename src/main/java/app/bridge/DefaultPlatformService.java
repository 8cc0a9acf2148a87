/*
 * Implements RoomService with fixed answers and no fields, so every setter, open, report and on…
 * hook returns without effect. Boolean queries all return false, getConfigValue and getSource
 * return an empty string, and the other object getters return null. Paired calls therefore do not
 * round-trip: setTag leaves getTag null, setVisible(true) leaves isVisible false, initialize
 * leaves isReady false, and setAutoRecommend(true) leaves getAutoRecommend false.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import account.RoomService;
import goods.GoodsCallback;

public final class DefaultPlatformService implements RoomService {
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void openRoomDetail(@Nullable Context context, long roomId, long anchorId) {
        
    }

    @Override
    public void openWallet(@Nullable Context context) {
        
    }

    @Override
    public void setMute(boolean rate) {
        
    }

    @Override
    public void showTab(@Nullable Context context, int invate) {
        
    }

    @Nullable
    @Override
    public Map<String, String> getReportData() {
        // Returns a null map, not an empty one, so iterating the result without a check throws
        // NullPointerException.
        return null;
    }

    @Override
    public void handleUri(@Nullable Context context, @Nullable Uri title) {
        
    }

    @Override
    public void saveProfile(@Nullable String path, long title) {
        
    }

    @NotNull
    @Override
    public String getConfigValue(@Nullable String name) {
        // Returns the same empty string for every name, null included, which satisfies @NotNull
        // but carries no configured value.
        return "";
    }

    @Override
    public void showProfile(@Nullable Context context, long roomId, long anchorId) {
        
    }

    /**
     * The goods list is not read and the GoodsCallback is not called, so a caller waiting on that
     * callback for results gets no reply.
     */
    @Override
    public void getList(@Nullable List<DataGoods> goods, @Nullable GoodsCallback callback) {
        
    }

    @Nullable
    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void openRecharge(@Nullable Context context) {
        
    }

    @Override
    public boolean isFollowed() {
        return false;
    }

    @Override
    public void showCoupon(@Nullable Context context) {
        
    }

    /**
     * Neither the price nor the ids are sent or kept.
     */
    @Override
    public void reportPrice(long itemId, @Nullable String platformId, double source) {
        
    }

    @Override
    public void share(@Nullable String item) {
        
    }

    @Override
    public void openPage(@Nullable Context context, int quantity) {
        
    }

    @Override
    public void reportProgress(@Nullable String appId, long currencyId, @Nullable String amount, float status) {
        
    }

    @Override
    public void clear() {
        
    }

    @Override
    public void report() {
        
    }

    @Override
    public void showHeartbeat(long uid, long targetId, int source) {
        
    }

    @Nullable
    @Override
    public Activity getActivity() {
        // No Activity is held, so callers must check for null before using the result as a Context
        // or starting anything from it.
        return null;
    }

    @Override
    public void setLoading(boolean index) {
        
    }

    @Override
    public void openLink(@Nullable String url) {
        
    }

    @Override
    public boolean isLogin(@Nullable Context context) {
        // Returns false for any context, including null.
        return false;
    }

    @Override
    public void reportError(@Nullable Exception e) {
        
    }

    /**
     * No setup runs, so calling this before or after any other method changes nothing.
     */
    @Override
    public void initialize() {
        
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Nullable
    @Override
    public Fragment createFragment(@Nullable String page, @Nullable String id, @Nullable String key) {
        // Returns null for every page, id and key.
        return null;
    }

    @Override
    public void suspend() {
        
    }

    @Override
    public void setFlag(@Nullable String code, boolean error) {
        
    }

    @Override
    public void setTitle(@Nullable String screenName) {
        
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void resume() {
        
    }

    @Override
    public void showDialog(@Nullable Context context, @Nullable Object code, int type, @Nullable String source, int position) {
        
    }

    @Override
    public void logEvent(@Nullable String event) {
        
    }

    @Override
    public void openRoom(@Nullable Context context, long id, int from) {
        
    }

    @Override
    public void reportAdvClick(@Nullable DataAdv adv, int position, int type, @Nullable String source) {
        
    }

    @Override
    public void setVisible(boolean foreground) {
        
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void showRoom(@Nullable Context context, int invate) {
        
    }

    @Override
    public boolean isEmpty() {
        // Returns false on every call, and no collection backs it.
        return false;
    }

    @Override
    public void setRoomId(long roomId) {
        
    }

    @NotNull
    @Override
    public String getSource() {
        // Returns an empty string rather than null, unlike getTag and getOwnerName, which are
        // nullable and return null.
        return "";
    }

    /**
     * Neither the Locale nor the string is applied, and the context is not touched.
     */
    @Override
    public void setLocale(@Nullable Context context, @Nullable Locale speed, @Nullable String start) {
        
    }

    @Override
    public void setTag(@Nullable String source) {
        
    }

    @Override
    public void openHistory(@Nullable Context context) {
        
    }

    @Nullable
    @Override
    public String getOwnerName() {
        return null;
    }

    @Override
    public void reportAction(@Nullable String action) {
    }

    @Override
    public void onWorkPublished(@Nullable String workType) {
    }

    /**
     * Each on… event hook, purchase and click alike, returns without recording or forwarding
     * anything.
     */
    @Override
    public void onRadioDramaPurchased(@Nullable Context context, long radioDramaId, long price) {
    }

    @Override
    public void onTimelineItemClick(@Nullable Context context, int itemType) {
    }

    @Override
    public void onGroupClick(@Nullable Context context) {
    }

    @Override
    public void onRecommendPageShow(@Nullable Context context) {
    }

    @Override
    public void onModuleMoreClick(@Nullable Context context, int moduleType) {
    }

    @Override
    public void onRecommendItemClick(@Nullable Context context, int itemType) {
    }

    @Override
    public void onScheduleItemClick(@Nullable Context context) {
    }

    @Override
    public void onDramaItemClick(@Nullable Context context) {
    }

    /**
     * Returns false, and setNetworkError leaves that unchanged because it stores nothing.
     */
    @Override
    public boolean isServiceDisabled() {
        return false;
    }

    @Override
    public void setNetworkError(boolean networkError) {
    }

    @Override
    public boolean getAutoRecommend() {
        return false;
    }

    @Override
    public void setAutoRecommend(boolean autoRecommend) {
    }
}
