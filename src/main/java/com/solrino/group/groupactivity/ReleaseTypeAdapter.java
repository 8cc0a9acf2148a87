/*
 * Shows each content type as a name and a checkbox, and keeps the user's picks in selectedTypes,
 * which the activity reads when confirming. An item whose select flag is set joins that list the
 * first time it is seen, either on binding or in getSelectedTypes. After that, only the checkbox
 * changes the list.
 */
package com.solrino.group.groupactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;

import java.util.ArrayList;
import java.util.List;

class ReleaseTypeAdapter extends BaseRecyclerAdapter<DataPartyInfo.ReleaseType> {

    /**
     * Current selection, read by the activity. Membership in this list, not the item's select
     * flag, decides the checkbox state.
     */
    private List<DataPartyInfo.ReleaseType> selectedTypes = new ArrayList<>();

    /**
     * Items that have already been seeded once. Because of it, an item the user unchecked is not
     * re-added when its row binds again. Both lists compare with equals.
     */
    private List<DataPartyInfo.ReleaseType> seededTypes = new ArrayList<>();

    private void seedSelection(DataPartyInfo.ReleaseType releaseType) {
        if (releaseType != null && releaseType.isSelect() && !seededTypes.contains(releaseType)) {
            seededTypes.add(releaseType);
            selectedTypes.add(releaseType);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new ReleaseTypeViewHolder(inflater.inflate(R.layout.group_item_party_release_type,
                parent, false));
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        if (holder instanceof ReleaseTypeViewHolder) {
            final DataPartyInfo.ReleaseType releaseType = getItem(position);
            if (releaseType != null) {
                ((ReleaseTypeViewHolder) holder).nameView.setText(releaseType.getName());
                // Items flagged selected join selectedTypes once, when their row first binds or
                // when the selection is read.
                ((ReleaseTypeViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
                seedSelection(releaseType);
                // The listener was cleared first, so setting the box here does not fire the old
                // listener, which belongs to whatever item last used this recycled row.
                if (selectedTypes.contains(releaseType)) {
                    ((ReleaseTypeViewHolder) holder).checkBox.setChecked(true);
                } else {
                    ((ReleaseTypeViewHolder) holder).checkBox.setChecked(false);
                }
                ((ReleaseTypeViewHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The box state on bind matches membership, so the user's toggles
                        // alternate between add and remove.
                        if (isChecked) {
                            selectedTypes.add(releaseType);
                        } else {
                            selectedTypes.remove(releaseType);
                        }
                    }
                });
            }
        }
    }

    class ReleaseTypeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CheckBox checkBox;
        public ReleaseTypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_release_type);
            checkBox = (CheckBox) itemView.findViewById(R.id.iv_release_type);
        }
    }

    /**
     * Seeds flagged items whose rows were never bound, e.g. rows never scrolled into view, so the
     * result includes them. Returns the live list, not a copy.
     */
    public List<DataPartyInfo.ReleaseType> getSelectedTypes() {
        for (int i = 0; i < getItemCount(); i++) {
            seedSelection(getItem(i));
        }
        return selectedTypes;
    }
}
