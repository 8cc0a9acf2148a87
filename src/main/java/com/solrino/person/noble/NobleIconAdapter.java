/*
 * Supplies pages of noble tiers for a pager. Each page shows the tier's icon and name, plus the
 * renewal date when it is the user's own tier. updateData swaps in the tier list and login and
 * refreshes. setSelectedIndex only records which page may animate and takes effect on the next
 * bind. Every page uses one layout: getItemType returns the noble layout id, and getLayoutId
 * passes the view type straight through as the layout.
 */
package com.solrino.person.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.view.BaseMultiItemPageAdapter;

import java.util.List;

import date.DateFormatter;

public class NobleIconAdapter extends BaseMultiItemPageAdapter {

    private final int memberLayoutRes = R.layout.noble_item_member_top_layout;
    private final int nobleLayoutRes = R.layout.noble_item_noble_top_layout;
    /**
     * Position whose Lottie icon is allowed to play; read only during bind.
     */
    private int selectedIndex;
    private Context context;
    private List<DataNoble> nobles;
    private DataLogin login;

    public NobleIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, int viewType) {
        DataNoble noble = nobles.get(position);
        // Non-noble entries still count as pages but hide their content with GONE.
        if (noble.isNoble()) {
            holder.itemView.setVisibility(View.VISIBLE);
            LocalLottieAnimationView iconView = (LocalLottieAnimationView) holder.getView2(R.id.iv_image);
            TextView name = (TextView) holder.getView2(R.id.tv_name);
            TextView expiration = (TextView) holder.getView2(R.id.tv_expiration);
            name.setText(noble.getName());
            // The date shows only when the login's new user type is 2 and the user's own noble id
            // equals this page's. Every other case sets the line INVISIBLE, so the layout keeps
            // its height.
            if (null != login && login.getNewUserType() == 2) {
                DataNoble userNobleResp = login.getUserNobleResp();
                if (userNobleResp.getNobleId() == noble.getNobleId()) {
                    // The renew timestamp is formatted as year/month/day and inserted into the
                    // resource's format string.
                    expiration.setText(String.format(context.getString(R.string.person_member_availd_time), DateFormatter.format(userNobleResp.getRenewTimeStamp(), "yyyy/MM/dd")));
                    expiration.setVisibility(View.VISIBLE);
                } else {
                    expiration.setVisibility(View.INVISIBLE);
                }
            } else {
                expiration.setVisibility(View.INVISIBLE);
            }
            // Supported Lottie ids animate; otherwise a static medal drawable is chosen by the
            // tier level.
            if (NobleResourceUtil.isSupportLottie2(noble.getPicLottieId())) {
                iconView.setImageDrawable(null);
                // only the selected page plays its animation
                iconView.playLocalLottie(noble.getPicLottieId(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }
                }, selectedIndex == position);
            } else {
                iconView.setImageResource(NobleResourceUtil.getNobleMedalRes(noble.getLevel()));
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    public DataNoble getNoble(int pos) {
        // Range-checked: returns null for a null list, an empty list or an out-of-range position.
        if (null != nobles && pos >= 0 && pos < nobles.size()) {
            return nobles.get(pos);
        } else {
            return null;
        }
    }

    public void updateData(List<DataNoble> nobles, DataLogin login) {
        this.nobles = nobles;
        this.login = login;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return null == nobles ? 0 : nobles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getNoble, there is no range or null check, so callers must pass a position below
        // getCount.
        return nobles.get(position).getName();
    }

    @Override
    protected int getLayoutId(int position, int viewType) {
        return viewType;
    }

    @Override
    protected int getItemType(int position) {
        return nobleLayoutRes;
    }
}
