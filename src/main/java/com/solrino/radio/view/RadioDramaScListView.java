/*
 * Shows a drama's voice actors as a horizontal strip with a title and a "more" label that shows
 * the total count. The constructor reads item styling from XML attributes, builds the list with a
 * ScListAdapter, and wires the "more" click. Item clicks, live-room clicks and follow changes come
 * up from the adapter through ScItemClickListener and are forwarded to one OnScItemClickListener.
 * A follow change is also posted on the event bus as a DynamicEvent, and updateFollowState pushes
 * a follow change for a user back into the adapter.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import app.eventbus.EventBusHelper;
import decoration.SpaceItemDecoration;
import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;
import com.solrino.utils.ResourceUtil;

import java.util.List;

/**
 * 声优模块
 *
 */
public class RadioDramaScListView extends ConstraintLayout implements ScListAdapter.ScItemClickListener {
    private ScListAdapter adapter;
    private int bgColor;
    private float bgRadius;
    private int itemSpacing;
    private int itemPadding;
    private TextView moreView;
    private RecyclerView recyclerView;
    /**
     * Public and also set by setOnScItemClicklistener; while null, clicks and follow changes are
     * not forwarded, though follow events are still posted.
     */
    public OnScItemClickListener listener;
    private TextView titleView;

    public RadioDramaScListView(Context context) {
        this(context, null);
    }

    public RadioDramaScListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bgColor and the spacing values must be set before initView, which hands bgColor to the
     * adapter and the spacing to the item decoration.
     */
    public RadioDramaScListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RadioDramaCardView);
        // Falls back to the color_33ffffff color when the attribute is absent.
        bgColor = typedArray.getColor(
                R.styleable.RadioDramaCardView_item_bg_color, ResourceUtil.getColor(R.color.color_33ffffff));
        bgRadius = typedArray.getDimension(R.styleable.RadioDramaCardView_item_bg_radius, DensityUtils.dip2px(context, 5.0F));
        typedArray.recycle();
        itemSpacing = DensityUtils.dip2px(context, 10.0F);
        itemPadding = DensityUtils.dip2px(context, 12.0F);
        initView(context);
        // Must follow initView, which assigns moreView.
        bindMoreClick();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_drama_sc_list_view, this, true);
        moreView = view.findViewById(R.id.tv_actor_num_sc);
        recyclerView = view.findViewById(R.id.rv_sc);
        titleView = view.findViewById(R.id.tv_title_sc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing, 0, itemPadding, 0, itemPadding, 0));

        if (adapter == null) {
            adapter = new ScListAdapter(context, bgColor);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setScItemClickListener(this);
    }

    /**
     * A textColor or resInt of 0 leaves that part unchanged; textColor is a color resource id.
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with the
     * bounds already set, and the drawable goes at the end of the text with the given padding.
     */
    public void setMoreTextView(int textColor, int resInt, int padding) {
        if (textColor != 0) {
            moreView.setTextColor(ResourceUtil.getColor(textColor));
        }
        if (resInt != 0) {
            Drawable drawable = ResourceUtil.getDrawable(resInt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            moreView.setCompoundDrawablePadding(padding);
            moreView.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Safe to call before the layout is inflated; the title is simply not set then.
     */
    public void setTitleSc(String title){
        if(titleView!=null){
            titleView.setText(title);
        }
    }

    private void bindMoreClick() {
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
    }

    /**
     * Replaces the items and shows the formatted total on the "more" label; a null or empty list
     * hides the whole view and leaves the old items in place.
     */
    public void setData(List<DataCVInfo> datas, int totalNumber) {
        if (datas != null && datas.size() > 0) {
            setVisibility(VISIBLE);
            moreView.setText(String.format(getContext().getString(R.string.radio_total_number), totalNumber));
            if (adapter != null) {
                adapter.setItems(datas);
            }

        } else {
            setVisibility(GONE);
        }

    }

    /**
     * Forwards the follow state for uid to the adapter.
     */
    public void updateFollowState(boolean followed, long uid) {
        if (adapter != null) {
            adapter.updateFollowState(followed, uid);
        }
    }

    @Override
    public void onItemLiveClick(long userId, DataCVInfo data, DataLiveRoomInfo roomInfo) {
        if (listener != null) {
            listener.onItemLiveClick(userId, data, roomInfo);
        }
    }

    @Override
    public void onItemClick(long position, DataCVInfo item) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }

    /**
     * Only the listener receives the every argument; the event carries the uid, the follow state,
     * source type 100 and the follow content type.
     */
    @Override
    public void onFollowChanged(int every, long uid, boolean isFollowed) {
        // The listener is told first. The DynamicEvent is then posted whether or not a listener is
        // set, so follow changes always go out on the event bus.
        if (listener != null) {
            listener.onFollowChanged(every, uid, isFollowed);
        }
        DynamicEvent contentEvent = new DynamicEvent();
        contentEvent.setFollowed(isFollowed);
        contentEvent.setSourceType(100);
        contentEvent.setUid(uid);
        //通知更新
        contentEvent.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        EventBusHelper.post(contentEvent);
    }

    public void setOnScItemClicklistener(OnScItemClickListener clicklistener) {
        listener = clicklistener;
    }

    /**
     * Callbacks for item taps, follow changes, the "more" label and taps on an actor's live room.
     */
    public interface OnScItemClickListener {
        void onItemClick(long position, DataCVInfo item);
        void onFollowChanged(int every, long uid, boolean isFollowed);
        void onMoreClick();

        void onItemLiveClick(long userId, DataCVInfo data, DataLiveRoomInfo roomInfo);
    }
}
