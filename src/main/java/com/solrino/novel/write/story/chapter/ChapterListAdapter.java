/*
 * Shows a list of chapters as rows in a RecyclerView and sends row taps and bottom-sheet menu
 * choices to a StoryChapterView callback. onCreateViewHolder inflates each row, and
 * ChapterViewHolder keeps references to its child views. onBindViewHolder fills in the rank,
 * title, counts, price and reject reason, sets which views are visible from the chapter status,
 * and then calls the base adapter. The row's more button opens showChapterMenu, whose options
 * depend on the chapter status, the readOnly flag and the login data. The caller supplies the
 * login data and readOnly through setters; neither setter refreshes rows that are already bound.
 */
package com.solrino.novel.write.story.chapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.write.helper.NovelDialogHelper;

import java.util.List;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

public class ChapterListAdapter extends BaseRecyclerAdapter<ChaptersBean> {

    /**
     * Receives every row and menu action. Inside the click listener built in onBindViewHolder,
     * this field must be written as ChapterListAdapter.this.listener, because a local variable
     * there also has the name listener and hides it.
     */
    private StoryChapterView listener;
    /**
     * Stays null until setLoginData is called; while it is null, the set-price menu option returns
     * without doing anything or closing the dialog.
     */
    private DataLogin loginData;
    private Activity activity;
    /**
     * When true, rows hide the upload area and the menu hides set price, send and share, while the
     * float-num option is shown in their place.
     */
    private boolean readOnly;

    public ChapterListAdapter(Activity activity, StoryChapterView listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Stores the given list reference as the adapter's items rather than a copy, then redraws
     * every row, so later changes to that list show up at the next bind.
     */
    public void setChapters(List<ChaptersBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw anything; the value is read only when a set-price tap happens.
     */
    public void setLoginData(DataLogin loginData) {
        this.loginData = loginData;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old upload
     * visibility until they are bound again; menus opened afterwards use the new value at once.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ChapterViewHolder holder = (ChapterViewHolder) viewHolder;
        final ChaptersBean chapter = getItem(position);
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.rt_story_chapter_item_more) {//操作菜单
                    ChapterListAdapter.this.listener.hideContent();
                    showChapterMenu(chapter);
                } else if (id == R.id.ll_story_chapter_item_edit) {//编辑
                    ChapterListAdapter.this.listener.showChapterDetail(chapter.getNovelId(), chapter.getChapterId(), chapter.getUpdateTime(), chapter.getChapterType(), true, chapter.getStatus());
                } else if (id == R.id.ll_story_chapter_item_upload) {//上传/更新
                    ChapterListAdapter.this.listener.onChapterUpdated(chapter);
                } else if (id == R.id.tv_story_chapter_item_status) {//被拒绝的原因
                    // A tap on the status text does something only when the status is 4 and a
                    // reject reason exists; for any other status the tap is ignored.
                    if (chapter.getStatus() == 4 && !TextUtils.isEmpty(chapter.getRejectReason())) {
                        ToastUtils.showToast(chapter.getRejectReason());
                    }
                } else if (id == R.id.iv_chapter_title_edit) {
                    ChapterListAdapter.this.listener.showChapterEditor(chapter);
                }
            }
        };

        // If the chapter is null, only the base adapter is called, so the row keeps the text and
        // listeners from its previous binding.
        if (null != chapter) {
            // The heading is built from the chapter rank, for example rank 3 gives "第3话".
            holder.titleView.setText("第" + chapter.getChapterRank() + "话");
            updateStatusView(holder, chapter);
            holder.statusView.setOnClickListener(listener);
            holder.editLayout.setOnClickListener(listener);
            holder.uploadLayout.setOnClickListener(listener);

            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row does not
            // shift for status 2.
            if (chapter.getStatus() == 2) {
                holder.titleEditIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.titleEditIcon.setVisibility(View.VISIBLE);
                holder.titleEditIcon.setOnClickListener(listener);
            }
            String chapterTitle = chapter.getTitle();
            // A null or empty title shows the hint string in grey; a real title is shown in the
            // darker text color.
            if (TextUtils.isEmpty(chapterTitle)) {
                holder.chapterTitleView.setText(R.string.chapter_title_null_hint);
                holder.chapterTitleView.setTextColor(activity.getResources().getColor(R.color.color_989A9B));
            } else {
                holder.chapterTitleView.setText(chapterTitle);
                holder.chapterTitleView.setTextColor(activity.getResources().getColor(R.color.color_27292B));
            }

            holder.moreView.setOnClickListener(listener);
            holder.wordsNumView.setText(String.format( activity.getString(R.string.story_info_edit_length_warning), chapter.getWordCount()));
            holder.watchNumView.setText(String.valueOf(chapter.getViewCount()));
            // The bottom divider appears only on the last row; with 5 items, only position 4 shows
            // it.
            holder.bottomLine.setVisibility((position == getItemCount() - 1) ? View.VISIBLE : View.GONE);
            Integer price = chapter.getPrice();
            int paidCount = chapter.getPaidCount();
            // A null or non-positive price hides both the price icon and its text. For example,
            // price 10 with 0 payments shows the price-only string, while price 10 with 1200
            // payments shows the combined string, with the count passed through formatCount.
            if (price != null && price > 0) {
                if (paidCount > 0) {
                    holder.priceCountView.setText(activity.getString(R.string.novel_chapter_price_and_pay_count, price, NumberFormatUtil.formatCount(paidCount)));
                } else {
                    holder.priceCountView.setText(activity.getString(R.string.novel_chapter_price, price));
                }

                holder.priceIcon.setVisibility(View.VISIBLE);
                holder.priceCountView.setVisibility(View.VISIBLE);
            } else {
                holder.priceIcon.setVisibility(View.GONE);
                holder.priceCountView.setVisibility(View.GONE);
            }
            // The reason line is shown for any status whenever a reason is present, which is
            // separate from the status-4 check that controls the toast.
            if (!TextUtils.isEmpty(chapter.getRejectReason())) {
                holder.rejectReasonView.setVisibility(View.VISIBLE);
                holder.rejectReasonView.setText(chapter.getRejectReason());
            } else {
                holder.rejectReasonView.setVisibility(View.GONE);
            }
        }
        // The base adapter is called after the row is filled, including when the chapter is null.
        super.onBindViewHolder(viewHolder, position);
    }


    /**
     * Each call builds a new bottom-sheet dialog from the menu layout; every option calls one
     * listener method and then closes the dialog, except where a check returns early.
     */
    private void showChapterMenu(final ChaptersBean chapter) {
        final CommonDialog dialog = new CommonDialog(activity);
        AnimationHelper.setupBottomSheetWindow(dialog);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_story_chapter_manage_menu, null);
        TextView lookView = rootView.findViewById(R.id.story_chapter_menu_look);
        lookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option with the look id passes only the chapter id to onNovelDeleted.
                listener.onNovelDeleted(chapter.getChapterId());
                dialog.dismiss();
            }
        });
        View editView = rootView.findViewById(R.id.story_chapter_menu_edit);
        View editLine = rootView.findViewById(R.id.line_2);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showChapterUpdate(chapter.getChapterId(), chapter.getUpdateTime(), chapter.getChapterType(), chapter.getStatus());
                dialog.dismiss();
            }
        });
        // For status 2 the edit option and its divider are removed, just as the row hides its edit
        // controls for that status.
        if (chapter.getStatus() == 2) {
            editLine.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
        }

        //设置售价
        View setPriceView = rootView.findViewById(R.id.story_chapter_menu_set_price);
        View setPriceLine = rootView.findViewById(R.id.line_set_price);
        setPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login data the tap does nothing and the dialog stays open.
                if (loginData == null) {
                    return;
                }
                int userLevel = ServiceHub.getInstance().getAccountService().getAccount().getLevel();
                // Access is refused only when all three checks fail: the login data does not allow
                // setting a price, the account is not KVip, and the level is below the limit. For
                // example, with a limit of 5, level 3 and no other permission, the level dialog is
                // shown and the menu stays open; at level 5 the tap passes through.
                if (!loginData.canSetChapterPrice() && !ServiceHub.getInstance().getAccountService().isKVip()
                        && userLevel < loginData.getPriceLevelLimit()) {
                    NovelDialogHelper.showLevelNotEnoughDialog(activity, loginData.getPriceLevelLimit());
                    return;
                }
                listener.onChapterDeleted(chapter);
                dialog.dismiss();
            }
        });
        // The set-price option and the float-num option below are shown in opposite cases, so
        // readOnly decides which one of the two appears.
        if (readOnly) {
            setPriceView.setVisibility(View.GONE);
            setPriceLine.setVisibility(View.GONE);
        } else {
            setPriceView.setVisibility(View.VISIBLE);
            setPriceLine.setVisibility(View.VISIBLE);
        }
        View setFloatNumView = rootView.findViewById(R.id.story_chapter_menu_set_float_num);
        View setFloatNumLine = rootView.findViewById(R.id.line_set_float_num);
        if (readOnly) {
            setFloatNumView.setVisibility(View.VISIBLE);
            setFloatNumLine.setVisibility(View.VISIBLE);
        } else {
            setFloatNumView.setVisibility(View.GONE);
            setFloatNumLine.setVisibility(View.GONE);
        }
        // Only this option uses the debounced listener; the other menu options use plain click
        // listeners.
        setFloatNumView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onNovelRemoved(chapter.getChapterId());
                dialog.dismiss();
            }
        });
        View sendView = rootView.findViewById(R.id.story_chapter_menu_send);
        View sendLine = rootView.findViewById(R.id.line_3);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChapterPublished(chapter);
                dialog.dismiss();
            }
        });
        // Send is hidden for status 2, for status 3, or whenever the adapter is read-only.
        if (chapter.getStatus() == 2
                || chapter.getStatus() == 3
                || readOnly) {
            sendLine.setVisibility(View.GONE);
            sendView.setVisibility(View.GONE);
        }
        //分享
        View shareView = rootView.findViewById(R.id.story_chapter_menu_share);
        // In read-only mode no click listener is attached, because the share view is hidden.
        if (readOnly) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This cast only works when the adapter was given a StoryChapterActivity. The
                    // dialog closes whether or not checkAuth passes, but the callback runs only
                    // when it passes.
                    if (((StoryChapterActivity) activity).checkAuth(true))
                        listener.onChapterStatusChanged(chapter.getChapterId(), chapter.getChapterRank());
                    dialog.dismiss();
                }
            });
        }

        // The view with the del id opens the preview callback for the chapter.
        View previewView = rootView.findViewById(R.id.story_chapter_menu_del);
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showChapterPreview(chapter);
                dialog.dismiss();
            }
        });
        View cancelView = rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The content is attached after all options are set up; a tap outside the sheet closes it
        // without calling the listener.
        dialog.setCustomContent(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Returns at once for empty text. Otherwise the popup width is the measured text width plus
     * 20dp, capped at 300dp, and the height is a fixed 100dp. For example, at density 2 the cap is
     * 600px: 500px of text gives 540px, while 700px of text gives 740px and is cut to 600px.
     */
    private void showReportPopup(View view, final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        View rootView = View.inflate(activity, R.layout.pop_story_report_content, null);
        final TextView contentView = rootView.findViewById(R.id.tv_report_content);
        contentView.setText(content);

        final float scale = activity.getResources().getDisplayMetrics().density;
        int maxWidth = (int) (300 * scale);

        Paint p = contentView.getPaint();
        Rect textBounds = new Rect();
        // The text is measured with the content view's own paint, so the width matches the font
        // that will draw it.
        p.getTextBounds(content, 0, content.length(), textBounds);

        int desiredWidth = textBounds.width() + DensityUtils.dip2px(activity, 20.0F);
        int width = desiredWidth < maxWidth ? desiredWidth : maxWidth;
        int height = (int) (100 * scale);

        // The popup is focusable and has a transparent background, so it receives touches and
        // shows only the inflated layout.
        PopupWindow popupWindow = new PopupWindow(rootView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is anchored just below the given view.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Sets the status text and color, the status icon, the edit icon and label, and the upload
     * area from the status. Only statuses 1 and 4 show the upload area, and only when not
     * read-only; any value outside 1 to 5 falls through to the last branch.
     */
    private void updateStatusView(ChapterViewHolder holder, ChaptersBean chapter) {
        int status = chapter.getStatus();
        if (status == 1) {
            holder.statusView.setText(R.string.story_chapter_item_status_normal);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_989A9B));
            holder.statusIconView.setVisibility(View.GONE);
            holder.editIconView.setVisibility(View.VISIBLE);
            holder.editIconView.setImageResource(R.drawable.icon_fictions_particulars_edit_red);
            holder.editLabelView.setVisibility(View.VISIBLE);
            holder.editLabelView.setTextColor(activity.getResources().getColor(R.color.color_FF8383));
            holder.uploadLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        } else if (status == 2) {
            holder.statusView.setText(R.string.story_chapter_item_status_1);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_989A9B));
            holder.statusIconView.setVisibility(View.GONE);
            holder.editIconView.setVisibility(View.GONE);
            // The image and label color are still set even though both views are hidden, so a
            // recycled holder does not carry over the red variant.
            holder.editIconView.setImageResource(R.drawable.icon_fictions_particulars_edit);
            holder.editLabelView.setTextColor(activity.getResources().getColor(R.color.color_27292B));
            holder.editLabelView.setVisibility(View.GONE);
            holder.uploadLayout.setVisibility(View.GONE);
        } else if (status == 3) {
            holder.statusView.setText(R.string.story_chapter_item_status_2);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_989A9B));
            holder.statusIconView.setVisibility(View.GONE);
            holder.editIconView.setVisibility(View.VISIBLE);
            holder.editIconView.setImageResource(R.drawable.icon_fictions_particulars_edit);
            holder.editLabelView.setVisibility(View.VISIBLE);
            holder.editLabelView.setTextColor(activity.getResources().getColor(R.color.color_27292B));
            holder.uploadLayout.setVisibility(View.GONE);
        } else if (status == 4) {//审核不过
            holder.statusView.setText(R.string.story_chapter_item_status_3);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_FF8383));
            holder.statusIconView.setVisibility(View.VISIBLE);
            holder.editIconView.setVisibility(View.VISIBLE);
            holder.editIconView.setImageResource(R.drawable.icon_fictions_particulars_edit_red);
            holder.editLabelView.setVisibility(View.VISIBLE);
            holder.editLabelView.setTextColor(activity.getResources().getColor(R.color.color_FF8383));
            holder.uploadLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        } else if (status == 5) {
            holder.statusView.setText(R.string.story_chapter_item_status_4);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_989A9B));
            holder.statusIconView.setVisibility(View.GONE);
            // Status 5 and the default branch only hide the edit icon and label; they leave the
            // image and color from the holder's previous binding, which cannot be seen while the
            // views are hidden.
            holder.editIconView.setVisibility(View.GONE);
            holder.editLabelView.setVisibility(View.GONE);
            holder.uploadLayout.setVisibility(View.GONE);
        } else {
            holder.statusView.setText(R.string.story_chapter_item_status_5);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_989A9B));
            holder.statusIconView.setVisibility(View.GONE);
            holder.editIconView.setVisibility(View.GONE);
            holder.editLabelView.setVisibility(View.GONE);
            holder.uploadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the layout params from the XML apply.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_chapter_item_layout, parent, false);
        return new ChapterViewHolder(rootView);
    }

    /**
     * Looks up every child view once when the row is inflated, so binding never has to search the
     * view tree; fields stay null if the layout lacks an id.
     */
    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView statusView;
        ImageView statusIconView;
        TextView editLabelView;
        ImageView editIconView;
        View editLayout;
        TextView chapterTitleView;
        ImageView titleEditIcon;
        TextView wordsNumView;
        TextView watchNumView;
        ImageView priceIcon;
        TextView priceCountView;
        TextView uploadTextView;
        View uploadLayout;
        View moreView;
        View bottomLine;
        TextView rejectReasonView;//小说被拒绝的原因提示

        ChapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_story_chapter_item_title);
            statusView = itemView.findViewById(R.id.tv_story_chapter_item_status);
            statusIconView = itemView.findViewById(R.id.iv_story_chapter_item_statusicon);
            editLabelView = itemView.findViewById(R.id.tv_story_chapter_item_editlable);
            editIconView = itemView.findViewById(R.id.iv_story_chapter_item_editicon);
            editLayout = itemView.findViewById(R.id.ll_story_chapter_item_edit);
            chapterTitleView = itemView.findViewById(R.id.tv_chapter_title);
            titleEditIcon = itemView.findViewById(R.id.iv_chapter_title_edit);
            wordsNumView = itemView.findViewById(R.id.tv_story_chapter_item_wordsNum);
            watchNumView = itemView.findViewById(R.id.tv_story_chapter_item_watchNum);
            priceIcon = itemView.findViewById(R.id.iv_chapter_price_icon);
            priceCountView = itemView.findViewById(R.id.tv_chapter_price_and_pay_count);
            uploadTextView = itemView.findViewById(R.id.tv_story_chapter_item_upload_text);
            uploadLayout = itemView.findViewById(R.id.ll_story_chapter_item_upload);
            moreView = itemView.findViewById(R.id.rt_story_chapter_item_more);
            bottomLine = itemView.findViewById(R.id.story_chapter_item_bottom_line);
            rejectReasonView = itemView.findViewById(R.id.tv_publish_fail_reason);
        }
    }
}
