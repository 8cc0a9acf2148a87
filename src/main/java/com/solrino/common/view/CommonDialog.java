/*
 * Builds an option dialog by inflating one layout in the constructor and letting chained setters
 * fill its title, message, option rows, custom content and cancel button before it is shown. The
 * root view is attached in onCreate and stretched to the full window, so the visible card
 * ll_custom_dialog_content sits inside a screen-sized window and gets its rounded corners from an
 * outline clip. Outside-touch cancelling is kept in a field and enforced in dispatchTouchEvent by
 * testing release points against the card. A DismissListener is called when the window detaches.
 * Option rows carry the dialog as their tag so click listeners can reach it and dismiss it.
 */
package com.solrino.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.common.R;

import java.util.Arrays;

/**
 * Live dialog ui
 */
public class CommonDialog extends Dialog {

    /**
     * Corner radius in dp, applied by the constructor and by setBottomStyle(false). Because the
     * field is static and mutable, changing it affects every dialog built afterwards.
     */
    public static int defaultCornerRadius = 9;
    private View bottomView;
    private View rootView;
    private LinearLayout contentGroup;
    private LinearLayout buttonGroup;
    private LinearLayout bigViewGroup;
    private TextView cancelView;
    private TextView confirmButton;
    private View view;
    private String[] selectedItems;
    private View view_t;
    private View view_b;
    private TextView titleView;
    private TextView messageView;
    private EditText inputView;
    private TextView bigMessageView;
    private Context context = null;
    private DismissListener dismissListener = null;
    private String selectedContent;
    private View ll_custom_dialog;
    private LinearLayout ll_custom_dialog_content;
    /**
     * Mirrors the value given to setCanceledOnTouchOutside, and dispatchTouchEvent reads it on
     * every touch.
     */
    private boolean canceledOnTouchOutside;

    public CommonDialog(Context context) {
        this(context, R.style.liveDialog);
        this.context = context;
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Inflated without a parent and attached to the window only in onCreate, so every setter
        // called before show works on detached views.
        rootView = LayoutInflater.from(context).inflate(R.layout.live_dialog, null);
        ll_custom_dialog = rootView.findViewById(R.id.ll_custom_dialog);
        ll_custom_dialog_content = (LinearLayout) rootView.findViewById(R.id.ll_custom_dialog_content);
        view_t = rootView.findViewById(R.id.line_t_view);
        view_b = rootView.findViewById(R.id.line_b_view);
        titleView = (TextView) rootView.findViewById(R.id.title);
        messageView = (TextView) rootView.findViewById(R.id.message);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        contentGroup = (LinearLayout) rootView.findViewById(R.id.viewGroup);
        buttonGroup = (LinearLayout) rootView.findViewById(R.id.btnGroup);
        bigViewGroup = (LinearLayout) rootView.findViewById(R.id.bigViewGroup);
        bigMessageView = (TextView) rootView.findViewById(R.id.bigMessage);
        bottomView = rootView.findViewById(R.id.view_bottom);
        // The bottom spacer shows only when the context is an Activity currently in multi-window
        // mode. Any other context hides it.
        bottomView.setVisibility(this.context instanceof Activity && ScreenUtils.isInMultiWindow((Activity) this.context) ? View.VISIBLE : View.GONE);
        setCornerRadius(defaultCornerRadius);


    }

    /**
     * Besides the width, this switches the window animation and pins the window to the bottom-end
     * corner. It does nothing when the dialog has no window.
     */
    public void setWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            lp.width = width;
            window.setAttributes(lp);
        }
    }

    public void clearPadding() {
        ll_custom_dialog.setPadding(0, 0, 0, 0);
        contentGroup.setPadding(0, 0, 0, 0);
    }

    /**
     * 隐藏Title
     */
    public CommonDialog hideTitle() {
        titleView.setVisibility(View.GONE);
        view_t.setVisibility(View.GONE);
        return this;
    }

    /**
     * 触屏在对话框外是否取消对话框弹出.
     *
     * @param open true-> 触屏对话框外取消弹出,false->不可以取消
     */
    @Override
    public void setCanceledOnTouchOutside(boolean open) {
        super.setCanceledOnTouchOutside(open);
        canceledOnTouchOutside = open;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch happens first and its result is returned unchanged. The check below only
        // adds a dismiss on top of it.
        boolean handle = super.dispatchTouchEvent(ev);
        if (canceledOnTouchOutside) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Needed because onCreate stretches the window to the full screen, so taps beside
                // the card still land inside the window and the platform's own outside-touch check
                // would not fire. Raw screen coordinates are passed to DensityUtils.isPointInView
                // for the card.
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                boolean touched = DensityUtils.isPointInView(ll_custom_dialog_content, x, y);
                if (!touched) {
                    dismiss();
                }
            }
        }

        return handle;
    }

    /**
     * 清除掉内部填充view的
     */
    public CommonDialog clearContent() {
        contentGroup.removeAllViews();
        return this;
    }

    /**
     * Titles listed here are grayed and left without a click listener by addOptions. addOptions
     * reads this while it builds rows, so set it before calling addOptions.
     */
    public CommonDialog setSelectedItems(String[] items) {
        selectedItems = items;
        return this;

    }

    /**
     * 设置圆角，单位dp，0 表示无圆角
     *
     * @param cornerRadius
     */
    public void setCornerRadius(int cornerRadius) {
        // 无圆角
        if (cornerRadius == 0) {
            ll_custom_dialog_content.setClipToOutline(false);
            ll_custom_dialog_content.setOutlineProvider(null);
        } else {
            // Converted once here and captured by the provider. The provider rebuilds the outline
            // from the card's current width and height whenever it is asked.
            int clipRadius = DensityUtils2.dp2pxInt(cornerRadius);
            ll_custom_dialog_content.setClipToOutline(true);
            ll_custom_dialog_content.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), clipRadius);
                }
            });
        }
    }

    /**
     * 选项列表样式: 不显示标题和消息, 只留选项和取消按钮
     */
    public CommonDialog initStyle() {
        hideTitle();
        messageView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 底部弹出样式: true 时只有上方两个圆角 (贴着屏幕底边), false 时四角圆角
     */
    public CommonDialog setBottomStyle(boolean bottom) {
        if (!bottom) {
            setCornerRadius(defaultCornerRadius);
            return this;
        }
        // Always uses defaultCornerRadius, not a radius passed earlier to setCornerRadius, and
        // replaces any outline provider set before.
        final int clipRadius = DensityUtils2.dp2pxInt(defaultCornerRadius);
        ll_custom_dialog_content.setClipToOutline(true);
        ll_custom_dialog_content.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rounded rect reaches one radius below the view, so the bottom corners are
                // cut off and stay square.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + clipRadius, clipRadius);
            }
        });
        return this;
    }

    public CommonDialog setBigMessage(CharSequence message) {
        // Hides the regular content group entirely, so option rows or custom content added to it
        // are no longer shown.
        contentGroup.setVisibility(View.GONE);
        bigViewGroup.setVisibility(View.VISIBLE);
        this.bigMessageView.setText(message);

        return this;
    }

    /**
     * 设置cancelButton字体颜色
     */
    public CommonDialog setCancelTextColor(int color) {
        this.cancelView.setTextColor(color);
        return this;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public CommonDialog setButtonsEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
        cancelView.setEnabled(enabled);
        return this;
    }

    public CommonDialog addItems(DialogItem[] items, View.OnClickListener onClickListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.select_call_view, null);
        LinearLayout ll_select = (LinearLayout) view.findViewById(R.id.select_call_layout);
        // Each kept item becomes one inflated row in a fresh container, and that container is
        // appended to contentGroup at the end. Calling this twice therefore stacks two lists.
        for (int i = 0; i < items.length; i++) {
            CharSequence item = items[i].title;
            CharSequence itemDesc = items[i].description;
            // Items with neither a title nor a description are skipped, and no row is built for
            // them.
            if (TextUtils.isEmpty(item) && TextUtils.isEmpty(itemDesc)) {
                continue;
            }
            View View_line = LayoutInflater.from(context).inflate(R.layout.live_dialog_single_view, null);
            TextView dialog_item = (TextView) View_line.findViewById(R.id.tv_item);
            TextView dialog_item_desc = (TextView) View_line.findViewById(R.id.tv_item_desc);
            // For a description-only row, the title is hidden and the description is widened to
            // the full row and centered.
            if (TextUtils.isEmpty(item)) {
                dialog_item.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(itemDesc)) {
                    ViewGroup.LayoutParams layoutParams = dialog_item_desc.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialog_item_desc.setLayoutParams(dialog_item_desc.getLayoutParams());
                    dialog_item_desc.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                }
            } else {
                dialog_item.setVisibility(View.VISIBLE);
                dialog_item.setText(item);
            }

            if (!TextUtils.isEmpty(itemDesc)) {
                dialog_item_desc.setVisibility(View.VISIBLE);
                dialog_item_desc.setText(itemDesc);
            } else {
                dialog_item_desc.setVisibility(View.GONE);
            }

            // The row's view id is the item's own id, so one shared click listener can tell rows
            // apart through v.getId().
            View_line.setId(items[i].id);
            // The divider is hidden only on the row built from the final array index. If that item
            // was skipped, every added row keeps its divider.
            if (i == items.length - 1) {
                View line_t_view = View_line.findViewById(R.id.line_t_view);
                line_t_view.setVisibility(View.GONE);
            }
            ll_select.addView(View_line);
            // The dialog is stored as the row's tag so the listener can dismiss it through
            // v.getTag().
            View_line.setTag(this);
            View_line.setOnClickListener(onClickListener);
        }
        setCustomContent(view);
        return this;
    }

    public CommonDialog addOptions(CharSequence[] titles, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_call_view, null);
        LinearLayout ll_select = (LinearLayout) view.findViewById(R.id.select_call_layout);
        for (int i = 0; i < titles.length; i++) {
            CharSequence item = titles[i];
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            View dialogLinearLayout = LayoutInflater.from(context).inflate(R.layout.live_dialog_single_view, null);
            TextView dialog_item = (TextView) dialogLinearLayout.findViewById(R.id.tv_item);
            // isEnabled is true when the title appears in selectedItems, and such rows are grayed
            // and get no click listener below. Example: selectedItems {"A"} with titles {"A","B"}
            // makes row A inert and row B clickable.
            boolean isEnabled = selectedItems != null && selectedItems.length > 0 && Arrays.asList(selectedItems).contains(item);
            // The current-selection label and accent color apply only to a title that equals
            // selectedContent and is not also in selectedItems. The label is the
            // common_currently_selected string formatted with the title.
            if (selectedContent != null && selectedContent.equals(item) && (!isEnabled)) {
                item = context.getString(R.string.common_currently_selected, item);
                dialog_item.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            dialog_item.setText(item);
            // The id is the index in titles, counting skipped empty entries, so ids match the
            // caller's array positions.
            dialogLinearLayout.setId(i);
            if (i == titles.length - 1) {
                View line_t_view = dialogLinearLayout.findViewById(R.id.line_t_view);
                line_t_view.setVisibility(View.GONE);
            }
            ll_select.addView(dialogLinearLayout);
            dialogLinearLayout.setTag(this);
            if (isEnabled) {
                dialog_item.setTextColor(context.getResources().getColor(R.color.gray_hint));
            } else {
                dialogLinearLayout.setOnClickListener(onClickListener);
            }
        }
        setCustomContent(view);
        return this;

    }

    /**
     * 添加MessageView
     *
     * @param message
     * @return
     */
    public CommonDialog setMessage(CharSequence message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    /**
     * 改变MessageVisibility 属性
     *
     * @param visibility(GONE|VISIBLE|INVISIBLE)
     * @return
     */
    public CommonDialog setMessageVisibility(int visibility) {
        messageView.setVisibility(visibility);
        return this;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached here, on first show, rather than in the constructor. The window
        // is then stretched to fill the screen.
        setContentView(rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window detaches after the dialog is dismissed, and cancel also ends in a dismiss, so
        // the listener runs for dismiss, cancel and outside-touch alike.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * 添加取消按钮
     *
     * @param btnName  取消按钮text
     * @param listener 点击事件回调
     * @return
     */
    public CommonDialog setCancelButton(CharSequence btnName, View.OnClickListener listener) {
        buttonGroup.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(btnName);
        // Tagging the cancel view with the dialog lets the default listener below, or a caller's
        // listener, find the dialog from the clicked view.
        cancelView.setTag(this);
        //默认点击后dissmiss
        if (listener == null) {
            // A null listener is replaced by one that only dismisses the dialog.
            listener = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CommonDialog tagTmp = (CommonDialog) cancelView.getTag();
                    tagTmp.dismiss();
                }
            };
        }
        cancelView.setOnClickListener(listener);

        return this;
    }

    /**
     * One row for addItems: the title and description text plus the view id the row will get. The
     * two-argument constructor leaves the description null, which TextUtils.isEmpty treats as
     * empty.
     */
    public static class DialogItem {
        private CharSequence title;
        private CharSequence description;
        private int id;

        public DialogItem(CharSequence title, CharSequence description, int id) {
            this.title = title;
            this.description = description;
            this.id = id;
        }

        public DialogItem(CharSequence title, int id) {
            this.title = title;
            this.id = id;
        }
    }

    /**
     * 设置选中的条目
     *
     * @param selectItem 选中的条目
     * @return
     */
    public CommonDialog setSelectedItem(String selectItem) {
        // addOptions compares titles against this value while building rows, so it must be set
        // before addOptions is called.
        this.selectedContent = selectItem;
        return this;
    }

    /**
     * 改变TitleVisibility 属性
     *
     * @param visibility(GONE|VISIBLE|INVISIBLE)
     * @return
     */
    public CommonDialog setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
        view_t.setVisibility(visibility);
        return this;
    }

    /**
     * 添加标题
     *
     * @return
     */
    public CommonDialog setDialogTitle(CharSequence text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setTitleWithGravity(CharSequence text, int textGravity) {
        titleView.setText(text);
        titleView.setGravity(textGravity);
        return this;
    }

    public CommonDialog setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
        return this;
    }

    /**
     * 添加custom view
     *
     * @param view
     * @return
     */
    public CommonDialog setCustomContent(View view) {
        // Adding custom content hides the message, so call setMessage afterwards if both should
        // show. Views are appended, not replaced, until clearContent is called.
        messageView.setVisibility(View.GONE);
        contentGroup.addView(view);
        return this;
    }

    public void showDialog(boolean canceledOnTouchOutside) {
        // The flag is stored before showing, so dispatchTouchEvent applies it from the first
        // touch.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        super.show();
    }

}
