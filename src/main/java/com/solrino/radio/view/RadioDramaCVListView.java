/*
 * Shows a drama's cast as a horizontal RecyclerView with a title and a total-count label.
 * CvListAdapter reports follow, avatar and item taps to this view, which passes each one to the
 * ItemClickListener, if set. A tap on the count label is passed on as onMoreClick. setFollowState
 * writes a follow result back into the adapter's item and redraws only that row. An XML attribute
 * switches the title, count and adapter to black mode.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.radio.R;

import java.util.List;

/**
 * 演员列表，头像、昵称、角色
 */

public class RadioDramaCVListView extends ConstraintLayout implements CvListAdapter.CvActionListener,
        View.OnClickListener {
    private TextView titleText;
    private TextView actorNumText;
    private RecyclerView actorList;
    private CvListAdapter actorAdapter;
    private ItemClickListener itemClickListener;

    public RadioDramaCVListView(Context context) {
        this(context, null);
    }

    public RadioDramaCVListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaCVListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The black-mode attribute defaults to false when it is not set in XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaCVListView);
        boolean isOpenBlack = ta.getBoolean(R.styleable.RadioDramaCVListView_rcl_open_black_mode, false);
        ta.recycle();
        initViews(context, isOpenBlack);
    }

    private void initViews(Context context, boolean isOpenBlack) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.radio_item_drama_detail_actor_list, this, true);

        titleText = view.findViewById(R.id.tv_title);
        actorNumText = view.findViewById(R.id.tv_actor_num);
        actorList = view.findViewById(R.id.rv_actor);
        // In black mode the title turns white and the count turns grey.
        if (isOpenBlack) {
            titleText.setTextColor(ResourceUtils.getColor(R.color.white));
            actorNumText.setTextColor(ResourceUtils.getColor(R.color.color_989A9B));
        }

        LinearLayoutManager actorLayoutManager = new LinearLayoutManager(context);
        actorLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        actorList.setLayoutManager(actorLayoutManager);
        if (actorAdapter == null) {
            // The adapter gets the black-mode flag at creation, and this view becomes its action
            // listener.
            actorAdapter = new CvListAdapter(isOpenBlack);
            actorAdapter.setActionListener(this);
        }
        actorList.setAdapter(actorAdapter);
        actorNumText.setOnClickListener(this);
    }

    @Override
    public void onFollowChanged(int position, long tid) {
        // Adapter events are dropped silently when no ItemClickListener is set. The same holds for
        // the other forwarders below.
        if (itemClickListener != null) {
            itemClickListener.onItemFollow(position, tid);
        }
    }

    @Override
    public void onAvatarClick(DataLiveRoomInfo data, long tid, DataCVInfo dataCVInfo) {
        if (itemClickListener != null) {
            itemClickListener.onLiveRoomClick(data, tid, dataCVInfo);
        }
    }

    @Override
    public void onItemClick(long tid, DataCVInfo dataCVInfo) {
        if (itemClickListener != null) {
            itemClickListener.onCvClick(tid, dataCVInfo);
        }
    }

    public void setFollowState(int position, boolean isFollow) {
        if (actorAdapter != null) {
            List<DataCVInfo> items = actorAdapter.getItems();
            if (items != null && items.size() > 0) {
                // Only emptiness is checked, so the position must already be a valid index into
                // the adapter's items.
                DataCVInfo dataCVInfo = items.get(position);
                if (dataCVInfo != null && dataCVInfo.getCvResp() != null) {
                    dataCVInfo.getCvResp().setFollowed(isFollow);
                    // The true payload lets the adapter rebind just the follow state of that row.
                    actorAdapter.notifyItemChanged(position, true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_actor_num) {
            if (itemClickListener != null) {
                itemClickListener.onMoreClick();
            }
        }
    }

    /**
     * 设置适配器数据
     */
    public void setData(List<DataCVInfo> actors, String requestPage) {
        // A null or empty cast list hides the whole view, including the title and count.
        if (actors == null || actors.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int size = actors.size();
        // The count shown is the size of the list passed in, formatted into the string resource.
        actorNumText.setText(String.format(getContext().getString(R.string.radio_total_number), size));
        if (actorAdapter != null) {
            // The items are set before the request page, so the page value is stored only after
            // the new list is in place.
            actorAdapter.setItems(actors);
            actorAdapter.setRequestPage(requestPage);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemFollow(int position, long tid);

        void onLiveRoomClick(DataLiveRoomInfo data, long tid, DataCVInfo dataCVInfo);

        void onCvClick(long tid, DataCVInfo dataCVInfo);

        void onMoreClick();
    }
}
