/*
 * Lays out story roles as a grid of equally sized cells and tracks one selected role.
 * setDataAndSelect should come first: it computes the cell size from the screen width and stores
 * the preferred role id, then setData builds one child per non-null role. Each child carries its
 * role as its tag and sends clicks back to this view. onMeasure derives the height from the row
 * count, and onLayout repositions children by index after LinearLayout's own pass.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;

import java.util.ArrayList;

/**
 * 创建角色列表
 */

public class StoryEditRoleListView extends LinearLayout implements View.OnClickListener {
    private int columnCount = 3; //列数
    private int rowCount = 1; //行数
    /**
     * These initializers call getContext, which works because field initialization runs after the
     * superclass constructor has stored the context.
     */
    private int verticalSpacing = DensityUtils.dip2px(getContext(), 12);//行间隔
    private int horizontalSpacing = DensityUtils.dip2px(getContext(), 14);//列间隔
    private int itemWidth, itemHeight;//子项的宽高
    private int textPadding = DensityUtils.dip2px(getContext(), 15);
    private View selectedView;// 被选中的
    /**
     * -1 means no preferred role, in which case setData selects the first role.
     */
    private long selectedRoleId = -1;// 默认选中的
    private ArrayList<DataStoryRoleBean> roles;

    public StoryEditRoleListView(Context context) {
        super(context);
    }

    public StoryEditRoleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryEditRoleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        setSelectedView(view);
    }

    public ArrayList<DataStoryRoleBean> getAllRoles() {
        return roles;
    }

    /**
     * 设置宽高  和 选中角色
     *
     * @param list
     * @param roleId
     */
    public void setDataAndSelect(ArrayList<DataStoryRoleBean> list, long roleId) {
        int gapAll = columnCount - 1;
        // Example: a 1080px screen at density 3 gives 1080 - 192 - 2*42 = 804, so each of the 3
        // cells is 268px wide after integer division.
        itemWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 64) - gapAll * horizontalSpacing) / columnCount;
        itemHeight = DensityUtils.dip2px(getContext(), 32);
        this.selectedRoleId = roleId;
        setData(list);
    }

    public DataStoryRoleBean getSelectedData() {
        if (null == selectedView) {
            return null;
        }
        // createRoleView sets the role as the tag, so the cast holds for any child built there.
        return (DataStoryRoleBean) selectedView.getTag();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View sonView = getChildAt(i);
            // Row and column come from the child index: with 3 columns, child 4 is row 1, column
            // 1, so left = itemWidth + horizontalSpacing and top = itemHeight + verticalSpacing.
            int paramsRowCount = i / columnCount;// rowcount
            int paramColcount = i % columnCount;//this col
            int left = paramColcount * itemWidth + paramColcount * horizontalSpacing;
            int top = paramsRowCount * itemHeight + paramsRowCount * verticalSpacing;
            int right = left + itemWidth;
            int bottom = top + itemHeight;
            sonView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children the size from super.onMeasure is kept.
        if (getChildCount() == 0) {
            return;
        }
        // 计算行数 行数 = 子View数/列数+1
        if ((getChildCount() % columnCount) == 0) {
            rowCount = getChildCount() / columnCount;
        } else {
            // Ceiling division: 7 children in 3 columns give 7/3 + 1 = 3 rows, while 6 give
            // exactly 2.
            rowCount = getChildCount() / columnCount + 1;
        }
        int height;
        //有且只有一行时，不需要加上纵向的间距
        if (rowCount == 1) {
            height = rowCount * itemHeight;
        } else {
            // For 3 rows: 3*itemHeight + 2*verticalSpacing, one gap between each pair of rows.
            height = rowCount * itemHeight + (rowCount - 1) * verticalSpacing;
        }
        setMeasuredDimension(widthMeasureSpec, height);

    }

    public void setData(ArrayList<DataStoryRoleBean> roles) {
        // Every call rebuilds the children from scratch and clears the old selection.
        removeAllViews();
        selectedView = null;
        // A null list leaves the view empty while roles still points to the previous list.
        if (roles == null) {
            return;
        }
        this.roles = roles;
        for (int i = 0; i < roles.size(); i++) {
            DataStoryRoleBean role = roles.get(i);
            if (null != role) {
                View view = createRoleView(role);
                // 选中
                if (selectedRoleId < 0 && null == selectedView) {
                    setSelectedView(view);
                } else {
                    if (role.getRoleId() == selectedRoleId) {
                        setSelectedView(view);
                    }

                }
            }
        }
        // Triggers onMeasure and onLayout so the grid is sized for the new children.
        requestLayout();
    }

    public void setSelectedView(View view) {
        int count = getChildCount();
        //先清除之线选中的效果
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.setSelected(false);
        }
        // All children are cleared first, so at most one stays marked as selected.
        view.setSelected(true);
        selectedView = view;
    }

    private View createRoleView(DataStoryRoleBean role) {
        LinearLayout root = null;
        // isLeader is an int flag: 1 inflates the leader layout and 0 the co-star layout.
        if (role.isLeader() == 1) {
            root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.story_role_leader_text, null);
        } else if (role.isLeader() == 0) {
            root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.story_role_costar_text, null);
        }
        root.setTag(role);
        root.setOnClickListener(this);
        TextView roleName = (TextView) root.findViewById(R.id.tv_role_text);
        roleName.setText(role.getName());
        roleName.setPadding(textPadding, 0, textPadding, 0);
        // The cell size comes from the params passed here, because inflating without a parent
        // drops the layout's own root params; itemWidth and itemHeight stay 0 until
        // setDataAndSelect has run.
        addView(root, new LinearLayoutCompat.LayoutParams(itemWidth, itemHeight));
        return root;
    }


}
