/*
 * A frame layout that shows a title row (icon, name, formatted count) above a horizontal
 * RecyclerView. The constructor inflates the layout into this view, looks up the child views, and
 * attaches the adapter it was given. It also routes clicks on the title row to the
 * SlidingItemClickListener set later. The setters only change the already-found child views, so
 * none of them may run before construction has finished.
 */
package com.solrino.group.more.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.group.R;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;

import skin.support.widget.SkinCompatFrameLayout;

public class SlidingListView extends SkinCompatFrameLayout implements View.OnClickListener {

    private static final String TAG = "slidingListView";
    private TextView groupNum;
    private ImageView ivGroupIcon;
    private TextView groupTitle;
    private RecyclerView recyclerView;
    private RecyclerView secondaryRecyclerView;
    private View titleLayout;
    private View bottomLine;
    private BaseRecyclerAdapter adapter;
    private SlidingItemClickListener clickListener;

    public SlidingListView(@NonNull Context context, BaseRecyclerAdapter adapter){
        this(context, adapter, null);
    }

    public SlidingListView(@NonNull Context context, BaseRecyclerAdapter adapter, @Nullable AttributeSet attrs) {
        this(context, adapter, attrs, 0);
    }

    /**
     * The order matters: initViews assigns every field that initRecyclerView and
     * bindClickListeners read, so running either of them first would hit null views.
     */
    public SlidingListView(@NonNull Context context, BaseRecyclerAdapter adapter, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initRecyclerView(context, adapter);
        bindClickListeners();
    }

    private void initViews(Context context) {
        // Because this view is passed as the root, the layout is attached inside this frame and
        // the view returned is this view, so the lookups below search the inflated children.
        View view = View.inflate(context, getContentView(), this);
        titleLayout = view.findViewById(R.id.rl_ip_title);
        ivGroupIcon = view.findViewById(R.id.iv_ip_icon);
        groupTitle = view.findViewById(R.id.tv_ip_name);
        recyclerView = view.findViewById(R.id.recyclerView);
        groupNum = view.findViewById(R.id.tv_group_num);
        bottomLine = view.findViewById(R.id.bottom_line);
    }

    private void initRecyclerView(Context context, BaseRecyclerAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new UnableScrollVerticalLinearLayoutManager(context);
        // The list runs horizontally even though the layout manager class is the vertical one.
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        // With a null adapter the list stays without one, and getBaseRecyclerViewAdapter returns
        // null.
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
        }
    }


    private void bindClickListeners() {
        titleLayout.setOnClickListener(this);
    }

    public BaseRecyclerAdapter getBaseRecyclerViewAdapter(){
        return adapter;
    }

    /**
     * Subclasses can return another layout, but it must hold every id looked up in initViews;
     * otherwise those fields stay null and calls such as the click binding throw.
     */
    protected int getContentView() {
        return R.layout.layout_ip_page_view;
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Only the title row registers this listener, so this id check matches every click it
        // receives.
        if (v.getId() == R.id.rl_ip_title) {
            if (clickListener != null) {
                clickListener.onTitleClick();
            }
        }
    }

    public void setTitleVisiable(int visiable) {
        titleLayout.setVisibility(visiable);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    public void setSlidingListClickListener(SlidingItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The count goes through NumberFormatUtil.formatCount and the title is set as given.
     */
    public void setTitleContent(String picUrl, String title, long groupCount) {

        groupNum.setText(NumberFormatUtil.formatCount(groupCount));

        groupTitle.setText(title);

        // An empty or null URL hides the icon; any other URL shows it and loads the image resized
        // to 18×18 dp.
        if (TextUtils.isEmpty(picUrl)) {
            ivGroupIcon.setVisibility(GONE);
        } else {
            ivGroupIcon.setVisibility(VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(ivGroupIcon, picUrl,
                    ImageLoadOptions.create().setResizeSizeDp(18, 18));
        }
    }

    public void setTitleContent(int picRes, String title, long groupCount) {

        groupNum.setText(NumberFormatUtil.formatCount(groupCount));

        groupTitle.setText(title);

        // A resource id of 0 or less leaves the previous image and the icon's visibility
        // unchanged.
        if (picRes > 0) {
            ivGroupIcon.setImageResource(picRes);
        }
    }

    /**
     * The margin is given in dp and converted to pixels. It only takes effect when the title row's
     * parent supplies LinearLayout.LayoutParams; otherwise the call does nothing.
     */
    public void setTitleTopMargin (int topMargin) {
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.topMargin = DensityUtils.dip2px(getContext(), topMargin);
            // Setting the same params object again makes the view apply the changed margin.
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    public void setTitleBottomMargin (int bottomMargin) {
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.bottomMargin = DensityUtils.dip2px(getContext(), bottomMargin);
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    public void setIvGroupIconVisible(int visible) {
        ivGroupIcon.setVisibility(visible);
    }

    public void setGroupTitleBold() {
        groupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * The call is forwarded to the inner list instead of this frame. recyclerView is only assigned
     * in initViews, after the superclass constructor has run, so the null check covers any call
     * that arrives before then.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    public interface SlidingItemClickListener {
        void onTitleClick();
    }
}
