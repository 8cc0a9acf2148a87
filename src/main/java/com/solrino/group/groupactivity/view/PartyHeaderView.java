/*
 * A header block for a party screen that fills itself from a DataPartyInfo and passes user actions
 * to one PartyActionListener. setData hides the whole view for null data; otherwise it sets the
 * optional banner image, title area, description, post count, sort label and join button. For any
 * party type other than 1 it also builds the PK section, showing the first two options' names and
 * attaching a fresh PKBottomView whose vote clicks come back through the VoteListener methods.
 * leftOption, rightOption, timelineCount and pkBottomView are written by setData and read later by
 * the vote callbacks, updateVoteProgress and updateDynamicCount, so those calls depend on an
 * earlier setData with PK data.
 */
package com.solrino.group.groupactivity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.party.DataPartyOption;
import com.solrino.group.R;
import com.solrino.ui.view.FolderTextView;

import java.util.List;

import skin.support.SkinCompat;

import app.helper.Skinnable;

public class PartyHeaderView extends LinearLayout implements PKBottomView.VoteListener,
        View.OnClickListener, Skinnable {
    private Context context;
    private View contentView;
    private ShapeableImageView headerImage;
    private TextView titleView;
    private TextView statusView;
    private TextView timeView;
    private TextView joinPartyView;
    private TextView dynamicCountView;
    private FolderTextView descriptionView;
    private PartyPkView pkView;
    private LinearLayout newOrHotLayout;
    private TextView hotNewView;
    private ImageView arrowView;
    /**
     * Receives every action from this header, not only sort clicks, though it is set through
     * setOnClickNewOrHotListener.
     */
    private PartyActionListener listener;
    private PKBottomView pkBottomView;
    private PartyTitleStatusTimeView titleStatusTimeView;
    /**
     * The first two options from the latest setData with PK options; the vote callbacks read their
     * ids and vote counts.
     */
    private DataPartyOption leftOption;
    private DataPartyOption rightOption;
    /**
     * The post count from the latest setData; updateDynamicCount shows one less than this without
     * changing it.
     */
    private int timelineCount;

    public PartyHeaderView(Context context) {
        this(context, null);
    }

    public PartyHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
        bindClickListeners();
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.group_layout_party_header_view, this,
                true);
        headerImage = (ShapeableImageView) contentView.findViewById(R.id.iv_activity_header_icon);
        titleView = (TextView) contentView.findViewById(R.id.tv_party_title);
        statusView = (TextView) contentView.findViewById(R.id.tv_party_status);
        timeView = (TextView) contentView.findViewById(R.id.tv_party_time);
        pkView = (PartyPkView) contentView.findViewById(R.id.view_party_pk);
        joinPartyView = (TextView) contentView.findViewById(R.id.tv_join_party);
        dynamicCountView = (TextView) contentView.findViewById(R.id.tv_dynamic_count);
        descriptionView = (FolderTextView) contentView.findViewById(R.id.ftv_folder_tv);
        newOrHotLayout = (LinearLayout) contentView.findViewById(R.id.ll_new_or_hot);
        hotNewView = (TextView) contentView.findViewById(R.id.tv_hot_new);
        arrowView = (ImageView) contentView.findViewById(R.id.iv_arrow);
        titleStatusTimeView = contentView.findViewById(R.id.view_party_info);

        // Registering lets the skin library call applySkin later; the line after sets the starting
        // description color.
        SkinCompat.register(context, this);
        descriptionView.setTextColor(SkinCompat.getColor(R.color.color_text));

    }

    private void bindClickListeners() {
        newOrHotLayout.setOnClickListener(this);
        joinPartyView.setOnClickListener(this);
    }

    public void setData(DataPartyInfo data) {
        // Defaults: no banner image, no join button, and sort type 1, which shows the newest
        // label.
        setData(data, false, false, 1);
    }

    public void setData(DataPartyInfo data, boolean isShowHeaderImage, boolean isCanJoin, int
            replyOrderType) {
        // Null data hides the header and leaves its earlier contents in place.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        if (isShowHeaderImage) {
            headerImage.setVisibility(View.VISIBLE);
            loadHeaderImage(data.getTitleUrl());
        } else {
            headerImage.setVisibility(View.GONE);
        }
        titleStatusTimeView.setData(data);
        // An empty description leaves whatever text an earlier call set.
        if (!TextUtils.isEmpty(data.getDescription())) {
            descriptionView.setText(data.getDescription());
        }
        setupPkView(data);
        timelineCount = data.getTimelineCount();
        dynamicCountView.setText(String.format(context.getString(R.string.group_tv_party_dynamic_count),
                NumberFormatUtil.formatCount(timelineCount)));
        // Only type 1 picks the newest label; any other value, such as 2, shows the hottest label.
        setNewOrHotText(getResources().getString(replyOrderType == 1 ? R.string.group_newest :
                R.string.group_hottest));
        updateJoinButton(data.getActivityStatus(), isCanJoin);
    }

    private void loadHeaderImage(String titleUrl) {
        UxinImageLoader.getInstance().displayWithOptions(headerImage, titleUrl,
                ImageLoadOptions.create().setResizeSizeDp(375, 144).setPlaceholderAndErrorDrawable(R.drawable
                        .bg_placeholder_375_212));
    }

    private void updateJoinButton(int status, boolean isCanJoin) {
        // When isCanJoin is false the button is hidden whatever the status; the VISIBLE set on the
        // next line is overridden for status 1.
        if (isCanJoin) {
            joinPartyView.setVisibility(View.VISIBLE);
            //活动状态：1 隐藏按钮，2 可参加，其他为已结束
            if (status == 1) {
                joinPartyView.setVisibility(View.GONE);
            } else if (status == 2) {
                joinPartyView.setVisibility(View.VISIBLE);
                joinPartyView.setEnabled(true);
                joinPartyView.setText(context.getString(R.string.group_join_party));
                joinPartyView.setBackgroundResource(R.drawable.selector_drawable_pressed_confirm_btn);
            } else {
                joinPartyView.setVisibility(View.VISIBLE);
                joinPartyView.setText(context.getString(R.string.group_join_party_finished));
                joinPartyView.setEnabled(false);
                joinPartyView.setBackgroundResource(R.drawable.rect_e6c7c7c7_c6);
            }
        } else {
            joinPartyView.setVisibility(View.GONE);
        }
    }

    private void setupPkView(DataPartyInfo data) {
        // Type 1 hides the PK section; any other type rebuilds the option labels and the vote view
        // on every call.
        if (data.getType() == 1) {
            pkView.setVisibility(View.GONE);
        } else {
            pkView.setVisibility(View.VISIBLE);
            pkView.setData(data);
            setupPkOptions(data.getOptions());

            setupPkBottomView(data);
        }
    }

    private void setupPkOptions(List<DataPartyOption> options) {
        // With no options the labels are skipped and leftOption and rightOption keep their values
        // from an earlier call.
        if (options == null || options.size() <= 0) {
            return;
        }
        leftOption = options.get(0);
        // Requires at least two options, since index 1 is read whenever the list is non-empty.
        rightOption = options.get(1);

        // Inflated with no parent; pkView receives it as its bottom view.
        View view = LayoutInflater.from(context).inflate(R.layout
                .group_layout_party_pk_bottom_view, null);
        TextView tvLeftName = (TextView) view.findViewById(R.id.tv_left_name);
        if (leftOption != null && !TextUtils.isEmpty(leftOption.getName())) {
            tvLeftName.setText(leftOption.getName());
        }
        TextView tvRightName = (TextView) view.findViewById(R.id.tv_right_name);
        if (rightOption != null && !TextUtils.isEmpty(rightOption.getName())) {
            tvRightName.setText(rightOption.getName());
        }

        pkView.setBottomView(view);
    }

    private void setupPkBottomView(DataPartyInfo dataPartyInfo) {
        // A new vote view replaces the previous one on each setData, with this header as its vote
        // listener.
        pkBottomView = new PKBottomView(context);
        pkBottomView.setData(dataPartyInfo);
        pkBottomView.setVoteListener(this);
        pkView.setVoteView(pkBottomView);
    }

    public void setOnClickNewOrHotListener(PartyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_join_party) {
            if (listener != null) {
                listener.onJoinClick();
            }
        } else if (id == R.id.ll_new_or_hot) {
            // The arrow stays rotated after this; the header does not reset it, and the listener
            // receives the arrow and the sort layout's width.
            arrowView.setRotation(180);
            if (listener != null) {
                listener.onNewOrHotClick(view, arrowView, newOrHotLayout.getWidth());
            }
        }
    }

    public void updateVoteProgress(boolean clickOut, long op1VoteCount, long op2VoteCount) {
        // pkBottomView is only created for PK parties, so this needs an earlier setData with a
        // type other than 1.
        pkBottomView.updateProgress(clickOut, op1VoteCount, op2VoteCount);
    }

    @Override
    public void onLeftVoteClick(View view) {
        if (listener != null) {
            // Sends the left option's id with both options' counts as stored at setData time;
            // updateVoteProgress does not change these stored counts.
            listener.onLeftVote(leftOption.getId(), leftOption.getVoteCount(), rightOption.getVoteCount());

        }
    }

    @Override
    public void onRightVoteClick(View view) {
        if (listener != null) {
            // Mirrors the left vote but sends the right option's id, with the counts in the same
            // left-then-right order.
            listener.onRightVote(rightOption.getId(), leftOption.getVoteCount(), rightOption.getVoteCount());
        }
    }

    @Override
    public void onBottomClick() {
        if (listener != null) {
            listener.onBottomViewClick();
        }
    }

    @Override
    public void applySkin() {
        if (descriptionView != null) {
            descriptionView.setTextColor(SkinCompat.getColor(R.color.color_text));
        }
    }

    public void updateDynamicCount() {
        // Displays timelineCount minus one, floored at zero: 5 shows the formatted 4, while 1 or 0
        // shows 0.
        if ((timelineCount - 1) > 0) {
            dynamicCountView.setText(String.format(context.getString(R.string.group_tv_party_dynamic_count), NumberFormatUtil.formatCount(timelineCount - 1)));
        } else {
            dynamicCountView.setText(String.format(context.getString(R.string.group_tv_party_dynamic_count), String.valueOf(0)));
        }
    }

    public void setNewOrHotText(String text) {
        hotNewView.setText(text);
    }

    public interface PartyActionListener {
        /**
         * Gets the clicked sort view, the arrow view and the sort layout's width in pixels.
         */
        void onNewOrHotClick(View view, View arrow, int width);

        void onJoinClick();

        void onLeftVote(long optionId, long op1VoteCount, long op2VoteCount);

        void onRightVote(long optionId, long op1VoteCount, long op2VoteCount);

        void onBottomViewClick();
    }
}
