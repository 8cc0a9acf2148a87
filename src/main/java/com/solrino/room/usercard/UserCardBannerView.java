/*
 * Adds banner entries to a user card layout and forwards their clicks to one OnItemClickListener.
 * bindLogin adds at most one 116x36 dp image, chosen by priority: guard seal, then brand shop,
 * then achievement. setData appends one inflated gift-progress item for each type 1 combination
 * entry. Neither method removes existing children, so each call appends more views. The listener
 * is dropped on detach, after which clicks do nothing.
 */
package com.solrino.room.usercard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.log.AppLogger;
import app.state.StateRecord;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.gift.wall.DataAlbumAchievementInfo;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.data.user.UserBrandStationResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCardBannerView extends LinearLayout {

    private static final String TAG = UserCardBannerView.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Right padding in px (8 dp) placed after every combination item except the last index.
     */
    private int itemSpacing;
    private OnItemClickListener itemClickListener;

    public UserCardBannerView(Context context) {
        this(context, null);
    }

    public UserCardBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCardBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        itemSpacing = DensityUtils.dpToPx(context, 8);
        inflater = LayoutInflater.from(context);
    }

    /**
     * A guard seal wins only with a non-empty url. A non-null shop response is chosen even when
     * its link is empty; then addSmallShopView adds nothing and the achievement fallback is not
     * tried.
     */
    public void bindLogin(DataLogin dataLogin){
        if (dataLogin == null){
            return;
        }
        DataGuardSealActivity dataGuardSealActivity = dataLogin.getPasserActivityResp();
        UserBrandStationResp userBrandStationResp = dataLogin.getUserBrandStationResp();
        if (dataGuardSealActivity != null && !TextUtils.isEmpty(dataGuardSealActivity.getUrl())){
            addGuardSealView(dataGuardSealActivity);

        }else if (userBrandStationResp != null){
            addSmallShopView(userBrandStationResp);
        }else {
            addAchievementView(dataLogin);
        }
    }

    /**
     * Nothing is added when there is no achievement info or its top icon is empty.
     */
    private void addAchievementView(DataLogin dataLogin) {
        if (context == null|| dataLogin == null){
            return;
        }
        DataAlbumAchievementInfo achievementInfo = dataLogin.getAlbumAchievementInfo();
        if (achievementInfo == null){
            return;
        }
        String topAchievementIcon = achievementInfo.getTopAchievementIcon();
        if (TextUtils.isEmpty(topAchievementIcon)){
            return;
        }

        ImageView v_achievement = new ImageView(context);
        //点击事件
        v_achievement.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null){
                    // The uid and top task id are captured at bind time, not read again on click.
                    itemClickListener.onAchievementClick(dataLogin.getUid(),achievementInfo.getTopTaskId());
                }
            }
        });
        int width = DisplayUtils.dpToPxInt(116);
        int height = DisplayUtils.dpToPxInt(36);
        int marginTop = DisplayUtils.dpToPxInt(12);
        LayoutParams layoutParams = new LayoutParams(width,height);
        // The 12 dp value held in marginTop is applied as a start margin, separating the image
        // from the previous child.
        layoutParams.setMarginStart(marginTop);
        addView(v_achievement, layoutParams);
        UxinImageLoader.getInstance().displayWithOptions(v_achievement, topAchievementIcon,
                new ImageLoadOptions().setResizeSizeDp(116, 36));
    }

    /**
     * Shows a fixed drawable background rather than a loaded image. The link is used only as the
     * click target, and an empty link means no view is added.
     */
    private void addSmallShopView(UserBrandStationResp userBrandStationResp) {
        if (context == null|| userBrandStationResp == null){
            AppLogger.common(TAG, "initSelectSmallShopView: userBrandStationResp = " + userBrandStationResp);
            return;
        }
        String url = userBrandStationResp.getLink();
        if (TextUtils.isEmpty(url)){
            AppLogger.common(TAG, "initSelectSmallShopView: userBrandStationResp = " + userBrandStationResp);
            return;
        }
        ImageView v_shop = new ImageView(context);
        v_shop.setBackgroundResource(R.drawable.live_select_small_shop_bg);
        //点击事件
        v_shop.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onShopClick(userBrandStationResp.getLink());
                }
            }
        });
        int width = DisplayUtils.dpToPxInt(116);
        int height = DisplayUtils.dpToPxInt(36);
        int marginTop = DisplayUtils.dpToPxInt(12);
        LayoutParams layoutParams = new LayoutParams(width,height);
        layoutParams.setMarginStart(marginTop);
        addView(v_shop, layoutParams);
        HashMap<String, String> reportMap = new HashMap<>(2);
        reportMap.put("fromType", "0");
        // The show event with fromType 0 is sent each time the shop view is added.
        trackEvent("default", "shop_station_show", "3", reportMap);
    }

    /**
     * The image comes from the profile card picture while a click passes the url. The start margin
     * here is 10 dp, against 12 dp for the other two entries.
     */
    private void addGuardSealView(DataGuardSealActivity dataGuardSealActivity) {
        if (context == null || dataGuardSealActivity == null || TextUtils.isEmpty(dataGuardSealActivity.getUrl())){
            AppLogger.common(TAG, "initGuardSealView: dataGuardSealActivity = " + dataGuardSealActivity);
            return;
        }
        ImageView v = new ImageView(context);
        //点击事件
        v.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onGuardSealClick(dataGuardSealActivity.getUrl());
                }
            }
        });

        int width = DisplayUtils.dpToPxInt(116);
        int height = DisplayUtils.dpToPxInt(36);
        int marginTop = DisplayUtils.dpToPxInt(10);
        LayoutParams layoutParams = new LayoutParams(width,height);
        layoutParams.setMarginStart(marginTop);
        addView(v, layoutParams);
        UxinImageLoader.getInstance().displayWithOptions(v, dataGuardSealActivity.getProfileCardPic(),
                new ImageLoadOptions().setResizeSizeDp(116, 36));
    }

    /**
     * Uses the view's own context for the page event.
     */
    public void trackEvent(String pageId, String eventKey, String eventType,
                           HashMap<String, String> reportMap) {
        Analytics.getInstance().createEventBuilderForPage(context,pageId, eventKey)
                .setEventType(eventType)
                .setRelationData(reportMap)
                .send();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener makes the click lambdas no-ops after detach. If the view is
        // attached again, setOnItemClickListener must be called again.
        itemClickListener = null;
    }

    public void setData(List<DataUserCombinationResp> userCombinationRespList) {
        // Null or empty lists are logged and ignored, leaving existing children untouched.
        if (userCombinationRespList == null || userCombinationRespList.size() <= 0) {
            AppLogger.liveInfo(TAG, "userCombinationRespList is null");
            return;
        }
        int totalCount = userCombinationRespList.size();
        for (int i = 0; i < totalCount; i++) {
            DataUserCombinationResp dataUserCombinationResp = userCombinationRespList.get(i);
            if (dataUserCombinationResp == null) {
                continue;
            }

            // Inflated with a null parent, so the item's root layout params are replaced by
            // defaults when addView is called.
            View realItemView = inflater.inflate(
                    R.layout.item_live_user_card_banner, null);
            ImageView iv_bg = realItemView.findViewById(R.id.iv_bg);
            GiftProgressInfoRollView layout_gift_progress_info = realItemView.findViewById(R.id.layout_gift_progress_info);
            // The position is measured against the full list, including null or skipped entries.
            // With three entries, items 0 and 1 get 8 dp right padding and item 2 gets none.
            if (i < totalCount - 1) {
                realItemView.setPadding(0, 0, itemSpacing, 0);
            } else {
                realItemView.setPadding(0, 0, 0, 0);
            }
            //点击事件
            realItemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onCombinationClick(dataUserCombinationResp);
                    }
                }
            });
            //礼物图鉴
            if (dataUserCombinationResp.getType() == 1) {
                DataGiftCardResp giftCardResp = dataUserCombinationResp.getGiftCardResp();
                if (null != giftCardResp) {
                    // Highlighted only when everything is collected and the total is positive. For
                    // example, 5 of 5 is highlighted, while 0 of 0 or 4 of 5 is not.
                    if (giftCardResp.getCollectClassifyNum() >= giftCardResp.getAllClassifyNum() && giftCardResp.getAllClassifyNum() > 0) {
                        iv_bg.setImageResource(R.drawable.live_button_present_map_highlighted);
                    } else {
                        iv_bg.setImageResource(R.drawable.live_button_present_map);
                    }
                    // Rolling lines in order: lit-up count, level-reach count (empty label,
                    // retryCount 1), awakened count, and the collectible count, which is added
                    // only when its total is above zero.
                    List<StateRecord> records = new ArrayList<>();
                    records.add(new StateRecord(giftCardResp.getCollectClassifyNum(),
                            giftCardResp.getAllClassifyNum(),
                            ResourceUtils.getString(R.string.base_gift_light_up_ed)));
                    StateRecord levelUpRecord = new StateRecord(
                            giftCardResp.getLevelReachCount(),
                            giftCardResp.getAllClassifyNum(),
                            "");
                    levelUpRecord.retryCount = 1;
                    records.add(levelUpRecord);
                    records.add(new StateRecord(giftCardResp.getAwakeCount(),
                            giftCardResp.getAwakeAllCount(),
                            ResourceUtils.getString(R.string.base_gift_awakened)));
                    int allCnt = giftCardResp.getCollectibleGiftAllCount();
                    if (allCnt > 0) {
                        records.add(new StateRecord(giftCardResp.getCollectibleGiftLightCount(),
                                allCnt,
                                ResourceUtils.getString(R.string.gift_collect)));
                    }
                    layout_gift_progress_info.setData(records);

                    // The item is attached before startRoll() so the roll starts on a view that is
                    // in the layout.
                    addView(realItemView);
                    layout_gift_progress_info.startRoll();
                }
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onShopClick(String url);
        void onCombinationClick(DataUserCombinationResp dataUserCombinationResp);
        void onGuardSealClick(String url);
        void onAchievementClick(long uid, Long topTaskId);
    }
}
