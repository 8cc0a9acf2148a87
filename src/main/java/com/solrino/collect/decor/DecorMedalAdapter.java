/*
 * Lists medals and tracks the dressed ones in selectedMedals, in the order they were chosen. Each
 * selected medal's number is its 1-based place in that list. setData2 rebuilds the list from the
 * dressed flags in data order, and updateSelection adds or removes one medal and renumbers all
 * selected ones. A partial update with an Integer payload (1 meaning dressed) redraws only the
 * button and serial number. Set the entry source before holders are created, because each holder
 * copies it at construction.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.person.DataDecorCenterData;

import java.util.ArrayList;
import java.util.List;

public class DecorMedalAdapter extends BaseListRecyclerAdapter<DataDecorCenterData> {
    /**
     * Fixed size handed to every holder for the medal image resize.
     */
    private final int itemSize = 80;
    private int entrySource = 0;
    private List<DataDecorCenterData> selectedMedals = new ArrayList<>();

    /**
     * The context argument is not used.
     */
    public DecorMedalAdapter(Context context) {
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        if (holder instanceof DecorMedalHolder) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            ((DecorMedalHolder) holder).bindData(dataDecorCenterData);
        }
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // Only the first payload is read, and a non-Integer payload changes nothing. Without
        // payloads the item gets a full bind.
        if (payloads != null && !payloads.isEmpty()) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            Object data = payloads.get(0);
            if(dataDecorCenterData != null && (data instanceof Integer) && holder instanceof DecorMedalHolder){
                DecorMedalHolder decorHolder = (DecorMedalHolder) holder;
                int state = (int) data;
                // The number is read from the item, so updateSelection must run before this
                // payload notification for the number to be current.
                decorHolder.bindMedalState(state == 1, dataDecorCenterData.getMedalNum());
            }
        } else {
            bindItemClickListeners(holder, position, dataPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return new DecorMedalHolder(layoutInflater, parent, this, itemSize, entrySource);
    }

    public void setEntrySource(int entrySource) {
        this.entrySource = entrySource;
    }

    /**
     * The item is added even if it is already present, and remove drops the first match by equals.
     * Example: selected [A, B, C], remove B gives [A, C] with A=1 and C=2. A removed medal keeps
     * its old number.
     */
    public void updateSelection(boolean isDressed, int position){
        DataDecorCenterData item = getItem(position);
        if(isDressed){
            selectedMedals.add(item);
        }else{
            selectedMedals.remove(item);
        }
        // renumber the selected medals in selection order, starting at 1
        for (int i = 0; i < selectedMedals.size(); i++) {
            DataDecorCenterData dataDecorCenterData = selectedMedals.get(i);
            dataDecorCenterData.setMedalNum(i + 1);
        }
    }

    @Override
    public void setData2(List<DataDecorCenterData> data) {
        selectedMedals.clear();
        // data is iterated directly, so it must not be null. Example: dressed flags [yes, no, yes]
        // give numbers 1 and 2.
        for (DataDecorCenterData datum : data) {
            if(datum.isDressed()){
                selectedMedals.add(datum);
                datum.setMedalNum(selectedMedals.size());
            }
        }
        super.setData2(data);
    }

    public int getSelectedCount(){
        // Returns the size of selectedMedals, or 0 if the list is null.
        return selectedMedals == null ? 0 : selectedMedals.size();
    }
}
