/*
 * Shows a role's popularity card: a background drawing, a level icon, the popularity value, a
 * progress bar toward the next level, and top-contributor avatars. setData fills everything from a
 * role response and a popularity response and stores the page names. onClick then uses these: the
 * contributor row opens the role contributor rank screen, and the top area opens the role-level
 * page and sends two analytics events. The contributor row only gets a click listener while
 * contributors exist.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataPopularityCardResp;
import com.solrino.radio.role.contributor.RoleContributorRankActivity;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.config7.UrlConfig;

import java.util.HashMap;
import java.util.List;

/**
 * 角色人气卡片视图
 */
public class PopularityRoleCardView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Sentinel for getNextPopularity; when it matches, the progress bar is shown full.
     */
    private static final long NO_ID = -1L;
    private UserGroupMembersView membersView;
    private ImageView bgImage;
    private ImageView levelImage;
    private TextView popularityText;
    private TextView popularityDescText;
    private TextView levelDescText;
    private TextView upgradeText;
    private TextView firstContributorText;
    private ProgressBar levelProgress;
    private LinearLayout rankLayout;
    private View topView;
    private Context context;
    private long radioId;
    private long roleId;
    private String nowPage;
    private String sourcePage;

    public PopularityRoleCardView(@NonNull Context context) {
        this(context, null);
    }

    public PopularityRoleCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularityRoleCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.radio_popularity_role_card_view, this);
        membersView = findViewById(R.id.ugmv_members);

        // Size and margins, in dp, of the enter arrow that the members view shows after the
        // avatars.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 11), DensityUtils.dpToPx(context, 15));
        lp.leftMargin = DensityUtils.dpToPx(context, 10);
        lp.topMargin = DensityUtils.dpToPx(context, 2);
        membersView.setEnterBackImag(R.drawable.radio_mb_icon_role_enter_white, lp);
        membersView.setSexBorder();

        bgImage = findViewById(R.id.iv_bg);
        levelImage = findViewById(R.id.iv_role_popularity_level);
        popularityText = findViewById(R.id.tv_popularity);
        levelDescText = findViewById(R.id.tv_role_level_desc);
        upgradeText = findViewById(R.id.tv_upgrade_role);
        rankLayout = findViewById(R.id.ll_popularity_rank);
        popularityDescText = findViewById(R.id.tv_popularity_desc);
        firstContributorText = findViewById(R.id.tv_first_contributor);
        levelProgress = findViewById(R.id.pb_role_level_desc);
        topView = findViewById(R.id.v_top);
        // Only the top area is clickable from the start. rankLayout gets its listener in setData.
        topView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves both entries, and the branch is chosen by the clicked view's id.
        if (id == R.id.ll_popularity_rank) {
            // 角色贡献榜入口
            RoleContributorRankActivity.start(context, roleId);
        } else if (id == R.id.v_top) {
            // 角色等级说明页
            RouteUtils.openUrl(context,
                    ServiceHub.getInstance().getCommonService().isHttpEnabled()
                            ? UrlConfig.getRoleLevelUrlHttp(roleId) : UrlConfig.getRoleLevelUrl(roleId));
            // 埋点
            HashMap<String, String> event = new HashMap<>(4);
            // nowPage and sourcePage come from the last setData call and stay null if setData was
            // never called.
            event.put("Um_Key_NowPage", nowPage);
            event.put("Um_Key_SourcePage", sourcePage);
            event.put("Um_Key_radioID", String.valueOf(radioId));
            event.put("Um_Key_roleID", String.valueOf(roleId));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Key_click_level_infoPage_button", event);

            HashMap<String, String> object = new HashMap<>(1);
            object.put("radioId", String.valueOf(radioId));
            HashMap<String, String> role = new HashMap<>(1);
            role.put("roleId", String.valueOf(roleId));
            // The second event carries radioId as relation data and roleId as extra params, with
            // type "1".
            AnalyticsManager.getInstance().createEventBuilder("consume", "click_level_infoPage_button")
                    .setType("1").setCurrentPage(nowPage).setSourcePage(sourcePage).setRelationData(object)
                    .setExtraParams(role).send();
        }
    }

    public void setData(DataDramaRoleResp roleResp, DataPopularityCardResp data,
                        String nowPage, String sourcePage) {
        // With a null role response, the ids and background from an earlier call are kept, so
        // clicks use the old roleId.
        if (null != roleResp) {
            radioId = roleResp.getRadioDramaId();
            roleId = roleResp.getId();

            ImageLoadOptions options = ImageLoadOptions.create();
            // The same options apply to both the big and the mid drawing: an animated drawing is
            // not started.
            options.disableAutoPlay();
            // The big drawing is preferred, then the mid drawing, and otherwise a local default
            // image is used.
            if (roleResp.isBigDrawEnable()) {
                ImageLoader.getInstance().displayWithOptions(bgImage, roleResp.getBigDrawUrl(), options);
            } else if (roleResp.isMidDrawEnable()) {
                ImageLoader.getInstance().displayWithOptions(bgImage, roleResp.getMidDrawUrl(), options);
            } else {
                bgImage.setImageResource(R.drawable.radio_mb_bj_role_default_fuzzy);
            }
        }

        if (null != data) {
            int height = data.getHeight();
            int width = data.getWidth();
            // When either side is over 39, the height is set to 39 and the width is scaled by the
            // original aspect ratio. For example, 30×60 becomes (30/60)×39 = 19.5, truncated to
            // 19, by 39.
            if (height > 39 || width > 39) {
                int max = 39;
                width = (int) (((float) width / (float) height) * max);
                height = max;
            }
            LayoutParams lp = (LayoutParams) levelImage.getLayoutParams();
            // The dp size becomes pixels for the layout, and the same pixel size is given to the
            // placeholder and error drawable.
            int w = DensityUtils.dpToPx(context, width);
            int h = DensityUtils.dpToPx(context, height);
            lp.width = w;
            lp.height = h;
            levelImage.setLayoutParams(lp);
            ImageLoader.getInstance().displayWithOptions(levelImage, data.getPic(),
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(w, h));


            List<DataLogin> userRespList = data.getUserRespList();
            // With contributors, avatars are shown and the rank row opens the rank screen. Without
            // them, the first-contributor text shows and the row's listener is cleared.
            if (userRespList != null && userRespList.size() > 0) {
                membersView.setGroupList(data.getUserRespList());
                membersView.setVisibility(View.VISIBLE);
                rankLayout.setOnClickListener(this);
                firstContributorText.setVisibility(GONE);
            } else {
                rankLayout.setOnClickListener(null);
                membersView.setVisibility(View.GONE);
                firstContributorText.setVisibility(VISIBLE);
            }

            popularityText.setText(NumberFormatUtil.formatCount(data.getPopularityValue()));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.radio_mb_icon_role_sentiment_black);
            // The icon's top edge starts 1dp down within its natural size, with 3dp between the
            // icon and the number.
            drawable.setBounds(0, DensityUtils.dpToPx(context, 1), drawable.getMinimumWidth(), drawable.getMinimumHeight());
            popularityText.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 3));
            popularityText.setCompoundDrawables(drawable, null, null, null);
            levelDescText.setText(data.getCopywriting());
            upgradeText.setText(data.getButtonCopywriting());
            // At the sentinel value the bar is drawn as 1 of 1, which is full. Otherwise the
            // maximum is the next level's threshold and the progress is the current value, both
            // cast to int.
            if (data.getNextPopularity() == NO_ID) {
                levelProgress.setMax(1);
                levelProgress.setProgress(1);
            } else {
                levelProgress.setMax((int) data.getNextPopularity());
                levelProgress.setProgress((int) data.getPopularityValue());
            }

        }

        // The page names are stored last and are read only later by the top-area click analytics.
        this.nowPage = nowPage;
        this.sourcePage = sourcePage;
    }
}
