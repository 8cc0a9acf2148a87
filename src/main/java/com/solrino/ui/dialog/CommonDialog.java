/*
 * Builds a modal, non-cancelable dialog from one inflated layout with a title, a message or a
 * custom center view, an optional icon and background picture, an optional checkbox row, and
 * confirm, cancel and close controls. The constructor inflates and binds every view and wires the
 * click handlers at once, so all the chainable setters and the static factories can change text,
 * visibility, sizes and listeners before show(). The inflated tree is attached to the window only
 * in onCreate. Clicks are forwarded to whichever listener fields are set when the click happens,
 * and then the dialog usually dismisses itself.
 */
package com.solrino.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.ui.R;
import ui.click.DebouncedClickListener;

public class CommonDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout centerGroup;
    private ImageView closeButton;
    private LinearLayout buttonLayout;
    private ImageView icon;
    private RelativeLayout container;
    private ImageView backPic;
    private TextView checkBoxText;
    private LinearLayout checkBoxLayout;
    private CheckBox checkBox;
    /**
     * Root of the inflated layout, created in the constructor and handed to setContentView in
     * onCreate. It is protected so subclasses can look up or pad extra views in it.
     */
    protected View contentView;
    /**
     * Kept for the dp-to-pixel conversion in setContentTopMargin.
     */
    private Context context;
    private OnCloseClickListener closeClickListener;
    private OnCancelClickListener cancelClickListener;
    private OnConfirmClickListener confirmClickListener;
    private OnCheckedConfirmListener checkedConfirmListener;
    /**
     * When false, confirm clicks still notify listeners but leave the dialog open. Cancel and
     * close clicks always dismiss.
     */
    private boolean dismissOnConfirm = true;

    public CommonDialog(Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * The layout is inflated with a null parent and held until onCreate. This means every setter
     * can run before show() without a null view. setCancelable(false) stops the back key and
     * outside touches from cancelling, so the dialog closes only through its own buttons or a
     * dismiss() call.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_dialog_checkbox, null);
        setCancelable(false);
        this.context = context;
        bindViews(contentView);
        setButtonListeners();
    }

    public CommonDialog hideCenterGroup() {
        centerGroup.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog hideTitle() {
        titleView.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog hideButtons() {
        buttonLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * Every view is looked up once here. Later setters depend on these ids existing in the layout,
     * and most of them do not check for null.
     */
    private void bindViews(View root) {
        titleView = root.findViewById(R.id.tv_dialog_title);
        messageView = root.findViewById(R.id.tv_dialog_message);
        confirmButton = root.findViewById(R.id.tv_dialog_confirm);
        cancelButton = root.findViewById(R.id.tv_dialog_cancel);
        centerGroup = root.findViewById(R.id.ll_dialog_center_group);
        closeButton = root.findViewById(R.id.iv_dialog_close);
        buttonLayout = root.findViewById(R.id.ll_dialog_button);
        checkBoxText = root.findViewById(R.id.tv_checkbox_text);
        checkBoxLayout = root.findViewById(R.id.ll_check_box);
        checkBox = root.findViewById(R.id.checkbox);
        icon = root.findViewById(R.id.iv_icon);
        container = root.findViewById(R.id.rl_container);
        backPic = root.findViewById(R.id.iv_back_pic);

        // The runnable runs after the container has been laid out, so getHeight() returns a real
        // size. It gives the background picture full width and the container's height. These fresh
        // params replace any margins or rules the picture had in the layout.
        container.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, container.getHeight());
                backPic.setLayoutParams(params);
            }
        });
    }

    private void setButtonListeners() {
        // Confirm uses onDebouncedClick, not the plain onClick used by cancel and close. The order
        // is the confirm listener, then the checked listener with the checkbox state at click
        // time, then dismiss if dismissOnConfirm is set.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick(v);
                }
                if (checkedConfirmListener != null) {
                    checkedConfirmListener.onCheckedConfirm(v, checkBox.isChecked());
                }
                if (dismissOnConfirm) {
                    dismiss();
                }
            }
        });

        // The cancel listener runs before dismiss(), so it still sees the dialog showing. The
        // dialog closes even when no listener is set.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClickListener(v);
                }
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onCloseClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * The static factories form a chain. Each one fills the next with null listeners and, lower
     * down, View.GONE for the close button, until createWithAllOptions does the work. For example,
     * create(ctx, 0, msgId, 0, 0) sets only the message, keeps the layout's own title and button
     * texts, and hides the close icon.
     */
    public static CommonDialog create(Context context,
                                      int titleResId,
                                      int messageResId,
                                      int confirmTextResId,
                                      int cancelTextResId) {
        return createWithConfirmListener(context, titleResId, messageResId, confirmTextResId, cancelTextResId, null);
    }

    public static CommonDialog createWithConfirmListener(Context context,
                                                         int titleResId,
                                                         int messageResId,
                                                         int confirmTextResId,
                                                         int cancelTextResId,
                                                         OnConfirmClickListener listener) {
        return createWithCancelListener(context, titleResId, messageResId, confirmTextResId, cancelTextResId, listener, null);
    }

    public static CommonDialog createWithCancelListener(Context context,
                                                        int titleResId,
                                                        int messageResId,
                                                        int confirmTextResId,
                                                        int cancelTextResId,
                                                        OnConfirmClickListener confirmListener,
                                                        OnCancelClickListener cancelListener) {
        return createWithAllOptions(
                context,
                titleResId,
                messageResId,
                confirmTextResId,
                cancelTextResId,
                View.GONE,
                confirmListener,
                cancelListener,
                null);
    }

    public static CommonDialog createWithAllOptions(Context context,
                                                    int titleResId,
                                                    int messageResId,
                                                    int confirmTextResId,
                                                    int cancelTextResId,
                                                    int closeVisibility,
                                                    OnConfirmClickListener confirmListener,
                                                    OnCancelClickListener cancelListener,
                                                    OnCloseClickListener closeListener) {
        // A resource id of zero or less is skipped, so the text from the layout stays. A title set
        // here through setTitleRes also becomes visible.
        CommonDialog dialog = new CommonDialog(context);
        if (titleResId > 0) {
            dialog.setTitleRes(titleResId);
        }
        if (messageResId > 0) {
            dialog.setMessageText(messageResId);
        }
        if (confirmTextResId > 0) {
            dialog.setConfirmText(confirmTextResId);
        }
        if (cancelTextResId > 0) {
            dialog.setCancelText(cancelTextResId);
        }
        if (confirmListener != null) {
            dialog.setConfirmClickListener(confirmListener);
        }
        if (cancelListener != null) {
            dialog.setCancelClickListener(cancelListener);
        }
        if (closeListener != null) {
            dialog.setCloseClickListener(closeListener);
        }
        // This is applied in every case, unlike the other options. Callers that go through the
        // shorter factories always get a hidden close button.
        dialog.setCloseVisibility(closeVisibility);
        return dialog;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree built in the constructor is attached only now, on the first show.
        setContentView(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only tablet devices, as judged by isTabletDevice2, get a capped width from
        // DialogSizeUtils. Other devices keep the width set by the theme.
        if (DeviceUtils.isTabletDevice2(getContext())) {
            setWindowWidth(DialogSizeUtils.getDialogMaxWidth(getContext()));
        }
    }

    public void setWindowWidth(int width) {
        // The window attributes are read, changed and written back. setAttributes is the call that
        // makes the new width take effect. getWindow() is the dialog's own window, which exists
        // from construction.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }

    public CommonDialog setMessageText(int resId) {
        messageView.setText(resId);
        return this;
    }

    public CommonDialog setMessageText(String text) {
        messageView.setText(text);
        return this;
    }

    public CommonDialog setMessageTextSize(int sp) {
        messageView.setTextSize(sp);
        return this;
    }

    /**
     * A null Float fails on unboxing when passed to setTextSize.
     */
    public CommonDialog setMessageTextSize(Float sp) {
        messageView.setTextSize(sp);
        return this;
    }

    /**
     * This replaces the message's layout params with new wrap-content ones rather than editing the
     * current ones. Any size or other settings that came from the layout are dropped. The values
     * are set straight as pixel margins.
     */
    public void setMessageMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        messageView.setLayoutParams(params);
    }

    public CommonDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public CommonDialog setMessageTextColor(int colorId) {
        messageView.setTextColor(colorId);
        return this;
    }

    /**
     * The icon is resized only when its params are RelativeLayout params. It is still made visible
     * and loaded through the shared image loader in every case where params exist. The same width
     * and height size the placeholder and error drawables. If the icon view or its params are
     * missing, the call does nothing.
     */
    public CommonDialog setIcon(String iconUrl, int width, int height, int scaleToPx) {
        if (icon != null && icon.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            icon.setLayoutParams(layoutParams);
            icon.setVisibility(View.VISIBLE);
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(width, height)
                    .scaleToPx(scaleToPx);
            UxinImageLoader.getInstance().displayWithOptions(icon, iconUrl, options);
        }

        return this;
    }

    /**
     * Any earlier custom view is removed first, so at most one center view is shown. The message
     * text is hidden because the custom view takes its place. The new view fills the group.
     */
    public CommonDialog setCenterView(View centerView) {
        centerGroup.removeAllViews();
        messageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        centerGroup.addView(centerView, params);
        return this;
    }

    /**
     * This works the same as the one-argument form, but the caller's width and height, in pixels
     * or the MATCH_PARENT and WRAP_CONTENT constants, replace the full-size params.
     */
    public CommonDialog setCenterView(View centerView, int width, int height) {
        centerGroup.removeAllViews();
        messageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        centerGroup.addView(centerView, params);
        return this;
    }

    public CommonDialog setCenterGroupMargins(int left, int top, int right, int bottom) {
        // The cast assumes centerGroup sits in a RelativeLayout. Any other parent would throw
        // ClassCastException. The margins are used as pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerGroup.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        centerGroup.setLayoutParams(params);
        return this;
    }

    public CommonDialog setContentTopMargin(int top) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerGroup.getLayoutParams();
        // Unlike setCenterGroupMargins, top is given in dp and converted to pixels here, using the
        // stored context.
        params.topMargin = DensityUtils.dp2px(context, top);
        centerGroup.setLayoutParams(params);
        return this;
    }

    public CommonDialog setBackPicTopMargin(final int top) {
        // The runnable is posted so it runs after layout. It reads whatever height the picture's
        // params hold at that time. It shifts the picture down by top and shrinks it by the same
        // amount, which keeps the bottom edge in place. Each call subtracts again, so two calls
        // with 20 lower the height by 40 in total.
        backPic.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backPic.getLayoutParams();
                params.topMargin = top;
                params.height = params.height - top;
                backPic.setLayoutParams(params);
            }
        });
        return this;
    }

    public CommonDialog setCheckBoxLayoutMargins(int left, int top, int right, int bottom) {
        // The call returns quietly when the row or its params are missing. Margins change only for
        // LinearLayout params.
        if (checkBoxLayout == null || checkBoxLayout.getLayoutParams() == null) {
            return this;
        }
        ViewGroup.LayoutParams layoutParams = checkBoxLayout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = right;
            params.bottomMargin = bottom;
        }
        return this;
    }

    public CommonDialog setTitleRes(int resId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(resId);
        return this;
    }

    @Override
    public void setTitle(int titleId) {
        String title = getContext().getString(titleId);
        setTitle3(title);
    }

    public CommonDialog setTitle3(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public CommonDialog setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public CommonDialog setTitleBold(boolean isBold) {
        // Passing false leaves any existing fake-bold setting as it is. It does not clear it.
        if (isBold) {
            titleView.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public CommonDialog setTitleStyle(int style) {
        // style is a Typeface style constant applied to the default family, for example
        // Typeface.BOLD or Typeface.ITALIC.
        titleView.setTypeface(Typeface.DEFAULT, style);
        return this;
    }

    public CommonDialog setTitleTextSize(int sp) {
        titleView.setTextSize(sp);
        return this;
    }

    public CommonDialog setCloseVisibility(int visibility) {
        closeButton.setVisibility(visibility);
        return this;
    }

    public CommonDialog setCloseClickListener(OnCloseClickListener listener) {
        closeClickListener = listener;
        return this;
    }

    public CommonDialog setDismissOnConfirm(boolean dismiss) {
        dismissOnConfirm = dismiss;
        return this;
    }

    /**
     * This only sets the initial state. The value the user leaves is what the checked-confirm
     * listener receives.
     */
    public CommonDialog setChecked(boolean isChecked) {
        if (checkBox != null) {
            checkBox.setChecked(isChecked);
        }
        return this;
    }

    public CommonDialog setContentPadding(int left, int top, int right, int bottom) {
        // The padding goes on the inner view with the id rcrl_root_layout, not on contentView
        // itself as in enableLinks.
        View root = contentView.findViewById(R.id.rcrl_root_layout);
        root.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * text is a string resource id. The checkbox row is made visible here, since otherwise it
     * stays as the layout defines it.
     */
    public CommonDialog showCheckBoxText(int text) {
        checkBoxLayout.setVisibility(View.VISIBLE);
        checkBoxText.setText(text);
        return this;
    }

    public CommonDialog setCheckBoxTextSize(int size) {
        checkBoxText.setTextSize(size);
        return this;
    }

    public CommonDialog setConfirmText(int resId) {
        confirmButton.setText(resId);
        return this;
    }

    public CommonDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public CommonDialog setBoldConfirmText(String text) {
        // The typeface is switched to the default bold face before the text is set. This persists
        // for later setConfirmText calls.
        confirmButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        confirmButton.setText(text);
        return this;
    }

    public CommonDialog setConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    public CommonDialog setCheckedConfirmListener(OnCheckedConfirmListener checkedConfirmListener) {
        this.checkedConfirmListener = checkedConfirmListener;
        return this;
    }

    public CommonDialog setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
        return this;
    }

    public CommonDialog setConfirmTextSize(float sp) {
        confirmButton.setTextSize(sp);
        return this;
    }

    public CommonDialog setConfirmButtonBackground(int resId) {
        confirmButton.setBackgroundResource(resId);
        return this;
    }

    public CommonDialog setConfirmBackground(int resId) {
        confirmButton.setBackgroundResource(resId);
        return this;
    }

    public CommonDialog setConfirmMargins(int left, int top, int right, int bottom) {
        // The cast assumes the confirm button's parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        confirmButton.setLayoutParams(params);
        return this;
    }

    public CommonDialog setCancelText(int resId) {
        cancelButton.setText(resId);
        return this;
    }

    public CommonDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public CommonDialog setCancelClickListener(OnCancelClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    public CommonDialog setCancelBackground(int resId) {
        cancelButton.setBackgroundResource(resId);
        return this;
    }

    public CommonDialog setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
        return this;
    }

    public CommonDialog setCancelTextSize(float sp) {
        cancelButton.setTextSize(sp);
        return this;
    }

    /**
     * This shows a single button. Confirm becomes visible and cancel is set to GONE.
     * showCancelButton does the reverse, so neither call brings back both buttons.
     */
    public CommonDialog showConfirmButton() {
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog setButtonLayoutMargins(int left, int top, int right, int bottom) {
        // The button row is expected to sit in a RelativeLayout. The values are set as pixel
        // margins.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.rightMargin = right;
        lp.bottomMargin = bottom;
        buttonLayout.setLayoutParams(lp);
        return this;
    }

    public CommonDialog enableLinks() {
        if (messageView != null) {
            // LinkMovementMethod makes link spans in the message respond to taps. It applies only
            // to text that already contains such spans.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (contentView != null) {
            // This adds 120 dp of padding above and below the whole content, converted by
            // DensityUtils2. It overwrites any padding set on contentView before.
            contentView.setPadding(0, DensityUtils2.dp2pxInt(120), 0, DensityUtils2.dp2pxInt(120));
        }
        return this;
    }

    /**
     * This is called first on a confirm click, before OnCheckedConfirmListener.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(View v);
    }

    public interface OnCancelClickListener {
        void onCancelClickListener(View v);
    }

    public interface OnCloseClickListener {
        void onCloseClick(View v);
    }

    /**
     * check is the checkbox state read at the moment of the confirm click.
     */
    public interface OnCheckedConfirmListener {
        void onCheckedConfirm(View v, boolean check);
    }
}
