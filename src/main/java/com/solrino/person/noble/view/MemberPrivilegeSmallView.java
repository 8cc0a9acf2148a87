/*
 * Shows a weighted row of privilege tiles and a "more" label. setData builds one
 * MemberImageTitleView per item. It also records whether the label should navigate and merges
 * extra analytics parameters. A "more" click may open the noble recharge URL, then asks the dialog
 * listener to close, then reports a click event carrying those merged parameters. The listener and
 * the parameters therefore only affect clicks made after they are set.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config7.SchemeUrls;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.noble.ContinueOpenMemberDialogFragment;

import java.util.HashMap;
import java.util.List;

public class MemberPrivilegeSmallView extends ConstraintLayout {

    private LinearLayout privilegeContainer;
    private int  imageSizeDp;

    public MemberPrivilegeSmallView(@NonNull Context context) {
        this(context, null);
    }

    public MemberPrivilegeSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberPrivilegeSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored in pixels (38dp converted) because MemberImageTitleView.setTopImageDp applies its
        // argument as pixels.
        imageSizeDp  = DensityUtils.dp2px(context,38);
        initView();
    }

    /**
     * Stays false until setData receives a non-empty list. Until then a "more" click only closes
     * and reports.
     */
    private boolean openMemberOnClick;
    private ContinueOpenMemberDialogFragment.CloseDialogListener closeDialogListener;
    /**
     * Accumulates across setData calls through putAll. Keys from an earlier call stay until a
     * later map overwrites them, and this same map goes to every click report.
     */
    private HashMap<String, Object> extraParams = new HashMap<>();

    public void setCloseDialogListener(ContinueOpenMemberDialogFragment.CloseDialogListener closeDialogListener) {
        this.closeDialogListener = closeDialogListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_member_privilege_small_view, this, true);
        privilegeContainer = view.findViewById(R.id.ll_privilege_container);
        TextView privilegeMore = view.findViewById(R.id.tv_privilege_more);
        privilegeMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation, close and report run in that order. The report is sent even when
                // there is no listener and no navigation.
                if (openMemberOnClick) {
                    RouteUtils.openUrl(getContext(), SchemeUrls.vipRechargeNobleUrl());
                }
                //关闭弹窗
                if (closeDialogListener != null) {
                    closeDialogListener.onCloseDialog();
                }
                //打点埋点
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_all_privilege")
                        .setEventType("1")
                        .setPmObject(extraParams)
                        .report();
            }
        });
    }

    public void setData(List<DataMemberPartitionContentResp> contents, boolean openMemberVip, HashMap<String, Object> extraParams) {
        // A null or empty list hides the whole view and returns early. The previous tiles, flag
        // and parameters are left as they were.
        if(contents ==null || contents.size() <=0){
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        //页面额外数据
        if (extraParams != null) {
            // Merged rather than replaced, so a null map keeps whatever earlier calls added.
            this.extraParams.putAll(extraParams);
        }
        //保存点击更多时是否跳转
        this.openMemberOnClick = openMemberVip;
        // Clearing first makes repeated setData calls replace the tiles instead of appending to
        // them.
        privilegeContainer.removeAllViews();
        // One params object is reused for every tile. Each tile wraps its content, and weight 1
        // gives all tiles an equal share of the row's leftover width.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.weight = 1;
        for(DataMemberPartitionContentResp content : contents){
            MemberImageTitleView titleView = new MemberImageTitleView(getContext());
            titleView.setTvColor(ResourceUtils.getColor(R.color.color_666161));
            // The tiles get color and size before their data, and setMemberPrivilegeNumber is
            // never called, so label widths stay as the tile layout defines them.
            titleView.setTopImageDp(imageSizeDp);
            titleView.setData(content);
            privilegeContainer.addView(titleView,layoutParam);
        }
    }
}
