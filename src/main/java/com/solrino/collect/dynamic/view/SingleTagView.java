/*
 * Shows a one-line tag for a group name, a category label or plain text on a tinted rounded
 * background, and opens the matching screen when tapped. The setters leave at most one of
 * groupInfo and categoryLabel set, and onClick uses whichever is present before notifying the
 * optional TagClickListener. The setLabelInfo overloads for novels, chapters and radio dramas each
 * take the first category label and pass it to setLabelInfo(DataCategoryLabel). Each of them hides
 * the view first, so any missing piece leaves it gone.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import chat.JumpServiceLocator;

import com.solrino.collect.R;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.group.GroupTagStyles;

import java.util.List;

/**
 * 单个标签组件
 */
public class SingleTagView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Receives the tapped view after any navigation in onClick has run.
     */
    public interface TagClickListener {
        void onTagClick(View v);
    }

    private TagClickListener tagClickListener;

    public SingleTagView(Context context) {
        this(context, null);
    }

    public SingleTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
        // The view is its own click listener, so taps reach onClick without a separate listener.
        setOnClickListener(this);
    }

    /**
     * Sets a 10 sp single-line centered style that ends with an ellipsis when the name is too
     * long, with equal left and right padding but separate top and bottom dimensions.
     */
    private void initStyle() {
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_27292B));
        setBackgroundResource(R.drawable.rect_ffffff_c3);
        setEllipsize(TextUtils.TruncateAt.END);
        int paddingTop = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_padding_1);
        int paddingBottom = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_padding_2);
        int paddingLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_padding_5);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom);
    }

    private DataGroup groupInfo;

    private DataCategoryLabel categoryLabel;

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // Opens the group's timeline when a group is bound, or otherwise the settings screen for
        // the category label's id narrowed to int; with neither bound, only the listener runs.
        if (groupInfo != null) {
            JumpServiceLocator.getInstance()
                    .getGroupJumpService()
                    .openTimelineTab(context, groupInfo.getId());
        } else if (categoryLabel != null) {
            JumpServiceLocator.getInstance()
                    .getGroupJumpService()
                    .openTimelineSettings(context, (int) categoryLabel.getId());

        }

        if (tagClickListener != null) {
            tagClickListener.onTagClick(v);
        }
    }

    /**
     * A null group, or one with an empty name, hides the view and leaves the stored group and
     * label as they were.
     */
    public void setGroupInfo(DataGroup dataGroup) {
        if (dataGroup == null) {
            setVisibility(GONE);
            return;
        }
        String name = dataGroup.getName();
        if (TextUtils.isEmpty(name)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.groupInfo = dataGroup;
        this.categoryLabel = null;
        // bringToFront raises this tag above its siblings in the parent's drawing order.
        bringToFront();
        setText(name);

        // mutate() gives this view its own copy of the drawable state, so recoloring does not tint
        // other views built from the same background resource; a background that is not a
        // GradientDrawable keeps its color.
        Drawable drawable = getBackground();
        if (drawable instanceof GradientDrawable) {
            int groupColor = GroupColorHelper.getGroupSecondaryColor(dataGroup);
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setColor(groupColor);
            gradientDrawable.setAlpha(211);
        }
    }

    /**
     * Uses only the first entry of getAllLabelRespList(); a null or empty list, or a null first
     * entry, leaves the view hidden.
     */
    public void setLabelInfo(DataNovelDetailWithUserInfo novelInfo) {
        setVisibility(GONE);
        if (novelInfo == null) {
            return;
        }
        List<DataCategoryLabel> labels = novelInfo.getAllLabelRespList();
        if (labels == null || labels.size() <= 0) {
            return;
        }
        DataCategoryLabel label = labels.get(0);
        if (label == null) {
            return;
        }
        setLabelInfo(label);
    }

    /**
     * Reaches the label through the chapter's novel, then that novel's first label.
     */
    public void setLabelInfo(ChaptersBean chaptersBean) {
        setVisibility(GONE);
        if (chaptersBean == null) {
            return;
        }
        DataNovelDetailWithUserInfo novelInfo = chaptersBean.getNovelResp();
        if (novelInfo == null) {
            return;
        }
        setLabelInfo(novelInfo);
    }

    /**
     * Uses only the first entry of getCategoryLabels(), with the same empty and null handling as
     * the novel overload.
     */
    public void setLabelInfo(DataRadioDrama radioDrama) {
        setVisibility(GONE);
        if (radioDrama == null) {
            return;
        }
        List<DataCategoryLabel> dataCategoryLabels = radioDrama.getCategoryLabels();
        if (dataCategoryLabels == null || dataCategoryLabels.size() <= 0) {
            return;
        }
        DataCategoryLabel label = dataCategoryLabels.get(0);
        if (label == null) {
            return;
        }
        setLabelInfo(label);
    }

    public void setLabelInfo(DataCategoryLabel label) {
        setVisibility(GONE);
        if (label == null) {
            return;
        }
        // The label is stored, and any group cleared, before the name check, so a label with an
        // empty name still replaces the previous binding even though the view stays hidden.
        this.categoryLabel = label;
        this.groupInfo = null;

        String name = label.getName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        setVisibility(VISIBLE);
        bringToFront();
        setText(name);
        Drawable drawable = getBackground();
        if (drawable instanceof GradientDrawable) {
            Drawable buttonDrawable = getResources().getDrawable(R.drawable.icon_label_show);
            // setCompoundDrawables draws the icon at exactly these bounds, which are its intrinsic
            // size with the top edge moved down one pixel, to the left of the text.
            buttonDrawable.setBounds(0, 1, buttonDrawable.getIntrinsicWidth(), buttonDrawable.getIntrinsicHeight());
            setCompoundDrawables(buttonDrawable, null, null, null);
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            // The fill color comes from a palette resource chosen by the label's id narrowed to
            // int.
            gradientDrawable.setColor(getResources().getColor(GroupTagStyles.getPaletteColorRes((int) label.getId())));
            gradientDrawable.setAlpha(211);
        }
    }

    /**
     * Plain text with no group or label behind it, so a tap only reaches the listener; the
     * background is filled with a fixed color parsed from a hex string.
     */
    public void setLabelInfo(String name) {
        if (TextUtils.isEmpty(name)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        groupInfo = null;
        categoryLabel = null;
        bringToFront();
        setText(name);
        Drawable pageBg = getBackground();
        if (pageBg instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) pageBg.mutate();
            shape.setColor(Color.parseColor("#FFFFFF"));
            pageBg.setAlpha(211);
        }

    }

    /**
     * Passing null stops notifications, since onClick checks for it.
     */
    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
}
