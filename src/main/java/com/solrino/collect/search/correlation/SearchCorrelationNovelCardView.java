/*
 * A card built on ConstraintLayout that shows one related book. Every constructor inflates the
 * novel card layout into the card and looks up the cover, title, introduction and action-label
 * views. bindBook hides the card when the book is null. Otherwise it fills the views, hiding the
 * introduction when it is empty. The action label depends on whether the book has a read chapter
 * id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.data.read.Book;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

/**
 * 小说卡片
 */
class SearchCorrelationNovelCardView extends ConstraintLayout {

    private ShapeableImageView avatarView;
    private TextView titleView;
    private TextView contentView;
    private TextView guideView;

    public SearchCorrelationNovelCardView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public SearchCorrelationNovelCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SearchCorrelationNovelCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }


    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as the parent attaches the layout's children directly to the
        // card.
        View root = inflater.inflate(R.layout.view_search_correlation_novel_card, this);
        bindViews(root);
    }

    private void bindViews(View root) {
        avatarView = root.findViewById(R.id.iv_card_avatar);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);
        guideView = root.findViewById(R.id.tv_guide);
    }

    /**
     * Binds one book. The cover loads as a static image when the device is low on memory. The search
     * keyword highlights the title and the introduction.
     */
    public void bindBook(@Nullable Book book, String searchKeyword) {
        // A null book hides the whole card.
        if (book == null) {
            setVisibility(GONE);
            return;
        }

        // Visibility is set back explicitly because an earlier null bind may have left the card
        // GONE.
        setVisibility(VISIBLE);

        //头像信息
        UxinImageLoader.getInstance().displayWithOptions(avatarView, book.getCover_img(), ImageLoadOptions.create().setResizeSizeDp(36, 48).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setForceStaticImage(DeviceUtils.isMemoryLow()));

        //标题信息
        titleView.setText(SpannableUtils.highlightByFlag(book.getTitle(), searchKeyword, UserTypeChecker.getInstance().isCurrentCode14()));

        //描述信息
        final String desc = book.getIntroduce();
        // Null or empty introduction text hides its view. The text is set only when it is shown.
        boolean descEmpty = TextUtils.isEmpty(desc);
        contentView.setVisibility(descEmpty ? GONE : VISIBLE);
        if (!descEmpty) {
            contentView.setText(SpannableUtils.highlightByFlag(desc, searchKeyword, UserTypeChecker.getInstance().isCurrentCode14()));
        }

        //阅读信息
        long readChapterId = book.getRead_chapter_id();
        // Example: a read chapter id of 5 selects the reading label. An id of 0 or below selects
        // the search_detail label.
        int resId = readChapterId > 0 ? R.string.person_search_think_novel_card_read : R.string.search_detail;
        String actionText = getResources().getString(resId);
        // The label text is set on every bind, so a reused card never keeps the previous book's
        // label.
        guideView.setText(actionText);
    }
}
