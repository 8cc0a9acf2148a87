/*
 * Renders a list of live-room cards for a radio drama and reports their exposure. setData stores
 * the rooms, builds cards through addRoomItems and calls prefetchRooms to report every room; it
 * also sends one analytics event when the context implements UxaPageProvider. With more than three
 * rooms only three cards are built at first, and the "more" control appends the rest from the
 * stored roomList. Card color, corner radius, the low-RAM flag and the click listener are fields
 * read while cards are built or clicked, so set them before setData to affect the cards it builds.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioDramaLivingListView extends ConstraintLayout {

    private LinearLayout livingContainer;
    private TextView moreText;

    private View lineLeft;
    private View lineRight;

    /**
     * The list from the latest non-empty setData call, kept as the same reference. The "more"
     * click reads it to build the cards from index 3 on.
     */
    private List<DataRadioDramaRoomAssembleResp> roomList = new ArrayList<>();
    private Context context;

    private int itemBgColor;
    private float itemBgRadius;
    /**
     * Default corner radius of 9dp in pixels, used when the layout gives no item_bg_radius.
     */
    private int itemRadiusPx;
    private OnLivingItemClickListener livingListener;
    private int imageWidth;
    private int imageHeight;
    /**
     * When true, live rooms get a static icon instead of a started AnimationDrawable.
     */
    private boolean lowRamPhone;

    public interface OnLivingItemClickListener {
        void onLivingItemClick(long cvId, DataLiveRoomInfo liveRoomInfo);
    }

    public RadioDramaLivingListView(Context context) {
        this(context, null);
    }

    public RadioDramaLivingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaLivingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        itemRadiusPx = DensityUtils.dp2px(context, 9f);

        imageWidth = 120;
        // Cover size in dp for the image loader, kept at 16:9. For example, 120 * 9 / 16f = 67.5,
        // which truncates to 67.
        imageHeight = (int) (imageWidth * 9 / 16f);
        // Background color and radius come from the RadioDramaCardView styleable, falling back to
        // color_33FFFFFF and 9dp. The TypedArray is recycled once both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.RadioDramaCardView);
        itemBgColor = typedArray.getColor(R.styleable
                .RadioDramaCardView_item_bg_color, ResourceUtils.getColor(R.color.color_33FFFFFF));
        itemBgRadius = typedArray.getDimension(R.styleable
                .RadioDramaCardView_item_bg_radius, itemRadiusPx);
        typedArray.recycle();

        this.context = context;
        initView(context);
    }

    /**
     * Inflates one card per entry and appends it to livingContainer without clearing it first, so
     * callers decide whether to clear. An entry is skipped, and its inflated view discarded, when
     * the entry, its room or the room's user is null.
     */
    private void addRoomItems(List<DataRadioDramaRoomAssembleResp> list) {
        for (int i = 0; i < list.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.radio_item_cv_live, this, false);
            RelativeLayout parent = itemView.findViewById(R.id.parent_live);
            ImageView coverImg = itemView.findViewById(R.id.iv_cover);
            ImageView liveStatus = itemView.findViewById(R.id.iv_status);
            TextView titleText = itemView.findViewById(R.id.tv_title);
            TextView contentText = itemView.findViewById(R.id.tv_desc);
            final DataRadioDramaRoomAssembleResp assembleResp = list.get(i);
            if (null == assembleResp) {
                continue;
            }
            final DataLiveRoomInfo roomResp = assembleResp.getRoomResp();
            if (null == roomResp) {
                continue;
            }

            DataLogin userInfo = roomResp.getUserInfo();
            if (null == userInfo) {
                continue;
            }

            setItemBgColor(parent, itemBgColor, itemBgRadius);

            titleText.setText(assembleResp.getSourceText());
            contentText.setText(assembleResp.getRemarkText());

            // The cover uses the room's background picture if present, else the host's head
            // portrait. With neither, no load is started.
            if (!TextUtils.isEmpty(roomResp.getBackPic())) {
                UxinImageLoader.getInstance().displayWithOptions(coverImg, roomResp.getBackPic(),
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
                                .setResizeSizeDp(imageWidth, imageHeight));
            } else {
                if (!TextUtils.isEmpty(userInfo.getHeadPortraitUrl())) {
                    UxinImageLoader.getInstance().displayWithOptions(coverImg, userInfo.getHeadPortraitUrl(),
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
                                    .setResizeSizeDp(imageWidth, imageHeight));
                }
            }

            int roomStatus = roomResp.getStatus();
            // Statuses 4 and 11 show the live indicator, status 1 shows the foreshow icon, and any
            // other status hides the indicator.
            if (roomStatus == 4 || roomStatus == 11) {
                liveStatus.setVisibility(VISIBLE);
                if (lowRamPhone) {
                    liveStatus.setImageResource(R.drawable.icon_live_01);
                } else {
                    liveStatus.setImageResource(R.drawable.live_anim);
                    // The cast relies on live_anim resolving to an AnimationDrawable. Starting it
                    // is what makes the frames play.
                    final AnimationDrawable animationDrawable = (AnimationDrawable) liveStatus.getDrawable();
                    if (null != animationDrawable) {
                        animationDrawable.start();
                    }
                }
            } else if (roomStatus == 1) {
                liveStatus.setVisibility(VISIBLE);
                liveStatus.setImageResource(R.drawable.icon_feed_card_live_foreshow);
            } else {
                liveStatus.setVisibility(GONE);
            }

            // Each card captures its own entry and room. The listener is read at click time, so
            // one set after the cards are built still receives clicks.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    if (null != livingListener) {
                        livingListener.onLivingItemClick(assembleResp.getCvId(), roomResp);
                    }
                }
            });

            livingContainer.addView(itemView);
        }
    }

    /**
     * The two divider lines and the "more" text are shown or hidden together.
     */
    private void setExpandControlsHidden(boolean hidden) {
        int visibility = hidden ? GONE : VISIBLE;
        lineLeft.setVisibility(visibility);
        lineRight.setVisibility(visibility);
        moreText.setVisibility(visibility);
    }

    private void initView(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // are found from the returned root.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_item_drama_detail_living_list, this, true);
        moreText = view.findViewById(R.id.tv_more);
        livingContainer = view.findViewById(R.id.ll_living_container);
        lineLeft = view.findViewById(R.id.line_left);
        lineRight = view.findViewById(R.id.line_right);
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpandControlsHidden(true);
                // Hides the expand controls first so they cannot be tapped twice. It then appends
                // entries from index 3 to the end after the three cards already shown. The
                // controls are only visible when roomList has more than three entries.
                addRoomItems(roomList.subList(3, roomList.size()));
            }
        });
    }

    private void prefetchRooms(List<DataRadioDramaRoomAssembleResp> dataList) {
        // Null or empty input, or input with no non-null room, reports nothing.
        if (null == dataList || dataList.size() == 0) {
            return;
        }
        List<DataLiveRoomInfo> liveRoomInfoList = new ArrayList<>();
        for (int i = 0, size = dataList.size(); i < size; i++) {
            final DataRadioDramaRoomAssembleResp assembleResp = dataList.get(i);
            if (null == assembleResp) {
                continue;
            }
            final DataLiveRoomInfo roomResp = assembleResp.getRoomResp();
            if (null == roomResp) {
                continue;
            }
            // Location is the index in the full list, counting skipped nulls. For example, [A,
            // null, B] gives A location 0 and B location 2.
            roomResp.setLocation(i);
            liveRoomInfoList.add(roomResp);
        }

        if (liveRoomInfoList.size() == 0) {
            return;
        }
        // Both reports cover every non-null room, including those past the third that are still
        // collapsed.
        LiveAdvReporter.Companion.reportHeatingShowList(liveRoomInfoList, getContext());
        LiveAdvReporter.Companion.reportAdvGet(liveRoomInfoList, getContext());
    }

    /**
     * Null or empty input only hides the view. roomList and existing cards stay as they were.
     */
    public void setData(List<DataRadioDramaRoomAssembleResp> list, long radioDramaId) {
        if (list == null || list.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }

        roomList = list;

        // Collects the ids of rooms with status 4, 11 or 1 as a comma-separated string, for
        // example "101,205", for the exposure event.
        StringBuilder roomIdStrBuilder = new StringBuilder();
        for (DataRadioDramaRoomAssembleResp room : list) {
            if (room == null) {
                continue;
            }
            DataLiveRoomInfo roomResp = room.getRoomResp();
            if (roomResp != null) {
                int roomStatus = roomResp.getStatus();
                if (roomStatus == 4 || roomStatus == 11 || roomStatus == 1) {
                    // Adds a comma only once an id is already present, so the string has no
                    // leading separator.
                    if (roomIdStrBuilder.toString().length() != 0) {
                        roomIdStrBuilder.append(",");
                    }
                    roomIdStrBuilder.append(roomResp.getId());
                }
            }
        }

        if (list.size() > 0) {
            setVisibility(View.VISIBLE);
            // For example, five rooms show the expand controls and build cards 0 to 2, while three
            // rooms hide the controls and build all three.
            boolean expandControlsHidden = list.size() <= 3;
            setExpandControlsHidden(expandControlsHidden);
            // Clears earlier cards so that repeated setData calls replace the list instead of
            // stacking onto it.
            livingContainer.removeAllViews();
            if (!expandControlsHidden) {
                addRoomItems(list.subList(0, 3));
            } else {
                addRoomItems(list);
            }
            prefetchRooms(list);

            // The exposure event is sent only when the context supplies page ids through
            // UxaPageProvider. The drama id goes in page params and the room id string in event
            // params.
            if (getContext() instanceof UxaPageProvider) {
                HashMap<String, String> pageMap = new HashMap<>(2);
                HashMap<String, String> exposeMap = new HashMap<>(2);
                pageMap.put("workId", String.valueOf(radioDramaId));
                exposeMap.put("rooms", roomIdStrBuilder.toString());
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(context, "consume", "radio_play_livezone_show")
                        .setEventType("3")
                        .setPageId(((UxaPageProvider) getContext()).getUxaPageId())
                        .setSourcePageId(((UxaPageProvider) getContext()).getSourcePageId())
                        .setSource(RadioDramaLivingListView.class.getSimpleName())
                        .setPageParams(pageMap)
                        .setEventParams(exposeMap)
                        .commit();
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new GradientDrawable, so cards do not share one background instance. A
     * null view is ignored.
     */
    public void setItemBgColor(View view, int color, float corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(color);

        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Only updates the stored values, so only cards built after this call use them.
     */
    public void setItemColorAndRadius(int itemBgColor, float itemBgRadius) {
        this.itemBgColor = itemBgColor;
        this.itemBgRadius = itemBgRadius;
    }

    public void setLowRamPhoneFlag(boolean isLowRamPhone) {
        lowRamPhone = isLowRamPhone;
    }

    public void setOnLivingListViewClickListener(OnLivingItemClickListener livingListener) {
        this.livingListener = livingListener;
    }

}
