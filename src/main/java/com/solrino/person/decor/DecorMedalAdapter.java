/*
 * Adapter for medal items that keeps the dressed medals in an ordered selection and numbers each
 * one by its place in that selection, starting at 1. setData rebuilds the selection from each
 * item's dressed flag, and toggleMedal adds or removes one medal and renumbers all of them.
 * Payload rebinds pass the holder whether the payload equals 1 plus the medal's number. Each
 * holder receives a fixed 80 and the tab id at creation.
 */
package com.solrino.person.decor;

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

    private final int medalLimit = 80;
    /**
     * Order in this list is the numbering: the medal at index i carries number i + 1.
     */
    private List<DataDecorCenterData> selectedMedals = new ArrayList<>();

    /**
     * Read when holders are created, so setTabId must run before the list is first laid out for
     * holders to get it.
     */
    private int tabId;

    public DecorMedalAdapter(Context context) {

    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int itemType) {
        super.bindItem(holder, position, itemType);
        if (holder instanceof DecorMedalHolder) {
            DataDecorCenterData info = getItem(position);
            ((DecorMedalHolder) holder).bindData(info);
        }
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int position, int itemType, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            bindItem(holder, position, itemType);
            return;
        }
        DataDecorCenterData info = getItem(position);
        Object payload = payloads.get(0);
        if (info != null && payload instanceof Integer) {
            if (holder instanceof DecorMedalHolder) {
                ((DecorMedalHolder) holder).setDressedState((int) payload == 1, info.getMedalNum());
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new DecorMedalHolder(inflater, parent, this, medalLimit, tabId);
    }


    public int getSelectedCount() {
        if (selectedMedals == null) {
            return 0;
        }

        return selectedMedals.size();
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * Adds or removes the item at position, then renumbers every selected medal in order. For
     * example, with [A, B, C] numbered 1, 2, 3, removing B leaves [A, C] numbered 1, 2. Rows are
     * not refreshed here.
     */
    public void toggleMedal(boolean isDressed, int position) {
        DataDecorCenterData newMedal = getItem(position);
        if (isDressed) {
            selectedMedals.add(newMedal);
        } else {
            selectedMedals.remove(newMedal);
        }

        for (int i = 0; i < selectedMedals.size(); i++) {
            DataDecorCenterData medal = selectedMedals.get(i);
            medal.setMedalNum(i + 1);
        }
    }


    @Override
    public void setData(List<DataDecorCenterData> sourceList) {
        selectedMedals.clear();
        for (DataDecorCenterData data : sourceList) {
            if (data.isDressed()) {
                selectedMedals.add(data);
                data.setMedalNum(selectedMedals.size());
            }
        }
        super.setData(sourceList);
    }
}
