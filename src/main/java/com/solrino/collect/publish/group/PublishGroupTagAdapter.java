/*
 * Lays out publish-page group tags in a tag flow container, in one of two modes. In
 * MODE_ADD_BUTTON the constructor appends a placeholder tag with display type -1 that is drawn as
 * the add button. Every later tag goes just before it, and the button hides once five tags sit in
 * front of it and shows again when a click removes one. In MODE_SELECTED_ONLY tags are only
 * appended and shown with no delete icon or click handling. bindView chooses each item's look and
 * click behaviour and passes styling to updateItemView, which uses the optional TagStyleInfo
 * values or built-in drawables.
 */
package com.solrino.collect.publish.group;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.appinit.AppResources;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用描述：发布页面相关群组的标签适配器
 */

public class PublishGroupTagAdapter extends TagListAdapter<DataTag> {

    /**
     * 添加按钮模式
     */
    public static final int MODE_ADD_BUTTON = 1;
    /**
     * 只展示选中的群组标签
     */
    public static final int MODE_SELECTED_ONLY = 2;
    /**
     * 是否默认展示标签图标，关闭时只有群组标签显示图标。
     */
    public static boolean showGroupIcon = true;
    /**
     * Caps how many tags one addTags call takes. Counting the add button, it also sets the
     * six-item point at which the button hides.
     */
    private final int maxCount = 5;
    protected int mode;
    private int itemLeftMargin;
    private int iconSize;
    private PublishGroupTagListener listener;
    /**
     * Optional looks for the add button and for ordinary tags; when null, updateItemView falls
     * back to fixed drawables.
     */
    private TagStyleInfo addStyle;
    private TagStyleInfo itemStyle;

    public interface PublishGroupTagListener {
        /**
         * 删除标签
         *
         * @param tag 标签信息
         */
        void onTagRemoved(DataTag tag);

        /**
         * 添加标签
         *
         * @param view view
         */
        void onAddClick(View view);
    }

    public PublishGroupTagAdapter() {
        this(MODE_ADD_BUTTON);
    }

    public PublishGroupTagAdapter(int mode) {
        this.mode = mode;
        initDimensions();
        if (mode == MODE_ADD_BUTTON) {
            addAddButton(StringResUtil.getString(R.string.select_publish_group));
        }
    }

    public void setListener(PublishGroupTagListener listener) {
        this.listener = listener;
    }

    private void initDimensions() {
        Context context = AppResources.getInstance().getContext();
        // Computed once from the application context: a 5dp left margin and a 16dp square, both
        // used only for the add button's icon.
        itemLeftMargin = DensityUtils.dpToPx(context, 5);
        iconSize = DensityUtils.dpToPx(context, 16);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.publish_item_group_tag;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public void onBindContainer(ViewGroup container) {
        super.onBindContainer(container);
        //需要notifyDataSetChanged触发bindView,重新绑定按钮状态
        notifyDataSetChanged();
    }

    /**
     * 添加一个标签
     */
    public void addTag(DataTag data) {
        if (mode != MODE_SELECTED_ONLY) {
            // Display type -1 marks the add button itself. It is appended so that it ends up last,
            // where getAddView and the insert-before-last logic expect it.
            if (data.getDisplayType() != -1) {
                //需要插到+号新增按钮之前
                addItemAt(data, getCount() - 1);
                hideAddViewIfFull();
            } else {
                addItem(data);
            }
        } else {
            addItem(data);
        }
    }

    /**
     * 添加多个标签，最多添加{@link #maxCount}个标签
     */
    public void addTags(List<DataTag> list) {
        if (list != null && list.size() > 0) {
            // Collects at most maxCount non-null entries in list order, and nulls are skipped
            // without counting: [a, null, b, c, d, e, f] yields a, b, c, d, e. The cap applies to
            // each call, not to what items already holds.
            List<DataTag> addGroups = new ArrayList<>(maxCount);
            int count = 0;
            for (DataTag item : list) {
                if (item != null) {
                    addGroups.add(item);
                    count++;
                }
                if (count >= maxCount) {
                    break;
                }
            }
            if (mode == MODE_ADD_BUTTON) {
                //需要插到+号新增按钮之前
                items.addAll(getCount() - 1, addGroups);
            } else {
                items.addAll(addGroups);
            }
            notifyDataSetChanged();
            hideAddViewIfFull();
        }
    }

    /**
     * 隐藏添加标签按钮
     */
    private void hideAddViewIfFull() {
        View addView = getAddView();
        //标签满5个自动隐藏添加按钮.最多6个标签
        if (null != addView && items.size() >= maxCount + 1) {
            addView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示添加标签按钮
     */
    protected void showAddViewIfNotFull() {
        View addView = getAddView();
        // Uses the same six-item threshold as hideAddViewIfFull. A removal that drops the list
        // from six items (five tags plus the button) to five brings the button back.
        if (null != addView && items.size() < maxCount + 1) {
            addView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取添加标签的按钮
     */
    public View getAddView() {
        if (container != null) {
            // Relies on the add button being the last item, so its view is the container's last
            // child; returns null before a container is bound.
            return container.getChildAt(container.getChildCount() - 1);
        }
        return null;
    }

    /**
     * 获取被选择的标签集合id，格式为"id1,id2,..."
     */
    public String getSelectedGroupIds() {
        int count = items.size();
        if (mode == MODE_ADD_BUTTON) {
            //减去新增按钮的个数
            count -= 1;
        }
        // Example: items [tag 12, tag 34, add button] gives count 2 and "12,34"; with only the add
        // button, count is 0 and the result is empty.
        if (count < 1) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            DataTag item = items.get(i);
            if (item != null) {
                stringBuilder.append(item.getId());
                if (i != count - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取选择的标签集合，数据类型{@link DataTag}
     */
    public List<DataTag> getGroupList() {
        // In MODE_ADD_BUTTON drops the last element, which is the add button.
        List<DataTag> groups = new ArrayList<>();
        groups.addAll(items);
        if (mode == MODE_ADD_BUTTON && groups.size() > 0) {
            //去除最后一个新增按钮
            groups.remove(groups.size() - 1);
        }
        return groups;
    }

    /**
     * 添加按钮
     */
    public void addAddButton(String addName) {
        // Id -1 and display type -1 make addTag append this item rather than insert it before the
        // last one, and make bindView draw it as the add button.
        DataTag addBtn = new DataTag();
        addBtn.setId(-1);
        addBtn.setDisplayType(-1);
        addBtn.setName(addName);
        addTag(addBtn);
    }

    @Override
    public void bindView(final int position, int type, View target, DataTag data) {
        if (data == null) {
            return;
        }
        final LinearLayout topicLayout = target.findViewById(R.id.ll_item_group_tag);
        ImageView iv = target.findViewById(R.id.iv_group_cover);
        TextView nameView = target.findViewById(R.id.tv_group_name);
        // name - 文案
        if (!TextUtils.isEmpty(data.getName())) {
            nameView.setText(data.getName());
        }

        if (mode == MODE_ADD_BUTTON) {
            // Three cases: -1 is the add button, 1 is a fixed tag with no delete icon and no click
            // listener, and any other type is a tag that a click removes.
            if (data.getDisplayType() == -1) {
                //新增按钮type=-1
                updateItemView(topicLayout, iv, nameView, data.getName(), data.getCoverPicUrl(),
                        true, data.getDisplayType());
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onAddClick(v);
                        }
                    }
                });
            } else if (data.getDisplayType() == 1) {
                //type=1的标签不可删除
                updateItemView(topicLayout, iv, nameView, data.getName(), data.getCoverPicUrl(), false,
                        data.getDisplayType());
            } else {
                //点击删除该标签
                updateItemView(topicLayout, iv, nameView, data.getName(), data.getCoverPicUrl(), false,
                        data.getDisplayType());
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index this view was bound at. The item is read before
                        // removal so the listener gets the removed tag, and the add button is
                        // re-shown because the count dropped.
                        final DataTag model = getItem(position);
                        removeItem(position);
                        showAddViewIfNotFull();
                        if (null != listener) {
                            listener.onTagRemoved(model);
                        }
                    }
                });
            }
        } else {
            // MODE_ADD_BUTTON is passed as the type argument. Its value is 1, which updateItemView
            // treats as a fixed tag, so tags in this mode get no delete icon, and no click
            // listener is set.
            updateItemView(topicLayout, iv, nameView, data.getName(), data.getCoverPicUrl(), false, MODE_ADD_BUTTON);
        }
        // When showGroupIcon is off, the icon stays only for tags whose isGroup() is true;
        // otherwise its visibility is left as updateItemView set it.
        if (!showGroupIcon) {
            iv.setVisibility(data.isGroup() ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateItemView(LinearLayout topicLayout, ImageView iv, TextView nameView,
                                  String name, String imageUrl, boolean isHead, int type) {
        Context context = AppResources.getInstance().getContext();
        Resources resources = context.getResources();
        //加号按钮
        if (isHead) {
            // Only the add button's icon is resized here, to iconSize with itemLeftMargin;
            // ordinary tags keep the size from the layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            params.height = iconSize;
            params.width = iconSize;
            params.leftMargin = itemLeftMargin;
            iv.setLayoutParams(params);
            // 清除文字周围的图标
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (null != addStyle) {
                nameView.setTextColor(resources.getColorStateList(addStyle.getTagTextColorResId()));
                topicLayout.setBackgroundResource(addStyle.getTagBackgroundResId());
                // 设置左侧加号
                iv.setImageResource(addStyle.getTagLeftDrawableResId());
            } else {
                topicLayout.setBackgroundResource(R.drawable.rect_625f5f_c3);
                iv.setImageResource(R.drawable.icon_select_group_add);
            }
        } else {
            if (null != itemStyle) {
                nameView.setTextColor(resources.getColorStateList(itemStyle.getTagTextColorResId()));
                if (type == 1) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    //设置删除按钮 _ drawableRight
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, itemStyle.getTagRightDrawableResId(), 0);
                }
                topicLayout.setBackgroundResource(itemStyle.getTagBackgroundResId());

            } else {
                // 设置右侧删除按钮 _ drawableRight
                if (type == 1) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.selector_begin_del_black, 0);
                }
                topicLayout.setBackgroundResource(R.drawable.rect_363131_c3);
            }
            // Ordinary tags, in either style branch, load imageUrl into the icon with
            // icon_select_group_cover as the placeholder; the add button never loads an image.
            UxinImageLoader.getInstance().displayWithSize(iv, imageUrl, R.drawable.icon_select_group_cover, 24,24);
        }
    }

    public void setAddStyle(TagStyleInfo addStyle) {
        this.addStyle = addStyle;
    }

    public void setItemStyle(TagStyleInfo itemStyle) {
        this.itemStyle = itemStyle;
    }
}
