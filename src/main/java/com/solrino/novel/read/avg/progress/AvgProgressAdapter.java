/*
 * Feeds the save and load slot list to a RecyclerView and forwards taps to an AvgProgressListener.
 * The host must call setMode before setData. In mode 1, the save mode, setData puts a null
 * placeholder at position 0, and getItemViewType turns that position into a VIP notice row. Every
 * other position is a slot row. setPayedUser only affects the notice row and is read at bind time,
 * so it has to be set before setData triggers a rebind.
 */
package com.solrino.novel.read.avg.progress;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataAvgProgress;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout resource ids double as view types, so onCreateViewHolder picks the holder by comparing
 * viewType with them.
 */
public class AvgProgressAdapter extends RecyclerView.Adapter {
    private AvgProgressListener listener;
    /**
     * Holds the rows in display order. In save mode index 0 is a null placeholder for the notice
     * row, so the size is one more than the server list.
     */
    private List<DataAvgProgress> progressList = new ArrayList<>();
    private Context context;
    /**
     * Chooses the notice text and whether the buy-VIP controls show. It stays false until
     * setPayedUser is called.
     */
    private boolean payedUser;
    /**
     * Compared with 1 here and with AvgSaveLoadActivity.MODE_SAVE, which is 1, in setData. The
     * default 0 matches neither mode, so no placeholder or notice row is produced.
     */
    private int mode;
    public AvgProgressAdapter(Context context) {
        this.context = context;
    }

    /**
     * These values serve both as view types and as the layouts to inflate.
     */
    public final static int VIP_MSG_LAYOUT = R.layout.recyclerview_item_avg_vip_msg;
    public final static int ITEM_LAYOUT = R.layout.recyclerview_item_avg_item;

    @Override
    public int getItemCount() {
        return progressList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row in save mode is the notice, which lines up with the null that setData
        // placed at index 0 in the same mode.
        if (mode == 1 && position == 0) {
            return VIP_MSG_LAYOUT;
        } else {
            return ITEM_LAYOUT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For the notice row this is the null placeholder, and that branch never reads it.
        final DataAvgProgress progress = progressList.get(position);
        if (holder instanceof VipViewHolder) {
            VipViewHolder ui = (VipViewHolder) holder;
            // Non-paying users get the upsell text and two tap targets that share one listener
            // calling onVipClick. Paying users see a different message, and both targets are
            // hidden.
            if (!payedUser) {
                ui.tvMessage.setText(R.string.avg_save_progress_not_vip);
                ui.tvBuyVip.setVisibility(View.VISIBLE);
                ui.ivBuyVip.setVisibility(View.VISIBLE);
                View.OnClickListener detailsOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onVipClick();
                        }
                    }
                };
                ui.tvBuyVip.setOnClickListener(detailsOnClickListener);
                ui.ivBuyVip.setOnClickListener(detailsOnClickListener);
            } else {
                ui.tvMessage.setText(R.string.avg_save_progress_vip_msg);
                ui.tvBuyVip.setVisibility(View.GONE);
                ui.ivBuyVip.setVisibility(View.GONE);
            }
        } else if (holder instanceof ProgressViewHolder) {
            if (progress == null) return;
            ProgressViewHolder ui = (ProgressViewHolder) holder;
            // Member-only slots use a different placeholder icon, which is visible only while the
            // slot is empty.
            if (progress.isMember()) {
                ui.tvVipMark.setVisibility(View.VISIBLE);
                ui.ivPic.setImageResource(R.drawable.icon_click_save_members);
            } else {
                ui.tvVipMark.setVisibility(View.GONE);
                ui.ivPic.setImageResource(R.drawable.base_icon_empty_dynamic);
            }

            // A dialog id of 0 marks an empty slot. The placeholder icon and message are shown,
            // the cover is hidden, and the texts are cleared because a recycled holder may still
            // carry another slot's values.
            if (progress.getDialogId() == 0) {
                ui.ivPic.setVisibility(View.VISIBLE);
                ui.tvMsg.setVisibility(View.VISIBLE);
                ui.ivCover.setVisibility(View.GONE);
                ui.tvChapter.setText(null);
                ui.tvContent.setText(null);
                ui.tvDate.setText(null);
            } else {
                ui.ivPic.setVisibility(View.GONE);
                ui.tvMsg.setVisibility(View.GONE);
                ui.ivCover.setVisibility(View.VISIBLE);
                // Loads the cover at 98 by 135 dp converted to pixels, with a default background
                // drawable while it loads.
                UxinImageLoader.getInstance().displayWithSize(
                        ui.ivCover,
                        progress.getProgressCoverPic(),
                        R.drawable.background_avg_save_cover,
                        DisplayUtils.dp2px(98),
                        DisplayUtils.dp2px(135)
                );

                // A missing title becomes an empty string, so rank 3 with no title reads "第3话 "
                // rather than ending in "null".
                String chapterTitle = "";
                if (!TextUtils.isEmpty(progress.getChapterTitle())) {
                    chapterTitle = progress.getChapterTitle();
                }
                ui.tvChapter.setText("第" + progress.getChapterRank() + "话 " + chapterTitle);
                ui.tvContent.setText(progress.getDialogContent());
                ui.tvDate.setText(TimeUtils.formatDateSmart(progress.getProgressTime()));
            }

            // Tapping any slot, empty or filled, hands its entry to the listener, which decides
            // between loading, saving and overwriting.
            ui.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onProgressClick(progress);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the notice layout gets a slot holder.
        if (viewType == VIP_MSG_LAYOUT) {
            return new VipViewHolder(View.inflate(context, VIP_MSG_LAYOUT, null));
        } else {
            return new ProgressViewHolder(View.inflate(context, ITEM_LAYOUT, null));
        }
    }

    /**
     * Replaces all rows, and data must not be null because addAll would throw. With mode already
     * set to save, 4 slots give 5 rows: null at 0, then the slots at 1 to 4.
     */
    public void setData(List<DataAvgProgress> data) {
        progressList.clear();
        if (mode == AvgSaveLoadActivity.MODE_SAVE) {
            progressList.add(null);
        }
        progressList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next bind, so call it before setData for the notice row to pick it up.
     */
    public void setPayedUser(boolean payedUser) {
        this.payedUser = payedUser;
    }

    public void setListener(AvgProgressListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Implemented by AvgSaveLoadPresenter, which the activity registers as the listener.
     */
    public interface AvgProgressListener {

        void onVipClick();

        void onProgressClick(@Nullable DataAvgProgress progress);
    }

    /**
     * Holds the notice row's message and its text and image buy-VIP targets.
     */
    public static class VipViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage, tvBuyVip;
        ImageView ivBuyVip;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvBuyVip = itemView.findViewById(R.id.tv_buy_vip);
            ivBuyVip = itemView.findViewById(R.id.iv_buy_vip);
        }

    }

    /**
     * Looks up the slot row's views once, so binding does no findViewById calls.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        ImageView ivPic;
        TextView tvVipMark;
        TextView tvChapter;
        TextView tvContent;
        TextView tvDate;
        TextView tvMsg;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvVipMark = itemView.findViewById(R.id.tv_vip_mark);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvChapter = itemView.findViewById(R.id.tv_chapter);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
