/*
 * Shows one group of roles (leader when groupType is 1, costar otherwise) as a two-column grid of
 * item views. The add placeholder always stays the last child, because role items are inserted
 * just before it. Item clicks return through onItemAction: the placeholder adds a blank role, a
 * role header asks the activity for an image, and delete removes the view while remembering server
 * roles in deleteCache. init must run before setData because it sets groupType and item sizes. The
 * activity reads isValid, getAllRoles and getmDeleteCache on submit.
 */
package com.solrino.novel.write.story.role;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.DataStoryRoleBean;

import java.util.ArrayList;

/**
 * 角色列表控件（主角或者配角）
 *
 */

public class StoryRoleManagerRoleListGroupView extends LinearLayout implements StoryRoleManagerRoleListItemView.RoleItemClickListener {

    /**
     * Compared with each bean's leader flag in setData and written into new beans via setLeader.
     */
    private int groupType;//用于区分主要角色和配角角色

    private int itemWidth;
    private int itemHeight;//内部的子项的宽高

    /**
     * Recomputed on every onMeasure from the child count.
     */
    private int rowCount = 1;//子项总行数

    /**
     * Collects removed roles with a positive roleId, flagged for deletion. setData does not clear
     * it, so removals survive a reload.
     */
    private ArrayList<DataStoryRoleBean> deleteCache = new ArrayList();
    private StoryRoleManagerRoleListItemView addPlaceholderView;
    /**
     * Set only by the activity constructor; with the other constructors it stays null, and image
     * picking does nothing.
     */
    private StoryRoleManagerActivity activity;

    public StoryRoleManagerRoleListGroupView(StoryRoleManagerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public StoryRoleManagerRoleListGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryRoleManagerRoleListGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 创建新的角色item view
     */
    private void addRoleView(DataStoryRoleBean data, boolean canDelete) {
        if (data == null) {//新增
            data = new DataStoryRoleBean();
            // Any tempID other than -1 marks a real role, so isValid and getAllRoles include it.
            data.setTempID(System.currentTimeMillis());
            data.setLeader(groupType);
            data.setCanDelete(canDelete);
        } else {
            data.setCanDelete(canDelete);
        }
        StoryRoleManagerRoleListItemView itemView = new StoryRoleManagerRoleListItemView(getContext());
        if (groupType == 1) {
            itemView.setRole(StoryRoleManagerRoleListItemView.TYPE_LEADER_ROLE, data);
        } else {
            itemView.setRole(StoryRoleManagerRoleListItemView.TYPE_COSTAR_ROLE, data);
        }
        // Index getChildCount()-1 places the item before the placeholder. For example, with only
        // the placeholder present it goes to index 0 and the placeholder moves to index 1.
        addView(itemView, getChildCount() - 1, new LinearLayoutCompat.LayoutParams(itemWidth, itemHeight));
        itemView.setRoleItemClickListener(this);
    }

    /**
     * 选择图片
     */
    private void pickImageForItem(StoryRoleManagerRoleListItemView itemView) {
        if (activity == null) {
            return;
        }
        activity.pickRoleImage(itemView);
    }

    /**
     * 增加占位员，占位显示的是+号
     */
    private void addPlaceholder() {
        DataStoryRoleBean role = new DataStoryRoleBean();
        // A tempID of -1 identifies the placeholder, which isValid and getAllRoles skip.
        role.setTempID(-1);
        role.setLeader(groupType);

        StoryRoleManagerRoleListItemView itemView = new StoryRoleManagerRoleListItemView(getContext());
        if (groupType == 1) {
            itemView.setRole(StoryRoleManagerRoleListItemView.TYPE_LEADER_ADD, role);
        } else {
            itemView.setRole(StoryRoleManagerRoleListItemView.TYPE_COSTAR_ADD, role);
        }
        addView(itemView, new LinearLayoutCompat.LayoutParams(itemWidth, itemHeight));
        itemView.setRoleItemClickListener(this);
        addPlaceholderView = itemView;
    }

    @Override
    public void onItemAction(StoryRoleManagerRoleListItemView itemView, int action) {//action: 删除和新增
        if (action == StoryRoleManagerRoleListItemView.ACTION_DELETE) {//删除
            // The view is removed for every deleted role; only roles already known to the server
            // are kept for the submit.
            removeView(itemView);
            DataStoryRoleBean role = itemView.getRoleData();
            if (role.getRoleId() > 0) {//如果RoleId大于0，说明是数据库已有的，需要保存删除动作来通知服务器
                role.setDelete(true);
                deleteCache.add(role);
            }
        } else if (action == StoryRoleManagerRoleListItemView.ACTION_PICK_IMAGE) {//选择图片
            if (!(itemView instanceof StoryRoleManagerRoleListItemView)) {
                return;
            }

            int itemViewType = itemView.getRoleType();
            if (itemViewType == StoryRoleManagerRoleListItemView.TYPE_LEADER_ADD || itemViewType == StoryRoleManagerRoleListItemView.TYPE_COSTAR_ADD) {
                // Roles added by the user can be deleted, unlike the first role created by setData
                // or init.
                addRoleView(null, true);//先在view中添加角色
                // Forces a new measure pass so the height grows when the new item opens another
                // row.
                this.requestLayout();//实现刷新
            } else if (itemViewType == StoryRoleManagerRoleListItemView.TYPE_LEADER_ROLE || itemViewType == StoryRoleManagerRoleListItemView.TYPE_COSTAR_ROLE) {
                pickImageForItem(itemView);
            }
        }
    }

    /**
     * 初始化，对View的宽高进行设置，同时创建子项view
     */
    public void init(ArrayList<DataStoryRoleBean> roles, int groupType) {
        this.groupType = groupType;

        int w = DensityUtils.getScreenWidth(getContext());
        // Each column is half the screen width; for a 1080 px screen, items are 540 px wide.
        this.itemWidth = w / 2;
        this.itemHeight = DensityUtils.dpToPx(getContext(), 155.0F);
        setData(roles);
    }

    public boolean isValid() {
        // Fails on the first non-placeholder role missing a name (original or edited) or a picture
        // (uploaded or cover). The placeholder never fails the check.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            StoryRoleManagerRoleListItemView itemView = (StoryRoleManagerRoleListItemView) getChildAt(i);
            DataStoryRoleBean role = itemView.getRoleData();

            String name = role.getName();
            String coverPicUrl = role.getCoverPicUrl();
            String newPicUrl = role.getOssUrl();

            String editName = role.getEditName();

            if (role.getTempID() != -1) { // TempID 为 -1 表示占位 item
                if(TextUtils.isEmpty(name) && TextUtils.isEmpty(editName)){
                    return false;
                }
                if (TextUtils.isEmpty(newPicUrl) && TextUtils.isEmpty(coverPicUrl)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 获取所有角色
     */
    public ArrayList<DataStoryRoleBean> getAllRoles() {
        // Uses the same name and picture conditions as isValid but filters instead of failing.
        // After a passing isValid it therefore returns every non-placeholder role in child order.
        ArrayList<DataStoryRoleBean> res = new ArrayList<>();
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            StoryRoleManagerRoleListItemView itemView = (StoryRoleManagerRoleListItemView) getChildAt(i);
            DataStoryRoleBean role = itemView.getRoleData();

            String name = role.getName();
            String newName = role.getEditName();
            String coverPicUrl = role.getCoverPicUrl();
            String newPicUrl = role.getOssUrl();

            if (role.getTempID() != -1) {//TempID如果等于-1说明是占位item
                if (!TextUtils.isEmpty(newName) || !TextUtils.isEmpty(name)) { // 有角色名称
                    if (!TextUtils.isEmpty(coverPicUrl) || !TextUtils.isEmpty(newPicUrl)) {//有新的或者原来的图片路径
                        res.add(role);
                    }
                }
            }
        }

        return res;
    }

    /**
     * 获取缓存的删除参数，用于传递服务器中已删除的参数
     */
    public ArrayList<DataStoryRoleBean> getmDeleteCache() {
        // Returns the live list rather than a copy, so the caller sees later deletions too.
        return deleteCache;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child positions from super are overwritten. Child i goes to column i%2 and row i/2;
        // for example, i = 3 sits in the right column of row 1, from itemHeight to 2*itemHeight.
        super.onLayout(changed, l, t, r, b);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            StoryRoleManagerRoleListItemView itemView = (StoryRoleManagerRoleListItemView) getChildAt(i);
            boolean head = i % 2 == 0;
            int line = i / 2;
            l = head ? 0 : itemWidth;
            t = line * itemHeight;
            r = head ? itemWidth : itemWidth * 2;
            b = (line + 1) * itemHeight;
            itemView.layout(l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        // Rounds up the number of rows; for example, 3 children need 2 rows and 4 children also
        // need 2.
        int row = count % 2 == 0 ? (count / 2) : (count / 2 + 1);//计算有几行
        this.rowCount = row;
        int h = rowCount * itemHeight;//高度随着行数增长
        setMeasuredDimension(widthMeasureSpec, h);
    }

    /**
     * 设置角色信息
     */
    public void setData(ArrayList<DataStoryRoleBean> roles) {
        // Rebuilds from scratch: the placeholder goes first, and each added role is inserted ahead
        // of it. Null roles produce one blank, undeletable role.
        removeAllViews();
        addPlaceholder();//增加占位符view
        if (roles == null) {
            addRoleView(null, false);//增加角色view
            return;
        }

        int size = roles.size();
        for (int i = 0; i < size; i++) {
            DataStoryRoleBean data = roles.get(i);
            if (data == null) {
                continue;
            }

            if (data.getIsLeader() == groupType) {
                // While only the placeholder exists, the child count is 1, so the first matching
                // role is not deletable. Every later role is deletable; for example, three leaders
                // give false, true, true.
                addRoleView(data, getChildCount() != 1);
            }
        }

    }

}
