/*
 * Lists every ReportOption value as a single-choice list and remembers which row is chosen.
 * Tapping a row moves the selection, rebinds the old and new rows, and tells an
 * OnOptionSelectedListener. getSelectedOption returns the chosen value, or null when none is
 * chosen.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.radio.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ReportOptionAdapter extends BaseRecyclerAdapter<ReportOption> {
    private final ArrayList<ReportOption> options;
    private OnOptionSelectedListener listener;
    /**
     * -1 means nothing is chosen yet; otherwise it is a row position in options.
     */
    private int selectedPosition = -1;

    public ReportOptionAdapter() {
        // Rows follow the declaration order of ReportOption.values().
        this.options = new ArrayList<>(Arrays.asList(ReportOption.values()));
        setItems(options);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int laypositon, int position) {
        super.bindItemClick(holder, laypositon, position);
        ReportOption item = getItem(laypositon);
        if (null == item) {
            return;
        }

        if (holder instanceof BaseViewHolder) {
            TextView tvLabel = (TextView) ((BaseViewHolder) holder).getView2(R.id.tv_shielding);
            ImageView ivSelect = (ImageView) ((BaseViewHolder) holder).getView2(R.id.iv_shielding);
            tvLabel.setText(item.label);
            ivSelect.setSelected(laypositon == selectedPosition);

            View contentView = ((BaseViewHolder) holder).getView2(R.id.view_content);
            // Set again on every bind, replacing the earlier listener and capturing this bind's
            // position.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen row again changes nothing, so a choice can be moved but
                    // not cleared.
                    if (selectedPosition != laypositon) {
                        int oldPos = selectedPosition;
                        selectedPosition = laypositon;
                        notifyItemChanged(selectedPosition);
                        // Both the new and the previous row are rebound so only one check mark
                        // shows; the first pick has no old row to refresh.
                        if (oldPos > -1) {
                            notifyItemChanged(oldPos);
                        }
                        if (null != listener) {
                            listener.onOptionSelected();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_danmaku_report_option, parent, false), this);
    }

    @Nullable
    public ReportOption getSelectedOption() {
        // Returns null while nothing is chosen or if the stored position falls outside the option
        // list.
        if (null == options || selectedPosition < 0 || selectedPosition >= options.size()) {
            return null;
        }
        return options.get(selectedPosition);
    }

    public void setOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected();
    }
}
