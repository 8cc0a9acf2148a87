/*
 * Shows every DanmakuReportOption value as a single-choice list and tracks which one the user
 * tapped. The options are copied into a list once and handed to the base adapter in the
 * constructor; selectedPosition indexes that same list, so getSelectedOption can map the stored
 * position back to an option. Each bind sets the title and selection state and installs the row's
 * click handler, which moves the selection and notifies the OnOptionSelectedListener.
 */
package com.solrino.radio.play.danmaku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.radio.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 弹幕举报选项列表
 */
public class ReportDanmakuOptionAdapter extends BaseListRecyclerAdapter<DanmakuReportOption> {

    /**
     * -1 means no option has been chosen; a tap sets it, and nothing in this class moves it back
     * to -1.
     */
    private int selectedPosition = -1;
    private OnOptionSelectedListener listener;
    private final ArrayList<DanmakuReportOption> options =
            new ArrayList<>(Arrays.asList(DanmakuReportOption.values()));
    public ReportDanmakuOptionAdapter() {
        setData2(options);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition,
                                          int realPosition) {
        super.bindItemClickListeners(holder, adapterPosition, realPosition);
        DanmakuReportOption option = getItem(adapterPosition);
        if (null == option)
            return;

        if (holder instanceof BaseViewHolder) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            TextView titleView = (TextView) viewHolder.getView(R.id.tv_shielding);
            ImageView optionView = (ImageView) viewHolder.getView(R.id.iv_shielding);

            titleView.setText(option.text);
            optionView.setSelected(adapterPosition == selectedPosition);
            // A new handler is installed on every bind and uses the adapterPosition of that bind.
            viewHolder.getView(R.id.view_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected row does nothing, so the listener fires only on
                    // a real change. The new and the previous row are both rebound so that just
                    // one shows as selected, and the previous one is skipped when it was -1; for
                    // example moving from 2 to 4 refreshes rows 4 and 2.
                    if (selectedPosition != adapterPosition) {
                        int oldPosition = selectedPosition;
                        selectedPosition = adapterPosition;
                        notifyItemChanged(selectedPosition);
                        if (oldPosition > -1)
                            notifyItemChanged(oldPosition);

                        if (null != listener) {
                            listener.onOptionSelected();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_item_danmaku_report_option, parent, false), this);
    }

    @Nullable
    public DanmakuReportOption getSelectedOption() {
        // Returns null while nothing is selected, or when the stored position falls outside the
        // options list.
        return null != options && selectedPosition >= 0 && selectedPosition < options.size() ?
                options.get(selectedPosition) : null;
    }

    public void setListener( OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected();
    }
}
