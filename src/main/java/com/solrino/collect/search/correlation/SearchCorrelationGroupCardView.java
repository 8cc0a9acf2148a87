/*
 * A card built on ConstraintLayout that shows one related tag. Every constructor inflates the same
 * layout into the card and looks up its avatar, title and description views. bindTag hides the
 * card for a null tag. Otherwise it loads the cover at 48 by 65 dp with a group placeholder and
 * highlights the search keyword in the name. The description line is hidden when the text is
 * empty.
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
import com.solrino.collect.R;
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

/**
 * 聚合关键词卡片
 */
class SearchCorrelationGroupCardView extends ConstraintLayout {

    private ShapeableImageView avatarView;
    private TextView titleView;
    private TextView contentView;

    public SearchCorrelationGroupCardView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public SearchCorrelationGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SearchCorrelationGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as the parent attaches the layout's children directly to the
        // card.
        View root = inflater.inflate(R.layout.view_search_correlation_group_card, this);
        bindViews(root);
    }

    private void bindViews(View root) {
        avatarView = root.findViewById(R.id.iv_card_avatar);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);
    }

    /**
     * A null tag hides the whole card.
     */
    public void bindTag(@Nullable DataTag tag, String searchKeyword) {
        if (tag == null) {
            setVisibility(GONE);
            return;
        }

        // Visibility is set back explicitly because an earlier null bind may have left the card
        // GONE.
        setVisibility(VISIBLE);

        //头像信息
        UxinImageLoader.getInstance().displayWithOptions(avatarView, tag.getCoverPicUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.icon_select_group_cover).setResizeSizeDp(48, 65));

        //标题信息
        titleView.setText(SpannableUtils.highlightByFlag(tag.getName(), searchKeyword, UserTypeChecker.getInstance().isCurrentCode14()));

        //描述信息
        final String desc = tag.getGroupDesc();
        // Null or empty description text hides its view, so a card never shows an empty line. The
        // text is set only when it is shown.
        boolean descEmpty = TextUtils.isEmpty(desc);
        contentView.setVisibility(descEmpty ? GONE : VISIBLE);
        if (!descEmpty) {
            contentView.setText(SpannableUtils.highlightByFlag(desc, searchKeyword, UserTypeChecker.getInstance().isCurrentCode14()));
        }
    }
}
