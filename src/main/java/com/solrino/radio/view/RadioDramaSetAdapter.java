/*
 * Holds its own copy of the sets and three pieces of display state: the playing set's id, the
 * selected set's id and whether playback has started. Each cell is bound from these values. The
 * three setters only store their value and do not redraw. Their change shows at the next bind, for
 * example after setData or a tap, since both call notifyDataSetChanged. A tap writes selectSetId
 * itself before redrawing, so the adapter can move the selected mark without the owner calling
 * setSelectSetId.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;

import java.util.ArrayList;
import java.util.List;

import radio.binding.RadioSetInfoBinding;

/**
 * The horizontal set cells of RadioDramaSetListView: the set's number (or title), a lock on sets
 * that still need buying, the selected set marked, and the playing set's progress mark shown once
 * it has been played. A tap selects the set and tells the listener.
 */
public class RadioDramaSetAdapter extends RecyclerView.Adapter<RadioDramaSetAdapter.SetViewHolder> {

    public interface SetSelectListener {
        void onSetSelected(DataRadioDramaSet set);
    }

    private final Context context;
    private final boolean blackMode;
    /**
     * The adapter's own list, filled by copying in setData. Later changes to the caller's list do
     * not reach it.
     */
    private final List<DataRadioDramaSet> sets = new ArrayList<>();
    private SetSelectListener setSelectListener;
    /**
     * Compared by id with each set. An id of 0, the default, marks no set unless a set really has
     * id 0.
     */
    private long playSetId;
    private long selectSetId;
    /**
     * Gates the progress mark. Even the playing set hides it until this is true.
     */
    private boolean played;

    public RadioDramaSetAdapter(Context context, boolean blackMode) {
        this.context = context;
        this.blackMode = blackMode;
    }

    public void setSetSelectListener(SetSelectListener listener) {
        this.setSelectListener = listener;
    }

    public void setPlaySetId(long playSetId) {
        this.playSetId = playSetId;
    }

    public void setSelectSetId(long selectSetId) {
        this.selectSetId = selectSetId;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    /**
     * A null argument just empties the list. The list is replaced whole, not appended to, and
     * everything is redrawn.
     */
    public void setData(List<DataRadioDramaSet> data) {
        sets.clear();
        if (data != null) {
            sets.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }

    @NonNull
    @Override
    public SetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetViewHolder(RadioSetInfoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SetViewHolder holder, int position) {
        final DataRadioDramaSet set = sets.get(position);
        // Null entries can come in through setData. They skip binding here, so the cell keeps
        // whatever it showed before.
        if (set == null) {
            return;
        }
        RadioSetInfoBinding binding = holder.binding;
        // TextUtils.isEmpty covers both null and "". For example, setNo "" with title "Prologue"
        // shows "Prologue", while setNo "12" shows "12".
        binding.name.setText(TextUtils.isEmpty(set.getSetNo()) ? set.getSetTitle() : set.getSetNo());
        // Only black mode sets a colour; otherwise the layout's own text colour stays. blackMode
        // is final, so recycled cells never need it reset.
        if (blackMode) {
            binding.name.setTextColor(context.getResources().getColor(R.color.color_white));
        }
        binding.vipLock.setVisibility(set.isSetNeedBuy() ? View.VISIBLE : View.GONE);
        binding.container.setSelected(set.getSetId() == selectSetId);
        // Both conditions must hold. If played is false, the playing set shows no mark; if played
        // is true, only the set whose id equals playSetId shows it.
        binding.progress.setVisibility(played && set.getSetId() == playSetId ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the redraw so the selected mark moves to this cell. The listener then
                // runs last, after the list already shows the new selection.
                selectSetId = set.getSetId();
                notifyDataSetChanged();
                if (setSelectListener != null) {
                    setSelectListener.onSetSelected(set);
                }
            }
        });
    }

    static class SetViewHolder extends RecyclerView.ViewHolder {
        final RadioSetInfoBinding binding;

        SetViewHolder(RadioSetInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
