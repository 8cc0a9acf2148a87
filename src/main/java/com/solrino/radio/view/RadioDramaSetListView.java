/*
 * A ConstraintLayout that shows a header (title, serial state and set count label) above a
 * horizontal list of drama sets, and keeps the selected set scrolled into view. setData must run
 * first: it stores the list in the shared sets field, creates the adapter once, and only after
 * that does updateSelection do anything. Each setData or updateSelection call pushes the selected
 * ID, playing ID and played flag into the adapter, then scrolls the selected set to a computed
 * offset from the left edge. Clicks on the set count label are forwarded to the registered
 * OnItemClickListener.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;

import java.util.List;

public class RadioDramaSetListView extends ConstraintLayout {

    private TextView titleView, serialStateView, setNumView;

    private RecyclerView setListView;

    private RadioDramaSetAdapter adapter;

    private List<DataRadioDramaSet> sets;

    /**
     * Number of items scrollToSetId treats as fitting on screen at once when it computes the
     * offset near the end of the list.
     */
    private final int visibleCount = 3;

    /**
     * Item width in dp; it is converted with DensityUtils.dip2px before being used as a scroll
     * offset.
     */
    private final int itemWidth = 60;

    private Context context;

    public interface OnItemClickListener {
        void onItemClick();
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Read only from the rsl_open_black_mode attribute in the constructor; it picks the header
     * text colours and is handed to the adapter when that is created.
     */
    private boolean blackMode;

    public RadioDramaSetListView(Context context) {
        this(context, null);
    }

    public RadioDramaSetListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadioDramaSetListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The attribute must be read before initView, because initView uses blackMode to choose
        // the text colours.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaSetListView);
        blackMode = a.getBoolean(R.styleable.RadioDramaSetListView_rsl_open_black_mode, false);
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // findViewById on this view finds them.
        View root = LayoutInflater.from(context).inflate(R.layout.radio_item_set_list, this,
                true);
        titleView = findViewById(R.id.tv_set_title);
        serialStateView = findViewById(R.id.tv_serial_state);
        setNumView = findViewById(R.id.tv_set_num);
        setListView = root.findViewById(R.id.rv_radio_set_list);

        if (blackMode) {
            titleView.setTextColor(context.getResources().getColor(R.color.color_white));
            serialStateView.setTextColor(
                    context.getResources().getColor(R.color.color_989A9B));
            setNumView.setTextColor(context.getResources().getColor(R.color.color_989A9B));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setListView.setLayoutManager(layoutManager);
        setListView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            Rect outRect,
                            View view,
                            RecyclerView parent,
                            RecyclerView.State state) {
                        // The last item gets 12dp of right spacing and every other item gets 15
                        // raw pixels; sets is read here, which setData assigns before it attaches
                        // the adapter.
                        int position = parent.getChildAdapterPosition(view);
                        if (position != sets.size() - 1) {
                            outRect.right = 15;
                        } else if (position == sets.size() - 1) {
                            outRect.right = DensityUtils.dip2px(getContext(), 12);
                        }
                    }
                });

        // Only the set count label triggers the item click callback; a null listener makes the
        // click do nothing.
        setNumView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick();
                        }
                    }
                });
    }

    public void setData(
            List<DataRadioDramaSet> data,
            long setSelectID,
            boolean isPlayed,
            int type,
            String updateTo,
            String setNum,
            RadioDramaSetAdapter.SetSelectListener listener,
            long playID) {
        // Null or empty data hides the whole view and leaves the adapter and the stored list as
        // they were.
        if (data == null || data.size() <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Type 0 fills the title from the update-to format string with updateTo and marks the
        // drama as in the serial; type 1 shows setNum and marks it as finished; any other type
        // leaves the header text unchanged.
        if (type == 0) {
            titleView.setText(String.format(getContext().getString(R.string.radio_update_to), updateTo));
            serialStateView.setText(
                    "(" + getContext().getString(R.string.radio_in_the_serial) + ")");
        } else if (type == 1) {
            titleView.setText(setNum);
            serialStateView.setText(
                    "(" + getContext().getString(R.string.radio_has_finished) + ")");
        }

        // If the requested ID is not in the list, the first set becomes the selection, e.g. IDs
        // [5, 6, 7] with setSelectID 9 select 5; if the first element is null, the original ID is
        // kept.
        boolean isHasSelectSet = false;
        for (DataRadioDramaSet item : data) {
            if (setSelectID == item.getSetId()) {
                isHasSelectSet = true;
            }
        }

        if (!isHasSelectSet) {
            DataRadioDramaSet setItem = data.get(0);
            if (setItem != null) {
                setSelectID = setItem.getSetId();
            }
        }
        // Stored before the adapter is attached, because the item decoration and the scroll
        // helpers read this list.
        sets = data;
        // The adapter is built only on the first call, so blackMode and the select listener from
        // later calls are not applied.
        if (adapter == null) {
            adapter = new RadioDramaSetAdapter(getContext(), blackMode);
            adapter.setSetSelectListener(listener);
            setListView.setAdapter(adapter);
        }

        adapter.setPlaySetId(playID);
        adapter.setSelectSetId(setSelectID);
        adapter.setPlayed(isPlayed);
        adapter.setData(data);
        scrollToSetId(setSelectID);
    }

    /**
     * Does nothing until setData has created the adapter, or for non-positive IDs; unlike setData,
     * it does not fall back when the ID is missing from the list.
     */
    public void updateSelection(long setSelectID, boolean isPalyed, long playID) {
        if ((adapter != null) && (setSelectID > 0)) {
            adapter.setSelectSetId(setSelectID);
            adapter.setPlaySetId(playID);
            adapter.setPlayed(isPalyed);
            adapter.notifyDataSetChanged();
            scrollToSetId(setSelectID);
        }
    }

    /**
     * Linear search over the stored list; returns -1 when no set has the ID.
     */
    private int getSetIndex(long setId) {
        for (int i = 0; i < sets.size(); i++) {
            if (setId == sets.get(i).getSetId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Automatically scrolls to the location of the set of dramas
     */
    public void scrollToOffset(int position, int itemOffset) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) setListView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, itemOffset);
    }

    /**
     * The first set goes flush left, a set near the end is pushed right so the list end stays
     * filled, and any other set sits one item width in. For example, with 10 sets, index 8 gives
     * 10 - 8 = 2 < 3, so leftCount is 1 and the offset is 60dp; index 9 gives 120dp; index 5 gives
     * 60dp.
     */
    private void scrollToSetId(long setId) {
        if (getSetIndex(setId) == 0) {
            scrollToOffset(getSetIndex(setId), 0);
            return;
        }
        if (sets.size() - getSetIndex(setId) < visibleCount) {
            int leftCount = visibleCount - (sets.size() - getSetIndex(setId));
            scrollToOffset(
                    getSetIndex(setId),
                    DensityUtils.dip2px(context, itemWidth * leftCount));
            return;
        }
        scrollToOffset(getSetIndex(setId), DensityUtils.dip2px(context, itemWidth));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
