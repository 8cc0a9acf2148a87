/*
 * The home screen's presenter keeps its tab pages, its cached avatar, its live-logo URL and the
 * signed-in user's live room in fields, and hands results to the MainPageView through getUI().
 * Each request tags itself with MainActivity.PAGE_NAME through getRequestPage(). Results that
 * outlive the screen, such as the configuration, its sub-configuration and the permanent status,
 * go to LoginInfoManager before the view is checked. View work happens only after
 * isActivityExist(), so a reply that arrives after the activity is gone still updates the shared
 * state but touches no UI. The VIP room jump either reuses the room cached by an earlier lookup or
 * loads it first.
 */
package com.solrino.kilaaudio.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.skin.SkinManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.LiveRoomSource;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.adapter.RequestAdapter;
import com.solrino.kilaaudio.main.community.CommunityFragment;
import com.solrino.kilaaudio.main.manbo.ManboFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme;
import com.solrino.radio.library.LibraryFragment;
import com.solrino.radio.play.RadioPlaySPProvider;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.voice.VoiceDataModel;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseConfigurationSub;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponsePresentAct;
import com.solrino.response.ResponseRedPoint;
import com.solrino.room.guard.data.ResponsePermanentStatus;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.tablive.HomeLiveFragment;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiRequests;
import app.callback3.RoomStatusListener;
import app.log.AppLogger;
import app.network.ApiClient;
import chat.JumpServiceLocator;
import noble.JumpParams;

/**
 * The home screen's presenter: builds the five tab pages, loads the configuration, the login
 * avatar and the live tab logo, and answers the play services' status replies.
 */
public class MainPresenter extends BasePresenter2<MainPageView> implements RoomStatusListener {

    private static final String TAG = "MainPresenter";
    /**
     * Caps the failure chain in loadConfiguration; the counter test there means ten resends follow
     * the first failure.
     */
    private static final int MAX_CONFIG_RETRY = 10;

    /**
     * The same list instance is handed to the view; initFragments empties it first, so a second
     * call rebuilds the five pages instead of appending five more.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * This counter is shared by every loadConfiguration chain; any successful reply sets it back
     * to zero.
     */
    private int configRetryCount;
    /**
     * The last loaded avatar, kept even when the view is gone, so getAvatarDrawable can still
     * answer; null when the login has no avatar.
     */
    private Drawable avatarDrawable;
    /**
     * Set by loadLiveLogo and sent with both logo events; it stays null if no logo was loaded yet.
     */
    private String liveLogoUrl;
    /**
     * The cached room of the signed-in user; gotoVip7DayRoom uses it to skip a lookup, and
     * onLoginSuccess clears it so a new account never jumps into the old account's room.
     */
    private DataLiveRoomInfo userLiveRoom;

    /**
     * One page per tab, in the order of MainActivity's TAB_* constants.
     */
    public void initFragments() {
        fragments.clear();
        fragments.add(new ManboFragment());
        fragments.add(LibraryFragment.Companion.newInstance());
        fragments.add(HomeLiveFragment.newInstance());
        fragments.add(new CommunityFragment());
        fragments.add(new HomeMineFragmentTheme());
        // The list is filled even without a view, so a view attached later can still be given the
        // same pages.
        if (getUI() != null) {
            getUI().setFragments(fragments);
        }
    }

    /**
     * The name of the home strip's activity tab known before its page loads: none, as no request of
     * home names it. The activity page's own answer (activity/partition/query) names it through
     * ActiveTabFragment's title callback; until then ManboFragment keeps the tab locked.
     */
    public String getActivityTabName() {
        return "";
    }

    /**
     * Loads the live tab logo. Once it is drawn the view shows it in place of the tab icon; a
     * failed load puts the icon back.
     */
    public void loadLiveLogo(String url, ImageView logoView) {
        liveLogoUrl = url;
        // The URL is stored before the load starts, so the show and click events name the logo
        // that was asked for even if its load then fails.
        UxinImageLoader.getInstance().displayWithOptions(logoView, url, ImageLoadOptions.create()
                .setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        // Both callbacks can arrive after the activity is gone, so the view is
                        // touched only when it still exists; the base listener's return value is
                        // passed on unchanged.
                        if (isActivityExist()) {
                            getUI().setLoadingVisible(false);
                        }
                        return super.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        if (isActivityExist()) {
                            getUI().setLoadingVisible(true);
                        }
                        return super.onResourceReady(resource);
                    }
                }));
    }

    public void reportLiveLogoShow() {
        reportLiveLogoEvent("index_live_logo_show");
    }

    public void reportLiveLogoClick() {
        reportLiveLogoEvent("index_live_logo_click");
    }

    private void reportLiveLogoEvent(String eventKey) {
        // A HashMap accepts the null URL a report gets before any logo was loaded.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("iconUrl", liveLogoUrl);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", eventKey)
                .setExtraParams(params)
                .commit();
    }

    private String getRequestPage() {
        return MainActivity.PAGE_NAME;
    }

    /**
     * A failed request is sent again, up to ten times in a row.
     */
    public void loadConfiguration() {
        // The version code and page are read again on every call, including each retry.
        int versionCode = AppUtils.getVersionCode(getContext());
        ApiClient.getInstance().fetchConfiguration(versionCode, getRequestPage(),
                new ApiResponseCallback<ResponseConfiguration>() {
                    @Override
                    public void onSuccess(ResponseConfiguration result) {
                        // The counter is reset before the payload checks, so even a reply that is
                        // unsuccessful or has no data ends the failure chain.
                        configRetryCount = 0;
                        if (result == null || !result.isSuccess() || result.getData() == null) {
                            return;
                        }
                        DataConfiguration data = result.getData();
                        // Stored before the activity check, so the configuration is kept for other
                        // screens even when home has already closed.
                        LoginInfoManager.getInstance().setDataConfiguration(data);
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().applyConfiguration(data);
                        // Only a configuration that asks for the purple point on the room tab
                        // makes the view redraw its tabs.
                        if (data.isRoomTabPurplePoint()) {
                            getUI().refreshTabs();
                        }
                        if (!TextUtils.isEmpty(data.getRoomIconUrl())) {
                            getUI().setTitle(data.getRoomIconUrl());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Post-increment: at the first failure 0 is compared and the count becomes
                        // 1, and a resend follows; at the eleventh failure in a row 10 is
                        // compared, the chain stops and the counter is zeroed for the next call.
                        // The resend is made at once, with no delay.
                        if (configRetryCount++ >= MAX_CONFIG_RETRY) {
                            AppLogger.common(TAG, "query config failure,retry count >= 10");
                            configRetryCount = 0;
                        } else {
                            AppLogger.common(TAG, "query config failure,retry count:" + configRetryCount);
                            loadConfiguration();
                        }
                    }
                });
    }

    public void queryConfigurationSub() {
        ApiRequests.getInstance().getConfigurationSub(AppUtils.getVersionCode(getContext()), getRequestPage(),
                new ApiCallback<ResponseConfigurationSub>() {
                    @Override
                    public void onSuccess(ResponseConfigurationSub result) {
                        // Only a successful reply with data replaces the stored sub-configuration;
                        // a failure is only logged and the old value stays.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            LoginInfoManager.getInstance().setDataConfigurationSub(result.getData());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common(TAG, "queryConfigurationSub failure " + throwable);
                    }
                });
    }

    /**
     * The common configuration is spread to the login state, preferences and player settings by
     * RequestAdapter.
     */
    public void queryCommonInfo() {
        // RequestAdapter is the whole callback, so this presenter neither checks the reply nor
        // retries.
        ApiClient.getInstance().fetchCommonConfiguration(AppUtils.getVersionCode(getContext()), getRequestPage(),
                new RequestAdapter());
    }

    public void queryUserPermanentStatus() {
        ApiLiveModel.getDefault().getUserPermanentStatus(getRequestPage(),
                new ApiResponseCallback<ResponsePermanentStatus>() {
                    @Override
                    public void onSuccess(ResponsePermanentStatus response) {
                        // As with the sub-configuration, a failed or empty reply leaves the stored
                        // permanent status as it was.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            LoginInfoManager.getInstance().setPermanentStatus(response.getData());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common(TAG, "queryUserPermanentStatus failure " + throwable);
                    }
                });
    }

    /**
     * The present activity, if the server has one, is shown as a dialog with its headline,
     * subline and button text.
     */
    public void queryPresentAct() {
        ApiRequests.getInstance().getPresentAct(getRequestPage(), new ApiCallback<ResponsePresentAct>() {
            @Override
            public void onSuccess(ResponsePresentAct result) {
                // The data must be a map, which also rules out null data; its three values are
                // then read by key.
                if (result == null || !result.isSuccess() || !(result.getData() instanceof Map)) {
                    return;
                }
                if (!isActivityExist()) {
                    return;
                }
                Map<?, ?> data = (Map<?, ?>) result.getData();
                // A missing key gives null rather than the text "null", because stringOf returns
                // null for a null value instead of calling String.valueOf on it.
                getUI().setTitle(stringOf(data.get("title")), stringOf(data.get("message")),
                        stringOf(data.get("btnMsg")));
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG, "queryPresentAct failure " + throwable);
            }
        });
    }

    private static String stringOf(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Asks for the tab bar's red points again after a tab cleared its own.
     */
    public void refreshRedPoint() {
        ApiClient.getInstance().fetchRedPoint(getRequestPage(), new ApiResponseCallback<ResponseRedPoint>() {
            @Override
            public void onSuccess(ResponseRedPoint result) {
                AppLogger.common(TAG, "refreshRedPoint success");
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG, "refreshRedPoint failure " + throwable);
            }
        });
    }

    /**
     * The mine tab shows the login avatar in its selected and unselected borders.
     */
    public void loadAvatarFromLogin() {
        // The avatar is read from the current login each time, so a new account's avatar replaces
        // the old one on the next resume.
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin == null || TextUtils.isEmpty(dataLogin.getAvatar())) {
            // With no login or no avatar URL the cached drawable is dropped, so getAvatarDrawable
            // answers null instead of an earlier account's picture.
            avatarDrawable = null;
            return;
        }
        // Captured at call time for the listener; a Bitmap result can only be wrapped into a
        // drawable when this context was not null.
        final Context context = getContext();
        UxinImageLoader.getInstance().loadWithCallback(context, dataLogin.getAvatar(), null,
                new ImageLoadListener() {
                    @Override
                    public boolean onResourceReady(Object resource) {
                        Drawable drawable = null;
                        if (resource instanceof Drawable) {
                            drawable = (Drawable) resource;
                        } else if (resource instanceof Bitmap && context != null) {
                            drawable = new BitmapDrawable(context.getResources(), (Bitmap) resource);
                        }
                        if (drawable != null) {
                            // The drawable is cached before the activity check, so it survives
                            // even when the view cannot be updated.
                            avatarDrawable = drawable;
                            if (isActivityExist()) {
                                // Both states draw the avatar over a background at full scale; the
                                // selected one uses the rect_8c54f2_c100 drawable, the unselected
                                // one a transparent colour, so only the selected tab shows the
                                // border.
                                Drawable selected = ResourceUtils.combineDrawable(
                                        ResourceUtils.getDrawable(R.drawable.rect_8c54f2_c100), drawable, 1f);
                                Drawable unSelected = ResourceUtils.combineDrawable(
                                        new ColorDrawable(ResourceUtils.getColor(R.color.transparent)), drawable, 1f);
                                getUI().setBackgroundImages(selected, unSelected);
                            }
                        }
                        return super.onResourceReady(resource);
                    }
                });
    }

    public Drawable getAvatarDrawable() {
        return avatarDrawable;
    }

    /**
     * A bought or changed decoration skin is generated again and handed to the skin listeners.
     */
    public void applyDecorSkin() {
        // Only the theme skin type is regenerated here.
        SkinManager.Companion.getInstance().onWearResChanged(SkinManager.TYPE_THEME);
    }

    /**
     * What the presenter keeps for the previous account is dropped.
     */
    public void onLoginSuccess() {
        avatarDrawable = null;
        userLiveRoom = null;
    }

    public void resetVoiceList() {
        VoiceDataModel.getInstance().resetVoiceList();
    }

    /**
     * Hands the last played radio set and its jump extra back to the play manager, so the mini
     * player can offer it again after a restart. Nothing is played.
     */
    public void showRadioPlayList() {
        // Without a context or a saved set there is nothing to hand back, and the play manager
        // keeps whatever it had.
        Context context = getContext();
        if (context == null) {
            return;
        }
        DataRadioDramaSet lastSet = RadioPlaySPProvider.getLastRadioDramaSet(context);
        if (lastSet == null) {
            return;
        }
        RadioJumpExtra extra = RadioPlaySPProvider.getRadioPlayExtra(context);
        RadioPlayServiceManager.getInstance().setCurrentSet(lastSet);
        // When no extra was saved, the play manager keeps its previous jump extra while the
        // current set is replaced.
        if (extra != null) {
            RadioPlayServiceManager.getInstance().setJumpExtra(extra);
        }
    }

    public void reportHomeVisit() {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "index_visit")
                .commit();
    }

    /**
     * @param from 1 when the update check was dismissed
     */
    public void updateLoginGuide(int from) {
        AppLogger.common(TAG, "updateLoginGuide from " + from);
        if (isActivityExist()) {
            LoginGuideManager.getInstance().checkLoginGuide(false, getUI().getActivity());
        }
    }

    public void queryUserLiveRoom() {
        // A plain lookup: the room is only cached for a later gotoVip7DayRoom, never opened.
        loadLiveRoomInfo(false);
    }

    /**
     * Loads the logged-in user's live room.
     *
     * @param jump true opens the room once its information is loaded
     */
    public void loadLiveRoomInfo(boolean jump) {
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        // Without a login there is no uid to look up, so neither the cache nor a jump happens.
        if (dataLogin == null) {
            return;
        }
        ApiLiveModel.getDefault().queryLiveRoomInfoByUid(dataLogin.getUid(), getRequestPage(),
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        // The room is cached even when no jump follows, so the next
                        // gotoVip7DayRoom can open it without a request.
                        userLiveRoom = response.getData();
                        // The jump also waits for the activity, since a reply after home closed
                        // has no activity to start the room from.
                        if (jump && isActivityExist()) {
                            jumpToRoom(userLiveRoom.getRoomId());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common(TAG, "loadLiveRoomInfo failure " + throwable);
                    }
                });
    }

    public void gotoVip7DayRoom() {
        // A cached room with an id above zero is opened at once; otherwise the room is loaded
        // first and opened from the reply.
        if (userLiveRoom != null && userLiveRoom.getRoomId() > 0) {
            jumpToRoom(userLiveRoom.getRoomId());
        } else {
            loadLiveRoomInfo(true);
        }
    }

    private void jumpToRoom(long roomId) {
        JumpParams jumpParams = new JumpParams();
        // Every room opened through this path is reported with the VIP 7-day source of the main
        // live tab.
        jumpParams.sourceId = LiveRoomSource.MAIN_LIVE_TAB_VIP_7DAY;
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getUI().getActivity(),
                getRequestPage(), roomId, jumpParams);
    }

    /**
     * A live (1) or playback (2) play service that still plays when home starts replies with its
     * room.
     */
    @Override
    public void onRoomStatusChanged(long roomId, int status) {
        // The reply is only logged; the presenter keeps no state from it.
        AppLogger.common(TAG, "onRoomStatusChanged roomId:" + roomId + " status:" + status);
    }

    public void onResumeRefresh() {
        // Each resume reloads the avatar from the current login and asks for the red points again.
        loadAvatarFromLogin();
        refreshRedPoint();
    }

    /**
     * Home is going away: the image memory cache is let go.
     */
    public void clearCacheFiles() {
        // The image loader's memory cache is cleared only while a context is still available.
        if (getContext() != null) {
            UxinImageLoader.getInstance().clearMemory(getContext());
        }
    }
}
