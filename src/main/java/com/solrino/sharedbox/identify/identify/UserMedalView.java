/*
 * Shows up to three medal thumbnails from the login data in a row, and each one opens the user's
 * medal list when tapped. setUserMedalData rebuilds the row on every call. Each image is sized
 * from setMedalWidthAndHeight when both values are set, and from the medal's own dimensions
 * otherwise. When the user has no medals, a single add icon appears only if
 * setShowUserMedalDefault was enabled before binding. The last bound login is kept for the click
 * handler.
 */
package com.solrino.sharedbox.identify.identify;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.user.DataUserMedal;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;

import java.util.List;

import app.appinit.AppResources;
import app.config7.SchemeUrls;

public class UserMedalView extends LinearLayout implements View.OnClickListener {

    private int medalWidthPx, medalHeightPx;//勋章的宽高
    private boolean showDefaultMedal;//用户无勋章时是否展示默认图
    private int medalMarginPx;
    private int altRightMargin;
    private int altMarginFlag;


    public UserMedalView(Context context) {
        this(context, null);
    }

    public UserMedalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMedalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMargin();
    }

    private void initMargin() {
        medalMarginPx = DensityUtils.dip2px(AppResources.getInstance().getContext(), 4);
    }

    private DataLogin loginData;

    public void setUserMedalData(DataLogin data) {
        // Existing children are removed before the null check, so null data leaves an empty row.
        removeAllViews();
        if (data == null) {
            return;
        }
        loginData = data;
        List<DataUserMedal> techXUESHENMedal = data.getUserMedalInfoResp();
        if (techXUESHENMedal != null && techXUESHENMedal.size() > 0) {
            // Only the first three entries are considered. Null entries and entries without a
            // small picture are skipped without a later entry taking their place, so fewer than
            // three medals may show.
            int count = Math.min(techXUESHENMedal.size(), 3);
            for (int i = 0; i < count; i++) {
                DataUserMedal medal = techXUESHENMedal.get(i);
                if (medal == null || TextUtils.isEmpty(medal.getSmallPicUrl())) {
                    continue;
                }
                final ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int w = medalWidthPx;
                int h = medalHeightPx;
                // If either configured size is zero, both sizes come from the medal. A configured
                // width of 30 with a height of 0 is ignored entirely.
                if (w == 0 || h == 0) {
                    w = DensityUtils.dip2px(getContext(), medal.getSmallPicWeight());
                    h = DensityUtils.dip2px(getContext(), medal.getSmallPicHeight());
                }
                LinearLayout.LayoutParams params = new LayoutParams(w, h);
                // A zero flag uses the default 4 dp gap; any other value uses altRightMargin.
                params.rightMargin = altMarginFlag == 0 ? medalMarginPx : altRightMargin;
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params);
                addView(imageView);
                UxinImageLoader.getInstance().displayWithOptions(imageView, medal.getSmallPicUrl(),
                        ImageLoadOptions.create().setListener(new ImageLoadListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                // A failed load hides only that image. Because it is GONE, its
                                // margin no longer takes space in the row.
                                imageView.setVisibility(GONE);
                                return super.onLoadFailed(e);
                            }
                        }));
                imageView.setOnClickListener(this);
            }
        } else {
            //无勋章的时候是否显示默认+号逻辑
            if (showDefaultMedal) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.icon_me_achievement_medal_add);
                // The right padding reuses the medal gap, while the top padding of 5 is in raw
                // pixels, not dp.
                imageView.setPadding(0, 5, medalMarginPx, 0);
                imageView.setOnClickListener(this);
                addView(imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every medal and the add icon share this handler, so any tap opens the same list for the
        // last bound user.
        if (loginData == null) {
            return;
        }
        RouteUtils.open(getContext(),
                SchemeUrls.userMedalListUrl(loginData.getUid(), loginData.getNickname()));
    }

    public void setMedalWidthAndHeight(int w, int h) {
        this.medalWidthPx = w;
        this.medalHeightPx = h;
    }

    public void setShowUserMedalDefault(boolean showDefault) {
        this.showDefaultMedal = showDefault;
    }
}
