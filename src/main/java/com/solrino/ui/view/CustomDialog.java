/*
 * Builds a modal dialog from one inflated layout whose child views are looked up once in the
 * constructor and then shown, hidden or filled by chained setters that mostly return the dialog
 * itself. onCreate installs that prebuilt root, so setters called before show are already in
 * effect when the window appears. Content setters hide the message and percent rows and append a
 * child to the content group, while the two loading calls hide the title, lines, buttons and
 * message in favour of a spinner group. Button setters tag each button with the dialog and call
 * updateDividerLine so the middle divider shows only when both buttons are visible.
 */
package com.solrino.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.R;

public class CustomDialog extends Dialog {

    /**
     * Root of the inflated dialog layout; every other view field below is found inside it, and
     * getDialogView hands it out as is.
     */
    private View rootView;

    private LinearLayout containerLayout;
    private LinearLayout contentGroup;
    private LinearLayout buttonGroup;
    private RelativeLayout loadGroup;
    private LinearLayout verticalLoadGroup;
    private RelativeLayout percentGroup;
    private TextView titleView;
    private TextView messageView;
    private TextView bigMessageView;
    private LinearLayout bigGroup;
    private TextView cancelButton;
    private TextView okButton;
    private TextView loadingView;
    private TextView percentView;
    private TextView verticalLoadingView;
    private View fillView;

    private View lineView;
    private View lineTop;
    private View lineBottom;
    private ProgressBar progressBar;

    private Context context = null;

    private EditText editText;

    public CustomDialog(Context context) {
        this(context, R.style.customDialog);
        // Assigned again after delegation, as the two-argument constructor also sets it;
        // addSelectItems, addSelectItemsWithFill and bindIconItem inflate with it.
        this.context = context;
    }

    /**
     * The layout is inflated with a null parent, so its root gets its parent's layout params only
     * when onCreate attaches it. Setters dereference these fields without null checks, so each
     * looked-up id has to exist in the layout.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.common_custom_dialog, null);
        containerLayout = rootView.findViewById(R.id.ll_custom_dialog);
        lineView = rootView.findViewById(R.id.line_view);
        lineTop = rootView.findViewById(R.id.line_t_view);
        lineBottom = rootView.findViewById(R.id.line_b_view);
        titleView = rootView.findViewById(R.id.title);
        messageView = rootView.findViewById(R.id.message);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        okButton = rootView.findViewById(R.id.tv_ok);
        loadingView = rootView.findViewById(R.id.loading);
        percentView = rootView.findViewById(R.id.percent);
        contentGroup = rootView.findViewById(R.id.viewGroup);
        loadGroup = rootView.findViewById(R.id.loadGroup);
        buttonGroup = rootView.findViewById(R.id.btnGroup);
        percentGroup = rootView.findViewById(R.id.percentGroup);
        progressBar = rootView.findViewById(R.id.progressBar);
        verticalLoadGroup = rootView.findViewById(R.id.loadGroupVertical);
        verticalLoadingView = rootView.findViewById(R.id.Verticalloading);
        fillView = rootView.findViewById(R.id.fill_view);
        bigGroup = rootView.findViewById(R.id.bigViewGroup);
        bigMessageView = rootView.findViewById(R.id.bigMessage);
    }

    /**
     * Runs after either button is shown. When both are visible it shows the divider and gives the
     * buttons left and right rounded backgrounds so the pair reads as one bar; otherwise it only
     * hides the divider and leaves each button's background as it was.
     */
    private void updateDividerLine() {

        if (cancelButton.getVisibility() == View.VISIBLE && okButton.getVisibility() == View.VISIBLE) {
            lineView.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.corner_double_left_bg);
            okButton.setBackgroundResource(R.drawable.corner_double_right_bg);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * The content view is the root built in the constructor, so this adds no views of its own and
     * keeps every earlier setter change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(rootView);
    }

    /**
     * Null until setOnDetachListener is called; onDetachedFromWindow checks for null, so passing
     * null later switches the callback off.
     */
    private DetachListener detachListener = null;

    public interface DetachListener {

        void onDetached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (detachListener != null) {
            detachListener.onDetached();
        }
    }

    public void setOnDetachListener(DetachListener listener) {
        this.detachListener = listener;
    }

    public View getDialogView() {
        return rootView;
    }

    public CustomDialog setTitleText(CharSequence title) {

        titleView.setText(title);
        return this;
    }

    /**
     * Clears the row background and sets all four paddings to the pixel value of 0 dp, which is
     * zero. An icon of -1 means no icon: the text is blanked and a fixed fallback drawable is
     * shown instead of the given item.
     */
    private void bindIconItem(int icon, String item, TextView view, RelativeLayout group, ImageView imageView) {

        group.setBackgroundColor(Color.TRANSPARENT);

        int padding = DensityUtils.dp2px(context, 0.0F);
        group.setPadding(padding, padding, padding, padding);

        if (icon != -1) {
            view.setText(item);
            imageView.setImageResource(icon);
        } else {
            view.setText("");
            imageView.setImageResource(R.drawable.library_icon_call_record_select);
        }
    }

    public CustomDialog setTitleTextWithGravity(CharSequence title, int gravity) {

        titleView.setText(title);
        titleView.setGravity(gravity);
        return this;
    }

    public CustomDialog setOkTextColor(int color) {
        okButton.setTextColor(color);
        return this;
    }

    public CustomDialog setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
        return this;

    }

    /**
     * Turns the integer into text with a percent sign, so 45 shows "45%", and reveals the percent
     * row; the progress bar itself is moved only by showProgress.
     */
    public CustomDialog setPercentText(int percent) {

        percentView.setText(percent + "%");
        percentGroup.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The bottom line follows the button row, so hiding the buttons leaves no divider above an
     * empty row.
     */
    public CustomDialog setButtonGroupVisibility(int visibility) {
        buttonGroup.setVisibility(visibility);
        lineBottom.setVisibility(visibility);
        return this;
    }

    /**
     * Title and top line take the given visibility, while fillView is made visible whatever value
     * is passed.
     */
    public CustomDialog setTitleLineVisibility(int visibility) {
        titleView.setVisibility(visibility);
        lineTop.setVisibility(visibility);
        fillView.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setMessageVisibility(int visibility) {
        messageView.setVisibility(visibility);
        return this;
    }

    public CustomDialog setButtonsEnabled(boolean enabled) {

        okButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
        return this;
    }

    /**
     * Appends rather than replaces: each call adds one more child to the content group, filling it
     * and centred, after the message and percent rows are hidden.
     */
    public CustomDialog setContentView2(View view) {

        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        contentGroup.addView(view, params);
        return this;
    }

    public void clearPadding() {
        containerLayout.setPadding(0, 0, 0, 0);
        contentGroup.setPadding(0, 0, 0, 0);
    }

    /**
     * Like setContentView2 but aligned to the top; the container loses its background and the
     * content group takes a drawable background instead, while title and buttons are left as they
     * are.
     */
    public CustomDialog setCustomTopView(View view) {

        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        containerLayout.setBackgroundDrawable(null);
        contentGroup.setBackgroundResource(R.drawable.library_icon_cancel_live_cpm_second);
        contentGroup.addView(view, params);
        return this;
    }

    /**
     * Strips both backgrounds and, through the shared setters, hides the buttons, bottom line,
     * title and top line (which also shows fillView), so the supplied view is the only visible
     * content.
     */
    public CustomDialog setCustomCenterView(View view) {

        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        containerLayout.setBackgroundDrawable(null);
        contentGroup.setBackgroundResource(R.color.transparent);
        setButtonGroupVisibility(View.GONE);
        setTitleLineVisibility(View.GONE);

        contentGroup.addView(view, params);
        return this;
    }


    /**
     * Static accessor that the anonymous default cancel handler uses to reach this dialog's cancel
     * button.
     */
    private static TextView getCancelButton(CustomDialog dialog) {
        return dialog.cancelButton;
    }

    public CustomDialog showMessage(CharSequence message) {

        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    /**
     * Swaps the content group for the big-message group; nothing later makes contentGroup visible
     * again, so views added to it afterwards stay hidden.
     */
    public CustomDialog showBigMessage(CharSequence message) {

        contentGroup.setVisibility(View.GONE);
        bigGroup.setVisibility(View.VISIBLE);
        bigMessageView.setText(message);
        return this;
    }

    /**
     * With a null listener a default handler dismisses the dialog, reading it back from the tag
     * set on the button; a caller's listener replaces that handler, and the dialog is then not
     * dismissed by this class.
     */
    public CustomDialog showCancelButton(CharSequence text, View.OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(text);
        // The tag lets any click handler get from the clicked button back to this dialog.
        cancelButton.setTag(this);
        if (listener == null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog dialog = (CustomDialog) getCancelButton(CustomDialog.this).getTag();
                    dialog.dismiss();
                }
            });
        } else {
            cancelButton.setOnClickListener(listener);
        }

        updateDividerLine();

        return this;
    }

    /**
     * Unlike showOkButton, this also shows the button group, sets no listener and returns the
     * button itself so the caller can attach one; the divider is not updated here.
     */
    public TextView showOkButtonWithText(String text) {
        buttonGroup.setVisibility(View.VISIBLE);
        okButton.setText(text);
        okButton.setVisibility(View.VISIBLE);
        return okButton;
    }

    /**
     * Leaves buttonGroup's visibility untouched, so after showLoading has hidden the group the
     * button stays out of sight; a null listener leaves the button with no click action.
     */
    public CustomDialog showOkButton(CharSequence text, View.OnClickListener listener) {

        okButton.setVisibility(View.VISIBLE);
        okButton.setText(text);
        okButton.setOnClickListener(listener);
        okButton.setTag(this);

        updateDividerLine();

        return this;
    }

    /**
     * Hands percent straight to the ProgressBar, whose maximum from the layout sets the scale; the
     * percent text is separate and set by setPercentText.
     */
    public CustomDialog showProgress(int percent) {

        percentGroup.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
        return this;
    }

    public void hidePercentGroup() {
        percentGroup.setVisibility(View.GONE);
    }

    /**
     * Shows the inline loading group and hides the other parts; verticalLoadGroup is not touched,
     * so the two loading styles are switched independently.
     */
    public CustomDialog showLoading(CharSequence loading) {
        loadingView.setText(loading);
        loadGroup.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        lineTop.setVisibility(View.GONE);
        buttonGroup.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);
        lineBottom.setVisibility(View.GONE);

        return this;
    }

    public CustomDialog showVerticalLoading(CharSequence loading) {
        messageView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        lineTop.setVisibility(View.GONE);
        buttonGroup.setVisibility(View.GONE);
        loadGroup.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);
        lineBottom.setVisibility(View.GONE);
        verticalLoadGroup.setVisibility(View.VISIBLE);

        verticalLoadingView.setText(loading);

        return this;
    }

    /**
     * Changes only the text view; verticalLoadGroup becomes visible only through
     * showVerticalLoading.
     */
    public CustomDialog setVerticalLoadingText(CharSequence loading) {
        verticalLoadingView.setVisibility(View.VISIBLE);
        verticalLoadingView.setText(loading);

        return this;
    }

    public CustomDialog hideTitleAndTopLine() {
        titleView.setVisibility(View.GONE);
        lineTop.setVisibility(View.GONE);
        return this;
    }

    /**
     * Builds a list in a separate inflated container and hands it to setContentView2. Each row's
     * tag is this dialog, so the shared listener can dismiss it, and the last row hides its
     * line_t_view so no divider trails the list. An empty array adds an empty list.
     */
    public CustomDialog addSelectItems(CharSequence[] items, View.OnClickListener listener) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.select_call_view, null);
        LinearLayout group = rootView.findViewById(R.id.select_call_layout);

        for (int i = 0; i < items.length; i++) {
            View child = LayoutInflater.from(context).inflate(R.layout.custom_dialog_single_view, null);

            TextView tv_item = child.findViewById(R.id.tv_item);
            tv_item.setText(items[i]);

            // The row index becomes the view id: for items {"A","B","C"} a tap on "C" reaches the
            // listener with v.getId() == 2.
            child.setId(i);

            if (i == items.length - 1) {
                child.findViewById(R.id.line_t_view).setVisibility(View.GONE);
            }

            group.addView(child);

            child.setTag(this);
            child.setOnClickListener(listener);
        }

        setContentView2(rootView);

        return this;
    }

    /**
     * isWith picks the row divider: true shows line_fill_view between rows and hides line_t_view
     * everywhere, false does the reverse. The last row shows neither, so with three items rows 0
     * and 1 show the chosen line and row 2 shows none. Ids and tags are set as in addSelectItems.
     */
    public CustomDialog addSelectItemsWithFill (boolean isWith,CharSequence[] items, View.OnClickListener listener) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.select_call_view, null);
        LinearLayout group = rootView.findViewById(R.id.select_call_layout);

        for (int i = 0; i < items.length; i++) {
            View child = LayoutInflater.from(context).inflate(R.layout.custom_dialog_single_view, null);

            TextView tv_item = child.findViewById(R.id.tv_item);
            tv_item.setText(items[i]);

            child.setId(i);
            if (isWith) {
                if (i == items.length - 1) {
                    child.findViewById(R.id.line_fill_view).setVisibility(View.GONE);
                } else {
                    child.findViewById(R.id.line_fill_view).setVisibility(View.VISIBLE);
                }
                child.findViewById(R.id.line_t_view).setVisibility(View.GONE);
            } else {
                if (i == items.length - 1) {
                    child.findViewById(R.id.line_t_view).setVisibility(View.GONE);
                } else {
                    child.findViewById(R.id.line_t_view).setVisibility(View.VISIBLE);
                }
                child.findViewById(R.id.line_fill_view).setVisibility(View.GONE);
            }
            group.addView(child);

            child.setTag(this);
            child.setOnClickListener(listener);
        }

        setContentView2(rootView);

        return this;
    }

}
