/*
 * Keeps an ordered list of category labels for a tag list and, in add mode, a trailing placeholder
 * item (id -1, display type -1) that is drawn as the add button. Constructors insert the
 * placeholder; addLabel, appendLabels and replaceLabels put real labels ahead of it, the latter
 * two taking at most maxCount labels from their input. bindView stores the Context that
 * applyTagStyle reads, styles the placeholder grey and sends its clicks to onAddClick, while in
 * add mode a click on a real label removes it and reports onLabelDelete. The add view is the
 * container's last child; it is hidden once items reach maxCount plus the placeholder and shown
 * again below that. getLabelIds, joinLabelIds and getLabelList drop the last item in add mode,
 * treating it as the placeholder.
 */
package com.solrino.novel.write.story.storyinfo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.StringResUtil;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.novel.R;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布标签列表选择适配器
 */
public class SelectLabelAdapter extends TagListAdapter<DataCategoryLabel> {

    /**
     * 标签列表模式
     */
    protected int mode = MODE_WITH_ADD;

    /**
     * 添加模式
     */
    public static final int MODE_WITH_ADD = 1;

    /**
     * Read-only mode: no placeholder is added, getAddView returns null, and bindView attaches no
     * click listener and shows no delete icon.
     */
    public static final int MODE_WITHOUT_ADD = 2;

    /**
     * 最大的标签个数
     */
    private int maxCount = 5;

    /**
     * Optional; each callback checks it for null before use.
     */
    private OnLabelClickListener listener;

    /**
     * When null, applyTagStyle falls back to built-in drawables for selected labels; addStyle
     * plays the same role for the placeholder.
     */
    private TagStyleInfo selectedStyle;
    private TagStyleInfo addStyle;
    /**
     * Captured from the item view in bindView and dereferenced in applyTagStyle.
     */
    private Context context;

    /**
     * Field initializers run before this body, so mode is already the passed value when
     * addPlaceholderLabel checks it; with MODE_WITHOUT_ADD no placeholder is added.
     */
    public SelectLabelAdapter(int mode) {
        this.mode = mode;
        addPlaceholderLabel(StringResUtil.getString(R.string.select_publish_label));
    }

    public SelectLabelAdapter() {
        addPlaceholderLabel(StringResUtil.getString(R.string.select_publish_label));
    }

    /**
     * 判断当前的数据是否到达最大值，到达了将"添加"按钮隐藏
     */
    private void hideAddViewIfFull() {
        // The +1 counts the placeholder: with maxCount 5 the add view hides at 6 items, i.e. five
        // real labels.
        if (getAddView() != null && items.size() >= maxCount + 1) {
            getAddView().setVisibility(View.GONE);
        }
    }

    /**
     * 设置最大的添加标签的个数
     */
    public void setMaxCount(int maxCount) {
        // Only changes the limit for later calls; the add view's visibility is not re-evaluated
        // here.
        this.maxCount = maxCount;
    }

    public void setSelectedStyle(TagStyleInfo selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    public void setAddStyle(TagStyleInfo addStyle) {
        this.addStyle = addStyle;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    /**
     * greyStyle selects the placeholder look; displayType 1 drops the trailing delete drawable,
     * which is how bindView renders read-only labels.
     */
    protected void applyTagStyle(LinearLayout tagLayout, ImageView tagIcon, TextView tagName, boolean greyStyle,
            int displayType) {
        // context is only set in bindView, so this must run after an item has been bound.
        Resources resources = context.getResources();

        if (greyStyle) {
            // Removes any trailing drawable so the placeholder never shows a delete icon.
            tagName.setCompoundDrawables(null, null, null, null);
            if (addStyle != null) {
                tagName.setTextColor(resources.getColorStateList(addStyle.getTagTextColorResId()));
                tagLayout.setBackgroundResource(addStyle.getTagBackgroundResId());
                tagIcon.setImageResource(addStyle.getTagLeftDrawableResId());
            } else {
                // Without addStyle the text color is left as the layout defines it.
                tagLayout.setBackgroundResource(R.drawable.rect_625f5f_c3);
                tagIcon.setImageResource(R.drawable.icon_select_label_add);
            }
        } else {
            if (selectedStyle != null) {
                tagName.setTextColor(resources.getColorStateList(selectedStyle.getTagTextColorResId()));

                if (displayType == 1) {
                    tagName.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable rightDrawable = tagName.getResources().getDrawable(selectedStyle.getTagRightDrawableResId());
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set first; the top edge starts one pixel down.
                    rightDrawable.setBounds(0, 1, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                    tagName.setCompoundDrawables(null, null, rightDrawable, null);
                }
                tagLayout.setBackgroundResource(selectedStyle.getTagBackgroundResId());
            } else {
                if (displayType == 1) {
                    tagName.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable rightDrawable = tagName.getResources().getDrawable(R.drawable.icon_label_editor_delete);
                    rightDrawable.setBounds(0, 1, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                    tagName.setCompoundDrawables(null, null, rightDrawable, null);
                }
                tagLayout.setBackgroundResource(R.drawable.rect_363131_c3);
            }
            // Same edit icon for real labels whether or not a custom selected style is set.
            tagIcon.setImageResource(R.drawable.icon_label_editor);
        }
    }

    /**
     * Counterpart of hideAddViewIfFull, called after a label is removed so the add button
     * reappears once fewer than maxCount real labels remain.
     */
    protected void showAddViewIfNotFull() {
        if (getAddView() != null && items.size() < maxCount + 1) {
            getAddView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutRes(int type) {
        return R.layout.item_label_select_tag;
    }

    @Override
    public long getItemId(int position) {
        // The placeholder reports id -1.
        return items.get(position).getId();
    }

    /**
     * In add mode a real label goes in at getCount() - 1, just before the placeholder: [A, +]
     * becomes [A, B, +]; the placeholder itself is appended. No limit is enforced here, only the
     * add view's visibility.
     */
    public void addLabel(DataCategoryLabel label) {
        if (mode != MODE_WITHOUT_ADD) {
            if (label.getDisplayType() != -1) {
                addItemAt(label, getCount() - 1);
                hideAddViewIfFull();
            } else {
                addItem(label);
            }
        } else {
            addItem(label);
        }
    }

    /**
     * Takes at most the first maxCount labels of the input (7 labels with maxCount 5 gives the
     * first 5), inserting them before the placeholder in add mode or at the end otherwise. Null or
     * empty input instead clears everything and leaves only the placeholder.
     */
    public void appendLabels(List<DataCategoryLabel> labels) {
        if (labels != null && labels.size() > 0) {
            List<DataCategoryLabel> needAddTagList = new ArrayList<>();
            if (labels.size() > maxCount) {
                for (int i = 0; i < maxCount; i++) {
                    needAddTagList.add(labels.get(i));
                }
            } else {
                needAddTagList.addAll(labels);
            }
            if (mode == MODE_WITH_ADD) {
                items.addAll(getCount() - 1, needAddTagList);
            } else {
                items.addAll(needAddTagList);
            }
        } else {
            // In read-only mode the list ends up empty, since addPlaceholderLabel does nothing
            // there.
            items.clear();
            addPlaceholderLabel(StringResUtil.getString(R.string.select_publish_label));
        }

        // items was written directly rather than through addItem, so the change must be announced
        // here.
        notifyDataSetChanged();

        hideAddViewIfFull();
    }

    /**
     * Rebuilds the list from scratch: up to maxCount labels, then the placeholder appended last in
     * add mode.
     */
    public void replaceLabels(List<DataCategoryLabel> labels) {
        items.clear();

        if (labels != null && labels.size() > 0) {
            if (labels.size() > maxCount) {
                items.addAll(labels.subList(0, maxCount));
            } else {
                items.addAll(labels);
            }
        }

        addPlaceholderLabel(StringResUtil.getString(R.string.select_publish_label));
        notifyDataSetChanged();
        hideAddViewIfFull();
    }

    /**
     * Returns the container's last child as the add view, or null when there is no container, no
     * child yet, or the adapter is read-only.
     */
    public View getAddView() {
        if (container == null || mode == MODE_WITHOUT_ADD || container.getChildCount() < 1) {
            return null;
        } else {
            return container.getChildAt(container.getChildCount() - 1);
        }
    }

    /**
     * In add mode the last item is excluded as the placeholder; null entries are skipped and a
     * label whose id conversion throws is logged and left out. Example: [A(3), B(8), +] gives [3,
     * 8].
     */
    public ArrayList<Integer> getLabelIds() {
        ArrayList<Integer> selectedLabelIds = new ArrayList<>();
        int dataCount = items.size();

        if (mode == MODE_WITH_ADD) {
            dataCount = dataCount - 1;
        }

        if (dataCount < 1) {
            return selectedLabelIds;
        }
        for (int i = 0; i < dataCount; i++) {
            DataCategoryLabel labelBean = items.get(i);
            if (labelBean == null) {
                continue;
            }
            try {
                int id = (int) labelBean.getId();
                selectedLabelIds.add(id);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return selectedLabelIds;
    }

    /**
     * Same item range as getLabelIds, joined with commas: [A(3), B(8), +] gives "3,8", and no real
     * labels give "".
     */
    public String joinLabelIds() {
        int dataCount = items.size();

        if (mode == MODE_WITH_ADD) {
            dataCount = dataCount - 1;
        }

        if (dataCount < 1) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dataCount; i++) {
            DataCategoryLabel labelBean = items.get(i);
            if (labelBean == null) {
                continue;
            }
            builder.append(labelBean.getId());
            if (i != dataCount - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Returns a new list, so adding to or removing from it does not change the adapter; the label
     * objects themselves are shared.
     */
    public List<DataCategoryLabel> getLabelList() {
        List<DataCategoryLabel> labelList = new ArrayList<DataCategoryLabel>();

        labelList.addAll(items);

        if (labelList.size() > 0 && this.mode == MODE_WITH_ADD) {
            labelList.remove(labelList.size() - 1);
        }

        return labelList;
    }

    /**
     * 添加占位的标签
     */
    public void addPlaceholderLabel(String hint) {
        // Only add mode keeps a placeholder.
        if (mode != MODE_WITH_ADD) {
            return;
        }
        // Id -1 and display type -1 mark the placeholder, which addLabel appends and bindView
        // renders as the add button.
        DataCategoryLabel label = new DataCategoryLabel();
        label.setId(-1);
        label.setDisplayType(-1);
        label.setName(hint);
        // addLabel appends it at the end because its display type is -1.
        addLabel(label);
    }

    @Override
    public void bindView(final int position, int type, View itemView, final DataCategoryLabel label) {
        // Null entries are left unbound.
        if (label == null)
            return;
        context = itemView.getContext();
        LinearLayout tagLayout = itemView.findViewById(R.id.ll_item_label_tag);
        ImageView tagIcon = itemView.findViewById(R.id.iv_label_cover);
        TextView tagName = itemView.findViewById(R.id.tv_label_name);

        // An empty name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(label.getName())) {
            tagName.setText(label.getName());
        }

        if (mode == MODE_WITH_ADD) {
            if (label.getDisplayType() == -1) {
                applyTagStyle(tagLayout, tagIcon, tagName, true, label.getDisplayType());
                // Tapping the placeholder only notifies the listener; adding labels is left to the
                // caller.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onAddClick(v);
                        }
                    }
                });
            } else {
                applyTagStyle(tagLayout, tagIcon, tagName, false, label.getDisplayType());
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Fetched before removal so the listener receives the label that was
                        // removed; position is the index captured when this view was bound.
                        DataCategoryLabel currentLabel = getItem(position);

                        //先移除
                        removeItem(position);
                        // Removal may bring the count below maxCount + 1, so the add button is
                        // re-shown before the listener is told.
                        showAddViewIfNotFull();

                        if (listener != null) {
                            listener.onLabelDelete(currentLabel);
                        }
                    }

                });
            }
        } else {
            // Read-only labels get display type 1, so no delete drawable, and no click listener is
            // attached.
            applyTagStyle(tagLayout, tagIcon, tagName, false, 1);
        }

    }

    /**
     * onLabelDelete fires after the label has already been removed from the adapter; onAddClick
     * receives the placeholder's view.
     */
    public interface OnLabelClickListener {
        void onLabelDelete(DataCategoryLabel item);

        void onAddClick(View v);
    }
}
