/*
 * Abstract base for a titled horizontal list. The constructor reads whether to show the title and
 * inflates a layout holding a title row, a RecyclerView and a more label. It gives the list a
 * horizontal LinearLayoutManager and the adapter from createAdapter, and makes the title row call
 * onMoreClick when tapped. Subclasses supply the adapter, fill the list through bindData and
 * decide what a title tap does.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.kilaaudio.R;

public abstract class MoreTitleGalleryView<DATA, ADAPTER extends RecyclerView.Adapter, PARAMS>
        extends FrameLayout
        implements View.OnClickListener {

    private View titleLayout;
    private View divider;
    protected TextView titleView;
    protected RecyclerView recyclerView;
    protected ADAPTER adapter;
    protected TextView moreView;
    protected DATA data;
    private boolean showTitle;

    public MoreTitleGalleryView(@NonNull Context context) {
        this(context, null);
    }

    public MoreTitleGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreTitleGalleryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // showTitle must be read before initViews, which applies it to the title row. initViews
        // must run before initRecycler and bindClickListener, which use the views it finds.
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoreTitleGalleryView);
        showTitle = a.getBoolean(0, true);
        a.recycle();
        initViews(context);
        initRecycler(context);
        bindClickListener();
    }

    private void bindClickListener() {
        titleLayout.setOnClickListener(this);
    }

    private void initRecycler(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (adapter == null) {
            // This runs from the base constructor, so when createAdapter is called, a subclass's
            // own field initializers and constructor body have not run yet.
            adapter = createAdapter(context);
        }
        recyclerView.setAdapter(adapter);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.group_layout_role_list_view, this);
        titleLayout = view.findViewById(R.id.rl_role_title_layout);
        if (showTitle) {
            // The title row is the whole tap target for onMoreClick, so hiding it also removes
            // that tap.
            setTitleViewVisiblity(View.VISIBLE);
        } else {
            setTitleViewVisiblity(View.GONE);
        }

        titleView = (TextView) view.findViewById(R.id.tv_role_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        moreView = view.findViewById(R.id.tv_more);
        divider = view.findViewById(R.id.view_div);
    }

    private void setTitleViewVisiblity(int visiblity) {
        titleLayout.setVisibility(visiblity);
    }

    public abstract ADAPTER createAdapter(Context context);

    public abstract void bindData(String title, DATA data, PARAMS... params);

    public abstract void onMoreClick();

    /**
     * Not called by the constructor. Subclasses call it to make the list fixed-size, unfocusable
     * and left out of nested scrolling, and to turn on auto-measuring and, for a
     * LinearLayoutManager, smooth scrollbars.
     */
    public void setupRecyclerOptions() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(true);
            }
            layoutManager.setAutoMeasureEnabled(true);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public final void hideTitle() {
        setTitleViewVisiblity(View.GONE);
    }

    public final void showTitleView() {
        setTitleViewVisiblity(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the title row is registered with this listener, so any other view id is ignored.
        if (v.getId() == R.id.rl_role_title_layout) {
            onMoreClick();
        }
    }

    public void setTitleViewBoldStyle() {
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
