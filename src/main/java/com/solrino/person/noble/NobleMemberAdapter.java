/*
 * Header pager adapter that shows one page per noble entry: the name, a medal, and an expiry line.
 * The medal is a local Lottie animation when NobleResourceUtil supports its id, or otherwise a
 * static image for the noble's level. The expiry line appears only on the page for the user's own
 * noble. Non-noble entries are bound but hidden with GONE. Every view type inflates the noble
 * layout, and setData has to be called before pages are bound.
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
import com.solrino.person.view.BaseLayoutPagerAdapter;

import java.util.List;

import date.DateFormatter;

public class NobleMemberAdapter extends BaseLayoutPagerAdapter {
    private final int memberLayoutRes = R.layout.noble_item_member_top_layout;
    private final int nobleLayoutRes = R.layout.noble_item_noble_top_layout;

    private List<DataNoble> nobles;
    private DataLogin login;
    private Context context;
    private int highlightPosition;

    public NobleMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getViewType(int viewType, int contentType) {
        // Uses the content type as the view type unchanged.
        return contentType;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return nobleLayoutRes;
    }

    @Override
    protected void bindView(BaseViewHolder baseViewHolder, int position, int itemType) {
        DataNoble item = nobles.get(position);
        if (item.isNoble()) {
            //设置成可见
            baseViewHolder.itemView.setVisibility(View.VISIBLE);

            LocalLottieAnimationView imageView = (LocalLottieAnimationView) baseViewHolder.getView2(R.id.iv_image);
            TextView nameView = (TextView) baseViewHolder.getView2(R.id.tv_name);
            TextView expirationView = (TextView) baseViewHolder.getView2(R.id.tv_expiration);

            nameView.setText(item.getName());
            // The expiry line needs both a newUserType of exactly 2 and the login's noble id
            // matching this page.
            if (login != null && login.getNewUserType() == 2) {
                DataNoble loginNoble = login.getUserNobleResp();
                if (loginNoble.getNobleId() == item.getNobleId()) {
                    //是用户对应等级的贵族
                    String renewTime = DateFormatter.format(loginNoble.getRenewTimeStamp(), "yyyy/MM/dd");
                    String format = String.format(context.getString(R.string.person_member_availd_time), renewTime);
                    expirationView.setText(format);
                    expirationView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the line's space, so pages with and without
                    // an expiry keep the same layout.
                    expirationView.setVisibility(View.INVISIBLE);
                }
            } else {
                expirationView.setVisibility(View.INVISIBLE);
            }

            if (NobleResourceUtil.isSupportLottie2(item.getPicLottieId())) {
                imageView.setImageDrawable(null);
                imageView.playLocalLottie(item.getPicLottieId(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }
                }, highlightPosition == position);
                // The tag records which branch set the image, Lottie or static medal, for code
                // that reads this view's tag.
                imageView.setTag(R.id.person_noble_center_has_set_lottie_anim, Boolean.TRUE);
            } else {
                imageView.setImageResource(NobleResourceUtil.getNobleMedalRes(item.getLevel()));
                imageView.setTag(R.id.person_noble_center_has_set_lottie_anim, Boolean.FALSE);
            }
        } else {
            //设置成不可见
            baseViewHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Bounds-checked lookup: it returns null when there is no list or the position is outside it.
     */
    public DataNoble getItem(int position){
        if(nobles != null && position >= 0 && position < nobles.size()){
            return nobles.get(position);
        }
        return null;
    }

    public void setData(List<DataNoble> nobleList, DataLogin login) {
        nobles = nobleList;
        this.login = login;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nobles == null ? 0 : nobles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return nobles.get(position).getName();
    }

    /**
     * Does not notify the adapter, so the new position takes effect only when pages are bound
     * again.
     */
    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }
}
