/*
 * Renders a personal-center card from DataUserCenter with an anchor section, a creator section, or
 * both. setData decides whether the card is shown at all and then binds each part. The anchor part
 * has two forms: a new-style entrance grid (up to three sub entrances plus one main entrance)
 * inflated from a list layout on first use, or old-style live stats inflated from another layout.
 * Creator views come from the base layout inflated in the constructor. Background, spacer height,
 * top margin and spacer constraint change with the chosen form. One click listener routes taps by
 * view id, using the userCenter and extraData stored earlier.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import app.appinit.AppResources;

import app.helper.Skinnable;

import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.person.DataAnchorCenter;
import com.solrino.data.person.DataAnchorEntrance;
import com.solrino.data.person.DataCreatorCenter;
import com.solrino.data.person.DataUserCenter;
import com.solrino.person.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatBackgroundHelper;

import ui.click.DebouncedClickListener;

/**
 * Person Center View
 */
public class PersonalCenterView extends ConstraintLayout implements Skinnable {
    /**
     * Live-day values above this show a "more than 99" string resource instead of the number.
     */
    public static final int MAX_DISPLAY_NUMBER = 99;
    private static final String TAG = "PersonalCenterView";
    /**
     * Banner type codes are sent as the "type" extra of banner show and click events.
     */
    private static final int TYPE_BANNER_ANCHOR = 0;
    private static final int TYPE_BANNER_CREATOR = 1;
    private static final int TYPE_BANNER_BOTH = 2;

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_ERROR = 3;


    /**
     * Last data passed to setData; the click listener reads it later to pick jump targets, so it
     * is cleared when setData gets null.
     */
    private DataUserCenter userCenter;
    /**
     * Sent as the "type" extra of the live-room click event.
     */
    private int anchorStatus = -1;

    // view of anchor
    private View anchorLayout;
    /**
     * Non-null after the entrance list layout has been inflated, which marks that inflation done
     * so later binds reuse the views.
     */
    private View anchorListLayout;
    private TextView liveStatusView;
    private TextView liveDayView;
    private TextView diamondView;
    private TextView watchView;
    private TextView anchorMainName;
    private ImageView anchorMainIcon;
    //创作者中心的数据
    private TextView playNumView;
    private TextView commentNumView;
    private TextView danmuNumView;

    /**
     * Spacer constrained below the anchor container.
     */
    private View anchorSpaceView;
    private View creatorContainer;
    /**
     * Grid of sub entrances; its adapter and decoration are set up once in bindAnchorEntrances.
     */
    private RecyclerView subEntranceList;
    /**
     * Group of anchor center data views
     */
    private Group anchorViewsGroup;

    /**
     * Span count is reset on each bind to the number of shown sub entrances, capped at 3.
     */
    private GridLayoutManager gridLayoutManager;
    private PersonalAnchorAdapter entranceAdapter;
    private View anchorLine;
    private Group anchorMainGroup;

    private Group creatorGroup;
    private View anchorCenterView;
    private View listAnchorContainer;

    /**
     * Passed through to the live-room jump when the live status label is tapped.
     */
    private String extraData;
    /**
     * Null-checked in the overrides because it is assigned only after the super constructor and
     * initCreatorViews have run.
     */
    private final SkinCompatBackgroundHelper skinHelper;

    public PersonalCenterView(Context context) {
        this(context, null);
    }

    public PersonalCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the base layout that holds the spacer and creator views before any data
        // arrives, so setCreatorData can use them without null checks.
        initCreatorViews(context);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * Hides the card for null data, for data with neither section, or for a new-style anchor whose
     * sub list is empty with no creator data. Otherwise it binds both sections, then sets the
     * spacer height and top margin. For example, new-style with both sections reports banner type
     * 2 and sets the spacer to 20dp.
     */
    public void setData(DataUserCenter centerData) {
        userCenter = centerData;
        if (centerData == null) {
            setVisibility(GONE);
            return;
        }

        DataAnchorCenter anchorRsp = centerData.getAnchorCenterResp();
        DataCreatorCenter creatorRsp = userCenter.getCreatorCenterResp();

        boolean isOnlyData = (anchorRsp == null) && (creatorRsp == null);
        boolean isNewAnchorCenter = userCenter.isNewAnchorCenter();
        boolean isEmptyAnchorCenter = isNewAnchorCenter && (anchorRsp != null && anchorRsp.isSubListEmpty()) && (creatorRsp == null);
        if (isOnlyData || isEmptyAnchorCenter) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Re-shown on every bind because an empty entrance list in bindAnchorEntrances hides it.
        setViewsVisible(true, anchorSpaceView);
        bindAnchorCenter(anchorRsp, isNewAnchorCenter);
        setCreatorData(creatorRsp);

        // Reset to 1dp first so a 20dp value from an earlier bind does not carry over.
        setSpaceHeight(1);
        if (null != anchorRsp && null == creatorRsp) {
            trackBannerShow(TYPE_BANNER_ANCHOR);
        } else if (null == anchorRsp && null != creatorRsp) {
            trackBannerShow(TYPE_BANNER_CREATOR);
        } else {
            trackBannerShow(TYPE_BANNER_BOTH);
            if (isNewAnchorCenter) {
                setSpaceHeight(20);
            } else {
                // Old-style stats hide this view in initAnchorViews; it is shown again only when a
                // creator section follows.
                if (anchorCenterView != null) {
                    anchorCenterView.setVisibility(VISIBLE);
                }
            }
        }
        // Runs after setCreatorData because it reads the creator group's visibility.
        updateTopMargin(isNewAnchorCenter);
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Top margin is 18dp, or 21dp for new-style data with a visible creator group; nothing changes
     * unless the parent supplies margin params.
     */
    private void updateTopMargin(boolean isNewAnchorCenter) {
        boolean isHasCreatorData = creatorGroup != null && creatorGroup.getVisibility() == View.VISIBLE;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) params;
            float topMarginDp = 18.0F;
            if (isNewAnchorCenter && isHasCreatorData) {
                topMarginDp = 21.0F;
            }
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), topMarginDp);
            setLayoutParams(layoutParams);
        }

    }

    /**
     * Hides the old stats group in new-style mode, then anchors the spacer's top to the bottom of
     * whichever container listAnchorContainer currently points to.
     */
    private void updateAnchorSpaceConstraint(boolean isNewAnchorCenter) {
        setViewsVisible(!isNewAnchorCenter, anchorViewsGroup);
        if (listAnchorContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = null;
        View views = anchorSpaceView;
        if (views != null) {
            layoutParams = views.getLayoutParams();
        }
        // This LayoutParams is the ConstraintLayout type inherited by this view; any other params
        // type has no topToBottom field.
        if (!(layoutParams instanceof LayoutParams)) {
            return;
        }
        ((LayoutParams) layoutParams).topToBottom = listAnchorContainer.getId();
    }

    /**
     * A null anchor hides every anchor view. New-style data binds the entrance grid, while
     * old-style data first hides the list views and then inflates and fills the stats layout.
     */
    private void bindAnchorCenter(DataAnchorCenter anchorCenter, boolean isNewAnchorCenter) {

        if (anchorCenter == null) {
            hideAnchorCenter();
            return;
        }
        if (isNewAnchorCenter) {
            bindAnchorEntrances(anchorCenter.getSubEntranceList(), anchorCenter.getMainEntranceList());
        } else {
            setAnchorVisible(false);
            initAnchorViews();
            bindAnchorStats(anchorCenter);
        }
        // Background and constraint updates come last because both depend on listAnchorContainer,
        // which each branch may reassign.
        applyCardBackground(isNewAnchorCenter);
        updateAnchorSpaceConstraint(isNewAnchorCenter);
    }

    /**
     * New-style mode draws a separate rounded card behind the anchor and creator containers and
     * clears the view's own background. Old-style mode does the reverse, so the whole view is one
     * card.
     */
    private void applyCardBackground(boolean isNewAnchorCenter) {
        int rectBgResId = R.drawable.rect_skin_ffffff_c9;
        if (isNewAnchorCenter) {
            setBackground(null);
            if (listAnchorContainer != null) {
                listAnchorContainer.setBackgroundResource(rectBgResId);
            }
            if (creatorContainer != null) {
                creatorContainer.setBackgroundResource(rectBgResId);
            }
            return;
        }
        // Goes through the overridden setBackgroundResource, so the skin helper records the
        // resource and can re-apply it on skin change.
        setBackgroundResource(rectBgResId);
        if (listAnchorContainer != null) {
            listAnchorContainer.setBackground(null);
        }
        if (creatorContainer != null) {
            creatorContainer.setBackground(null);
        }
    }

    /**
     * Shows the live status label with the given text and left drawable.
     */
    private void setLiveStatusLabel(int drawableResTextId, int drawableResId) {
        if (liveStatusView == null) {
            return;
        }
        liveStatusView.setVisibility(VISIBLE);
        Context context = AppResources.getInstance().getContext();
        String statusText = context.getResources().getString(drawableResTextId);
        liveStatusView.setText(statusText);
        Drawable drawable = context.getDrawable(drawableResId);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveStatusView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Show or hidden data of anchor.
     */
    private void setAnchorVisible(boolean show) {
        // Hides or shows the list container, the list layout and the main-entrance views together.
        setViewsVisible(show, listAnchorContainer, anchorListLayout);
        setMainAnchorVisible(show);
    }

    private void setMainAnchorVisible(boolean show) {
        setViewsVisible(show, anchorMainGroup, anchorLine);
    }

    /**
     * Null entries are skipped, so this can be called with views that are not yet inflated.
     */
    private void setViewsVisible(boolean show, View... views) {

        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Converts dp to px and skips non-positive results or an unchanged height; it only mutates the
     * params object and relies on a later layout pass to apply it.
     */
    private void setSpaceHeight(int heightDp) {
        if (anchorSpaceView == null) {
            return;
        }
        int height = DensityUtils.dip2px(getContext(), heightDp);
        ViewGroup.LayoutParams layoutParams = anchorSpaceView.getLayoutParams();
        if (layoutParams == null || height <= 0 || layoutParams.height == height) {
            return;
        }
        layoutParams.height = height;
    }

    /**
     * Reports the banner show event.
     */
    private void trackBannerShow(int bannerType) {
        String eventName = "author_banner_show";
        Map<String, String> extras = new HashMap<>(2);
        extras.put("type", String.valueOf(bannerType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", eventName)
                .setEventType("3")
                .setExtras(extras)
                .build();
    }

    /**
     * The first call inflates the list layout and sets up the 3-column grid, adapter and spacing
     * decoration. Every call rebinds data: an empty sub list clears the adapter and hides the
     * anchor views and spacer. Otherwise up to three sub entrances and the first main entrance are
     * shown.
     */
    private void bindAnchorEntrances(List<DataAnchorEntrance> subEntranceList, List<DataAnchorEntrance> mainEntrancesList) {
        if (anchorListLayout == null) {
            Context context = getContext();
            anchorListLayout = LayoutInflater.from(context).inflate(R.layout.layout_person_anchor_center_list, this, true);
            anchorMainName = findViewById(R.id.tv_anchor_main);
            anchorMainIcon = findViewById(R.id.iv_anchor_main);
            this.subEntranceList = findViewById(R.id.sub_recyclerView);
            anchorLine = findViewById(R.id.line_anchor);
            anchorMainGroup = findViewById(R.id.group_anchor_main);
            findViewById(R.id.layer_anchor_main).setOnClickListener(clickListener);
            gridLayoutManager = new GridLayoutManager(context, 3);
            this.subEntranceList.setLayoutManager(gridLayoutManager);
            this.subEntranceList.setNestedScrollingEnabled(false);
            entranceAdapter = new PersonalAnchorAdapter();
            this.subEntranceList.setAdapter(entranceAdapter);
            final int itemMargin = DensityUtils.dip2px(context, 26.0F);
            this.subEntranceList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the first item gets a 26dp left inset, and items that close a row get a
                    // right inset. With span 3, position 0 gets left and 2 gets right; with span
                    // 1, the first branch wins, so the single item gets only left.
                    int adapterPosition = parent.getChildAdapterPosition(view);
                    int spanCount = gridLayoutManager.getSpanCount();
                    if (adapterPosition == 0) {
                        outRect.left = itemMargin;
                    } else if ((adapterPosition + 1) % spanCount == 0) {
                        outRect.right = itemMargin;
                    }
                }
            });

        }
        // Looked up on every call so the container refers to the list layout's container, not the
        // old-style one from initAnchorViews.
        listAnchorContainer = findViewById(R.id.view_list_anchor_container);
        if (subEntranceList == null || subEntranceList.isEmpty()) {
            entranceAdapter.clearItems();
            setAnchorVisible(false);
            setViewsVisible(false, anchorSpaceView);
            return;
        }

        int subEntranceSize = subEntranceList.size();
        // Span equals the item count up to 3, so one or two entrances spread across the full
        // width. For example, 5 entrances give span 3 and show items 0 to 2.
        gridLayoutManager.setSpanCount(Math.min(subEntranceSize, 3));
        List<DataAnchorEntrance> targetEntranceList;
        if (subEntranceSize > 3) {
            // subList is a view backed by the caller's list, not a copy.
            targetEntranceList = subEntranceList.subList(0, 3);
        } else {
            targetEntranceList = subEntranceList;
        }
        entranceAdapter.setItems(targetEntranceList);

        setAnchorVisible(true);

        // Only the first main entrance is bound, and the main row is hidden when the list is null
        // or empty.
        boolean mainListEmpty = mainEntrancesList == null || mainEntrancesList.isEmpty();
        if (!mainListEmpty) {
            DataAnchorEntrance dataMain = mainEntrancesList.get(0);
            bindMainAnchor(dataMain);
        }
        setMainAnchorVisible(!mainListEmpty);
    }

    private void bindMainAnchor(DataAnchorEntrance mainEntrance) {
        if (mainEntrance == null) {
            return;
        }
        if (anchorMainIcon != null) {
            // Loads the icon resized to 33x33dp with a flat color placeholder and error drawable.
            UxinImageLoader.getInstance().displayWithOptions(anchorMainIcon, mainEntrance.getPic(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(33, 33)
                            .setPlaceholderAndErrorDrawable(R.color.color_EFEFEF));
            anchorMainIcon.setVisibility(VISIBLE);
        }
        if (anchorMainName != null) {
            String mainName = mainEntrance.getName();
            anchorMainName.setText(mainName);
            // An empty name hides the label while the icon stays visible.
            anchorMainName.setVisibility(TextUtils.isEmpty(mainName) ? GONE : VISIBLE);
        }
    }

    /**
     * Bind anchor center data
     */
    private void bindAnchorStats(DataAnchorCenter anchor) {
        if (anchor == null) {
            return;
        }

        if (liveDayView != null) {
            int live_day = anchor.getLiveDay();
            if (live_day <= MAX_DISPLAY_NUMBER) {
                liveDayView.setText(String.valueOf(live_day));
            } else {
                liveDayView.setText(AppResources.getInstance().getContext().getResources().getString(R.string.str_num_more_99));
            }
        }

        if (diamondView != null) {
            long diamonds = anchor.getDiamondNum();
            diamondView.setText(formatDiamondNum(diamonds));
        }

        if (watchView != null) {
            long watchNum = anchor.getNewFansNum();
            watchView.setText(formatCount(watchNum));
        }
        if (liveStatusView != null) {
            liveStatusView.setVisibility(GONE);
        }
    }

    /**
     * Relies on views from the base layout inflated in the constructor; null data hides the whole
     * creator group.
     */
    private void setCreatorData(DataCreatorCenter creatorData) {
        if (creatorData == null) {
            creatorGroup.setVisibility(GONE);
            return;
        }
        creatorGroup.setVisibility(VISIBLE);
        playNumView.setText(formatCount(creatorData.getPlayNum()));
        commentNumView.setText(formatCount(creatorData.getCommentNum()));
        danmuNumView.setText(formatCount(creatorData.getDanmuNum()));
    }

    private String formatDiamondNum(long diamondNum) {
        return NumberFormatUtil.formatDiamond(diamondNum);
    }

    private String formatCount(long count) {
        return NumberFormatUtil.formatNumber(count);
    }

    /**
     * hide anchor data.
     */
    private void hideAnchorCenter() {
        if (anchorViewsGroup != null) {
            anchorViewsGroup.setVisibility(GONE);
        }
        if (liveStatusView != null) {
            liveStatusView.setVisibility(GONE);
        }
        setAnchorVisible(false);
    }

    /**
     * init view of anchor.
     */
    private void initAnchorViews() {
        if (anchorLayout == null) {
            anchorLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_anchor_center, this, true);
            liveStatusView = findViewById(R.id.iv_anchor_live_status);
            liveDayView = findViewById(R.id.tv_anchor_day_num);
            diamondView = findViewById(R.id.tv_anchor_diamond_num);
            watchView = findViewById(R.id.tv_anchor_watch_num);
            anchorCenterView = findViewById(R.id.view_center);
            anchorViewsGroup = findViewById(R.id.group_anchor_views);
            liveStatusView.setOnClickListener(clickListener);
        }
        listAnchorContainer = findViewById(R.id.view_anchor_container);
        listAnchorContainer.setOnClickListener(clickListener);
        anchorCenterView.setVisibility(GONE);
    }

    /**
     * init view of creator center.
     */
    private void initCreatorViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_center_layout, this, true);
        anchorSpaceView = findViewById(R.id.anchor_space_view);
        playNumView = findViewById(R.id.tv_creator_play_num);
        commentNumView = findViewById(R.id.tv_creator_comment_num);
        danmuNumView = findViewById(R.id.tv_creator_danmu_num);
        creatorGroup = findViewById(R.id.group_creator_views);
        creatorContainer = findViewById(R.id.view_creator_container);
        creatorContainer.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * exists when initCreatorViews attaches it.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {

        private void reportClick(String eventKey) {
            // An empty event key is logged and not reported, but the caller still performs the
            // navigation.
            if (TextUtils.isEmpty(eventKey)) {
                AppLogger.common(TAG, "eventKey isEmpty");
                return;
            }
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "default", eventKey)
                    .setEventType("1")
                    .build();
        }

        private void reportClickWithType(String eventKey, int bannerType) {
            Map<String, String> extras = new HashMap<>(2);
            extras.put("type", String.valueOf(bannerType));
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "default", eventKey)
                    .setEventType("1")
                    .setExtras(extras)
                    .build();
        }

        @Override
        public void onDebouncedClick(View v) {
            int viewId = v.getId();
            // The click is reported before the data check, so it is counted even when there is no
            // room to jump to.
            if (viewId == R.id.iv_anchor_live_status) {// Anchor center jump to his/her live room.
                reportClickWithType("click_mypage_liveroom", anchorStatus);
                if (userCenter == null || userCenter.getAnchorCenterResp() == null) {
                    return;
                }
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                        getContext(), extraData, userCenter.getAnchorCenterResp().getRoomId(), 18005L);

            } else if (viewId == R.id.view_anchor_container) {//Jump to anchor center
                reportClickWithType("author_banner_click", TYPE_BANNER_ANCHOR);
                if (null == userCenter || null == userCenter.getAnchorCenterResp()) {
                    return;
                }
                RouteUtils.open(getContext(), userCenter.getAnchorCenterResp().getDetailScheme());

            } else if (v.getId() == R.id.view_creator_container) {//Jump to creator center
                reportClickWithType("author_banner_click", TYPE_BANNER_CREATOR);
                if (null == userCenter || null == userCenter.getCreatorCenterResp()) {
                    return;
                }
                RouteUtils.open(getContext(), userCenter.getCreatorCenterResp().getDetailScheme());
            } else if (viewId == R.id.layer_anchor_main) {
                // Takes the main entrance from userCenter.getMainAnchor(), not from the list bound
                // in bindAnchorEntrances, and opens its URL after reporting its own event key.
                DataAnchorEntrance mainEntrance = userCenter.getMainAnchor();
                if (mainEntrance == null) {
                    AppLogger.common(TAG, "mainEntrance is null");
                    return;
                }
                reportClick(mainEntrance.getEventKey());
                RouteUtils.open(getContext(), mainEntrance.getUrl());
            }

        }
    };
}
