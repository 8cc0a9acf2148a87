package com.solrino.im.session.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.event2.PagingState;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.im.DataMessage;
import com.solrino.im.R;
import com.solrino.im.message.belike.PraiseOrCommentMsgActivity;
import com.solrino.im.message.official.MessageListActivity;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.sharedbox.utils.ExperimentUtils;

import account.ServiceHub;

import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diff.TabTextStyler;
import app.eventbus.EventBusHelper;
import badge.BadgeStyler;
import chat.JumpServiceLocator;
import listener.ClickListener;
import com.solrino.base.utils.AnalyticsUtils;

/**
 * Entry row for notices, comments, fans and likes. Each badge is driven by the matching message in
 * the attention list: type 28 for notices, 66 for comments, 29 for fans and 27 for likes.
 */
public class ExtrasSessionHolder extends BaseSessionListHolder {
    private Context context;
    private ScaledBackgroundTextView commentCountView;
    private ScaledBackgroundTextView fansCountView;
    private ScaledBackgroundTextView noticeCountView;
    private ScaledBackgroundTextView likeCountView;

    private ImageView commentIcon;
    private ImageView fansIcon;
    private ImageView noticeIcon;
    private ImageView likeIcon;

    private Group fansGroup;

    private TextView noticeText;
    private TextView fansText;
    private TextView likeText;
    private TextView commentText;

    /**
     * These indices point into attentionList. Except for noticeIndex, they are only refreshed when
     * their count is above 0. A click only reads an index while its badge is visible, and the
     * badge is only made visible on the bind that set that index.
     */
    private int commentIndex;
    private int noticeIndex;
    private int fansIndex;
    private int likeIndex;

    private DataMessage noticeMessage;
    private List<DataMessage> attentionList;

    private Map<String, String> umengParams;

    public ExtrasSessionHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        commentCountView = itemView.findViewById(R.id.tv_conmment_count);
        fansCountView = itemView.findViewById(R.id.tv_fans_count);
        noticeCountView = itemView.findViewById(R.id.tv_notice_count);
        likeCountView = itemView.findViewById(R.id.tv_like_count);

        commentIcon = itemView.findViewById(R.id.iv_comment);
        fansIcon = itemView.findViewById(R.id.iv_fans);
        noticeIcon = itemView.findViewById(R.id.iv_notice);
        likeIcon = itemView.findViewById(R.id.iv_like);

        fansGroup = itemView.findViewById(R.id.gp_fans);
        showFansGroup();

        noticeText = itemView.findViewById(R.id.tv_notice);
        fansText = itemView.findViewById(R.id.tv_fans);
        likeText = itemView.findViewById(R.id.tv_like);
        commentText = itemView.findViewById(R.id.tv_comment);

        if (ExperimentUtils.getInstance().isNewStyle()) {
            styleCountView(commentCountView);
            styleCountView(fansCountView);
            styleCountView(noticeCountView);
            styleCountView(likeCountView);
            setTopMargin(noticeText, 0);
            setTopMargin(fansText, 0);
            setTopMargin(likeText, 0);
            setTopMargin(commentText, 0);
        }
    }


    private void showFansGroup() {
        fansGroup.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter map is built on the first call and reused after that. The page id is captured
     * once, and only when the context is a UxaPageProvider.
     */
    private void trackEvent(String eventKey) {
        if (umengParams == null) {
            umengParams = new HashMap<>(2);
            if (context instanceof UxaPageProvider) {
                umengParams.put("Um_Key_NowPage", ((UxaPageProvider) context).getUxaPageId());
            }
        }

        AnalyticsUtils.onEvent(eventKey, umengParams);
    }

    private void styleCountView(ScaledBackgroundTextView countView) {
        if (countView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = countView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.leftMargin = DensityUtils.dp2px(36);
            params.bottomMargin = DensityUtils.dp2px(36);
            countView.setLayoutParams(params);
        }


        TabTextStyler.applySelectedStyle(countView, countView.getContext(), true, null);
        countView.setPadding(DensityUtils.dp2px(5.5f), DensityUtils.dp2px(2),
                DensityUtils.dp2px(5.5f), DensityUtils.dp2px(2));
        BadgeStyler.apply(countView, DensityUtils.dp2px(100), R.drawable.icon_message_num_tip,
                true, DensityUtils.dp2px(1), R.color.color_bg_CBDCF5,
                DensityUtils.dp2px(1), R.color.color_bg_000000, R.color.color_bg_FFFFFF);
    }

    private void setTopMargin(View textView, int margin) {
        if (textView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.topMargin = margin;
            textView.setLayoutParams(params);
        }
    }

    private final ClickListener iconClickListener = new ClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_comment) {
                // The visibility check means the count is cleared only once per bind, even if the
                // icon is tapped again.
                if (commentCountView.getVisibility() != View.GONE) {
                    commentCountView.setVisibility(View.GONE);
                    clearMessageNumber(commentIndex);
                }

                PraiseOrCommentMsgActivity.start(context, PraiseOrCommentMsgActivity.TYPE_COMMENT);
                trackEntranceClick("click_news_comment");
                trackEvent("click_news_comment");
            } else if (id == R.id.iv_fans) {
                // Unlike the comment and like branches, the follower event is only tracked when a
                // badge was showing.
                if (fansCountView.getVisibility() != View.GONE) {
                    fansCountView.setVisibility(View.GONE);
                    clearMessageNumber(fansIndex);
                    trackEvent("click_news_follower");
                }
                openFansList();
                trackEntranceClick("click_news_follower");
            } else if (id == R.id.iv_like) {
                if (likeCountView.getVisibility() != View.GONE) {
                    likeCountView.setVisibility(View.GONE);
                    clearMessageNumber(likeIndex);
                }
                PraiseOrCommentMsgActivity.start(context, PraiseOrCommentMsgActivity.TYPE_PRAISE);
                trackEntranceClick("click_news_like");
                trackEvent("click_news_like");
            }
        }
    };


    private final View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_notice) {
                // A click is ignored until bind has found a type 28 message that carries user
                // info.
                if (noticeMessage == null || noticeMessage.getUserInfo() == null) {
                    return;
                }
                if (noticeCountView.getVisibility() != View.GONE) {
                    noticeCountView.setVisibility(View.GONE);
                    clearMessageNumber(noticeIndex);
                }
                openRewardPage(noticeMessage.getUserInfo().getUid());
                trackEntranceClick("click_news_gonggao");
                trackEvent("click_news_gonggao");
            }
        }
    };


    private void openRewardPage(long uid) {
        MessageListActivity.start(context, uid);
        AnalyticsUtils.onEvent(context, "click_reward_entranceinapp");
    }

    private void openFansList() {
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        JumpServiceLocator.getInstance().getPersonJumpService().openBlockSetting(context, true, uid);
    }


    /**
     * Posts a negative delta so that listeners lower their total unread count, then zeroes the
     * stored number. For example, 5 unread posts a delta of -5. Nothing happens if the list is
     * null or empty.
     */
    private void clearMessageNumber(int index) {
        if (attentionList != null && attentionList.size() > 0) {
            DataMessage message = attentionList.get(index);
            if (message != null) {
                PagingState bean = new PagingState();
                bean.setTotal(0 - message.getMessageNumber());
                EventBusHelper.postSticky(bean);
                message.setMessageNumber(0);
            }
        }
    }

    private void trackEntranceClick(String eventKey) {
        if (context == null) {
            return;
        }

        AnalyticsTracker.getInstance().buildEvent(context, "default", eventKey)
                .setType("1")
                .setPageId("index_news")
                .send();
    }

    @Override
    public void bind(DataMessage messageInfo, int position) {
        // All badges are hidden first because the holder is recycled. Each badge is shown again
        // only if its count is above 0.
        noticeCountView.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
        fansCountView.setVisibility(View.GONE);
        commentCountView.setVisibility(View.GONE);

        // Reset so that a notice from an earlier bind can't be opened when this data has none.
        noticeMessage = null;
        attentionList = messageInfo.getAttationDataList();

        for (int i = 0; i < attentionList.size(); i++) {
            DataMessage message = attentionList.get(i);
            if (message.getMessageType() == 28) {
                noticeIndex = i;
                // The notice count is shown as is. Only the comment badge is capped, and it shows
                // the more-than-99 text above 99.
                if (message.getMessageNumber() > 0) {
                    noticeCountView.setText(String.valueOf(message.getMessageNumber()));
                    noticeCountView.setVisibility(View.VISIBLE);
                }
                noticeMessage = message;
            } else if (message.getMessageType() == 66) {
                if (message.getMessageNumber() > 0) {
                    commentIndex = i;
                    commentCountView.setVisibility(View.VISIBLE);
                    if (message.getMessageNumber() > 99) {
                        commentCountView.setText(context.getString(R.string.str_num_more_99));
                    } else {
                        commentCountView.setText(String.valueOf(message.getMessageNumber()));
                    }
                }
            } else if (message.getMessageType() == 29) {
                if (message.getMessageNumber() > 0) {
                    fansIndex = i;
                    fansCountView.setVisibility(View.VISIBLE);
                    fansCountView.setText(String.valueOf(message.getMessageNumber()));
                }
            } else if (message.getMessageType() == 27) {
                if (message.getMessageNumber() > 0) {
                    likeIndex = i;
                    likeCountView.setVisibility(View.VISIBLE);
                    likeCountView.setText(String.valueOf(message.getMessageNumber()));
                }
            }
        }

        likeIcon.setOnClickListener(iconClickListener);
        fansIcon.setOnClickListener(iconClickListener);
        commentIcon.setOnClickListener(iconClickListener);

        noticeIcon.setOnClickListener(noticeClickListener);
        showFansGroup();
    }
}
