/*
 * Displays up to three member avatars in fixed slots followed by an arrow image, inflated from a
 * layout into this LinearLayout. setGroupList picks how many slots are visible from the list size
 * and binds each member. A missing member or an empty list shows a sofa drawable in its place.
 * setSexBorder and setEnterBackImag adjust the slots' borders and the arrow's look separately from
 * the data.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import app.log.AppLogger;

import java.util.List;

/**
 * 展示前三名成员头像
 */

public class UserGroupMembersView extends LinearLayout {
    public static final String LOG_TAG = "UserGroupMembersView";

    /**
     * Kept so setSexBorder can resolve colours and dp sizes.
     */
    private Context hostContext;
    private View rootView;
    private AvatarImageView rankOneView;
    private AvatarImageView rankTwoView;
    private AvatarImageView rankThreeView;
    private ImageView arrowView;

    public UserGroupMembersView(Context context) {
        this(context, null);
    }

    public UserGroupMembersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserGroupMembersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        initViews(context);
        // Gravity is set after inflation so the inflated children are centred vertically in the
        // row.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns the root passed in, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_user_group_members, this, true);
        rankOneView = rootView.findViewById(R.id.aiv_rank_one);
        rankTwoView = rootView.findViewById(R.id.aiv_rank_two);
        rankThreeView = rootView.findViewById(R.id.aiv_rank_three);
        arrowView = rootView.findViewById(R.id.iv_arrow);
    }

    /**
     * A null member gets the sofa image, and its slot's logo flag is left as it was.
     */
    private void bindAvatar(AvatarImageView iv, DataLogin login) {
        if (login != null) {
            // The logo is hidden for members in stealth state.
            iv.setShowKLogo(!login.isStealthState());
            iv.setData(login);
        } else {
            iv.setImageResource(R.drawable.kl_icon_me_sofa_unmanned);
        }
    }

    /**
     * Shows a single sofa in the first slot, unlike the empty case of setGroupList, which shows
     * three.
     */
    public void showEmptySofa() {
        rankOneView.setVisibility(View.VISIBLE);
        rankOneView.setImageResource(R.drawable.kl_icon_me_sofa_unmanned);
        rankTwoView.setVisibility(View.GONE);
        rankThreeView.setVisibility(View.GONE);
    }

    /**
     * LayoutParams here resolves to LinearLayout.LayoutParams, and it replaces the arrow's
     * existing layout params.
     */
    public void setEnterBackImag(int rid, LayoutParams params) {
        arrowView.setBackgroundResource(rid);
        arrowView.setLayoutParams(params);
    }

    /**
     * 设置成员数据
     *
     * @param dataLoginList 成员列表
     */
    public void setGroupList(List<DataLogin> dataLoginList) {
        // A null or empty list shows all three slots as sofas.
        if (dataLoginList == null || dataLoginList.size() <= 0) {
            rankOneView.setVisibility(View.VISIBLE);
            rankTwoView.setVisibility(View.VISIBLE);
            rankThreeView.setVisibility(View.VISIBLE);
            rankOneView.setImageResource(R.drawable.kl_icon_me_sofa_unmanned);
            rankTwoView.setImageResource(R.drawable.kl_icon_me_sofa_unmanned);
            rankThreeView.setImageResource(R.drawable.kl_icon_me_sofa_unmanned);
        } else {
            // Example: a list of two binds index 0 and 1 to slots one and two and hides slot
            // three.
            switch (dataLoginList.size()) {
                case 1:
                    rankOneView.setVisibility(View.VISIBLE);
                    rankTwoView.setVisibility(View.GONE);
                    rankThreeView.setVisibility(View.GONE);

                    bindAvatar(rankOneView, dataLoginList.get(0));

                    break;
                case 2:
                    rankOneView.setVisibility(View.VISIBLE);
                    rankTwoView.setVisibility(View.VISIBLE);
                    rankThreeView.setVisibility(View.GONE);
                    bindAvatar(rankOneView, dataLoginList.get(0));
                    bindAvatar(rankTwoView, dataLoginList.get(1));

                    break;
                case 3:
                    rankOneView.setVisibility(View.VISIBLE);
                    rankTwoView.setVisibility(View.VISIBLE);
                    rankThreeView.setVisibility(View.VISIBLE);
                    bindAvatar(rankOneView, dataLoginList.get(0));
                    bindAvatar(rankTwoView, dataLoginList.get(1));
                    bindAvatar(rankThreeView, dataLoginList.get(2));

                    break;
                // A list longer than three is only logged; the slots keep whatever they showed
                // before, so callers should pass at most three members.
                default:
                    AppLogger.common(LOG_TAG, "show rank top3 size:" + dataLoginList.size());
                    break;
            }
        }
    }

    /**
     * Gives slots one to three fixed gold, grey and bronze-toned 2dp borders, whatever the bound
     * data.
     */
    public void setSexBorder() {
        rankOneView.setBorderColor(hostContext.getResources().getColor(R.color.color_F1CE5F));
        rankOneView.setBorderWidth(DensityUtils.dpToPx(hostContext, 2.0F));
        rankTwoView.setBorderColor(hostContext.getResources().getColor(R.color.color_BDBBBB));
        rankTwoView.setBorderWidth(DensityUtils.dpToPx(hostContext, 2.0F));
        rankThreeView.setBorderColor(hostContext.getResources().getColor(R.color.color_D4C2A1));
        rankThreeView.setBorderWidth(DensityUtils.dpToPx(hostContext, 2.0F));
    }
}
