/*
 * Shows a novel's tip summary: the total tip amount, plus avatars and nicknames for up to three
 * top feeders, each with a rank-coloured border. setData fills the views and keeps the novel
 * detail. A tap anywhere on the view then opens the feed rank screen for that novel and reports an
 * analytics click event. Until setData supplies a detail, taps do nothing.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.read.page.NovelFeedRankActivity;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatView;

import account.ServiceHub;

import app.helper.Skinnable;

public class NovelFeedingView extends FrameLayout {

    private LinearLayout feedContainer;
    private ImageView moreIcon;
    private TextView diamondText;
    private DataNovelDetailWithUserInfo novelDetail;

    public NovelFeedingView(@NonNull Context context) {
        this(context, null);
    }

    public NovelFeedingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NovelFeedingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initClickListener(context);
    }

    /**
     * novelType 3 switches both the event name and the page name of the report, and the params
     * carry the account id and the novel id.
     */
    private void initClickListener(Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (novelDetail != null) {
                    NovelFeedRankActivity.launch(getContext(), novelDetail.getNovelId(), novelDetail.getTitle());
                    Map params = new HashMap<>(4);
                    params.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                    params.put("novel", novelDetail.getNovelId());
                    AnalyticsManager.getInstance().createEventBuilder("default", novelDetail.getNovelType() == 3 ? "click_avg_detail_reward_list" : "click_novel_detail_reward_list").setType("1").setPageName(novelDetail.getNovelType() == 3 ? "avg_read" : "novel_detail").setParams(params).report();
                }
            }
        });
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_novel_feeding, this, true);
        feedContainer = (LinearLayout) findViewById(R.id.ll_feed_container);
        moreIcon = (ImageView) findViewById(R.id.iv_feed_more);
        diamondText = (TextView) findViewById(R.id.tv_feed_diamond);
    }

    /**
     * A null feed hides the whole view and leaves the stored detail unchanged. Otherwise the view
     * is shown and the feeder rows are rebuilt from scratch.
     */
    public void setData(DataNovelDetailWithUserInfo novelDetail, DataNovelFeed dataNovelFeed) {
        if (dataNovelFeed == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.novelDetail = novelDetail;

        List<DataLogin> list = dataNovelFeed.getUserRespList();
        diamondText.setText(NumberFormatUtil.formatNumber(dataNovelFeed.getTipAmount(), true));
        // Only the top three feeders are shown
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }
        // Old rows are cleared so that repeated calls do not stack entries.
        feedContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            DataLogin userInfo = list.get(i);
            // Null entries are skipped but still use up their index, so a null first entry gives
            // the next user the second rank colour.
            if (userInfo != null) {
                View view = View.inflate(getContext(), R.layout.item_novel_feed_users_info, null);
                AvatarImageView headView = view.findViewById(R.id.iv_head);
                TextView tvName = view.findViewById(R.id.tv_name);
                headView.setData(userInfo);
                tvName.setText(userInfo.getNickname());
                // Indexes 0, 1 and 2 get their own border colours; because the list is capped at
                // three, the fallback 0 is never reached.
                headView.setBorderColor(i == 0 ? getContext().getResources().getColor(R.color.color_F1BC53) : (i == 1 ? getContext().getResources().getColor(R.color.color_B4B4B4) : (i == 2 ? getContext().getResources().getColor(R.color.color_D4C2A1) : 0)));
                // A row whose root is a SkinCompatView is registered with the skin support library
                // so that theme changes reach it.
                if (view instanceof SkinCompatView) {
                    SkinCompat.register(getContext(), (Skinnable) view);
                }
                feedContainer.addView(view);
                // Layout params are read after addView because a view inflated without a parent
                // has none until the LinearLayout supplies its own; that is also what makes the
                // cast valid.
                LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                marginParams.leftMargin = DensityUtils.dip2px(getContext(), 14f);
                view.setLayoutParams(marginParams);
            }
        }
    }
}
