/*
 * Shows drama tags as chips in a tag list, styled by mode: SHOW gives white text on a light chip
 * with no delete icon, and EDIT gives red-tinted chips with a delete icon. A tap in EDIT removes
 * the chip from the base adapter and from tagList before the listener is told the position, while
 * in SHOW the tap is only reported. tagList mirrors the items so that addItem can skip duplicates.
 */
package com.solrino.room.sound;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.appinit.AppResources;

import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PiaTagAdapter extends TagListAdapter<DataPiaDramaTagInfo> {

    private List<DataPiaDramaTagInfo> tagList = new ArrayList<>();
    private TagDisplayMode mode;
    private OnTagClickListener onTagClickListener;

    @Override
    public void setItems(List<DataPiaDramaTagInfo> items) {
        // Appended to tagList rather than replacing it, so repeated calls keep earlier tags in the
        // duplicate check.
        tagList.addAll(items);
        super.setItems(items);

    }

    public PiaTagAdapter(TagDisplayMode mode) {
        this.mode = mode;
    }


    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_pia_tag;
    }

    @Override
    public void addItem(DataPiaDramaTagInfo item) {
        // contains uses DataPiaDramaTagInfo's equals, which is reference identity unless that
        // class overrides it.
        if(tagList.contains(item)) {
            return;
        }
        tagList.add(item);
        super.addItem(item);
    }

    @Override
    public void bindView(int position, int type, View view, final DataPiaDramaTagInfo item) {
        // With no mode the view is left unbound.
        if(mode == null) {
            return;
        }
        ConstraintLayout clRootView = view.findViewById(R.id.cl_root_view);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View ivDelete = view.findViewById(R.id.iv_delete);
        clRootView.setBackgroundResource(mode == TagDisplayMode.SHOW ? R.drawable.rect_1affffff_c3 : R.drawable.rect_1aff8383_c3);
        ivDelete.setVisibility(mode == TagDisplayMode.SHOW ? View.GONE : View.VISIBLE);
        tvContent.setText(item.getName());
        if(mode == TagDisplayMode.SHOW) {
            tvContent.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.white));
        } else {
            tvContent.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FF8383));
        }
        clRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mode == TagDisplayMode.EDIT) {
                    // position is the one captured when this chip was bound.
                    removeItem(position);
                    tagList.remove(item);
                }
                if(onTagClickListener != null) {
                    onTagClickListener.onClick(position);
                }
            }
        });

    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onClick(int position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when a chip is removed.
        return i;
    }

    public enum TagDisplayMode {
        EDIT, SHOW
    }
}
