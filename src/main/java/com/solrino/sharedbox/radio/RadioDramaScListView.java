/*
 * Shows a horizontal list of voice actors with a title and a tappable total-count label, and
 * relays adapter events to a single ScItemListener. setData fills or hides the view, updateFollow
 * and setItemBgColorAndRadius pass straight to the RadioCvAdapter, and setMoreTextView restyles
 * the count label. A follow change from the adapter is forwarded to the listener and also posted
 * as a sticky DynamicEvent, so subscribers elsewhere receive the new follow state.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import java.util.List;

import decoration.SpaceItemDecoration;

/**
 *
 * 声优列表自定义view
 */
public class RadioDramaScListView extends ConstraintLayout implements RadioCvAdapter.CvListener {

    private RecyclerView recyclerView;
    private TextView moreTextView;
    private TextView titleTextView;
    private RadioCvAdapter adapter;

    /**
     * Public and also set through setOnScItemClicklistener; each relay checks it for null, so
     * events are dropped while it is unset.
     */
    public ScItemListener itemClickListener;

    private int itemBgColor; // list背景色
    private float itemBgRadius; // 背景圆角
    private int leftSpacing;
    private int rightSpacing;

    public RadioDramaScListView(Context context) {
        this(context, null);
    }

    public RadioDramaScListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaScListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaCardView);
        // Colour falls back to color_33FFFFFF and radius to 5dp; the colour and both spacings must
        // be ready before initViews builds the adapter and the item decoration.
        itemBgColor = typedArray.getColor(R.styleable.RadioDramaCardView_item_bg_color, ResourceUtils.getColor(R.color.color_33FFFFFF));
        itemBgRadius = typedArray.getDimension(R.styleable.RadioDramaCardView_item_bg_radius, DensityUtils.dpToPx(context, 5f));
        typedArray.recycle();

        leftSpacing = DensityUtils.dpToPx(context, 10.f);
        rightSpacing = DensityUtils.dpToPx(context, 12.f);

        initViews(context);
        setupMoreClick();
    }

    private void setupMoreClick() {
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onMoreClick();
                }
            }
        });
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.radio_drama_sc_list_view, this, true);
        moreTextView = root.findViewById(R.id.tv_actor_num_sc);
        recyclerView = root.findViewById(R.id.rv_sc);
        titleTextView = root.findViewById(R.id.tv_title_sc);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(leftSpacing, 0, rightSpacing,0,rightSpacing,0));
        if (adapter == null) {
            adapter = new RadioCvAdapter(context, itemBgColor);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onCvClick(long actorId, DataCVInfo cvInfo, DataLiveRoomInfo roomInfo) {
        if (itemClickListener != null) {
            itemClickListener.onActorClick(actorId, cvInfo, roomInfo);
        }
    }

    @Override
    public void onItemClick(long actorId, DataCVInfo cvInfo) {
        if (itemClickListener != null) {
            itemClickListener.onActorFollow(actorId, cvInfo);
        }
    }

    public void updateFollow(boolean isFollow, long actorId) {
        if (adapter != null) {
            adapter.updateFollowState(isFollow, actorId);
        }
    }

    /**
     * num is the total shown in the label, not the size of cvList; an empty or null list hides the
     * whole view.
     */
    public void setData(List<DataCVInfo> cvList, int num) {
        if (cvList != null && cvList.size() > 0) {
            setVisibility(View.VISIBLE);
            moreTextView.setText(String.format(getContext().getString(R.string.radio_total_number), num));
            if (adapter != null) {
                adapter.setItems(cvList);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 设置 item 背景颜色
     * @param colorValue
     */
    public void setItemBgColorAndRadius(@ColorRes int colorValue, float radius) {
        if (adapter!=null){
            adapter.setStyle(colorValue,radius);
        }
    }

    /**
     * 设置更多文字样式
     * @param textColor
     * @param resId
     */
    public void setMoreTextView(@ColorRes int textColor, @DrawableRes int resId, int height) {
        if (0 != textColor) {
            int color = ResourceUtils.getColor(textColor);
            moreTextView.setTextColor(color);
        }
        if (0 != resId) {
            Drawable rightDrawable = ResourceUtils.getDrawable(resId);
            // setCompoundDrawables draws with the bounds as given, so they are set to the
            // drawable's minimum size first; otherwise the icon would have empty bounds.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            moreTextView.setCompoundDrawablePadding(height);
            moreTextView.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    public void setOnScItemClicklistener(ScItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置列表标题文字
     *
     * @param title
     */
    public void setTitleSc(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void onJump(String url) {
        if (itemClickListener != null) {
            itemClickListener.onUrlClick(url);
        }
    }

    @Override
    public void onFollowChanged(int adapterPosition, long actorId, boolean currentLike) {
        if (itemClickListener != null) {
            itemClickListener.onFollowStateChanged(adapterPosition,actorId,currentLike);
        }
        DynamicEvent actorFollowEvent = new DynamicEvent();
        actorFollowEvent.setFollowed(currentLike);
        actorFollowEvent.setActionType(100);
        actorFollowEvent.setContentId(actorId);
        actorFollowEvent.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        EventBusHelper.postSticky(actorFollowEvent);
    }

    /**
     * 点击事件回调
     */
    public interface ScItemListener {
        void onActorClick(long actorId, DataCVInfo cvInfo, DataLiveRoomInfo roomInfo);

        void onFollowStateChanged(int adapterPosition, long actorId, boolean currentLike);

        void onActorFollow(long actorId, DataCVInfo cvInfo);

        void onUrlClick(String url);

        void onMoreClick();
    }
}
