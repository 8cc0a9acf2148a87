package com.solrino.radio.detail;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.network.data.DataAboutRadioBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of figures under a drama's cover on the detail page (plays, collects, danmaku, buys, free
 * gifts, serial state): each an icon before its formatted number. A tap on any figure goes to the
 * click listener.
 */
public class NumbersAdapter extends RecyclerView.Adapter<NumbersAdapter.NumberViewHolder> {

    private final List<DataAboutRadioBaseInfo> items = new ArrayList<>();
    private NumberViewHolder.OnNumberClickListener numberClickListener;

    /**
     * Replaces the figures; null clears them.
     */
    public void setItems(@Nullable List<DataAboutRadioBaseInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes the number shown at one position, as after a collect changes the collect count. An
     * index outside the list changes nothing.
     */
    public void updateTextAt(String number, int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        items.get(index).setNumber(number);
        notifyItemChanged(index);
    }

    public void setOnNumberClickListener(NumberViewHolder.OnNumberClickListener listener) {
        this.numberClickListener = listener;
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setCompoundDrawablePadding(DensityUtils.dpToPx(parent.getContext(), 2));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(DensityUtils.dpToPx(parent.getContext(), 12));
        textView.setLayoutParams(params);
        return new NumberViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
        DataAboutRadioBaseInfo info = items.get(position);
        holder.numberView.setText(info.getNumber());
        holder.numberView.setCompoundDrawablesRelativeWithIntrinsicBounds(info.getDrawableResource(), 0, 0, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numberClickListener != null) {
                    numberClickListener.onNumberClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class NumberViewHolder extends RecyclerView.ViewHolder {

        public interface OnNumberClickListener {
            void onNumberClick(@NonNull View view);
        }

        final TextView numberView;

        NumberViewHolder(@NonNull TextView itemView) {
            super(itemView);
            numberView = itemView;
        }
    }
}
