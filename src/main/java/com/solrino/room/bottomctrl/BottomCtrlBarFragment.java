/*
 * Builds and runs the bottom sheet of extra controls in a live room, such as mute, share, ask,
 * picture, gift-effect and the URL-driven item buttons. onCreate copies every setting from the
 * arguments Bundle into fields, and onCreateView inflates the subclass layout and hands it to
 * setupViews. setupViews binds the fixed views, appends one dynamic item per non-empty URL or
 * allowed role, and then equalises every item's width. onActivityCreated pins the dialog window to
 * the bottom of the screen. Each click first dismisses the sheet, then applies any local checks or
 * analytics, and then passes the view to the listener set through setOnClickListener, which
 * decides what to do for each id.
 */
package com.solrino.room.bottomctrl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.redpacket.SendRedPacketActivity;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.view.BottomControlView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.FullSheetDialogFragment;

import analytics3.AnalyticsUtil;

import app.appinit.AppResources;
import app.config6.PrefsKeys;
import app.ui.LoginClickListener;

import account.ServiceHub;
import account.UserSession;

import uxa.UxaPageProvider;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 直播间底部功能选项工具条
 */
public abstract class BottomCtrlBarFragment extends FullSheetDialogFragment implements View.OnClickListener {

    public static final String BOTTOM_CTRL_BAR_FRAGMENT_TAG = "bottom_bar";

    /**
     * Argument keys whose values onCreate reads into fields; a missing or empty URL under any of
     * these keys means setupViews adds no button for it.
     */
    public static final String INTENT_GIFT_REFINE_URL = "gift_refine_url";
    public static final String INTENT_DECORATION_URL = "decoration_url";
    public static final String INTENT_SUIT_MALL_URL = "suit_mall_url";
    public static final String INTENT_SHELL_MALL_URL = "shell_mall_url";
    public static final String INTENT_WISH_LIST_URL = "wish_list_url";
    public static final String INTENT_TAROT_LIST_URL = "tarot_list_url";
    public static final String INTENT_CARNIVAL_ACTIVITY_URL = "carnival_activity_url";
    public static final String INTENT_TRAFFIC_CARD_URL = "traffic_card_url";
    public static final String INTENT_GROUP_GIFT_URL = "group_gift_url";
    public static final String INTENT_CROWN_URL = "crown_url";

    /**
     * Key for a Serializable DataMorePanel; the gift atlas and atlas task buttons take their URLs
     * from it.
     */
    public static final String INTENT_URL_DATA = "intent_url_data";
    public static final String INTENT_COMMUNICATE_MAX_NUM = "intent_communicate_max_num";

    /**
     * Viewers get the gift-effect switch state from this key, defaulting to on; hosts read
     * LiveGiftEffectSwitcher instead.
     */
    public static final String VIEWER_GIFT_EFFECT_STATE = "viewer_gift_effect_state";

    public static final String CURRENT_ROOM_FUNCTYPE = "current_room_functype";

    public static final String CURRENT_PK_STATE = "current_pk_state";
    public static final String TYPE_PK = "type_pk";
    public static final String TYPE_PATTERN = "type_pattern";
    public static final String INTENT_LIVE_ROOM_ID = "live_room_id";
    public static final String INTENT_LIVE_USER_ID = "live_user_id";
    public static final String INTENT_IS_LIVING = "is_living";
    public static final String INTENT_IS_MUSIC_PLAYING = "is_music_playing";
    public static final String INTENT_IS_MUTE_MODE = "is_mute_mode";
    public static final String INTENT_IS_HOST = "is_host";
    public static final String INTENT_IS_IS_IN_AVROOM = "is_is_in_avroom";
    public static final String INTENT_IS_IS_MYSELF_ONMIC = "is_myself_onmic";//用来指示主播自己是不是在连麦
    public static final String INTENT_IS_IN_REST_MODE = "is_rest_mode";
    public static final String INTENT_IS_VOICE_CONNECT = "is_voice_connect";
    public static final String INTENT_USER_ROOM_TYPE = "intent_user_room_type";
    public static final String INTENT_IS_MUTE_BTN_SHOW = "isMuteBtnShowViewer";
    public static final String INTENT_QUESTION_NUM = "QUESTION_NUM";
    public static final String INTENT_IS_IN_PIA = "is_in_pia";
    public static final String INTENT_PET_URL = "intent_pet_url";
    public static final String INTENT_IS_PIC_BTN_SHOW = "isPicBtnShow";
    public static final String INTENT_IS_PIC_BTN_LIGHT = "isPicBtnLight";

    public static final int NEW_PK_MATCHING = -100;

    private final String TAG = "BottomCtrlBarFragment";

    /**
     * Starts at -1 and keeps that value only when the fragment has no arguments; otherwise
     * onCreate overwrites it, so updateAskIcon then reaches its default branch.
     */
    protected int roomFunctype = -1;
    /**
     * Handles the red packet button and the report id; every other button uses this fragment as
     * its listener.
     */
    protected LoginClickListener controlListener;
    protected int typePattern;
    protected int currentPkState;
    protected boolean isVoiceConnect;
    protected boolean isInPia;
    protected FlexboxLayout toolsContainer;
    private LinearLayout giftAtlasButtonView;
    private LinearLayout atlasTaskButtonView;
    private LinearLayout refineButtonView;
    private LinearLayout wishButtonView;
    private LinearLayout trafficCardButtonView;
    private LinearLayout shutUpAddBlockView;
    private LinearLayout decorationButtonView;
    private LinearLayout suitMallButtonView;
    private LinearLayout shellMallButtonView;
    private LinearLayout tarotBookButtonView;
    private LinearLayout anchorActivityButtonView;
    private LinearLayout petButtonView;
    private LinearLayout groupGiftButtonView;
    private Button giftSwitcherButton;
    private LinearLayout muteHostLayout;
    private Button muteMicHostButton;
    private BottomControlView liveActivityButton;
    private BottomControlView hongBaoButton;
    private Button shareButton;
    protected FlexboxLayout playContainer;
    private BottomControlView askButton;
    private BottomControlView picButton;
    private BottomControlView activityButton;
    private LinearLayout picMenuLayout;

    private LinearLayout giftSwitcherLayout;

    private boolean isTypePk;
    private boolean voiceConnectGuideShown;
    protected boolean isLiving = false;
    private boolean isMusicPlaying = false;
    private boolean isMuteMode = false;
    /**
     * Starts false here, but onCreate defaults it to true when arguments exist and lack the key,
     * so a bare Bundle produces the host layout.
     */
    protected boolean isHostFlag = false;
    protected boolean isInAvroomFlag = false;
    protected boolean isMyselfOnMic = true;
    private long liveRoomId;
    private long liveUserId;
    private boolean isRestMode;
    private int userRoomType;
    private View rootView;

    /**
     * Called from onDismiss after the dialog closes, for whoever created the sheet.
     */
    private OnDismissListener dismissListener2;

    /**
     * Most button ids forward to this; while it is null, those clicks only dismiss the sheet.
     */
    protected View.OnClickListener outerClickListener;

    /**
     * Only set when the argument is really a DataMorePanel; otherwise it stays null and both atlas
     * buttons stay hidden.
     */
    private DataMorePanel morePanelData;
    private String giftRefineUrl;
    private String decorationUrl;
    private String suitMallUrl;
    private String shellMallUrl;
    private boolean viewerGiftEffectState;
    private boolean muteBtnShowViewer;
    private int questionNum;
    private String wishListUrl;
    private String tarotListUrl;
    private int communicateMaxNum;
    private String carnivalActivityUrl;

    private String trafficCardUrl;
    private String groupGiftUrl;
    private String petUrl;
    /**
     * Holds the INTENT_IS_PIC_BTN_SHOW flag, and updatePicButtonState may force it to false; it is
     * separate from isHostFlag.
     */
    private boolean isHost;
    /**
     * Holds the INTENT_IS_PIC_BTN_LIGHT flag, which selects between the two picture-button icons.
     */
    private boolean isInAvroom;

    private TextView micerUploadProgressText;

    public BottomCtrlBarFragment() {
        // The anonymous LoginClickListener needs the fragment's activity as its context and closes
        // the sheet in onLoginSuccess.
        controlListener = new LoginClickListener() {
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void onLoginSuccess() {
                dismissMySelf();
            }

            @Override
            public void onLoginRequired(View view) {
                // Clicks routed through controlListener arrive here with the view, and the branch
                // is picked by its id; any other id is ignored.
                int id = view.getId();
                if (id == R.id.btn_ctrl_area_report) {
                    if (outerClickListener != null) {
                        outerClickListener.onClick(view);
                    }
                } else if (id == R.id.btn_live_hong_bao) {
                    logRedPacketClick();
                    UserSession service = ServiceHub.getInstance().getAccountService();
                    if (service != null && service.checkIsMinor()) {
                        ToastUtils.postResource(com.solrino.giftmodule.R.string.underage_ban_consumption);
                    } else {
                        SendRedPacketActivity.launch(getActivity(), liveRoomId, liveUserId, userRoomType);
                        dismissMySelf();
                    }
                }
            }
        };
    }

    /**
     * Detaches a view from whatever ViewGroup holds it, so it can be added again; null views and
     * views with no parent are ignored.
     */
    public void removeView(View view) {
        if (view == null) return;
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Runs once from onCreateView; the order of the add calls sets the left-to-right order of the
     * dynamic items in playContainer.
     */
    private void setupViews(View container) {
        bindViews(container);
        bindClickListeners();

        // The anchor activity item is offered to hosts only, and it is added before any other
        // dynamic item.
        if (isHostFlag) {
            addAnchorActivityButton();
        }
        addGiftAtlasButton();
        addRefineButtonView();
        addPetButton();
        addAtlasTaskButton();
        addTrafficCardButton();
        addDecorationButton();
        addShutUpAndAddBlockView();
        addSuitMallButton();
        addShellMallButton();
        addWishButton();
        addTarotBookButton();
        addGroupGiftButton();

        // Subclasses add their own buttons here, before the width pass below, so those buttons are
        // resized too.
        setupSubclassViews();

        // 按屏幕宽度计算一行可放下的按钮个数，再均分每个按钮的宽度
        int totalSize = DisplayUtils.getMinScreenSide() / DisplayUtils.dpToPxInt(68);
        int maxScreenSize = DisplayUtils.getMinScreenSide();
        // Example: a short side of 1080 px with 68 dp = 204 px gives 1080 / 204 = 5 per row, so
        // each item gets 1080 / 5 = 216 px, and spare width is spread over the row.
        int leftMargin = maxScreenSize / totalSize;
        int childCount = toolsContainer.getChildCount();
        // Overrides the fixed 68 dp width that setItemLayoutParams gave each created item;
        // children with no layout params keep theirs.
        for (int i = 0; i < childCount; i++) {
            View childAt = toolsContainer.getChildAt(i);
            updateItemWidth(childAt, leftMargin);
        }
        int childCountPlay = playContainer.getChildCount();
        for (int i = 0; i < childCountPlay; i++) {
            View childAt = playContainer.getChildAt(i);
            updateItemWidth(childAt, leftMargin);
        }
    }

    /**
     * Follows the same pattern as the other add methods: it skips when the URL is empty or there
     * is no context or container, creates the item once, and then moves it to the end of
     * playContainer.
     */
    private void addAnchorActivityButton() {
        if (TextUtils.isEmpty(carnivalActivityUrl) || getContext() == null || playContainer == null) {
            return;
        }

        if (anchorActivityButtonView == null) {
            anchorActivityButtonView = createItemLayout(R.id.live_anchor_activity_button_view_id);
        }
        // Detaching first matters because ViewGroup.addView throws if the child already has a
        // parent, which happens when this runs again on a kept view.
        removeView(anchorActivityButtonView);

        playContainer.addView(anchorActivityButtonView);
        // Children are built only on the first call, so a reused layout does not end up with two
        // icons and labels.
        if (anchorActivityButtonView.getChildCount() == 0) {
            final ImageView imageView = new ImageView(getContext());
            int imageSize = DensityUtils.dip2px(getContext(), 40.0f);
            int margin = DensityUtils.dip2px(getContext(), 4.0f);
            LinearLayout.LayoutParams iconLayoutParams =
                    new LinearLayout.LayoutParams(imageSize, imageSize);
            iconLayoutParams.topMargin = margin;
            iconLayoutParams.bottomMargin = margin;
            imageView.setLayoutParams(iconLayoutParams);
            anchorActivityButtonView.addView(imageView);
            imageView.setImageResource(R.drawable.live_icon_bottom_ctrl_anchor_activity);

            TextView textView = createLabelFromResource(R.string.live_more_anchor_activity);

            anchorActivityButtonView.addView(textView);
        }
    }

    /**
     * Shows the pet item when a pet URL was passed; the icon is built inline with the same 40 dp
     * size and 4 dp margins that createIconView uses.
     */
    private void addPetButton() {
        if (TextUtils.isEmpty(petUrl) || getContext() == null || playContainer == null) {
            return;
        }

        if (petButtonView == null) {
            petButtonView = createItemLayout(R.id.live_pet_button_view_id);
        }
        removeView(petButtonView);
        playContainer.addView(petButtonView);
        if (petButtonView.getChildCount() == 0) {
            final ImageView imageView = new ImageView(getContext());
            int imageSize = DensityUtils.dip2px(getContext(), 40.0f);
            int margin = DensityUtils.dip2px(getContext(), 4.0f);
            LinearLayout.LayoutParams iconLayoutParams =
                    new LinearLayout.LayoutParams(imageSize, imageSize);
            iconLayoutParams.topMargin = margin;
            iconLayoutParams.bottomMargin = margin;
            imageView.setLayoutParams(iconLayoutParams);
            petButtonView.addView(imageView);
            imageView.setImageResource(R.drawable.live_icon_bottom_ctrl_pet);

            TextView textView = createLabelFromResource(R.string.live_more_pet);

            petButtonView.addView(textView);
        }
    }

    /**
     * Shows the group gift item when a group gift URL was passed, using the same lazy create,
     * detach and append steps.
     */
    private void addGroupGiftButton() {
        if (TextUtils.isEmpty(groupGiftUrl) || getContext() == null || playContainer == null) {
            return;
        }

        if (groupGiftButtonView == null) {
            groupGiftButtonView = createItemLayout(R.id.live_group_gift_button_view_id);
        }
        removeView(groupGiftButtonView);
        playContainer.addView(groupGiftButtonView);
        if (groupGiftButtonView.getChildCount() == 0) {
            final ImageView imageView = new ImageView(getContext());
            int imageSize = DensityUtils.dip2px(getContext(), 40.0f);
            int margin = DensityUtils.dip2px(getContext(), 4.0f);
            LinearLayout.LayoutParams iconLayoutParams =
                    new LinearLayout.LayoutParams(imageSize, imageSize);
            iconLayoutParams.topMargin = margin;
            iconLayoutParams.bottomMargin = margin;
            imageView.setLayoutParams(iconLayoutParams);
            groupGiftButtonView.addView(imageView);
            imageView.setImageResource(R.drawable.live_icon_group_gift);

            TextView textView = createLabelFromResource(R.string.live_more_group_gift);

            groupGiftButtonView.addView(textView);
        }
    }

    /**
     * Shows the tarot book item when tarotListUrl is non-empty; the icon comes from
     * createIconView.
     */
    private void addTarotBookButton() {
        if (TextUtils.isEmpty(tarotListUrl) || getContext() == null || playContainer == null) {
            return;
        }
        if (tarotBookButtonView == null) {
            tarotBookButtonView = createItemLayout(R.id.gift_tarot_book_button_view_id);

        }
        removeView(tarotBookButtonView);
        playContainer.addView(tarotBookButtonView);
        if (tarotBookButtonView.getChildCount() == 0) {
            final ImageView imageView = createIconView(R.drawable.live_icon_tarot_book);
            tarotBookButtonView.addView(imageView);

            TextView textView = createLabelFromResource(R.string.live_more_tarot_book);

            tarotBookButtonView.addView(textView);
        }
    }

    /**
     * Shows the shell mall item when shellMallUrl is non-empty.
     */
    private void addShellMallButton() {
        if (TextUtils.isEmpty(shellMallUrl) || getContext() == null || playContainer == null) {
            return;
        }
        if (shellMallButtonView == null) {
            shellMallButtonView = createItemLayout(R.id.gift_shell_mall_button_view_id);
        }
        removeView(shellMallButtonView);
        playContainer.addView(shellMallButtonView);
        if (shellMallButtonView.getChildCount() == 0) {
            final ImageView imageView = createIconView(R.drawable.live_icon_shell_mall);

            shellMallButtonView.addView(imageView);

            TextView textView = createLabelFromResource(R.string.live_more_shell_mall);
            shellMallButtonView.addView(textView);
        }
    }

    /**
     * Shows the suit mall item when suitMallUrl is non-empty.
     */
    private void addSuitMallButton() {
        if (TextUtils.isEmpty(suitMallUrl) || getContext() == null || playContainer == null) {
            return;
        }
        if (suitMallButtonView == null) {
            suitMallButtonView = createItemLayout(R.id.gift_suit_mall_button_view_id);
        }
        removeView(suitMallButtonView);
        playContainer.addView(suitMallButtonView);
        if (suitMallButtonView.getChildCount() == 0) {
            final ImageView imageView = createIconView(R.drawable.live_icon_suit_mall);
            suitMallButtonView.addView(imageView);

            TextView textView = createLabelFromResource(R.string.live_more_suit_mall);

            suitMallButtonView.addView(textView);
        }
    }

    /**
     * Shows the decoration item when decorationUrl is non-empty.
     */
    private void addDecorationButton() {
        if (TextUtils.isEmpty(decorationUrl) || getContext() == null || playContainer == null) {
            return;
        }
        if (decorationButtonView == null) {
            decorationButtonView = createItemLayout(R.id.gift_decoration_button_view_id);
        }
        removeView(decorationButtonView);
        playContainer.addView(decorationButtonView);
        if (decorationButtonView.getChildCount() == 0) {
            final ImageView imageView = createIconView(R.drawable.live_icon_bottom_ctrl_decoration);
            decorationButtonView.addView(imageView);

            TextView textView = createLabelFromResource(R.string.live_more_decoration);
            decorationButtonView.addView(textView);
        }
    }

    /**
     * Besides a wish list URL, this needs a host who is live; a viewer, or a host not yet live,
     * gets no wish item.
     */
    private void addWishButton() {
        if (TextUtils.isEmpty(wishListUrl) || getContext() == null || playContainer == null
                || !isHostFlag || !isLiving) {
            return;
        }
        if (wishButtonView == null) {
            wishButtonView = createItemLayout(R.id.gift_wish_button_view_id);

        }
        removeView(wishButtonView);
        playContainer.addView(wishButtonView);
        if (wishButtonView.getChildCount() == 0) {
            final ImageView imageView = createIconView(R.drawable.live_icon_bottom_ctrl_wish);
            wishButtonView.addView(imageView);

            TextView textView = createLabelFromResource(R.string.live_wish_title);

            wishButtonView.addView(textView);
        }
    }

    /**
     * Builds a single-line, horizontally centred 13 dp label with the shared grey colour, from a
     * plain string.
     */
    @NonNull
    protected TextView createLabelFromText(String label) {
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(ResourceUtils.getColor(R.color.color_cc989A9B));
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * Same style as createLabelFromText, but the text comes from a string resource id.
     */
    @NonNull
    protected TextView createLabelFromResource(@StringRes int label) {
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(ResourceUtils.getColor(R.color.color_cc989A9B));
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * Builds a 40 dp square icon with 4 dp above and below; the dp sizes are converted for the
     * current context's density.
     */
    @NonNull
    protected ImageView createIconView(@DrawableRes int resId) {
        ImageView imageView = new ImageView(getContext());
        int imageSize = DensityUtils.dip2px(getContext(), 40.0f);
        int margin = DensityUtils.dip2px(getContext(), 4.0f);
        LinearLayout.LayoutParams iconLayoutParams =
                new LinearLayout.LayoutParams(imageSize, imageSize);
        iconLayoutParams.topMargin = margin;
        iconLayoutParams.bottomMargin = margin;
        imageView.setLayoutParams(iconLayoutParams);
        imageView.setImageResource(resId);
        return imageView;
    }

    /**
     * Unlike most siblings, this checks only the URL and the container, not getContext().
     */
    private void addTrafficCardButton() {
        if (TextUtils.isEmpty(trafficCardUrl) || playContainer == null) {
            return;
        }
        if (trafficCardButtonView == null) {
            trafficCardButtonView = createItemLayout(R.id.live_traffic_card_button_view_id);

        }
        removeView(trafficCardButtonView);
        playContainer.addView(trafficCardButtonView);
        if (trafficCardButtonView.getChildCount() == 0) {
            final ImageView imageView = createIconView(R.drawable.live_icon_bottom_ctrl_traffic_card);
            trafficCardButtonView.addView(imageView);

            TextView textView = createLabelFromResource(R.string.live_more_traffic_card);
            trafficCardButtonView.addView(textView);
        }
    }

    /**
     * The task URL comes from morePanelData, so a null panel or an empty URL leaves this item out.
     */
    private void addAtlasTaskButton() {
        DataMorePanel moreInfo = this.morePanelData;
        String taskUrl = moreInfo != null ? moreInfo.getAtlasTaskUrl() : null;
        if (TextUtils.isEmpty(taskUrl) || getContext() == null || playContainer == null) {
            return;
        }

        if (atlasTaskButtonView == null) {
            atlasTaskButtonView = createItemLayout(R.id.gift_atlas_task_button_view_id);
        }

        removeView(atlasTaskButtonView);
        playContainer.addView(atlasTaskButtonView);
        if (atlasTaskButtonView.getChildCount() == 0) {
            final ImageView imageView = new ImageView(getContext());
            int imageSize = DensityUtils.dip2px(getContext(), 40.0f);
            int margin = DensityUtils.dip2px(getContext(), 4.0f);
            LinearLayout.LayoutParams iconLayoutParams =
                    new LinearLayout.LayoutParams(imageSize, imageSize);
            iconLayoutParams.topMargin = margin;
            iconLayoutParams.bottomMargin = margin;
            imageView.setLayoutParams(iconLayoutParams);
            atlasTaskButtonView.addView(imageView);
            imageView.setImageResource(R.drawable.live_icon_bottom_ctrl_atlas_task);

            TextView textView = createLabelFromResource(R.string.live_gift_atlas_task_title);

            atlasTaskButtonView.addView(textView);
        }
    }

    /**
     * The picture-book URL comes from morePanelData; the item appears only when it is non-empty.
     */
    private void addGiftAtlasButton() {
        DataMorePanel moreInfo = this.morePanelData;
        String atlasUrl = moreInfo != null ? moreInfo.getGiftPicbookUrl() : null;
        if (TextUtils.isEmpty(atlasUrl) || getContext() == null || playContainer == null) {
            return;
        }

        if (giftAtlasButtonView == null) {
            giftAtlasButtonView = createItemLayout(R.id.gift_atlas_button_view_id);

        }
        removeView(giftAtlasButtonView);
        playContainer.addView(giftAtlasButtonView);
        if (giftAtlasButtonView.getChildCount() == 0) {
            final ImageView imageView = new ImageView(getContext());
            int imageSize = DensityUtils.dip2px(getContext(), 40.0f);
            int margin = DensityUtils.dip2px(getContext(), 4.0f);
            LinearLayout.LayoutParams iconLayoutParams =
                    new LinearLayout.LayoutParams(imageSize, imageSize);
            iconLayoutParams.topMargin = margin;
            iconLayoutParams.bottomMargin = margin;
            imageView.setLayoutParams(iconLayoutParams);
            giftAtlasButtonView.addView(imageView);

            imageView.setImageResource(R.drawable.live_icon_bottom_ctrl_gift_atlas);

            TextView textView = createLabelFromResource(R.string.live_gift_atlas);
            giftAtlasButtonView.addView(textView);
        }
    }

    /**
     * Hook for subclasses to bind and add their own views; it runs after the dynamic items and
     * before the width pass.
     */
    protected abstract void setupSubclassViews();


    /**
     * Every dynamic item gets this fragment as its click listener, so onClick dispatches on the id
     * given here.
     */
    protected LinearLayout createItemLayout(@IdRes int id) {
        LinearLayout generateClickables = new LinearLayout(getContext());
        generateClickables.setId(id);
        generateClickables.setOrientation(LinearLayout.VERTICAL);
        generateClickables.setGravity(Gravity.CENTER_HORIZONTAL);
        // The click listener must be set on the item container itself, because its icon and label
        // children have no listeners.
        generateClickables.setOnClickListener(this);
        setItemLayoutParams(generateClickables);
        return generateClickables;
    }

    /**
     * The layout must contain every id looked up here; the later calls on muteHostLayout,
     * muteMicHostButton, picButton and askButton use them without null checks.
     */
    protected void bindViews(View container) {
        playContainer = container.findViewById(R.id.play_container);
        toolsContainer = container.findViewById(R.id.tools_container);
        muteHostLayout = container.findViewById(R.id.fl_ctrl_area_mute_host);
        muteMicHostButton = container.findViewById(R.id.btn_mute_mic_host);
        liveActivityButton = container.findViewById(R.id.btn_live_activity);
        hongBaoButton = container.findViewById(R.id.btn_live_hong_bao);
        // Hosts show the mute control only while in an AV room; viewers show it according to the
        // INTENT_IS_MUTE_BTN_SHOW flag.
        if (isHostFlag) {
            muteHostLayout.setVisibility(isInAvroomFlag ? View.VISIBLE : View.GONE);
        } else {
            muteHostLayout.setVisibility(muteBtnShowViewer ? View.VISIBLE : View.GONE);
        }
        muteMicHostButton.setSelected(isMuteMode);
        shareButton = container.findViewById(R.id.ctrl_area_clear_btn_share);
        askButton = container.findViewById(R.id.btn_live_ask);
        picButton = container.findViewById(R.id.btn_select_pic);
        // The progress text is looked up inside picButton, so it exists only if that button's own
        // layout contains it.
        micerUploadProgressText = picButton.findViewById(R.id.tv_micer_upload_progress);
        /**
         * 选图的占位布局（展现Micer上传进度条，mic图标显示隐藏）
         */
        picMenuLayout = container.findViewById(R.id.ll_live_menu_pic);
        activityButton = container.findViewById(R.id.btn_live_activity);
        //设置ask的图标
        updateAskIcon(roomFunctype);
        // The host badge and icon are applied only for a positive count; with zero the button
        // keeps the icon that updateAskIcon chose.
        if (questionNum > 0) {
            setBtnHostQuestionBg(questionNum);
            setHostQuestionsetRedPointCount(questionNum);
        }
        // Runs after picButton and picMenuLayout are bound, because it sets their visibility and
        // icon.
        updatePicButtonState();

        //礼物特效开关
        giftSwitcherLayout = container.findViewById(R.id.fl_ctrl_area_gift_switcher);
        giftSwitcherButton = container.findViewById(R.id.btn_gift_switcher);
        // When the switcher is hidden, no exposure event is sent and the layout gets no click
        // listener.
        if (LiveGiftEffectSwitcher.isEffectSwitcherShown()) {
            giftSwitcherLayout.setVisibility(View.VISIBLE);
            boolean showSwitchOpened;
            // Hosts take the state stored by LiveGiftEffectSwitcher; viewers use the state from
            // the arguments, which defaults to on.
            if (isHostFlag) {
                showSwitchOpened = LiveGiftEffectSwitcher.isHostGiftEffectOpen();
            } else {
                showSwitchOpened = viewerGiftEffectState;
            }
            giftSwitcherButton.setSelected(showSwitchOpened);
            giftSwitcherLayout.setOnClickListener(this);

            // Page ids stay empty strings unless the host activity implements UxaPageProvider; the
            // same pattern appears in the share and red packet logging.
            String uxaPageId = "";
            String sourcePageId = "";
            if (getContext() instanceof UxaPageProvider){
                uxaPageId = ((UxaPageProvider)getContext()).getUxaPageId();
                sourcePageId = ((UxaPageProvider)getContext()).getSourcePageId();
            }
            AnalyticsTracker.trackWithParams(getContext(), "default",
                    showSwitchOpened ? "giftEffects_work_show" : "giftEffects_unwork_show", "3", null, uxaPageId, sourcePageId);

        } else {
            giftSwitcherLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The red packet button is the only one bound to controlListener; the rest go straight to
     * onClick.
     */
    protected void bindClickListeners() {
        muteMicHostButton.setOnClickListener(this);
        // Red packet clicks bypass onClick and are handled by controlListener's onLoginRequired
        // branch.
        hongBaoButton.setOnClickListener(controlListener);
        liveActivityButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        askButton.setOnClickListener(this);
        activityButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
    }


    /**
     * Places the dialog window at the bottom, full width, wrapped height, with no dimming; this
     * runs after onCreateView, so the view already exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() must be non-null here; only a null window is guarded.
        Window win = getDialog().getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.LibraryAnimFade);
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            win.setDimAmount(0.f);
        }
    }

    /**
     * Dismisses first and then dispatches on the id; the view and all fields stay usable after
     * dismissal, so the later checks still read them.
     */
    @Override
    public void onClick(View view) {
        dismissMySelf();
        int id = view.getId();
        if (id == R.id.btn_ctrl_area_screen_record) {
            uxaEvent("consume", "click_screen_record", "1");
            // The activity is passed only through a SoftReference; recording continues in
            // granted(), which runs after the sheet has already been dismissed.
            StorageManager.getInstance().requestStoragePermission(new SoftReference<>(getActivity()), true,
                    new PermissionCallback() {
                        @Override
                        public void granted() {
                            //录屏
                            logScreenRecordClick();
                            // The record red point is cleared for this account as soon as
                            // permission is granted, even when recording is then refused for not
                            // being live.
                            SpUtils.put(AppResources.getInstance().getContext(),
                                    PrefsKeys.showBtnRecordRedPoint + ServiceHub.getInstance().getAccountService().getAccountId(), false);
                            if (!isLiving) {
                                ToastUtils.postResource(R.string.toast_sceen_record_not_living);
                            } else {
                                if (outerClickListener != null) {
                                    outerClickListener.onClick(view);
                                }
                            }
                        }
                    }
            );

        } else if (id == R.id.btn_mute_mic_host) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.ctrl_area_clear_btn_host) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }else if (id == R.id.btn_live_music_effect) {
            // OBS video rooms get a toast and no forwarding; otherwise the music red point is
            // cleared only when a listener was there to receive the click.
            if (LiveSdkDelegate.isOBSVideoRoomType(roomFunctype)) {
                ToastUtils.showText(getString(R.string.toast_bgm_wrong_room_type_obs));
                return;
            }
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
                // The red-point key is the shared prefix plus the current account id, so each
                // account has its own flag.
                SpUtils.put(getContext(), PrefsKeys.showBtnGrabMusicRedPoint + ServiceHub.getInstance().getAccountService().getAccountId(), false);
            }
        } else if (id == R.id.btn_live_pk) {
            // The PK guide flag is written before any check, so it is set even when the click is
            // blocked below.
            SpUtils.put(getContext(), "PrefsIsShowGuidePk", true);
            // Checks run in this order and the first failure ends the click: the interact rule,
            // rest or not live, pia mode, then the PK state in pattern 4.
            if (LiveInteractArgs.isInterceptPk(roomFunctype, communicateMaxNum, true)) {
                return;
            }
            if (isRestMode || !isLiving) {  //正在休息中 或 未开播
                ToastUtils.showText(getString(R.string.toast_rest_mode_forbidden_pk_host));
                return;
            }
            if (isInPia) {
                ToastUtils.showText(getContext().getString(R.string.live_pia_not_support));
                return;
            }
            // Example: with typePattern 4 and currentPkState 1, the state is not 0, 2 or 5, so the
            // user sees the end voice connect toast and nothing is forwarded.
            if (typePattern == 4){
                if (!(currentPkState == 0 || currentPkState == 5 || currentPkState == 2)) {
                    ToastUtils.showText(getString(R.string.end_voice_connect_first));
                    return;
                }
            }
            if (getContext() != null){
                SpUtils.put(getContext(), PrefsKeys.showBtnPkRedPoint + ServiceHub.getInstance().getAccountService().getAccountId(), false);
            }
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.ctrl_area_clear_btn_share) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }

            // Share logging runs after forwarding and does not depend on the listener being set;
            // the event carries the anchor user id and the room id as strings.
            AnalyticsUtil.logEventSimple(getContext(), "click_liveroom_share");

            HashMap<String, String> map = new HashMap<>(2);
            map.put("user", String.valueOf(liveUserId));
            map.put("living_room", String.valueOf(liveRoomId));

            String uxaPageId = "";
            String sourcePageId = "";
            if (getContext() instanceof UxaPageProvider){
                uxaPageId = ((UxaPageProvider)getContext()).getUxaPageId();
                sourcePageId = ((UxaPageProvider)getContext()).getSourcePageId();
            }
            AnalyticsTracker.trackWithParams(getContext(), "interact", "click_share", "1"
                    , map, uxaPageId, sourcePageId);

        } else if (id == R.id.ctrl_area_clear_btn_voice_connect) {
            // The voice connect guide flag is written when either condition holds, before any of
            // the interception checks.
            if (voiceConnectGuideShown || !isTypePk) {
                SpUtils.put(getContext(), "PrefsIsShowGuideVoiceConnect", true);
            }
            AnalyticsUtil.logEventSimple(getContext(), "click_enter_anchorCall");
            if (LiveInteractArgs.isInterceptLine(roomFunctype, true)) {
                return;
            }

            if (isRestMode || !isLiving) {  //正在休息中 或 未开播
                ToastUtils.showText(getString(R.string.toast_rest_mode_forbidden_voice_connect_host));
                return;
            }
            // This mirrors the PK check: outside pattern 4, a PK state other than 0, 2 or 5 blocks
            // voice connect with the end PK toast.
            if (typePattern != 4){
                if (!(currentPkState == 0 || currentPkState == 5 || currentPkState == 2)) {
                    ToastUtils.showText(getString(R.string.end_pk_first));
                    return;
                }
            }

            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.ctrl_area_clear_btn_pia) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.btn_live_activity) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.btn_select_pic) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.ctrl_up_and_down_switch) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.btn_live_ask) {
            // Only viewers log the ask click; hosts go straight to forwarding.
            if (!isHostFlag) {
                logAskQuestionClick();
            }

            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.gift_atlas_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.gift_refine_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.gift_decoration_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.live_shutup_addback_list_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }  else if (id == R.id.fl_ctrl_area_gift_switcher) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.btn_select_play_land_switch) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.gift_suit_mall_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.gift_shell_mall_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }else if (id == R.id.gift_wish_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }else if (id == R.id.gift_tarot_book_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.live_anchor_activity_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.live_traffic_card_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.live_group_gift_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        } else if (id == R.id.live_pet_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }else if (id == R.id.gift_atlas_task_button_view_id) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }else if (id == R.id.btn_select_definition_switch) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }else if (id == R.id.btn_feedback_switcher) {
            if (outerClickListener != null) {
                outerClickListener.onClick(view);
            }
        }
    }

    /**
     * Logs a simple event, then a tracked interact event with the user id, the room id and a fixed
     * watchType of 0.
     */
    private void logRedPacketClick() {
        AnalyticsUtil.logEventSimple(getContext(), "click_live_room_hongbao");
        HashMap<String, String> map = new HashMap<>(5);
        map.put("user", String.valueOf(liveUserId));
        map.put("living_room", String.valueOf(liveRoomId));
        map.put("watchType", String.valueOf(0));

        String uxaPageId = "";
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider){
            uxaPageId = ((UxaPageProvider)getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider)getContext()).getSourcePageId();
        }
        AnalyticsTracker.trackWithParams(getContext(), "interact", "click_red_packet", "1"
                , map, uxaPageId, sourcePageId);
    }

    /**
     * Sends a simple event and then a consume event with watchType 0 through uxaEvent.
     */
    private void logAskQuestionClick() {
        AnalyticsUtil.logEventSimple(getContext(), "click_live_room_hongbao");
        HashMap<String, String> map = new HashMap<>(5);
        map.put("watchType", String.valueOf(0));
        uxaEvent("consume","click_ask_question","1",map);
    }

    /**
     * Logs only while live: hosts log the anchor detail, viewers log an audience identity
     * parameter.
     */
    private void logScreenRecordClick() {
        if (isLiving) {
            if (isHostFlag) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_live_record", "anchor");
            } else {
                HashMap<String, String> params = new HashMap<>(2);
                params.put("identity", "audience");
                AnalyticsUtil.logEventWithParams(getContext(), "click_live_record", params);
            }
        }
    }

    /**
     * Must run before onCreateView, because setupViews and bindViews rely on every field filled in
     * here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
        // Without arguments, every field keeps its initializer, for example isHostFlag false and
        // roomFunctype -1.
        if (getArguments() != null) {
            Bundle args = getArguments();
            isLiving = args.getBoolean(INTENT_IS_LIVING, false);
            isMusicPlaying = args.getBoolean(INTENT_IS_MUSIC_PLAYING, false);
            isMuteMode = args.getBoolean(INTENT_IS_MUTE_MODE, false);
            // Missing key defaults: host true, on-mic true, ids 0, and numeric states 0 through
            // Bundle's default.
            isHostFlag = args.getBoolean(INTENT_IS_HOST, true);
            isInAvroomFlag = args.getBoolean(INTENT_IS_IS_IN_AVROOM, false);
            isMyselfOnMic = args.getBoolean(INTENT_IS_IS_MYSELF_ONMIC, true);
            liveRoomId = args.getLong(INTENT_LIVE_ROOM_ID, 0);
            liveUserId = args.getLong(INTENT_LIVE_USER_ID, 0);
            currentPkState = args.getInt(CURRENT_PK_STATE);
            roomFunctype = args.getInt(CURRENT_ROOM_FUNCTYPE);
            isRestMode = args.getBoolean(INTENT_IS_IN_REST_MODE);
            isVoiceConnect = args.getBoolean(INTENT_IS_VOICE_CONNECT);
            typePattern = args.getInt(TYPE_PATTERN);
            isTypePk = args.getBoolean(TYPE_PK);
            isInPia = args.getBoolean(INTENT_IS_IN_PIA);
            questionNum = args.getInt(INTENT_QUESTION_NUM, 0);
            // The picture-button flags go into isHost and isInAvroom, which are not the same as
            // isHostFlag and isInAvroomFlag.
            isHost = args.getBoolean(INTENT_IS_PIC_BTN_SHOW, false);
            isInAvroom = args.getBoolean(INTENT_IS_PIC_BTN_LIGHT, false);
            muteBtnShowViewer = args.getBoolean(INTENT_IS_MUTE_BTN_SHOW,false);
            giftRefineUrl = args.getString(INTENT_GIFT_REFINE_URL);
            decorationUrl = args.getString(INTENT_DECORATION_URL);
            suitMallUrl = args.getString(INTENT_SUIT_MALL_URL);

            viewerGiftEffectState = args.getBoolean(VIEWER_GIFT_EFFECT_STATE, true);
            userRoomType = args.getInt(INTENT_USER_ROOM_TYPE);
            shellMallUrl = args.getString(INTENT_SHELL_MALL_URL);

            wishListUrl = args.getString(INTENT_WISH_LIST_URL);
            communicateMaxNum = args.getInt(INTENT_COMMUNICATE_MAX_NUM);
            tarotListUrl = args.getString(INTENT_TAROT_LIST_URL);
            carnivalActivityUrl = args.getString(INTENT_CARNIVAL_ACTIVITY_URL);

            trafficCardUrl = args.getString(INTENT_TRAFFIC_CARD_URL);

            groupGiftUrl = args.getString(INTENT_GROUP_GIFT_URL);

            petUrl = args.getString(INTENT_PET_URL);

            // A value of any other Serializable type is ignored, so morePanelData stays null.
            Serializable datas = args.getSerializable(INTENT_URL_DATA);
            if(datas instanceof DataMorePanel){
                morePanelData = (DataMorePanel) datas;
            }
        }
    }

    /**
     * The layout id comes from the subclass; rootView keeps the inflated view for the fragment's
     * lifetime.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View toolsBarView = rootView = inflater.inflate(getLayoutResId(), container, false);
        setupViews(toolsBarView);

        return rootView;
    }

    protected abstract int getLayoutResId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener2 != null) {
            dismissListener2.onDismiss();
        }
    }

    /**
     * Does nothing when the fragment is not visible, so repeated clicks do not commit a second
     * removal.
     */
    public void dismissMySelf() {
        if (!isVisible()) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // The fragment is also removed from its manager, not just hidden by closing the dialog.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        // Allows the removal even after state is saved, for example when a click lands as the
        // activity stops.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 选中
     */
    public void setMicStatus(boolean checkResult) {
        if (muteMicHostButton != null) {
            muteMicHostButton.setSelected(checkResult);
        }
    }


    /**
     * Replaces any earlier listener; pass null to stop the callbacks.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener2 = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Replaces the receiver for forwarded clicks; set it before the user can tap, or those taps
     * only dismiss the sheet.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        outerClickListener = listener;
    }

    /**
     * Call only after onCreateView, because muteHostLayout is bound in bindViews and is not
     * checked for null here.
     */
    public void setMuteMicVisible(boolean visible) {
        if (visible) {
            muteHostLayout.setVisibility(View.VISIBLE);
        } else {
            muteHostLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook that updateAskIcon calls with 0 or 8 for hosts; subclasses override it to react.
     */
    protected void onFunctypeChanged(int functype) {
    }

    /**
     * Sets only the width and keeps the other layout params such as margins; null views or views
     * with no params are skipped.
     */
    public void updateItemWidth(View childAt, int left) {
        if (childAt == null) {
            return;
        }
        ViewGroup.LayoutParams params = childAt.getLayoutParams();
        if (params != null) {
            params.width = left;
            childAt.setLayoutParams(params);
        }
    }

    /**
     * Picks the ask icon and the subclass hook from the room function type; case 5 and case 16
     * fall through into case 6 and case 17.
     */
    private void updateAskIcon(int functype) {
        switch (functype) {
            // For hosts, the hook runs with 0 only when the stored pia switcher preference is a
            // true Boolean and the global pia flag is on.
            case 0:
            case 14:
                if (isHostFlag) {
                    Object param = LiveSharedPreferencesUtils.getParam(getContext(), "pix_enter_switcher", false);
                    boolean isShowPiaGuide = param instanceof Boolean && (Boolean) param;
                    if (isShowPiaGuide && LiveSwitchConfigData.isShowPiaBtn) {
                        onFunctypeChanged(0);
                    }
                }
                break;
            // Example: a host with type 5 skips the first if, then falls through and gets the
            // disabled icon with the badge hidden; a viewer gets the normal icon twice.
            case 5:
            case 16:
                if (!isHostFlag) {
                    askButton.setImageResource(R.drawable.icon_bro_connect_ask_n);
                }
                // 继续执行下面的分支
            case 6:
            // Hosts get the disabled icon and a hidden badge; viewers get the normal ask icon.
            case 17:
                if (isHostFlag) {
                    askButton.setImageResource(R.drawable.icon_room_question_disclick);
                    setUnanswerNumVisibility(View.GONE);
                } else {
                    askButton.setImageResource(R.drawable.icon_bro_connect_ask_n);
                }
                break;
            case 7:
                if (!isHostFlag) {
                    askButton.setImageResource(R.drawable.icon_bro_connect_ask_n);
                }
                break;
            // Every other type, including -1, tells a host's subclass hook 8 and leaves the icon
            // unchanged.
            default:
                if (isHostFlag) {
                    onFunctypeChanged(8);
                }
                break;
        }
    }


    /**
     * Gives each item a 68 dp starting width and a 10 dp bottom margin; setupViews later replaces
     * the width with the per-row share.
     */
    public void setItemLayoutParams(View container) {
        if (container == null) {
            return;
        }
        int ctrlViewWidth = DisplayUtils.dpToPxInt(68);
        LinearLayout.LayoutParams wlp =
                new LinearLayout.LayoutParams(
                        ctrlViewWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.bottomMargin = DisplayUtils.dpToPxInt(10);
        container.setLayoutParams(wlp);
    }

    /**
     * Hosts only: PC video rooms always get the disabled icon, and other rooms get the red icon
     * when the count is above zero.
     */
    public void setBtnHostQuestionBg(int unanswerCount) {
        if (!isHostFlag) {
            return;
        }
        if (unanswerCount > 0) {
            if (LiveSdkDelegate.getInstance().isPCVideoRoomType()) {
                askButton.setImageResource(R.drawable.icon_room_question_disclick);
            } else {
                askButton.setImageResource(R.drawable.icon_bro_connect_ask_red_n);
            }
        } else {
            if (LiveSdkDelegate.getInstance().isPCVideoRoomType()) {
                askButton.setImageResource(R.drawable.icon_room_question_disclick);
            } else {
                askButton.setImageResource(R.drawable.icon_bro_connect_ask_n);
            }
        }
    }

    /**
     * Ignored for viewers and before askButton is bound.
     */
    public void setHostQuestionRedPointVisibility(boolean isShow) {
        if (!isHostFlag) {
            return;
        }
        if (askButton == null) {
            return;
        }
        askButton.setRedPointVisibility(isShow);
    }

    /**
     * Ignored for viewers and before askButton is bound; the count is passed to the button
     * unchanged.
     */
    public void setHostQuestionsetRedPointCount(int count) {
        if (!isHostFlag) {
            return;
        }
        if (askButton == null) {
            return;
        }
        askButton.setRedPointCount(count);
    }

    /**
     * Only View.VISIBLE shows the badge; INVISIBLE and GONE both hide it.
     */
    public void setUnanswerNumVisibility(int visibility) {
        boolean show = visibility == View.VISIBLE;
        askButton.setRedPointVisibility(show);
    }

    /**
     * Shows the refine item when giftRefineUrl is non-empty, with the same lazy create, detach and
     * append steps as the private add methods.
     */
    public void addRefineButtonView() {
        if (TextUtils.isEmpty(giftRefineUrl) || getContext() == null || playContainer == null) {
            return;
        }

        if (refineButtonView == null) {
            refineButtonView = createItemLayout(R.id.gift_refine_button_view_id);

        }
        removeView(refineButtonView);
        playContainer.addView(refineButtonView);
        if (refineButtonView.getChildCount() == 0) {
            final ImageView imageView = createIconView(R.drawable.live_icon_bottom_ctrl_refine);
            refineButtonView.addView(imageView);

            TextView textView = createLabelFromResource(R.string.live_gift_refine_atlas);
            refineButtonView.addView(textView);
        }
    }

    /**
     * Goes into toolsContainer, not playContainer, and only for a host or a logged-in manager.
     */
    public void addShutUpAndAddBlockView() {
        DataLogin loginInfo = ServiceHub.getInstance().getAccountService().getAccount();
        // With no logged-in account, the manager check is false, so only a host passes.
        if (!(isHostFlag || (loginInfo != null && loginInfo.isManager()))) {
            return;
        }

        if (shutUpAddBlockView == null) {
            shutUpAddBlockView = createItemLayout(R.id.live_shutup_addback_list_view_id);
        }
        removeView(shutUpAddBlockView);
        // Inserts the item before the container's last child; on an empty container the index is
        // -1, which ViewGroup treats as append.
        toolsContainer.addView(shutUpAddBlockView, toolsContainer.getChildCount() - 1);
        // The icon gets only a bottom margin, unlike createIconView; the label's second set of
        // layout params replaces the first.
        if (shutUpAddBlockView.getChildCount() == 0) {
            final ImageView imageView = new ImageView(getContext());
            int imageSize = DensityUtils.dip2px(getContext(), 40.0f);
            int margin = DensityUtils.dip2px(getContext(), 4.0f);
            LinearLayout.LayoutParams iconLayoutParams =
                    new LinearLayout.LayoutParams(imageSize, imageSize);
            iconLayoutParams.bottomMargin = margin;
            imageView.setLayoutParams(iconLayoutParams);
            imageView.setImageResource(R.drawable.live_shutup_addblock_list);
            shutUpAddBlockView.addView(imageView);

            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText(R.string.black_list);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cc989A9B));
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setSingleLine(true);

            LinearLayout.LayoutParams textLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textLayoutParams);

            shutUpAddBlockView.addView(textView);
        }
    }

    /**
     * Shows or hides the whole picture menu; the argument is the pic-show flag, not the host role,
     * and it is ignored before binding.
     */
    public void setPicBtnVisiable(boolean isHost) {
        if (null == picMenuLayout) {
            return;
        }
        if (isHost) {
            picMenuLayout.setVisibility(View.VISIBLE);
        } else {
            picMenuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored when the layout had no progress text inside picButton.
     */
    public void setMicerUploadProgress(String text) {
        if (micerUploadProgressText != null) {
            micerUploadProgressText.setText(text);
        }
    }

    /**
     * Resource ids of zero or below are ignored, so the current icon stays.
     */
    public void setPicBtnBackgroundImage(int resid) {
        if (picButton == null) {
            return;
        }
        if (resid <= 0) {
            return;
        }
        picButton.setImageResource(resid);
    }


    /**
     * Hosts in mobile video rooms have the pic-show flag forced off; the field stays false for
     * later reads.
     */
    private void updatePicButtonState() {
        if (picButton == null) {
            return;
        }
        // This write to isHost is permanent, so the picture menu stays hidden for the rest of this
        // fragment's life.
        if (isHostFlag && LiveSdkDelegate.isMobileVideoRoomType(roomFunctype)) {
            isHost = false;
        }
        setPicBtnVisiable(isHost);
        if (isInAvroom) {
            setPicBtnBackgroundImage(R.drawable.live_icon_bro_connect_picture_n);
        } else {
            setPicBtnBackgroundImage(R.drawable.live_icon_live_figure_prohibit_n);
        }

    }

    /**
     * While uploading, the text replaces the icon; INVISIBLE keeps the icon's space, so the button
     * does not change size.
     */
    public void showOrHideMicerUploadProgress(boolean isUploading) {
        if (micerUploadProgressText != null && picButton != null) {
            if (isUploading) {
                micerUploadProgressText.setVisibility(View.VISIBLE);
                picButton.setIconVisibility(View.INVISIBLE);
            } else {
                micerUploadProgressText.setVisibility(View.GONE);
                picButton.setIconVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The version string is sent as the event type; the event is reported as soon as it is built.
     */
    public void uxaEvent(String topic, String eventInfo, String ver) {
        AnalyticsManager.getInstance()
            .createEvent(getContext(), topic, eventInfo)
            .setType(ver)
            .report();
    }

    /**
     * Same as the three-argument overload, with eventData attached as parameters before reporting.
     */
    public void uxaEvent(String topic, String eventInfo, String ver, HashMap<String, String> eventData) {
        AnalyticsManager.getInstance()
            .createEvent(getContext(), topic, eventInfo)
            .setType(ver)
            .setParams(eventData)
            .report();
    }
}
