/*
 * A one-line tag text view that shows a group name, a category label or plain text, each with its
 * own tint on the rounded background. The setter used last decides the mode: setGroupInfo keeps
 * the group, setLabelInfo keeps the label, and the String variant keeps neither. onClick then
 * opens the group's timeline tab, the label's timeline settings or nothing, and after that
 * notifies the optional TagClickListener. The object-based setLabelInfo overloads all reduce to
 * the first label of their item.
 */
package com.solrino.base.view.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solrino.base.R;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.group.DataGroup;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import chat.JumpServiceLocator;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.group.GroupTagStyles;

import java.util.List;

public class SingleTagView extends AppCompatTextView implements View.OnClickListener {

    private DataGroup mGroup;
    private DataCategoryLabel mLabel;

    private TagClickListener mTagClickListener;

    public SingleTagView(Context context) {
        this(context, null);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
        setOnClickListener(this);
    }

    /**
     * Fixed look: centred single line with an end ellipsis, 10sp text, and padding taken from
     * dimension resources (padding_5 on both sides, padding_1 on top, padding_2 at the bottom).
     */
    private void applyStyle() {
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_27292B));
        setBackgroundResource(R.drawable.rect_ffffff_c3);
        setEllipsize(TextUtils.TruncateAt.END);
        int po_1 = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_padding_1);
        int po_2 = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_padding_2);
        int po_5 = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_padding_5);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        setPadding(po_5, po_1, po_5, po_2);
    }

    /**
     * A null group or an empty name hides the tag and returns without touching the stored group or
     * label.
     */
    public void setGroupInfo(DataGroup group) {
        if (group == null) {
            setVisibility(GONE);
            return;
        }
        String tagText = group.getName();
        if (TextUtils.isEmpty(tagText)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Storing the group clears the label, so onClick, which checks the group first, targets
        // this group.
        mGroup = group;
        mLabel = null;
        bringToFront();
        setText(tagText);
        Drawable drawable = getBackground();
        // Only a GradientDrawable background is tinted; any other background keeps its color. An
        // alpha of 211 out of 255 leaves the fill about 83% opaque.
        if (drawable instanceof GradientDrawable) {
            int color = GroupColorHelper.getGroupSecondaryColor(group);
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(color);
            gradientDrawable.setAlpha(211);
        }
    }


    @Override
    public void onClick(View v) {
        // The group takes priority here, though each setter already clears the other field.
        if (mGroup != null) {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), mGroup.getId());
        } else if (mLabel != null) {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(getContext(), (int) mLabel.getId());
        }
        if (mTagClickListener != null) {
            mTagClickListener.onTagClick(v);
        }
    }

    /**
     * Hides the tag first, then stores the label even when its name is empty, so a hidden tag can
     * still hold a label.
     */
    public void setLabelInfo(DataCategoryLabel label) {
        setVisibility(GONE);
        if (label == null) {
            return;
        }
        mLabel = label;
        mGroup = null;
        String tagText = label.getName();
        if (TextUtils.isEmpty(tagText)) {
            return;
        }
        setVisibility(VISIBLE);
        bringToFront();
        setText(tagText);
        Drawable drawable = getBackground();
        if (drawable instanceof GradientDrawable) {

            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_label_show);
            // The icon's top edge sits 1px down. Its bounds must be set before
            // setCompoundDrawables, or it is drawn with no size.
            drawable1.setBounds(0, 1, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            //左边添加图标,args1指定左边,args3指定右边.
            setCompoundDrawables(drawable1, null, null, null);
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            //设置Shape颜色
            gradientDrawable.setColor(getResources().getColor(GroupTagStyles.getPaletteColorRes((int) label.getId())));
            gradientDrawable.setAlpha(211);
        }
    }

    /**
     * Shows only the novel's first label. A null novel, a null or empty list, or a null first
     * entry leaves the tag hidden by the first line.
     */
    public void setLabelInfo(DataNovelDetailWithUserInfo novelRespBean) {
        setVisibility(GONE);
        if (novelRespBean != null) {
            List<DataCategoryLabel> allLabelRespList = novelRespBean.getAllLabelRespList();
            if (allLabelRespList != null && allLabelRespList.size() > 0) {
                DataCategoryLabel label = allLabelRespList.get(0);
                if (label != null) {
                    setLabelInfo(label);
                }
            }
        }
    }

    /**
     * Unwraps the chapter's novel and defers to the novel overload. A missing chapter or novel
     * leaves the tag hidden.
     */
    public void setLabelInfo(ChaptersBean chaptersBean) {
        setVisibility(GONE);
        if (chaptersBean == null) {
            return;
        }

        DataNovelDetailWithUserInfo novelRespBean = chaptersBean.getNovelResp();
        if (novelRespBean == null) {
            return;
        }
        setLabelInfo(novelRespBean);

    }


    /**
     * Follows the same rule for a radio drama: only its first category label is used.
     */
    public void setLabelInfo(DataRadioDrama radioDramaResp) {
        setVisibility(GONE);
        if (radioDramaResp != null) {
            List<DataCategoryLabel> categoryLabels = radioDramaResp.getCategoryLabels();
            if (categoryLabels != null && categoryLabels.size() > 0) {
                DataCategoryLabel label = categoryLabels.get(0);
                if (label != null) {
                    setLabelInfo(label);
                }
            }
        }
    }

    /**
     * Plain-text mode clears both group and label, so a click only reaches the TagClickListener.
     * The background is tinted white at the same alpha.
     */
    public void setLabelInfo(String tagText) {
        if (TextUtils.isEmpty(tagText)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mGroup = null;
        mLabel = null;
        bringToFront();
        setText(tagText);
        Drawable drawable = getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
            gradientDrawable.setAlpha(211);
        }
    }

    /**
     * Holds at most one listener. onClick calls it after any jump and passes this view.
     */
    public void setTagClickListener(TagClickListener listener) {
        mTagClickListener = listener;
    }

    public interface TagClickListener {
        void onTagClick(View view);
    }
}
