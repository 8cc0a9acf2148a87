/*
 * Shows medal items through MedalViewHolder and keeps medalList, the dressed medals in order,
 * where each medal's number is its place in that list plus one. setItems rebuilds the list from
 * the dressed flags, and updateMedal adds or removes one medal and renumbers them all. An Integer
 * payload redraws a row's dressed state with its current number.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.person.DataDecorCenterData;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends BaseRecyclerAdapter<DataDecorCenterData> {
    private int sourceType;
    private final int iconSize;
    /**
     * Position i in this list holds medal number i + 1.
     */
    private List<DataDecorCenterData> medalList;

    public MedalAdapter(Context context) {
        iconSize = 80;
        medalList = new ArrayList<>();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);

        if (holder instanceof MedalViewHolder) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            ((MedalViewHolder) holder).bindData(dataDecorCenterData);
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // Only the first payload is read; Integer 1 draws the row dressed with its number, and any
        // other Integer draws it undressed.
        if (payloads != null && !payloads.isEmpty()) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            Object payload = payloads.get(0);
            if (dataDecorCenterData != null && payload instanceof Integer) {
                if (holder instanceof MedalViewHolder) {
                    ((MedalViewHolder) holder).bindMedalState(((int) payload) == 1, dataDecorCenterData.getMedalNum());
                }
            }
        } else {
            bindItemClick(holder, position, dataPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new MedalViewHolder(inflater, parent, this, iconSize, sourceType);
    }

    public int getMedalCount() {
        return medalList == null ? 0 : medalList.size();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 已选中/取消选中当前奖章
     * @param isDressed true：选中 false：取消选中
     * @param position 当前奖章位置
     */
    public void updateMedal(boolean isDressed, int position) {
        // For example, with medals A, B, C numbered 1, 2, 3, removing B leaves A as 1 and C as 2,
        // while B keeps its old number. Adding appends at the end, so a new medal gets the highest
        // number. Nothing is notified here, so rows show new numbers only when rebound.
        DataDecorCenterData dataDecorCenterData = getItem(position);
        if (isDressed) {
            medalList.add(dataDecorCenterData);
        } else {
            medalList.remove(dataDecorCenterData);
        }
        // 按顺序重新设置奖章序号
        for (int i = 0; i < medalList.size(); i++) {
            DataDecorCenterData data = medalList.get(i);
            data.setMedalNum(i + 1);
        }
    }

    @Override
    public void setItems(List<DataDecorCenterData> items) {
        // 记录已装扮的奖章，并按顺序设置奖章序号
        medalList.clear();
        // The list and every entry are dereferenced, so neither may be null.
        for (DataDecorCenterData data : items) {
            if (data.isDressed()) {
                medalList.add(data);
                data.setMedalNum(medalList.size());
            }
        }

        // Numbers are set before the base adapter receives the list.
        super.setItems(items);
    }
}
