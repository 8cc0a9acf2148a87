/*
 * Shows a paged history of tarot task rewards, one row per record with a title line and a
 * formatted time. buildRecordText turns a record into one styled line: a consume title and the
 * named consumed items, then the rewards, all joined with a comma string resource. hasNamedAfter
 * decides whether a separator follows each entry, so no comma trails the last named item. Points
 * rewards get a shell icon spanned in through buildIconText and buildSpannedIcon. The footer
 * layout, its text and background, and load-more are supplied through base class hooks.
 */
package com.solrino.gift.tarot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.gift.bean.data.DataTarotTaskRewardHistory;
import com.solrino.giftmodule.R;
import com.solrino.ui.span.DrawableSpan;

import java.util.List;

import date.DateFormatter;

public class TarotRecordAdapter extends BaseRecyclerAdapter<DataTarotTaskRewardHistory> {

    private final Context context;
    private final String dateFormat;

    public TarotRecordAdapter(Context context) {
        this.context = context;
        // The pattern is passed to DateFormatter for each row's time, so times show to the minute
        // without seconds.
        dateFormat = "yyyy-MM-dd HH:mm";
    }

    /**
     * In both lists, entries that are null or have an empty name are skipped, so they neither
     * print nor count when placing separators.
     */
    private CharSequence buildRecordText(DataTarotTaskRewardHistory data) {
        if (data == null
                || context == null
                || context.getResources() == null) {
            return "";
        }
        Resources resources = context.getResources();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // set once a consumed item was written; the rewards part is then separated by a comma
        boolean hasConsumeText = false;
        if (data.getConsumeItems() != null && data.getConsumeItems().size() > 0) {
            List<DataTarotReward> consumeItems = data.getConsumeItems();
            for (int i = 0; i < consumeItems.size(); i++) {
                DataTarotReward reward = consumeItems.get(i);
                if (reward == null || TextUtils.isEmpty(reward.getName())) {
                    continue;
                }
                // The title is written lazily on the first named consumed item, so a list holding
                // only unnamed items adds nothing.
                if (!hasConsumeText) {
                    hasConsumeText = true;
                    builder.append(resources.getString(R.string.gift_tarot_consume_title));
                }
                builder.append(StringResUtil.getString(R.string.gift_tarot_gift_mark_and_num,
                        reward.getName(),
                        NumberFormatUtil.formatCount(reward.getNum())
                ));
                // Example: names [A, "", B] print A, a comma, then B. At index 0 a later named
                // item exists; at index 2 none remains, so no comma follows B.
                if (hasNamedAfter(consumeItems, i)) {
                    builder.append(resources.getString(R.string.gift_tarot_comma));
                }
            }
        }
        if (data.getRewardItems() != null && data.getRewardItems().size() > 0) {
            List<DataTarotReward> rewardItems = data.getRewardItems();
            for (int i = 0; i < rewardItems.size(); i++) {
                DataTarotReward reward = rewardItems.get(i);
                if (reward == null || TextUtils.isEmpty(reward.getName())) {
                    continue;
                }
                // The flag is cleared after the comma, so the joint between the consumed part and
                // the rewards part gets exactly one comma, and only when a named reward follows.
                if (hasConsumeText) {
                    hasConsumeText = false;
                    builder.append(resources.getString(R.string.gift_tarot_comma));
                }
                //建造特殊礼物文本
                String rewardText;
                if (reward.isPointsGift()) {
                    // With empty text and isReward false, buildIconText spans the whole formatted
                    // string from index 0, so the shell drawable is drawn over those characters
                    // before the points count.
                    builder.append(buildIconText("", R.drawable.icon_shell, false));
                    rewardText = StringResUtil.getString(R.string.gift_tarot_add_seashell_num, NumberFormatUtil.formatCount(reward.getNum()));
                } else {
                    // Given gifts print the raw number through String.valueOf, while the other
                    // reward kinds go through NumberFormatUtil.formatCount.
                    if (reward.isGivenGift()) {
                        rewardText = StringResUtil.getString(R.string.gift_tarot_give_gift_num, reward.getName(), String.valueOf(reward.getNum()));
                    } else {
                        rewardText = StringResUtil.getString(R.string.gift_tarot_receive_common_gift, reward.getName(), NumberFormatUtil.formatCount(reward.getNum()));
                    }
                }
                builder.append(rewardText);
                if (hasNamedAfter(rewardItems, i)) {
                    builder.append(resources.getString(R.string.gift_tarot_comma));
                }
            }
        }
        return builder;
    }

    /**
     * Returns true as soon as any later entry is non-null with a non-empty name. It scans to the
     * end otherwise, so with n items each call checks up to n entries.
     */
    private static boolean hasNamedAfter(List<DataTarotReward> items, int index) {
        for (int j = index + 1; j < items.size(); j++) {
            DataTarotReward item = items.get(j);
            if (item != null && !TextUtils.isEmpty(item.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String getFooterText() {
        if (context == null || context.getResources() == null) {
            return "";
        }
        return context.getResources().getString(R.string.gift_tarot_record_footer);
    }

    @Override
    protected int getFooterBackground() {
        if (context == null || context.getResources() == null) {
            // Without resources the footer falls back to white; otherwise it is transparent.
            return R.color.white;
        }
        return R.color.transparent;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.gift_tarot_record_footer;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClick(holder, position, realPosition);
        if(holder instanceof RecordViewHolder){

            RecordViewHolder vh = (RecordViewHolder)holder;
            DataTarotTaskRewardHistory data = getItem(position);
            if (data != null) {
                vh.titleView.setText(
                        buildRecordText(data)
                );
                // A non-positive create time clears and hides the time view, so a recycled row
                // cannot keep an older record's time.
                if (data.getCreateTime() > 0) {
                    String dateString = DateFormatter.format(data.getCreateTime(), dateFormat);

                    vh.timeView.setText(dateString);
                    vh.timeView.setVisibility(View.VISIBLE);
                } else {
                    vh.timeView.setText("");
                    vh.timeView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.gift_item_tarot_mission_record, parent, false);
        return new RecordViewHolder(itemView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public CharSequence buildIconText(String text, int resId, boolean isReward) {
        if (context == null || context.getResources() == null) {
            return "";
        }
        // isReward picks the format with the extra space, and start moves past it. Example: text
        // "ab" gives a span from 3 to the end of the formatted string when isReward is true, and
        // from 2 otherwise.
        String leftText = context.getResources().getString(isReward ? R.string.gift_text_with_icon_space : R.string.gift_text_with_icon, text);
        Drawable icon = context.getResources().getDrawable(resId);
        // The drawable gets its intrinsic size as bounds; without bounds it would have an empty
        // rectangle to draw in.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        int start = text.length();
        if (isReward) {
            start += 1;
        }
        return buildSpannedIcon(leftText, icon, start, leftText.length());

    }

    public CharSequence buildSpannedIcon(String rawTxt, Drawable icon, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(rawTxt);
        DrawableSpan imageSpan = new DrawableSpan(icon);
        ssb.setSpan(imageSpan, start, end, 1);
        return ssb;
    }

    /**
     * Looks up the title and time views once at construction, so binding does no findViewById
     * calls.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_record);
            timeView = itemView.findViewById(R.id.tv_time_record);
        }
    }

}
