/*
 * Renders each question record as a list row and reports taps on it to one listener. getView
 * inflates or reuses a row, caches its child views in a ViewHolder kept as the row tag, and stores
 * that holder in a field that bindItem then reads, so bindItem depends on getView having just set
 * it. bindItem fills the user, content, room title and time views. The mode then chooses the
 * amount line and which taps are wired: mode 4 shows a status text, and every other mode shows a
 * coin amount with an inline icon. Each tap passes an action code and the bound question to the
 * listener.
 */
package com.solrino.kilaaudio.home.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.DrawableSpan;
import app.appinit.AppResources;

public class MyQuestionAdapter extends BaseListAdapter<DataQuestionBean> {


    /**
     * Action codes handed to OnItemActionListener.onItemAction. Avatar and nickname taps send
     * ACTION_CLICK_USER, and the title tap sends ACTION_CLICK_QUESTION. In mode 2 the content tap
     * sends ACTION_CLICK_ANSWERED_QUESTION and the share button sends ACTION_CLICK_SHARE.
     */
    public static final int ACTION_CLICK_USER = 101;
    public static final int ACTION_CLICK_QUESTION = 102;
    public static final int ACTION_CLICK_SHARE = 103;
    public static final int ACTION_CLICK_ANSWERED_QUESTION = 104;
    /**
     * Selects the branch in bindItem: 4 gives the status text, 2 gives the amount plus the
     * answered-question tap, and any other value gives the plain amount.
     */
    private int mode;
    /**
     * Resolved only in the one-argument constructor; the no-argument constructor leaves it at 0.
     */
    private int themeColor;
    private OnItemActionListener listener;
    /**
     * Points at the holder of the row most recently handed out by getView; bindItem writes into
     * whatever this points to, so each getView call must set it before calling bindItem.
     */
    private ViewHolder holder = null;

    /**
     * Mode 3 falls into the plain-amount branch of bindItem.
     */
    public MyQuestionAdapter() {
        mode = 3;
    }

    public MyQuestionAdapter(int mode) {
        this.mode = mode;
        themeColor = AppInitializer.getInstance().getContext().getResources().getColor(R.color.base_theme_color);
    }


    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the row is inflated and its
        // views are looked up once; recycled rows get their holder back from the tag and skip the
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list, null);
            holder.avatarView = convertView.findViewById(R.id.civ_my_question_anchor_avantar);
            holder.nicknameView = convertView.findViewById(R.id.tv_my_question_anchor_nicname);
            holder.amountView = convertView.findViewById(R.id.tv_my_question_amount);
            holder.contentView = convertView.findViewById(R.id.tv_my_question_content);
            holder.shareButton = convertView.findViewById(R.id.bt_share_for_money);
            holder.titleView = convertView.findViewById(R.id.tv_my_question_title);
            holder.timeView = convertView.findViewById(R.id.tv_my_question_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Must run after holder is assigned above, since bindItem reads the field rather than
        // taking the holder as an argument.
        bindItem(position, parent.getContext());
        return convertView;
    }

    private void bindItem(int position, Context context) {
        // position must be a valid index into items; the captured question is what every listener
        // below reports.
        final DataQuestionBean question = items.get(position);
        holder.avatarView.setUserInfo(question.getAnswerHeadUrl(), question.getQuestionIsVip(), 0, 0);
        holder.nicknameView.setText(question.getAnswerNickname());
        holder.contentView.setText(question.getContent());

        holder.titleView.setText(question.getRoomTitle());
        holder.timeView.setText(TimeFormatUtils.formatCountdown(question.getCreateTime()));

        // Listeners are set again on every bind because rows are recycled; each closure captures
        // this position's question, so a reused row never reports the previous item.
        holder.nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_CLICK_USER, question);
                }
            }
        });

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_CLICK_USER, question);
                }
            }
        });

        // The mode branch below replaces or clears this content listener, so in the end only mode
        // 2 leaves a tap on the content view.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_CLICK_QUESTION, question);
                }
            }
        });

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_CLICK_QUESTION, question);
                }
            }
        });

        // 13 dp converted to pixels, used as both the width and the height of the inline coin
        // icon.
        int amountDrawableSize = DensityUtils.dpToPx(context, 13.0F);

        SpannableStringBuilder spb;
        if (mode == 4) {
            // Status codes map to strings: 3 to refunding, 1 to unanswered, 2 to answered, and any
            // other value, including 0 or negatives, to refunded.
            if (3 == question.getStatus()) {
                holder.amountView.setText(context.getString(R.string.question_status_refunding));
            } else if (1 == question.getStatus()){
                holder.amountView.setText(context.getString(R.string.question_status_unanswer));
            } else if (2 == question.getStatus()) {
                holder.amountView.setText(context.getString(R.string.question_status_has_answered));
            } else {
                holder.amountView.setText(context.getString(R.string.question_status_has_refunded));
            }

            // Fills the refunded_amount template with the raw gold price, without the clamping
            // used in the other branches.
            String refundedAmount = String.format(context.getString(R.string.refunded_amount), question.getGoldPrice());

            SpannableString spanRefundedAmount = new SpannableString(refundedAmount);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(themeColor);
            // The color span runs from index 4 up to two characters before the end; for a
            // 12-character string that is indices 4 through 9.
            int spanEndRefundedAmount = refundedAmount.length() - 2;
            spanRefundedAmount.setSpan(colorSpan, 4, spanEndRefundedAmount,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            // Mode 4 hides the share button and removes the content and share listeners, leaving
            // only the user and title taps.
            holder.shareButton.setVisibility(View.GONE);
            holder.contentView.setOnClickListener(null);
            holder.shareButton.setOnClickListener(null);

        } else if (mode == 2) {
            // Negative prices are clamped to 0 before formatting, e.g. a price of -5 shows as 0.
            String answeredAmount = String.format(context.getString(R.string.my_question_amount)
                    , NumberFormatUtil.formatNumber((question.getGoldPrice() > 0) ? question.getGoldPrice() : 0));
            // Character 4 (the range 4 to 5) of the formatted text is drawn as the coin icon, a
            // square of amountDrawableSize pixels from the origin.
            spb = createAmountSpan(answeredAmount, R.drawable.icon_beginlive_red_bean, 4, 5, 0
                    , 0, amountDrawableSize, amountDrawableSize);

            holder.amountView.setText(spb);
            holder.shareButton.setVisibility(View.GONE);
            // The share listener is kept current even though the button is set GONE just above.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(ACTION_CLICK_SHARE, question);
                    }
                }
            });

            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(ACTION_CLICK_ANSWERED_QUESTION, question);
                    }
                }
            });

        } else {
            // Same amount line as mode 2, but with the share and content taps removed.
            String otherAmount = String.format(context.getString(R.string.my_question_amount)
                    , NumberFormatUtil.formatNumber((question.getGoldPrice() > 0) ? question.getGoldPrice() : 0));
            spb = createAmountSpan(otherAmount, R.drawable.icon_beginlive_red_bean, 4, 5, 0
                    , 0, amountDrawableSize, amountDrawableSize);

            holder.amountView.setText(spb);
            holder.shareButton.setVisibility(View.GONE);
            holder.shareButton.setOnClickListener(null);
            holder.contentView.setOnClickListener(null);
        }
    }

    /**
     * Builds a span string from text with a DrawableSpan over the range spans to spane. The
     * drawable is loaded from the app resources and bounded by left, top, right and bottom, so (0,
     * 0, 39, 39) draws a 39-pixel square. imgId must name a drawable resource.
     */
    @NonNull
    SpannableStringBuilder createAmountSpan(String text, @DrawableRes int imgId, int spans,
                                            int spane, int left, int top, int right, int bottom) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Drawable drawable = AppResources.getInstance().getContext().getResources().getDrawable(imgId);
        drawable.setBounds(left, top, right, bottom);
        DrawableSpan mImageSpan = new DrawableSpan(drawable);
        builder.setSpan(mImageSpan, spans, spane, ImageSpan.ALIGN_BASELINE);
        return builder;
    }


    /**
     * Caches one row's child views; getView stores it as the row tag so findViewById runs only
     * when a row is first inflated.
     */
    private static class ViewHolder {
        public AvatarImageView avatarView;
        public TextView nicknameView;
        public TextView contentView;
        public TextView amountView;
        public TextView titleView;
        public Button shareButton;
        public TextView timeView;

    }


    /**
     * Receives row taps as one of the ACTION_CLICK_ codes plus the question that was bound to that
     * row when its listener was set.
     */
    public interface OnItemActionListener {
        public void onItemAction(final int action, final DataQuestionBean mQuestion);
    }

}
