/*
 * A clickable label with an arrow icon that opens a list popup under an anchor view. Clicking the
 * label builds a ListPopupWindow the first time from the adapter, anchor and sizes held in fields,
 * then toggles it. Opening flips the arrow by animating its X rotation to -180 degrees, and
 * closing flips it back. A PopItemClickListener supplies the row to scroll to when the popup opens
 * and receives item clicks, which also close the popup. Sizes and the icon come from XML
 * attributes, which the constructors read before inflating.
 */
package me.nereo.multi_image_selector.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.utils.ScreenUtils;

/**
 * 带小图标 pop view
 */

public class PopTextLayoutView extends FrameLayout {

    /**
     * Both views are assigned in initView, and animateRotation turns arrowIcon on each open and
     * close.
     */
    private ImageView arrowIcon;
    private TextView  contentText;

    /**
     * The adapter and anchor are read only when createPopup first builds the popup, so they must
     * be set before the first click. Setting them later does not reach a popup that already
     * exists.
     */
    private ListAdapter       popAdapter;
    private ListPopupWindow   popupWindow;
    private Drawable          popBackground;
    /**
     * Popup size in pixels. A value of -1 from the attribute means unset, and readAttributes
     * replaces it with a screen-based size. The one-argument constructor leaves both at 0.
     */
    private int               popupHeight;
    private int               popupWidth;
    private View              anchorView;
    private PopItemClickListener itemClickListener;
    /**
     * The arrow drawable. initView applies it, so readAttributes has to fill it first.
     */
    private int               iconResId;


    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setContent(@StringRes int resId) {
        if (contentText != null)
            contentText.setText(resId);
    }

    public void setContent(String content) {
        if (contentText != null)
            contentText.setText(content);
    }

    /**
     * Without attributes, readAttributes is skipped, so iconResId and both popup sizes stay 0.
     */
    public PopTextLayoutView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PopTextLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView because initView applies iconResId to the arrow. The
        // TypedArray is recycled right after, once its values sit in fields.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PopTextLayout);
        readAttributes(a);
        a.recycle();
        initView(context);
    }

    public PopTextLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PopTextLayout, defStyleAttr, 0);
        readAttributes(a);
        a.recycle();
        initView(context);
    }


    /**
     * Inflates the layout into this view and puts the open/close toggle on the inflated root.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_btn_with_pop, this, true);
        contentText = view.findViewById(R.id.tv_poptxt_layout);
        arrowIcon = view.findViewById(R.id.iv_dire_sign);
        arrowIcon.setImageResource(iconResId);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds the popup, so it uses whatever adapter, anchor and
                // listener were set by then.
                if (popupWindow == null) {
                    createPopup();
                }
                // Closing goes through dismiss, and the dismiss listener set in createPopup
                // rotates the arrow back, so no rotation starts here.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    animateRotation(0, -180);
                    popupWindow.show();
                    //显示指定的item
                    if (itemClickListener!=null){
                        // Passing true tells the listener the popup is opening, and the returned
                        // row is scrolled into view. This happens after show because the popup's
                        // list view is only available while it is showing.
                        int position = itemClickListener.getSelectedPosition(true);
                        popupWindow.getListView().setSelection(position);
                    }
                }
            }

        });
    }

    /**
     * A size left unset (-1) falls back to the screen width for the width and to 81.25% of the
     * screen height for the height. For a 1080×1920 screen that gives 1080 by (int)(1920 × 0.8125)
     * = 1560. A missing icon attribute falls back to a default drawable.
     */
    private void readAttributes(TypedArray a) {
        popupHeight = a.getDimensionPixelOffset(R.styleable.PopTextLayout_popheight, -1);
        popupWidth = a.getDimensionPixelOffset(R.styleable.PopTextLayout_popheight, -1);
        if (popupWidth == -1 || popupHeight == -1) {
            Point point = ScreenUtils.getScreenSize(getContext());
            popupWidth = popupWidth == -1 ? point.x : popupWidth;
            popupHeight = popupHeight == -1 ? (int) (point.y * 0.8125f) : popupHeight;
        }
        iconResId = a.getResourceId(R.styleable.PopTextLayout_txtDrawableId, R.drawable.kl_icon_issue_dynamic_select_category_down);
    }

    /**
     * Builds the popup once from the current fields. Modal mode makes it take all touch and key
     * input while shown.
     */
    private void createPopup() {
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.multi_select_pop_bg));
        popupWindow.setAdapter(popAdapter);
        popupWindow.setContentWidth(popupWidth);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setModal(true);
        // Runs on every close, whether from the label, an item click or an outside touch. It
        // notifies the listener with false, ignores the returned row, and rotates the arrow from
        // -180 back to 0.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (itemClickListener != null) {
                    itemClickListener.getSelectedPosition(false);
                }
                animateRotation(-180, 0);
            }
        });

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击后，自动消失；把点击的position回传给外面
                if (itemClickListener != null) {
                    popupWindow.dismiss();
                    itemClickListener.onPopItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Turns the arrow about its horizontal axis between the given angles over 600 ms, slowing
     * toward the end. A half turn flips the icon upside down, and each call starts a new animator.
     */
    private void animateRotation(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(600);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                arrowIcon.setRotationX(value);
            }
        });
        animator.start();
    }

    /**
     * The popup callbacks read this field at each event, so unlike the adapter, a listener set
     * after the popup exists still takes effect.
     */
    public void setOnPopItemClickListenter(PopItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPopAdapter(ListAdapter adapter) {
        this.popAdapter = adapter;
    }

    /**
     * getSelectedPosition is called with true on open, where its result picks the row to show. It
     * is called with false on close, where its result is ignored.
     */
    public interface PopItemClickListener {
        void onPopItemClick(AdapterView<?> parent, View view, int position, long id);

        /**
         * 获取选中的position
         *
         * @param isShowing pop window是显示（或 dismiss）
         */
        int getSelectedPosition(boolean isShowing);
    }
}
