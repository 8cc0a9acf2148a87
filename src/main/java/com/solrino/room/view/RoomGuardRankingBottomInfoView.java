/*
 * Fills a bottom bar with the current user's fans-group standing: avatar, join-time title,
 * formatted intimacy, a highlighted description and a grade badge. setData is the single entry
 * point. It shows and binds the bar when the response has a bottom section and hides it otherwise.
 * The colour theme chosen by fromType is applied last, after all text and the badge are bound.
 */
package com.solrino.room.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.panel.audience.guard.data.DataFansGroupBottomResp;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.log.AppLogger;

import skin.support.SkinCompat;

/**
 * 个人信息汇总视图
 */
public class RoomGuardRankingBottomInfoView extends ConstraintLayout {

    private final static String TAG = RoomGuardRankingBottomInfoView.class.getSimpleName();
    private AvatarImageView mAvatarView;
    private GuardGroupView guardGradeView;
    private TextView mTitleView;
    private TextView mIntimacyView;
    private TextView mContentView;
    private Context mContext;
    private static final String DELIMITER = "^^";
    /**
     * fromType values 1 and 2 both select the dark theme; any other value selects the skin theme.
     */
    private static final int STYLE_DARK = 1;
    private static final int STYLE_DARK_ALT = 2;
    private static final int STYLE_NORMAL = 0;


    public RoomGuardRankingBottomInfoView(Context context) {
        this(context, null);
    }


    public RoomGuardRankingBottomInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingBottomInfoView(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * The badge is drawn only when the user carries fans-group level info; otherwise it keeps
     * whatever it showed before. It always uses STYLE_DARK_ALT, whatever fromType setData
     * received.
     */
    private void bindGuardGrade(String groupName, DataLogin dataLogin) {
        if (dataLogin != null && guardGradeView != null) {
            DataFansGroupLevelInfoResp groupInfo = dataLogin.getFansGroupLevelInfoResp();
            if (groupInfo == null) {
                return;
            }
            guardGradeView.setStyle(STYLE_DARK_ALT);
            guardGradeView.setData(groupInfo.getLevel(), groupName, false, groupInfo.isGrayMedalStatus(),
                    groupInfo.isWeeklyDone(), groupInfo.isFanLoveUpgrade());
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_guardian_rank_info, this, true);
        mAvatarView = findViewById(R.id.iv_avatar);
        mTitleView = findViewById(R.id.tv_title);
        mIntimacyView = findViewById(R.id.tv_intimacy);
        mContentView = findViewById(R.id.tv_content);
        guardGradeView = findViewById(R.id.guard_grade_view);

        // Passes the device's low-memory state to the avatar view.
        mAvatarView.setLowRAMPhoneFlag(DeviceUtils.isMemoryLow());
        // Starts with the dark background; setFromType replaces it once data arrives.
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_FF_22242C));
        // Passing a null listener still marks the view clickable. Taps on the bar are therefore
        // consumed here instead of reaching views behind it.
        setOnClickListener(null);
    }

    private void setFromType(int fromType) {
        // The dark branch sets resolved colors directly. The other branch passes resource ids
        // through SkinCompat instead.
        if (fromType == STYLE_DARK || fromType == STYLE_DARK_ALT) {
            setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FF_22242C));
            mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mIntimacyView.setTextColor(ContextCompat.getColor(mContext, R.color.color_99FFFFFF));
            mContentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_99FFFFFF));
        } else {
            SkinCompat.setBackground(this, R.drawable.live_skin_rect_ffffff_st1_e9e9e9);
            SkinCompat.setTextColor(mTitleView, R.color.color_text);
            SkinCompat.setTextColor(mIntimacyView, R.color.color_text_2nd);
            SkinCompat.setTextColor(mContentView, R.color.color_text_2nd);
        }
    }


    /**
     * Needs both the response and its bottom section; if either is missing, the view logs and
     * hides itself.
     */
    public void setData(DataFansGroupResp dataFansGroupResp, int fromType) {
        if (dataFansGroupResp != null && dataFansGroupResp.getBottomResp() != null) {
            setVisibility(View.VISIBLE);
            DataFansGroupBottomResp dataFansGroupBottomResp = dataFansGroupResp.getBottomResp();
            mAvatarView.setData(dataFansGroupBottomResp.getUserResp());
            mTitleView.setText(dataFansGroupResp.getJoinTime());
            // Intimacy is rewritten only when level info exists; otherwise the previous text stays
            // in place.
            if (dataFansGroupBottomResp.getUserResp() != null && dataFansGroupBottomResp.getUserResp().getFansGroupLevelInfoResp() != null) {
                mIntimacyView.setText(NumberFormatUtil.format(dataFansGroupBottomResp.getUserResp().getFansGroupLevelInfoResp().getIntimacy()));
            }
            // The description goes through highlightText with "^^" as both the opening and the
            // closing marker, plus a highlight colour.
            SpannableString textDesc = DensityUtils.highlightText(dataFansGroupBottomResp.getDesc()
                    , DELIMITER, DELIMITER,
                    ContextCompat.getColor(mContext, R.color.color_FF8383));
            mContentView.setText(textDesc);
            bindGuardGrade(dataFansGroupResp.getName(), dataFansGroupBottomResp.getUserResp());
            // The theme comes last, after every text has been set.
            setFromType(fromType);
        } else {
            AppLogger.liveInfo(TAG, "dataFansGroupResp is null");
            setVisibility(GONE);
        }
    }
}
