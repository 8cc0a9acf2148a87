/*
 * Renders one person result card from a search correlation response: the user's avatar, nickname,
 * representative work and bound number, plus either a guide label or a live-room status card.
 * Every constructor runs initView, which inflates the layout into this view and resolves the child
 * views once, so bindData can be called repeatedly afterwards. bindData drives every visible
 * change. setSubtitleVisibility and setLiveStatusVisible are its helpers and switch groups of
 * children together so that related views stay in step.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

class SearchCorrelationPersonCardView extends ConstraintLayout {

    private AvatarImageView avatarView;
    private TextView titleView;
    private TextView subTitleView;
    private View dividerLine;
    private TextView engravedView;
    private TextView contentView;
    private TextView guideView;
    private LivingRoomStatusCardView statusCardView;

    private int avatarSize;

    public SearchCorrelationPersonCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchCorrelationPersonCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationPersonCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before bindViews, because the layout is attached to this view and each
     * findViewById below searches that inflated tree.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_search_correlation_person_card, this);
        initAvatarSize();
        bindViews(rootView);
    }

    private void initAvatarSize() {
        float defaultSize = 48.0F;
        avatarSize = DensityUtils.dpToPx(getContext(), defaultSize);
    }

    private void bindViews(View rootView) {
        avatarView = rootView.findViewById(R.id.iv_card_avatar);
        titleView = rootView.findViewById(R.id.tv_title);
        dividerLine = rootView.findViewById(R.id.v_divid_line);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        engravedView = rootView.findViewById(R.id.tv_engraved);
        contentView = rootView.findViewById(R.id.tv_content);
        guideView = rootView.findViewById(R.id.tv_guide);
        statusCardView = rootView.findViewById(R.id.lr_status_card);

        // The live-room cover inside the status card is fixed at 206 by 116 dp, converted to
        // pixels for this screen's density before it is handed to the card.
        int coverWidth = DensityUtils.dpToPx(rootView.getContext(), 206.0F);
        int coverHeight = DensityUtils.dpToPx(rootView.getContext(), 116.0F);
        statusCardView.setCoverSize(coverWidth, coverHeight);
    }

    /**
     * Takes an Android visibility value. GONE (8) and INVISIBLE (4) both make the subtitle
     * INVISIBLE, so it keeps its layout space, and clear its text so an old number cannot show
     * again. Any other value shows the subtitle. The engraved label and divider get the exact
     * value passed, so the GONE call from bindData collapses them while the subtitle is only
     * hidden.
     */
    private void setSubtitleVisibility(int visibility) {
        int invisibility = 4;
        if (visibility == 8 || visibility == 4) {
            subTitleView.setVisibility(invisibility);
            subTitleView.setText("");
        } else {
            subTitleView.setVisibility(View.VISIBLE);
        }
        engravedView.setVisibility(visibility);
        dividerLine.setVisibility(visibility);
    }

    /**
     * The guide label and status card never show together: a live room shows the card and removes
     * the guide, otherwise the reverse.
     */
    private void setLiveStatusVisible(boolean isLive) {
        guideView.setVisibility(isLive ? View.GONE : View.VISIBLE);
        statusCardView.setVisibility(isLive ? View.VISIBLE : View.GONE);
    }

    public void bindData(DataSearchCorrelationResp dataSearchCorrelationResp, String currentTag) {
        // A missing response or missing user hides the whole card and skips binding, so the child
        // views keep whatever the previous bind set.
        if (dataSearchCorrelationResp == null || dataSearchCorrelationResp.getUserResp() == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        DataLogin dataUserResp = dataSearchCorrelationResp.getUserResp();
        // Only the isCurrentCode14 case changes the sex border, and nothing in this method sets it
        // visible again.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            avatarView.setSexBorderVisible(false);
        }
        avatarView.setData(dataUserResp);
        // The nickname, the current search tag and the isCurrentCode14 flag go to
        // SpannableUtils.highlightByFlag, the same call used for the content and subtitle texts.
        titleView.setText(SpannableUtils.highlightByFlag(dataUserResp.getNickname(), currentTag,
                UserTypeChecker.getInstance().isCurrentCode14()));

        String contentText = dataUserResp.getRepresentWork();
        // A null or empty representative work hides the content line. setText is skipped in that
        // case, so the hidden view keeps its earlier text.
        boolean contentEmpty = TextUtils.isEmpty(contentText);
        contentView.setVisibility(contentEmpty ? GONE : VISIBLE);
        if (!contentEmpty) {
            contentView.setText(SpannableUtils.highlightByFlag(contentText, currentTag,
                    UserTypeChecker.getInstance().isCurrentCode14()));
        }

        // noSubtitle stays true unless numberInfo exists and its bind number is non-empty. For
        // example, numberInfo with an empty bind number still falls through to the GONE call
        // below.
        boolean noSubtitle = true;
        if (dataUserResp.getNumberInfo() != null) {
            String userOrder = dataUserResp.getNumberInfo().getBindNumber();
            if (!TextUtils.isEmpty(userOrder)) {
                subTitleView.setText(SpannableUtils.highlightByFlag(userOrder, currentTag,
                        UserTypeChecker.getInstance().isCurrentCode14()));
                setSubtitleVisibility(View.VISIBLE);
                noSubtitle = false;
            }
        }

        if (noSubtitle) {
            setSubtitleVisibility(View.GONE);
        }

        DataLiveRoomInfo liveRoomInfo = dataSearchCorrelationResp.getRoomResp();
        // A non-null room response switches to the status card. The card is bound with the room,
        // this user as anchor, the communicate and comment responses, the low-memory flag and this
        // view.
        if (liveRoomInfo != null) {
            setLiveStatusVisible(true);
            DataLogin anchorResp = dataUserResp;
            statusCardView.bindCard(liveRoomInfo, anchorResp, dataSearchCorrelationResp.getCommunicateResp(),
                    dataSearchCorrelationResp.getCommentRespList(), true, DeviceUtils.isMemoryLow(), this, false);
        } else {
            setLiveStatusVisible(false);
        }
    }
}
