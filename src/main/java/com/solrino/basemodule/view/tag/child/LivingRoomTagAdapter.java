/*
 * Shows DataTag items as tags in either an edit mode or a select mode. In edit mode a placeholder
 * item typed TYPE_ADD is appended at construction, and later real tags are inserted in front of
 * it. Tapping the placeholder reports onAddClick, while tapping any other tag removes it and
 * reports onTagRemoved. The placeholder's view is hidden once the real tags reach the maximum
 * count. Select mode holds a plain list with no placeholder and sets no click handlers, and each
 * bind styles the tag text from an optional TagStyleInfo, falling back to built-in color and
 * drawable resources when none is set.
 */
package com.solrino.basemodule.view.tag.child;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.TagListAdapter;

import app.appinit.AppResources;

import java.util.ArrayList;
import java.util.List;

public class LivingRoomTagAdapter extends TagListAdapter<DataTag> {
    /**
     * Serves as both the id and the type of the placeholder; joinTagIds and getTags skip the
     * placeholder by its last position, not by this value.
     */
    public static final int TYPE_ADD = -1;

    public static final int MODE_EDIT = 1;
    public static final int MODE_SELECT = 2;

    private TagStyleInfo tagStyle;
    private TagStyleInfo addTagStyle;
    /**
     * Read at every bind, both for styling and for click handling.
     */
    protected int mode = MODE_EDIT;
    /**
     * Counts real tags only. Because the edit-mode list also holds the placeholder, the list is
     * full at maxSelectedCount + 1 entries, e.g. 6 for the default 5.
     */
    private int maxSelectedCount = 5;
    private TagActionListener listener;

    public LivingRoomTagAdapter() {
        this(MODE_EDIT);
    }

    public LivingRoomTagAdapter(int mode) {
        this.mode = mode;
        // The placeholder goes through addTag, whose TYPE_ADD branch appends it, so it starts as
        // the only item.
        if (mode == MODE_EDIT) {
            addAddTagItem();
        }
    }

    private void applyTagStyle(TextView tv, boolean isAdd) {
        // Resolves colors through the application context rather than the tag view's own context.
        Resources resource = AppResources.getInstance().getContext().getResources();
        if (isAdd) {
            if (null != addTagStyle) {
                tv.setTextColor(resource.getColorStateList(addTagStyle.getTagTextColorResId()));
                tv.setCompoundDrawablesWithIntrinsicBounds(
                        addTagStyle.getTagLeftDrawableResId(),
                        0,
                        addTagStyle.getTagRightDrawableResId(),
                        0);
                tv.setBackgroundResource(addTagStyle.getTagBackgroundResId());
            } else {
                tv.setTextColor(
                        resource.getColorStateList(R.color.color_ffffff_80ffffff));
                tv.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.selector_begin_add, 0);
                tv.setBackgroundResource(R.drawable.rect_4d000000_c100);
            }
        } else {
            if (null != tagStyle) {
                tv.setTextColor(resource.getColorStateList(tagStyle.getTagTextColorResId()));
                // Select-mode tags show no compound drawables even when the style supplies some.
                if (mode == MODE_SELECT) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(tagStyle.getTagLeftDrawableResId(),
                            0, tagStyle.getTagRightDrawableResId(), 0);
                }

                tv.setBackgroundResource(tagStyle.getTagBackgroundResId());
            } else {
                tv.setTextColor(
                        resource.getColorStateList(R.color.color_selector_pass_2b2727));
                if (mode == MODE_SELECT) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.selector_begin_del_black, 0);
                }
                tv.setBackgroundResource(R.drawable.selector_background_dynamic_flow_tag);
            }
        }
    }

    public void setTagStyle(TagStyleInfo tagStyle) {
        this.tagStyle = tagStyle;
    }

    @Override
    public int getLayoutRes(int type) {
        return R.layout.item_tag_living_room;
    }

    @Override
    public long getItemId(int position) {
        // The placeholder reports id -1.
        return items.get(position).getId();
    }

    @Override
    public void setContainer(ViewGroup container) {
        super.setContainer(container);
        // Rebinds once the container exists so that views, and with them getAddButton, are
        // available.
        notifyDataSetChanged();
    }

    /**
     * 添加标签
     */
    public void addTag(DataTag item) {
        if (mode != MODE_SELECT) {
            // Real tags go one slot before the end, ahead of the placeholder: with items [A, +],
            // adding B gives [A, B, +]. Placeholder-typed items are appended instead.
            if (item.getType() != TYPE_ADD) {
                addItemAt(item, getCount() - 1);

                hideAddButtonIfFull();
            } else {
                addItem(item);
            }
        } else {
            addItem(item);
        }
    }

    /**
     * 添加标签
     */
    public void addTags(List<DataTag> list) {
        if (null != list && list.size() > 0) {
            List<DataTag> tempList = new ArrayList<>();
            tempList.addAll(list);
            if (mode == MODE_EDIT) {
                // Edit mode inserts the whole batch in front of the placeholder. All views are
                // then rebound and the add button is rechecked; that check does nothing outside
                // edit mode.
                items.addAll(getCount() - 1, tempList);
            } else {
                items.addAll(tempList);
            }
            notifyDataSetChanged();
            hideAddButtonIfFull();
        }
    }

    public View getAddButton() {
        if (container != null) {
            // Takes the last child of the container, which in edit mode is the placeholder's view;
            // gives null before a container is attached.
            return container.getChildAt(container.getChildCount() - 1);
        }
        return null;
    }

    private void hideAddButtonIfFull() {
        // Counts the placeholder: with maxSelectedCount 5 the button hides at six items.
        if (mode == MODE_EDIT && items.size() >= (maxSelectedCount + 1)) {
            View addButton = getAddButton();
            if (addButton != null) {
                addButton.setVisibility(View.GONE);
            }
        }
    }

    protected void showAddButton() {
        // Leaves the button hidden while the list is still full.
        if (items.size() >= (maxSelectedCount + 1)) {
            return;
        }
        getAddButton().setVisibility(View.VISIBLE);
    }

    private void addAddTagItem() {
        DataTag item = new DataTag();
        item.setId(TYPE_ADD);
        item.setType(TYPE_ADD);
        item.setName(StringResUtil.getString(R.string.add_tag));
        addTag(item);
    }

    /**
     * Joins real tag ids with commas, leaving out the edit-mode placeholder at the end: items with
     * ids 3, 7 and the placeholder give "3,7". With no real tags it returns early with no ids.
     */
    public String joinTagIds() {
        int count = items.size();
        if (mode == MODE_EDIT) {
            count--;
        }

        if (count < 1) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            DataTag item = items.get(i);
            sb.append(item.getId());
            if (i != count - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public List<DataTag> getTags() {
        // Builds a new list so callers can change it without altering the adapter's items.
        List<DataTag> list = new ArrayList<>();
        list.addAll(items);
        if (mode == MODE_EDIT && list.size() > 0) {
            // In MODE_EDIT, drops the last element, which is the add placeholder.
            list.remove(list.size() - 1);
        }
        return list;
    }

    @Override
    public void bindView(final int position, int type, View view, DataTag data) {
        // Expects the item layout to contain tv_tag_name.
        TextView tvName = (TextView) view.findViewById(R.id.tv_tag_name);
        tvName.setText(data.getName());

        if (mode == MODE_EDIT) {
            if (data.getType() == TYPE_ADD) {
                applyTagStyle(tvName, true);

                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != listener) {
                                    listener.onAddClick(view);
                                }
                            }
                        });
            } else {
                applyTagStyle(tvName, false);

                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fetches the tag before removing it so the listener receives the
                                // removed item; position is the value captured when this view was
                                // bound.
                                DataTag item = getItem(position);
                                removeItem(position);
                                // A removal can bring the list below the cap, so the add button
                                // may reappear.
                                showAddButton();

                                if (null != listener) {
                                    listener.onTagRemoved(item);
                                }
                            }
                        });
            }
        } else {
            // Select mode only styles the tag and sets no click handler.
            applyTagStyle(tvName, false);
        }
    }

    public void setAddTagStyle(TagStyleInfo addTagStyle) {
        this.addTagStyle = addTagStyle;
    }

    /**
     * 设置标签事件回调
     *
     * @param listener 标签事件回调接口
     */
    public void setListener(TagActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标签最大数量
     *
     * @param maxCount 最大数量
     */
    public void setMaxCount(int maxCount) {
        // Only read by later add and remove checks; the add button's visibility is not updated
        // here.
        this.maxSelectedCount = maxCount;
    }

    public interface TagActionListener {
        void onAddClick(View view);

        void onTagRemoved(DataTag data);
    }
}
