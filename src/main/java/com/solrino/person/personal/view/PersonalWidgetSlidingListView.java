/*
 * Builds a titled block whose content is a horizontal RecyclerView. The constructor inflates the
 * layout from getContentView into this FrameLayout, attaches a horizontal layout manager and the
 * supplied adapter, then listens for clicks on the title area. Callers fill the header through one
 * of the two setTitleContent overloads, taking a drawable resource or an image URL, and can then
 * adjust margins, visibility, font and the bottom line. A tap on the title is forwarded to the
 * single OnSlidingListClickListener, if one is set. Background resources and colors also go
 * through a SkinCompatBackgroundHelper so that applySkin can apply them again.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.Skinnable;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.person.R;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import com.solrino.ui.rv.LandScapeRecycleView;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 横竖屏滑动列表
 */
public class PersonalWidgetSlidingListView extends FrameLayout implements View.OnClickListener, Skinnable {
    private static final String TAG = "PersonalWidgetSlidingListView";
    private View titleLayout;
    private ImageView ivGroupIcon;
    private TextView tvGroupTitle;
    private LandScapeRecycleView recyclerView;
    private View llMore;
    private TextView tvGroupNum;
    private OnSlidingListClickListener slidingListClickListener;
    private View bottomLine;
    private BaseRecyclerAdapter baseRecyclerViewAdapter;
    /**
     * Assigned by field initialisation, which runs before the constructor body, so it exists when
     * loadFromAttributes reads the background attributes.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public PersonalWidgetSlidingListView(@NonNull Context context, BaseRecyclerAdapter baseRecyclerViewAdapter) {
        this(context, baseRecyclerViewAdapter, null);
    }

    public PersonalWidgetSlidingListView(@NonNull Context context, BaseRecyclerAdapter baseRecyclerViewAdapter, @Nullable AttributeSet attrs) {
        this(context, baseRecyclerViewAdapter, attrs, 0);
    }

    /**
     * Order matters: initViews must assign titleLayout and recyclerView before setupRecyclerView
     * and bindClickListeners use them.
     */
    public PersonalWidgetSlidingListView(@NonNull Context context, BaseRecyclerAdapter baseRecyclerViewAdapter, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
        setupRecyclerView(context, baseRecyclerViewAdapter);
        bindClickListeners();
    }

    private void bindClickListeners() {
        titleLayout.setOnClickListener(this);
    }

    /**
     * The orientation is forced to horizontal so items lie in one sideways row, and the list is
     * made non-focusable. A null adapter leaves the list without one, and
     * getBaseRecyclerViewAdapter then returns null.
     */
    private void setupRecyclerView(Context context, BaseRecyclerAdapter baseRecyclerViewAdapter) {
        UnableScrollVerticalLinearLayoutManager linearLayoutManager = new UnableScrollVerticalLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        if (baseRecyclerViewAdapter != null) {
            this.baseRecyclerViewAdapter = baseRecyclerViewAdapter;
            recyclerView.setAdapter(baseRecyclerViewAdapter);
        }
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout and returns this view. A subclass
        // that overrides getContentView must still provide every id looked up below, because the
        // other methods dereference these fields without null checks.
        View rootView = View.inflate(context, getContentView(), this);
        titleLayout = rootView.findViewById(R.id.rl_ip_title);
        ivGroupIcon = rootView.findViewById(R.id.iv_ip_icon);
        tvGroupTitle = rootView.findViewById(R.id.tv_ip_name);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        llMore = rootView.findViewById(R.id.ll_more);
        tvGroupNum = rootView.findViewById(R.id.tv_group_num);
        bottomLine = rootView.findViewById(R.id.bottom_line);
    }

    @Override
    public void applySkin() {
        if(skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseRecyclerAdapter getBaseRecyclerViewAdapter() {
        return baseRecyclerViewAdapter;
    }

    /**
     * Called from the constructor through initViews, so an override runs before the subclass's own
     * field initialisers.
     */
    protected int getContentView() {
        return R.layout.person_layout_widget_sliding_view;
    }

    /**
     * top is in dp and is converted to pixels with DensityUtils.dp2px. The margin is applied only
     * when the title's parent uses LinearLayout params; in any other case the call does nothing.
     */
    public void setTitleTopMargin(int top){
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if(layoutParams instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dp2px(getContext(),top);
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    public void setTitleBottomMargin(int bottom){
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if(layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dp2px(getContext(),bottom);
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the title area is registered with this listener, so clicks with any other id are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_ip_title) {
            if(slidingListClickListener != null){
                slidingListClickListener.onSlidingListClick();
            }
        }
    }

    public void setBottomLineVisibility(int visibility){
        bottomLine.setVisibility(visibility);
    }

    public void setGroupTitleBold(){
        tvGroupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Passes the same resource id to the skin helper so that applySkin can load that background
     * again.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if(skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Hands the color only to the skin helper; this method calls no background setter of the view
     * itself.
     */
    public void setBackgroundColorId(@ColorRes int resId) {
        if(skinHelper != null) {
            skinHelper.setBackgroundColorId(resId);
        }
    }
    /**
     * 设置title内容
     * @param resId title前icon内容
     * @param title title内容
     * @param showMore 是否显示 more
     * @param ipNum more 旁显示的数量
     *
     * */
    public void setTitleContent(@DrawableRes int resId, String title, boolean showMore, int ipNum){
        tvGroupTitle.setText(title);
        // The count is written only while the more area is visible. A positive value is formatted
        // with the " %d" pattern, which gives it a leading space, and zero or a negative value
        // clears the text.
        if(showMore){
            llMore.setVisibility(VISIBLE);
            if(ipNum > 0){
                tvGroupNum.setText(StringResUtil.format(" %d", ipNum));
            }else {
                tvGroupNum.setText("");
            }
        }else {
            llMore.setVisibility(GONE);
        }

        // A resId of 0 or less leaves the current icon unchanged, so passing 0 keeps the icon from
        // the layout or from an earlier call.
        if(resId > 0) ivGroupIcon.setImageResource(resId);
    }

    /**
     * @param iconUrl title前icon内容
     * @param title title内容
     * @param showMore 是否显示 more
     * @param ipNum more 旁显示的数量
     *
     * */
    public void setTitleContent(String iconUrl, String title,  boolean showMore , long ipNum){
        // Uses the same header logic as the resource overload, but takes a long count and loads
        // the icon from iconUrl, resized to 18x18 dp. The image is requested on every call, so
        // this overload has no way to leave the icon untouched.
        tvGroupTitle.setText(title);
        if(showMore){
            llMore.setVisibility(VISIBLE);
            if(ipNum > 0){
                tvGroupNum.setText(StringResUtil.format(" %d", ipNum));
            }else {
                tvGroupNum.setText("");
            }
        }else {
            llMore.setVisibility(GONE);
        }

        DensityUtils.dp2px(getContext(), 18.0F);
        UxinImageLoader.getInstance().displayWithOptions(ivGroupIcon,iconUrl, ImageLoadOptions.create().setResizeSizeDp(18, 18));
    }

    public void setTitleFontSize(int size){
        tvGroupTitle.setTextSize(size);
    }

    public void setSlidingListClickListener(OnSlidingListClickListener slidingListClickListener) {
        this.slidingListClickListener = slidingListClickListener;
    }

    /**
     * Fired only for taps on the title area.
     */
    public interface OnSlidingListClickListener{
        //点击SlidingList
        void onSlidingListClick();
    }

    public void setTitleVisiable(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    /**
     * Overridden so the flag reaches the inner list rather than this container. The null check
     * covers calls made before initViews has assigned recyclerView.
     */
    @Override
    public void setNestedScrollingEnabled(final boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    public void setIvGroupIconVisible(int visibility) {
        ivGroupIcon.setVisibility(visibility);
    }
}
