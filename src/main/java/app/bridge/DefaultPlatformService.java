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
import app.goods.GoodsLoadCallback;

/**
 * No-op RoomService; navigation and tracking calls do nothing, and queries return false, null or
 * "".
 */
public final class DefaultPlatformService implements RoomService {
    @Override
    public boolean isInRoom() {
        return false;
    }

    @Override
    public void openRoom(@Nullable Context context, long roomId, long anchorId) {
        
    }

    @Override
    public void openSettings(@Nullable Context context) {
        
    }

    @Override
    public void setMuted(boolean rate) {
        
    }

    @Override
    public void openTab(@Nullable Context context, int invate) {
        
    }

    @Nullable
    @Override
    public Map<String, String> getExtraParams() {
        return null;
    }

    @Override
    public void openUri(@Nullable Context context, @Nullable Uri title) {
        
    }

    @Override
    public void onShare(@Nullable String path, long title) {
        
    }

    @NotNull
    @Override
    public String formatUrl(@Nullable String name) {
        return "";
    }

    @Override
    public void openPlayback(@Nullable Context context, long roomId, long anchorId) {
        
    }

    @Override
    public void loadGoods(@Nullable List<DataGoods> goods, @Nullable GoodsLoadCallback callback) {
        
    }

    @Nullable
    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public void openRecharge(@Nullable Context context) {
        
    }

    @Override
    public boolean isTeenMode() {
        return false;
    }

    @Override
    public void openFeedback(@Nullable Context context) {
        
    }

    @Override
    public void onPaySuccess(long itemId, @Nullable String platformId, double source) {
        
    }

    @Override
    public void showToast(@Nullable String item) {
        
    }

    @Override
    public void openRechargePage(@Nullable Context context, int quantity) {
        
    }

    @Override
    public void trackPurchase(@Nullable String appId, long currencyId, @Nullable String amount, float status) {
        
    }

    @Override
    public void clearCache() {
        
    }

    @Override
    public void onLogout() {
        
    }

    @Override
    public void followUser(long uid, long targetId, int source) {
        
    }

    @Nullable
    @Override
    public Activity getTopActivity() {
        return null;
    }

    @Override
    public void setEnabled(boolean index) {
        
    }

    @Override
    public void openUrl(@Nullable String url) {
        
    }

    @Override
    public boolean canOpen(@Nullable Context context) {
        return false;
    }

    @Override
    public void onError(@Nullable Exception e) {
        
    }

    @Override
    public void init() {
        
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Nullable
    @Override
    public Fragment createPageFragment(@Nullable String page, @Nullable String id, @Nullable String key) {
        return null;
    }

    @Override
    public void release() {
        
    }

    @Override
    public void setSwitch(@Nullable String code, boolean error) {
        
    }

    @Override
    public void onTabChanged(@Nullable String screenName) {
        
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void refresh() {
        
    }

    @Override
    public void openDetail(@Nullable Context context, @Nullable Object code, int type, @Nullable String source, int position) {
        
    }

    @Override
    public void trackEvent(@Nullable String event) {
        
    }

    @Override
    public void openUserPage(@Nullable Context context, long id, int from) {
        
    }

    @Override
    public void onAdvClick(@Nullable DataAdv adv, int position, int type, @Nullable String source) {
        
    }

    @Override
    public void setForeground(boolean foreground) {
        
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public void openGiftPanel(@Nullable Context context, int invate) {
        
    }

    @Override
    public boolean isFirstLaunch() {
        return false;
    }

    @Override
    public void setRoomId(long roomId) {
        
    }

    @NotNull
    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public void setLocale(@Nullable Context context, @Nullable Locale speed, @Nullable String start) {
        
    }

    @Override
    public void setPageSource(@Nullable String source) {
        
    }

    @Override
    public void openMessageCenter(@Nullable Context context) {
        
    }

    @Nullable
    @Override
    public String getVersionName() {
        return null;
    }
}
