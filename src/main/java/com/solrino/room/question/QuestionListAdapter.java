/*
 * Binds DataQuestionBean items into question_list_item rows, using a ViewHolder kept in each row's
 * tag so recycled rows skip the view lookups. A row shows the avatar and the nickname. The content
 * is indented past the width that the state view reports. Positions 0 to 98 get a two-digit rank,
 * and a fan-group badge appears only when both fan-group objects are present. When
 * showAnswerAction is true, a status label follows the question's status. Colors are kept as
 * resource ids and applied through SkinCompat.
 */
package com.solrino.room.question;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.room.R;
import com.solrino.room.mic.MicQuestionStateView;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import skin.support.SkinCompat;

/**
 * 问答列表数据适配器
 */
public class QuestionListAdapter extends BaseListAdapter<DataQuestionBean> {
    /**
     * Whether rows show the status label; when it is false the label is hidden with GONE.
     */
    private boolean showAnswerAction;

    /**
     * An extra 6dp gap, converted to pixels, added after the state view's width in the content
     * indent.
     */
    private final int indentPx;
    /**
     * Color resource ids, not color values, resolved by SkinCompat. mutedColor is used for the
     * content of status 2 questions.
     */
    private int textColor;
    private int mutedColor;
    private Context context;

    public QuestionListAdapter(Context context, boolean showAnswerAction) {
        this.showAnswerAction = showAnswerAction;
        this.context = context;
        this.indentPx = DensityUtils.dip2px(context, 6.0F);
        this.textColor = R.color.color_text;
        this.mutedColor = R.color.black_989A9B;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // New rows inflate the layout and cache their child views in a ViewHolder stored as
            // the tag; recycled rows read it back.
            convertView = View.inflate(parent.getContext(), R.layout.question_list_item, null);
            viewHolder.avatarView = (AvatarImageView) convertView.findViewById(R.id.head_view);
            viewHolder.nickNameView = (TextView) convertView.findViewById(R.id.nick_name);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.question_content);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            viewHolder.guardView = (GuardGroupView) convertView.findViewById(R.id.guard_view);
            viewHolder.stateView =
                    (MicQuestionStateView) convertView.findViewById(R.id.question_state);
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.question_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DataQuestionBean dataQuestionBean = getItem(position);
        if (dataQuestionBean != null) {

            // Status 2 content uses the muted color and every other status uses the normal text
            // color; it is set on each bind because rows are reused.
            int theColor = (dataQuestionBean.getStatus() == 2) ? mutedColor : textColor;
            SkinCompat.setTextColor(viewHolder.contentView, theColor);

            String content = dataQuestionBean.getContent();

            // Width the state view reports for this item; zero or less means no indent.
            float indent =
                    viewHolder.stateView
                            .getQuestionItemWidth(dataQuestionBean, showAnswerAction);

            if (indent > 0) {
                SpannableString contentTxt = new SpannableString(content);

                indent += indentPx;

                // The margin applies to the first line only (the rest margin is 0), so the first
                // line starts past the state view and later lines wrap back to the left edge. A
                // width of 40 with indentPx 18 gives a 58 px first-line margin.
                LeadingMarginSpan indentSpan = new LeadingMarginSpan.Standard((int) indent, 0);
                contentTxt.setSpan(indentSpan, 0, contentTxt.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.contentView.setText(contentTxt);
            } else {
                viewHolder.contentView.setText(content);
            }

            viewHolder.avatarView.setUserInfo(dataQuestionBean.getQuestionHeadUrl(), dataQuestionBean.getQuestionIsVip(), 0, 0);

            // Positions 0 to 98 show a two-digit rank: 0 gives "01", 8 gives "09" and 98 gives
            // "99". From position 99 on, the label is INVISIBLE and keeps its space.
            if (position < 99) {
                viewHolder.numberView.setVisibility(View.VISIBLE);
                int number = position + 1;
                viewHolder.numberView.setText(number < 10 ? "0" + number : String.valueOf(number));
            } else {
                viewHolder.numberView.setVisibility(View.INVISIBLE);
            }

            bindGuardGroup(viewHolder.guardView, dataQuestionBean);

            viewHolder.nickNameView.setSingleLine();
            viewHolder.nickNameView.setText(dataQuestionBean.getQuestionNickname());

            if (showAnswerAction) {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                // Statuses 2, 4 and 3 share the muted style, each with its own text; any other
                // status shows the answer style.
                if (dataQuestionBean.getStatus() == 2) {
                    viewHolder.statusView.setText(context.getString(R.string.answered));
                    SkinCompat.setTextColor(viewHolder.statusView, R.color.color_text_2nd);
                    SkinCompat.setBackground(viewHolder.statusView, R.drawable.rect_skin_st1_9b9898_c100);
                } else if (dataQuestionBean.getStatus() == 4) {
                    viewHolder.statusView.setText(context.getString(R.string.question_status_has_refunded));
                    SkinCompat.setTextColor(viewHolder.statusView, R.color.color_text_2nd);
                    SkinCompat.setBackground(viewHolder.statusView, R.drawable.rect_skin_st1_9b9898_c100);
                } else if (dataQuestionBean.getStatus() == 3) {
                    viewHolder.statusView.setText(context.getString(R.string.question_status_refunding));
                    SkinCompat.setTextColor(viewHolder.statusView, R.color.color_text_2nd);
                    SkinCompat.setBackground(viewHolder.statusView, R.drawable.rect_skin_st1_9b9898_c100);
                } else {
                    viewHolder.statusView.setText(context.getString(R.string.answer));
                    viewHolder.statusView
                            .setTextColor(convertView.getResources().getColor(R.color.color_FF8383));
                    viewHolder.statusView
                            .setBackgroundResource(R.drawable.selector_drawable_follow_yes_bg);
                    // Only this branch sets the status view's tag, storing the row position.
                    viewHolder.statusView.setTag(position);
                }
            } else {
                viewHolder.statusView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public static class ViewHolder {
        public AvatarImageView avatarView;
        public TextView nickNameView;
        public TextView contentView;
        public TextView statusView;
        public GuardGroupView guardView;
        public MicQuestionStateView stateView;
        public TextView numberView;
    }

    /**
     * Shows the badge in style 1 only when both the level info and the fan group are present, and
     * hides it with GONE otherwise; the third setData argument is always false.
     */
    private void bindGuardGroup(GuardGroupView view, DataQuestionBean dataQuestionBean) {
        DataFansGroupLevelInfoResp fansGroupLevelInfo =
                dataQuestionBean.getFansGroupLevelInfoResp();
        FansGroupResp fansGroupResp = dataQuestionBean.getFansGroupResp();
        if (fansGroupLevelInfo != null && fansGroupResp != null) {
            view.setVisibility(View.VISIBLE);
            view.setStyle(1);
            view.setData(fansGroupLevelInfo.getLevel(), fansGroupResp.getName(),
                    false, fansGroupLevelInfo.isGrayMedalStatus(),
                    fansGroupLevelInfo.isWeeklyDone(),
                    fansGroupLevelInfo.isFanLoveUpgrade());
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
