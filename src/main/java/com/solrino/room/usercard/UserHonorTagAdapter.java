/*
 * Binds each honor to an item_user_honor_tag view: the tag text is the item name, and the honor
 * text joins the name with the present rank. Types 2 and 3 show a "on the list" suffix for ranks
 * above 10, while other types always show the number. A rank of zero or less shows the name alone.
 */
package com.solrino.room.usercard;

import android.view.View;
import android.widget.TextView;

import com.solrino.base.utils.StringResUtil;
import com.solrino.data.user.UserHonorResp;
import com.solrino.room.R;
import com.solrino.ui.taglist.TagListAdapter;

public class UserHonorTagAdapter extends TagListAdapter<UserHonorResp> {
    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_user_honor_tag;
    }

    @Override
    public void bindView(int position, int rowParentPosition, View view, UserHonorResp item) {

        String tvFirst = item.getItemName();
        TextView tag_tv = view.findViewById(R.id.tag_tv);
        tag_tv.setText(tvFirst);
        TextView honor_tv = view.findViewById(R.id.honor_tv);
        // For type 2 or 3, rank 12 gives the name plus the on_the_list string, and rank 3 gives "
        // Name NO.3" with a leading space.
        if (item.getType() == 2 || item.getType() == 3) {
            if (item.getPresentRank() > 0) {
                if (item.getPresentRank() > 10) {
                    honor_tv.setText(item.getName() + StringResUtil.getString(R.string.on_the_list));
                } else {
                    honor_tv.setText(String.format(" %s NO.%s", item.getName(), String.valueOf(item.getPresentRank())));
                }
            } else if (item.getPresentRank() <= 0) {
                honor_tv.setText(item.getName());
            }
        } else {
            // Other types show " Name NO.n" for any positive rank, including ranks above 10.
            if (item.getPresentRank() > 0) {
                honor_tv.setText(String.format(" %s NO.%s", item.getName(), String.valueOf(item.getPresentRank())));
            } else if (item.getPresentRank() <= 0) {
                honor_tv.setText(item.getName());
            }
        }
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot rather than the honor when the list
        // changes.
        return position;
    }
}
