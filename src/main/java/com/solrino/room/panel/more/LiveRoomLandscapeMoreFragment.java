/*
 * Shows a landscape dialog at the bottom end of the screen whose grid lists tool and activity
 * entries grouped under section titles. newInstance packs every flag, optional string and the
 * serializable panel data into the arguments. onCreateView then builds the grid and adapter in
 * initView before initData reads those arguments back and fills the adapter. Fixed entries come
 * from parallel id, title and icon arrays and are filtered by capability checks, account role, the
 * gift-effect switch and the video-landscape flag. Optional entries appear only when their string
 * or panel URL is non-empty, and a tap closes the dialog and hands the view to the click listener
 * set from outside.
 */
package com.solrino.room.panel.more;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.utils.LiveGiftEffectSwitcher;

import account.ServiceHub;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRoomLandscapeMoreFragment extends AvoidLeakDialogFragment
        implements View.OnClickListener {


    /**
     * Argument keys shared by newInstance and initData; a key changed on only one side makes
     * initData fall back to its default value for that entry.
     */
    public static final String KEY_VIDEO_LANDSCAPE_MORE = "VIDEO_LANDSCAPE_MORE";
    public static final String KEY_IS_HOST = "is_host";
    public static final String KEY_GIFT_ANIMATION_ON = "gift_animaion_on";
    public static final String KEY_SHOW_TAROT_PANEL = "show_tarot_panel";
    public static final String KEY_SHOW_REFINE = "show_refine";
    public static final String KEY_SHOW_DECORATION = "show_decoration";
    public static final String KEY_SHOW_SUIT_MALL = "show_suit_mall";
    public static final String KEY_SHOW_SHELL_MALL = "show_shell_mall";
    public static final String KEY_SHOW_WISH_PANEL = "show_wish_panel";
    public static final String KEY_SHOW_PET_PANEL = "show_pet_panel";
    public static final String KEY_LANDSCAPE_MORE = "landscape_more";
    public static final String KEY_SHOW_GROUP_GIFT_PANEL = "show_group_gift_panel";
    private static final String KEY_SHOW_CROWN_PANEL = "show_crown_panel";
    public static final String KEY_SHOW_URL_DATA = "bundle_show_url_data";
    public static final String KEY_TRAFFIC_CARD_PANEL = "traffic_card_panel";
    /**
     * TOOLBAR_TITLES, TOOLBAR_ICONS and TOOLBAR_IDS are parallel, so index i in each describes the
     * same entry. initData loops over the length of the titles array, so all three must keep the
     * same order and length, and grid order follows array order.
     */
    private static final int[] TOOLBAR_TITLES = new int[]{
            R.string.common_share,
            R.string.report,
            R.string.screen_record,
            R.string.clear_screen,
            R.string.black_list,
            R.string.live_menu_up_and_down,
            R.string.live_play_select_land,
            R.string.live_gift_switcher,
            R.string.live_feedback_title
    };

    private static final int[] TOOLBAR_ICONS = new int[]{
            R.drawable.live_bottom_ctrl_share_n,
            R.drawable.live_bottom_ctrl_report,
            R.drawable.live_bottom_ctrl_screen_record_n,
            R.drawable.bottom_ctrl_empty_n,
            R.drawable.live_shutup_addblock_list,
            R.drawable.bottom_ctrl_live_up_and_down_switch,
            R.drawable.bottom_ctrl_live_more_line,
            R.drawable.live_icon_line_panel_gift_open,
            R.drawable.live_icon_ctrl_feedback,
    };

    private static final int[] TOOLBAR_IDS = new int[]{
            R.id.live_room_landscape_btn_share_container,
            R.id.live_room_landscape_btn_report_container,
            R.id.live_room_landscape_btn_record_container,
            R.id.live_room_landscape_btn_clear_container,
            R.id.live_room_landscape_btn_blacklist_container,
            R.id.live_room_landscape_up_and_down_switch,
            R.id.live_room_landscape_btn_play_land_container,
            R.id.live_room_landscape_btn_gift_switcher_container,
            R.id.live_room_landscape_btn_feedback_container
    };

    /**
     * Parallel arrays for the activity section, indexed the same way as the toolbar arrays.
     */
    private static final int[] ACTIVITY_TITLES = new int[]{
            R.string.live_menu_activity,
            R.string.hongbao,
            R.string.qa
    };

    private static final int[] ACTIVITY_ICONS = new int[]{
            R.drawable.live_icon_live_botton_activity,
            R.drawable.live_bottom_ctrl_hongbao,
            R.drawable.icon_bro_connect_ask_n
    };

    private static final int[] ACTIVITY_IDS = new int[]{
            R.id.live_room_landscape_btn_live_activity,
            R.id.live_room_landscape_btn_hong_bao_container,
            R.id.live_room_landscape_btn_ask_container,
    };
    /**
     * Fraction of the screen width used for the window size when the activity is in multi-window
     * mode.
     */
    private static final float WIDTH_RATIO = 0.9F;
    private View.OnClickListener clickListener;
    private String refineData;
    private String shellMallData;
    private String suitMallData;
    private String decorationData;
    private String wishData;
    private String tarotData;
    private String hostCrownData;
    /**
     * Picks the open or closed gift-switcher icon; initData reads it from the arguments with a
     * default of true.
     */
    private boolean isGiftAnimationOn;
    private AvoidLeakDialogFragment.DismissCallback dismissListener;
    /**
     * Created in initView and filled at the end of initData; the span lookup also reads it.
     */
    LandscapeMoreAdapter adapter;
    /**
     * The grid has four columns: section titles take all four and every other entry takes one.
     */
    private final int spanCount = 4;
    private final int normalSpan = 1;
    /**
     * Source of the gift atlas and atlas task URLs; stays null when the arguments carry no
     * DataMorePanel, which hides both entries.
     */
    private DataMorePanel morePanelData;

    /**
     * When true, the up-and-down switch and the live activity entry are left out of the grid.
     */
    private boolean isVideoLandscapeMore;

    private String trafficCardData;
    private String groupGiftData;
    private String petData;

    /**
     * Arguments survive fragment re-creation, so every value goes into the bundle rather than into
     * fields. dataMorePanel is only stored when non-null, and initData's instanceof check then
     * skips it.
     */
    public static LiveRoomLandscapeMoreFragment newInstance(boolean isHost, boolean giftAnimationOn,
                                                            boolean videoLandScape,
                                                            String refineData,
                                                            String decorationData,
                                                            String suitMallData,
                                                            String shellMallData,
                                                            String wishData,
                                                            String hostCrownData,
                                                            String tarotData,
                                                            String trafficCardData,
                                                            String groupGiftData, String petData, DataMorePanel dataMorePanel) {
        LiveRoomLandscapeMoreFragment fragment = new LiveRoomLandscapeMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_VIDEO_LANDSCAPE_MORE, videoLandScape);
        bundle.putBoolean(KEY_IS_HOST, isHost);
        bundle.putBoolean(KEY_GIFT_ANIMATION_ON, giftAnimationOn);
        bundle.putString(KEY_SHOW_REFINE, refineData);
        bundle.putString(KEY_SHOW_DECORATION, decorationData);
        bundle.putString(KEY_SHOW_SUIT_MALL, suitMallData);
        bundle.putString(KEY_SHOW_SHELL_MALL, shellMallData);
        bundle.putString(KEY_SHOW_WISH_PANEL, wishData);
        bundle.putString(KEY_SHOW_CROWN_PANEL, hostCrownData);
        bundle.putString(KEY_SHOW_TAROT_PANEL, tarotData);
        bundle.putString(KEY_TRAFFIC_CARD_PANEL, trafficCardData);
        bundle.putString(KEY_SHOW_GROUP_GIFT_PANEL, groupGiftData);
        bundle.putString(KEY_SHOW_PET_PANEL, petData);
        if (dataMorePanel != null) {
            bundle.putSerializable(KEY_SHOW_URL_DATA, dataMorePanel);
        }

        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Rebuilds the adapter's full list: a tools title, the filtered toolbar entries, a playways
     * title, the activity entries, then optional entries in a fixed order. It must run after
     * initView because it ends by calling adapter.setItems.
     */
    private void initData() {
        int toolbarLength = TOOLBAR_TITLES.length;
        int activityLength = ACTIVITY_TITLES.length;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // String keys that are missing, or stored with a null value, read back as an empty
            // string, which the TextUtils.isEmpty checks below treat as hidden.
            isGiftAnimationOn = bundle.getBoolean(KEY_GIFT_ANIMATION_ON, true);
            refineData = bundle.getString(KEY_SHOW_REFINE, "");
            decorationData = bundle.getString(KEY_SHOW_DECORATION, "");
            suitMallData = bundle.getString(KEY_SHOW_SUIT_MALL, "");
            shellMallData = bundle.getString(KEY_SHOW_SHELL_MALL, "");
            wishData = bundle.getString(KEY_SHOW_WISH_PANEL, "");
            hostCrownData = bundle.getString(KEY_SHOW_CROWN_PANEL, "");
            tarotData = bundle.getString(KEY_SHOW_TAROT_PANEL, "");
            trafficCardData = bundle.getString(KEY_TRAFFIC_CARD_PANEL, "");
            isVideoLandscapeMore = bundle.getBoolean(KEY_VIDEO_LANDSCAPE_MORE, false);
            groupGiftData = bundle.getString(KEY_SHOW_GROUP_GIFT_PANEL, "");
            petData = bundle.getString(KEY_SHOW_PET_PANEL, "");
            // The instanceof check covers both a missing key (null) and a value of another type.
            Serializable dataMorePanel = bundle.getSerializable(KEY_SHOW_URL_DATA);
            if (dataMorePanel instanceof DataMorePanel) {
                morePanelData = (DataMorePanel) dataMorePanel;
            }
        }
        // Without a context no strings can be resolved, so the method returns before touching the
        // adapter and the grid keeps whatever it had.
        Context context = getContext();
        if (context == null) {
            return;
        }
        ArrayList<LandscapeMoreItem> itemData = new ArrayList<>();

        LandscapeMoreItem toolsTitle = new LandscapeMoreItem();
        toolsTitle.setTitle(context.getString(R.string.live_menu_tools));
        // Type 1 marks a section title and type 2 a tappable entry.
        toolsTitle.setType(1);
        itemData.add(toolsTitle);

        for (int i = 0; i < toolbarLength; i++) {
            // The icon may be replaced below for entries whose image reflects a current on or off
            // state.
            int icon = TOOLBAR_ICONS[i];

            // Each check below drops one entry with continue; an entry whose id matches no check
            // is always added.
            if (TOOLBAR_IDS[i] == R.id.live_room_landscape_btn_record_container
                    && !CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.LiveRoomScreenRecord.INSTANCE)) {
                continue;
            }
            if (TOOLBAR_IDS[i] == R.id.live_room_landscape_btn_feedback_container
                    && !CapabilityGuard.INSTANCE.isAllowed(new CapabilityRequest.LiveRoomMoreFeedback(null))) {
                continue;
            }
            if (TOOLBAR_IDS[i] == R.id.live_room_landscape_btn_share_container
                    && !CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.ShareEntry.INSTANCE)) {
                continue;
            }
            if (TOOLBAR_IDS[i] == R.id.live_room_landscape_btn_blacklist_container
                    && !isManagerAccount()) {
                continue;
            }
            // Hidden when the gift effect switcher is disabled; otherwise its icon follows
            // isGiftAnimationOn.
            if (TOOLBAR_IDS[i] == R.id.live_room_landscape_btn_gift_switcher_container) {
                if (!isLandscapeGiftEnabled()) {
                    continue;
                } else {
                    icon = getGiftSwitcherIcon();
                }
            }
            if (TOOLBAR_IDS[i] == R.id.live_room_landscape_up_and_down_switch) {
                if (isVideoLandscapeMore) {
                    continue;
                }
                // The preference default is the room configuration's slide switch, or true when no
                // configuration is loaded. A stored value overrides that default, so a stored
                // false shows the off icon even when the configuration enables sliding.
                DataConfiguration config = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
                boolean defaultSwitch = config == null || config.isRoomSlideSwitch();
                icon = (boolean) SpUtils.get(getContext(), "live_room_up_and_down_switch", defaultSwitch)
                        ? R.drawable.bottom_ctrl_up_and_down_switch_on : R.drawable.bottom_ctrl_up_and_down_switch_off;
            }

            LandscapeMoreItem item = new LandscapeMoreItem();
            item.setTitle(context.getString(TOOLBAR_TITLES[i]));
            item.setIconRes(icon);
            item.setViewId(TOOLBAR_IDS[i]);
            item.setType(2);

            itemData.add(item);
        }

        LandscapeMoreItem widgetsTitle = new LandscapeMoreItem();
        widgetsTitle.setTitle(context.getString(R.string.live_menu_playways));
        widgetsTitle.setType(1);
        itemData.add(widgetsTitle);
        for (int i = 0; i < activityLength; i++) {

            // Video landscape mode removes only the live activity entry; the other two activity
            // entries stay.
            if (isVideoLandscapeMore && ACTIVITY_IDS[i] == R.id.live_room_landscape_btn_live_activity) {
                continue;
            }

            LandscapeMoreItem item = new LandscapeMoreItem();
            item.setTitle(context.getString(ACTIVITY_TITLES[i]));
            item.setIconRes(ACTIVITY_ICONS[i]);
            item.setViewId(ACTIVITY_IDS[i]);
            item.setType(2);

            itemData.add(item);
        }
        // Optional entries follow in this order: gift atlas, refine, pet, atlas task, traffic
        // card, decoration, suit mall, shell mall, wish, tarot, group gift.
        addGiftAtlasItem(itemData);

        // Each block below adds its entry only when the matching argument string is non-empty; the
        // string's contents are not otherwise used here.
        if (!TextUtils.isEmpty(refineData)) {
            LandscapeMoreItem refine = new LandscapeMoreItem();
            refine.setTitle(context.getString(R.string.live_gift_refine_atlas));
            refine.setIconRes(R.drawable.live_icon_bottom_ctrl_refine);
            refine.setViewId(R.id.live_room_landscape_btn_refine_container);
            refine.setType(2);
            itemData.add(refine);
        }
        if (!TextUtils.isEmpty(petData)) {
            LandscapeMoreItem petItem = new LandscapeMoreItem();
            petItem.setTitle(context.getString(R.string.live_more_pet));
            petItem.setIconRes(R.drawable.live_icon_bottom_ctrl_pet);
            petItem.setViewId(R.id.live_room_landscape_pet_button_view_id);
            petItem.setType(2);
            itemData.add(petItem);
        }
        addAtlasTaskItem(itemData);
        if (!TextUtils.isEmpty(trafficCardData)) {
            LandscapeMoreItem trafficCard = new LandscapeMoreItem();
            trafficCard.setTitle(context.getString(R.string.live_more_traffic_card));
            trafficCard.setIconRes(R.drawable.live_icon_bottom_ctrl_traffic_card);
            trafficCard.setViewId(R.id.live_room_landscape_btn_traffic_container);
            trafficCard.setType(2);
            itemData.add(trafficCard);
        }
        if (!TextUtils.isEmpty(decorationData)) {
            LandscapeMoreItem suitBlock = new LandscapeMoreItem();
            suitBlock.setTitle(context.getString(R.string.live_more_decoration));
            suitBlock.setIconRes(R.drawable.live_icon_bottom_ctrl_decoration);
            suitBlock.setViewId(R.id.live_room_landscape_btn_decoration_container);
            suitBlock.setType(2);
            itemData.add(suitBlock);
        }
        if (!TextUtils.isEmpty(suitMallData)) {
            LandscapeMoreItem suitBlock = new LandscapeMoreItem();
            suitBlock.setTitle(context.getString(R.string.live_more_suit_mall));
            suitBlock.setIconRes(R.drawable.live_icon_suit_mall);
            suitBlock.setViewId(R.id.live_room_landscape_suit_mall_container);
            suitBlock.setType(2);
            itemData.add(suitBlock);
        }
        if (!TextUtils.isEmpty(shellMallData)) {
            LandscapeMoreItem shellMall = new LandscapeMoreItem();
            shellMall.setTitle(context.getString(R.string.live_more_shell_mall));
            shellMall.setIconRes(R.drawable.live_icon_shell_mall);
            shellMall.setViewId(R.id.live_room_landscape_shell_mall_container);
            shellMall.setType(2);
            itemData.add(shellMall);
        }
        if (!TextUtils.isEmpty(wishData)) {
            LandscapeMoreItem refine = new LandscapeMoreItem();
            refine.setTitle(context.getString(R.string.live_wish_title));
            refine.setIconRes(R.drawable.live_icon_bottom_ctrl_wish);
            refine.setViewId(R.id.live_room_landscape_wish_container);
            refine.setType(2);
            itemData.add(refine);
        }
        if (!TextUtils.isEmpty(tarotData)) {
            LandscapeMoreItem tarotItem = new LandscapeMoreItem();
            tarotItem.setTitle(context.getString(R.string.live_more_tarot_book));
            tarotItem.setIconRes(R.drawable.live_icon_tarot_book);
            tarotItem.setViewId(R.id.live_room_landscape_tarot_book_container);
            tarotItem.setType(2);
            itemData.add(tarotItem);
        }
        if (!TextUtils.isEmpty(groupGiftData)) {
            LandscapeMoreItem refine = new LandscapeMoreItem();
            refine.setTitle(context.getString(R.string.live_more_group_gift));
            refine.setIconRes(R.drawable.live_icon_group_gift);
            refine.setViewId(R.id.live_room_landscape_group_gift_button);
            refine.setType(2);
            itemData.add(refine);
        }
        // Replaces the adapter's items with the freshly built list.
        adapter.setItems(itemData);
    }

    /**
     * Adds the atlas task entry only when panel data exists and its atlas task URL is non-empty.
     */
    private void addAtlasTaskItem(ArrayList<LandscapeMoreItem> itemData) {
        boolean showTask = false;
        String atlasTask = morePanelData == null ? null : morePanelData.getAtlasTaskUrl();
        if (!TextUtils.isEmpty(atlasTask)) {
            showTask = true;
        }
        if (!showTask) {
            return;
        }
        LandscapeMoreItem atlasTaskItem = new LandscapeMoreItem();
        atlasTaskItem.setTitle(ResourceUtils.getString(R.string.live_gift_atlas_task_title));
        atlasTaskItem.setIconRes(R.drawable.live_icon_bottom_ctrl_atlas_task);
        atlasTaskItem.setViewId(R.id.live_room_landscape_gift_atlas_task_container);
        atlasTaskItem.setType(2);
        itemData.add(atlasTaskItem);
    }

    /**
     * Same rule as addAtlasTaskItem, but for the gift picture book URL; both entry titles come
     * from ResourceUtils rather than from the fragment context.
     */
    private void addGiftAtlasItem(ArrayList<LandscapeMoreItem> itemData) {
        String giftUrl = morePanelData == null ? null : morePanelData.getGiftPicbookUrl();
        if (TextUtils.isEmpty(giftUrl)) {
            return;
        }
        LandscapeMoreItem atlasTaskItem = new LandscapeMoreItem();
        atlasTaskItem.setTitle(ResourceUtils.getString(R.string.live_gift_atlas));
        atlasTaskItem.setIconRes(R.drawable.live_icon_bottom_ctrl_gift_atlas);
        atlasTaskItem.setViewId(R.id.live_room_landscape_gift_atlas_container);
        atlasTaskItem.setType(2);
        itemData.add(atlasTaskItem);
    }

    /**
     * Sets up a four-column grid where each position's span comes from the adapter's item at that
     * position. The adapter is created here, with this fragment as its click listener, before
     * initData fills it.
     */
    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.room_landscape_more_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null) {
                    return 0;
                }
                LandscapeMoreItem t = adapter.getItem(position);
                // A position without an item falls back to a single column.
                if (t == null) {
                    return normalSpan;
                }
                // A title fills the whole row, so each section starts on a new line. For example,
                // five toolbar entries take a row of four and a row of one, and the playways title
                // then starts its own row.
                if (t.isTitle()) {
                    return spanCount;
                }
                return normalSpan;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LandscapeMoreAdapter();
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    private int getGiftSwitcherIcon() {
        return isGiftAnimationOn ? R.drawable.live_icon_line_panel_gift_open
                : R.drawable.live_icon_line_panel_gift_close;
    }

    /**
     * Returns false when no account is logged in.
     */
    private boolean isManagerAccount() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        return dataLogin != null && dataLogin.isManager();
    }

    private boolean isLandscapeGiftEnabled() {
        return LiveGiftEffectSwitcher.isEffectEnabled();
    }

    public void setDismissListener(AvoidLeakDialogFragment.DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Places the dialog at the bottom end of the screen with a slide animation and no background
     * dim.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null || getContext() == null) {
            return;
        }
        // The computed size is 90% of the screen width in multi-window mode (2000 px gives 1800)
        // and the full screen width otherwise.
        final int screenWidth = DisplayUtils.getScreenWidth(getContext());
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (ScreenUtils.isInMultiWindow(getActivity())) {
            width = (int) (screenWidth * WIDTH_RATIO);
        } else {
            width = screenWidth;
        }
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, width);
        window.setWindowAnimations(R.style.RightInOut);
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        window.setDimAmount(0);

    }

    /**
     * Closes the panel before forwarding, so the outer listener runs after dismissal has been
     * requested; with no listener set, a tap only closes the panel.
     */
    @Override
    public void onClick(final View v) {
        dismissAllowingStateLoss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be applied before the dialog is created, which is why it is set
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_room_landscape_more,
                container,
                false);
        // initView must come first, because initData ends in adapter.setItems and would otherwise
        // dereference a null adapter.
        initView(root);
        initData();
        return root;
    }

    /**
     * Notifies the dismiss listener after the base class has handled the dismissal.
     */
    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        // Sets the fullscreen flag on the dialog's window each time the fragment starts.
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Receives every entry tap after the panel has been dismissed; see onClick.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
