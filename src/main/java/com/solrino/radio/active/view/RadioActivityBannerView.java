/*
 * Shows a list of DataAdv entries in a BannerView and collapses itself to zero height and GONE
 * when there is nothing to show. initView inflates the layout, adds 10dp top and 20dp bottom
 * padding, and attaches an adapter that is also registered as its own click listener. setData
 * passes the login data to the adapter before it hands the list to the banner.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.ui.banner.BannerView;

import java.util.List;

public class RadioActivityBannerView extends ConstraintLayout {

    private BannerView<DataAdv> bannerView;
    private RadioActivityBannerView2 bannerAdapter;

    private List<DataAdv> bannerList;

    private String sourceTag;

    public RadioActivityBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.radio_activity_banner_view, this, true);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        root.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 20));

        bannerView = root.findViewById(R.id.banner_view);


        bannerAdapter = new RadioActivityBannerView2(getContext(), "");

        bannerView.setAdapter(bannerAdapter);
        bannerAdapter.setOnBannerClickListener(bannerAdapter);
    }

    public void setData(List<DataAdv> data, DataLogin dataLogin) {

        // getLayoutParams() is dereferenced on both branches, so the view must already be attached
        // to a parent that has assigned layout params.
        if (data != null && data.size() > 0) {

            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            setVisibility(VISIBLE);
            // Visibility is restored before this equality check, so a list equal to the last one
            // shows the view again without rebinding. bannerList is not cleared on the empty
            // branch, so if the view is hidden and then receives the same list, rebinding is still
            // skipped.
            if (bannerList != null && bannerList.equals(data)) {
                return;
            }
            bannerList = data;
            bannerAdapter.setLoginData(dataLogin);
            bannerView.setBannerData(data);
        } else {
            getLayoutParams().height = 0;
            setVisibility(GONE);
        }
    }

    public RadioActivityBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioActivityBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
