/*
 * Lists saved reading-progress slots and, in mode 1, a message header above them. setProgressList
 * rebuilds the list and inserts a null entry at index 0 when mode is 1, so that getItemViewType
 * maps that first row to the message layout. For this reason setMode must be called before
 * setProgressList. The header shows a VIP or non-VIP message depending on the vip flag, which
 * setVip stores without refreshing any rows. Clicks on slots and on the buy-VIP views are
 * forwarded to the SaveLoadListener.
 */
package com.solrino.novel.read.avg.progress;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataAvgProgress;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.time.TimeUtils;

public class AvgSaveLoadAdapter extends RecyclerView.Adapter {

    /**
     * Both view types are layout resource ids, so onCreateViewHolder can inflate directly from the
     * view type value.
     */
    public static final int VIEW_TYPE_MSG = R.layout.recyclerview_item_avg_vip_msg;
    public static final int VIEW_TYPE_ITEM = R.layout.recyclerview_item_avg_item;

    private List<DataAvgProgress> progressList = new ArrayList<>();

    private Context context;

    private int mode;
    private boolean vip;

    private SaveLoadListener listener;

    public AvgSaveLoadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return progressList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With mode 1 and three saved slots the list holds four entries: index 0 is the header and
        // indices 1 to 3 are slots. Any other mode gives slots only.
        if (mode == 1 && position == 0) {
            return VIEW_TYPE_MSG;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the header row this is the null placeholder, which the header bind never reads.
        DataAvgProgress progress = progressList.get(position);

        if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgHolder = (MsgViewHolder) holder;
            if (!vip) { //非VIP
                msgHolder.msgText.setText(R.string.avg_save_progress_not_vip);
                msgHolder.buyVipButton.setVisibility(View.VISIBLE);
                msgHolder.buyVipIcon.setVisibility(View.VISIBLE);

                // One listener serves both the button and the icon. It reads the adapter's
                // listener field at click time, so a listener set after binding still receives the
                // click.
                View.OnClickListener listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBuyVipClick();
                        }
                    }
                };
                msgHolder.buyVipButton.setOnClickListener(listener1);
                msgHolder.buyVipIcon.setOnClickListener(listener1);
            } else { //VIP用户
                msgHolder.msgText.setText(R.string.avg_save_progress_vip_msg);
                // Visibility is set in both branches because holders are recycled and could
                // otherwise keep the other state's views.
                msgHolder.buyVipButton.setVisibility(View.GONE);
                msgHolder.buyVipIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            if (progress == null) {
                return;
            }

            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (progress.isMember()) {
                itemHolder.vipMarkView.setVisibility(View.VISIBLE);
                itemHolder.picView.setImageResource(R.drawable.icon_click_save_members);
            } else {
                itemHolder.vipMarkView.setVisibility(View.GONE);
                itemHolder.picView.setImageResource(R.drawable.base_icon_empty_dynamic);
            }

            // A dialogId of 0 marks an empty slot: the placeholder picture and message show, the
            // cover hides, and all text is cleared so that a recycled row drops the previous
            // slot's data.
            if (progress.getDialogId() == 0) { //空档
                itemHolder.picView.setVisibility(View.VISIBLE);
                itemHolder.msgView.setVisibility(View.VISIBLE);
                itemHolder.coverView.setVisibility(View.GONE);
                itemHolder.chapterView.setText(null);
                itemHolder.contentView.setText(null);
                itemHolder.dateView.setText(null);
            } else {
                itemHolder.picView.setVisibility(View.GONE);
                itemHolder.msgView.setVisibility(View.GONE);
                itemHolder.coverView.setVisibility(View.VISIBLE);

                //更新界面信息
                UxinImageLoader.getInstance().displayWithSize(itemHolder.coverView, progress.getProgressCoverPic(),
                        R.drawable.background_avg_save_cover, DensityUtils.dp2px(98), DensityUtils.dp2px(135));
                // A missing title becomes an empty string, so chapter rank 5 with no title reads
                // 第5话 followed by a space.
                String dialogTitle = TextUtils.isEmpty(progress.getChapterTitle()) ? "" : progress.getChapterTitle();
                itemHolder.chapterView.setText("第" + progress.getChapterRank() + "话 " + dialogTitle);
                itemHolder.contentView.setText(progress.getDialogContent());
                itemHolder.dateView.setText(TimeUtils.formatDateSmart(progress.getProgressTime()));
            }

            // The slot's progress object goes to the listener, including empty slots with dialogId
            // 0.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onProgressClick(progress);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MSG) {
            return new MsgViewHolder(View.inflate(context, VIEW_TYPE_MSG, null));
        } else {
            return new ItemViewHolder(View.inflate(context, VIEW_TYPE_ITEM, null));
        }
    }

    /**
     * The given entries are copied into the adapter's own list after it is cleared, and then every
     * row is rebound.
     */
    public void setProgressList(List<DataAvgProgress> progressList) {
        this.progressList.clear();
        if (mode == 1) {
            this.progressList.add(null);
        }
        this.progressList.addAll(progressList);

        notifyDataSetChanged();
    }

    /**
     * The new value takes effect only at the next bind of the header row.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setListener(SaveLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Only the value 1 adds the header row, and it is applied at the next setProgressList call.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        ImageView picView;

        TextView vipMarkView;
        TextView msgView;

        TextView chapterView;
        TextView contentView;
        TextView dateView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            picView = itemView.findViewById(R.id.iv_pic);
            vipMarkView = itemView.findViewById(R.id.tv_vip_mark);
            msgView = itemView.findViewById(R.id.tv_msg);
            chapterView = itemView.findViewById(R.id.tv_chapter);
            contentView = itemView.findViewById(R.id.tv_content);
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }

    public static class MsgViewHolder extends RecyclerView.ViewHolder {

        TextView msgText;
        TextView buyVipButton;
        ImageView buyVipIcon;

        public MsgViewHolder(View itemView) {
            super(itemView);
            msgText = itemView.findViewById(R.id.tv_message);
            buyVipButton = itemView.findViewById(R.id.tv_buy_vip);
            buyVipIcon = itemView.findViewById(R.id.iv_buy_vip);
        }
    }

    public interface SaveLoadListener {
        void onProgressClick(@Nullable DataAvgProgress progress);

        void onBuyVipClick();
    }
}
