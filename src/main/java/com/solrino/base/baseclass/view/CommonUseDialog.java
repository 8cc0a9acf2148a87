/*
 * Builds a rounded confirm dialog entirely in code: a white card (a FrameLayout) holds a vertical
 * column of title, message, custom-view container and a two-button row, with a close icon laid
 * over its top end corner. The constructor creates every view, lets a subclass layout replace some
 * of them through getHorizontalLayoutRes and takeLayoutViews, and then wires the three click
 * handlers to whichever views ended up in the fields. The static showCommonDialog overloads and
 * the chained setters change text, visibility, margins and the listener fields, and the handlers
 * read those fields only at click time. The window width is kept in dialogWidth and applied in
 * onCreate, or at once by setDialogWidth while the dialog is showing.
 */
package com.solrino.base.baseclass.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;

/**
 * The app's common confirm dialog: an optional title, a message or a custom center view, and a
 * confirm and a cancel button (or the confirm button alone), with an optional close button in the
 * corner. Every setter returns the dialog, so one is built in a chain and ended with show().
 * Pressing confirm calls the confirm listener and dismisses the dialog (unless
 * setClickConfirmDismiss(false)); pressing cancel calls the cancel listener and dismisses it.
 */
public class CommonUseDialog extends Dialog {

    /**
     * Background of the dialog card.
     */
    public static final int BG_RES = android.R.drawable.dialog_holo_light_frame;

    /**
     * Background of the confirm button, for dialogs that lay out their own confirm area.
     */
    public static final int CONFIRM_BG_RES = com.solrino.base.R.drawable.selector_bg_dialog_confirm;

    /**
     * Called by the confirm button's handler with the pressed view, before the optional dismiss.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    public interface OnCancelClickListener {
        void onCancelClickListener(View view);
    }

    public interface OnCloseClickListener {
        void onCloseClick(View view);
    }

    /**
     * Extends OnCloseClickListener, so an instance can be passed straight to setCloseClickListener
     * or setCloseBtnClickListener.
     */
    public interface CloseBtnClickListener extends OnCloseClickListener {
        void onCloseClick(View view);
    }

    public interface OnCloseBtnClickListener {
        void onCloseBtnClick(View view);
    }

    public interface OnDismissClickListener {
        void onDismissClick(View view);
    }

    /** The dialog's root view (the card that holds the content), for subclasses to size. */
    protected final View rootView;
    /**
     * Holds the dialog's padding (20, 20, 20, 16 dp by default) for setDialogPadding;
     * takeLayoutViews never looks it up, so it always stays the view built in the constructor.
     */
    private final LinearLayout contentLayout;
    /**
     * Not final, because takeLayoutViews may swap each of these views for the one with the
     * matching id in a subclass layout.
     */
    private TextView titleView;
    private TextView messageView;
    private ViewGroup centerContainer;
    private LinearLayout buttonLayout;
    private TextView cancelBtn;
    /**
     * Spacer 12dp wide and 1px high between the two buttons; it is always the built view, even
     * when a subclass layout is used.
     */
    private final View buttonDivider;
    private TextView confirmBtn;
    private ImageView closeBtn;

    /**
     * The three listener fields may stay null; each click handler checks for null before calling,
     * so a null listener only skips the callback and the dismiss still happens.
     */
    private OnConfirmClickListener confirmClickListener;
    private OnCancelClickListener cancelClickListener;
    private OnCloseClickListener closeClickListener;
    /**
     * Read by the confirm handler after the confirm listener runs, so a listener that calls
     * setClickConfirmDismiss(false) during the click keeps the dialog open on that very click.
     */
    private boolean clickConfirmDismiss = true;
    /**
     * Width in pixels for the window, applied in onCreate and by setDialogWidth while the dialog
     * is showing.
     */
    private int dialogWidth;

    public CommonUseDialog(Context context) {
        this(context, 0, 0);
    }

    /**
     * @param type the layout variant the caller asks for; both variants use the layout built here
     */
    public CommonUseDialog(Context context, int type) {
        this(context, type, 0);
    }

    /**
     * @param themeResId the dialog theme, or 0 for the default one
     */
    public CommonUseDialog(Context context, int type, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView, because the platform throws once content has been added
        // and a window feature is then requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A FrameLayout lets the close button, added last, sit on top of the content column in the
        // card's corner.
        FrameLayout root = new FrameLayout(context);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        // dp(12) gives the card rounded corners; onCreate makes the window background transparent
        // so those corners are not covered by the default frame.
        card.setCornerRadius(dp(12));
        root.setBackground(card);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dp(20), dp(20), dp(20), dp(16));
        // The column fills the card's width and wraps its height, so the dialog's height follows
        // its content.
        root.addView(contentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#27292B"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Starts hidden; setTitle shows it only for a non-empty string, and the 10dp bottom margin
        // below separates it from the message.
        titleView.setVisibility(View.GONE);
        contentLayout.addView(titleView, matchWrap(0, 0, 0, dp(10)));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#595B5C"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Hidden until setMessge gets non-empty text, so a dialog with no message shows no empty
        // 20dp gap.
        messageView.setVisibility(View.GONE);
        contentLayout.addView(messageView, matchWrap(0, 0, 0, dp(20)));

        // Holds at most one custom view, since setCustomCenterView clears it before adding.
        centerContainer = new FrameLayout(context);
        centerContainer.setVisibility(View.GONE);
        contentLayout.addView(centerContainer, matchWrap(0, 0, 0, dp(20)));

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Turned off so that a button whose label wraps to two lines does not push the other
        // button down to line up text baselines; CENTER_VERTICAL centres them instead.
        buttonLayout.setBaselineAligned(false);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.addView(buttonLayout, matchWrap(0, 0, 0, 0));

        cancelBtn = button(context, Color.parseColor("#F2F2F2"), Color.parseColor("#595B5C"));
        cancelBtn.setText(android.R.string.cancel);
        // Width 0 with weight 1 for both buttons splits the row evenly; at the default 295dp width
        // the row gets 295 - 40 of padding = 255dp, minus the 12dp divider leaves 121.5dp per
        // button.
        buttonLayout.addView(cancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        buttonDivider = new View(context);
        buttonLayout.addView(buttonDivider, new LinearLayout.LayoutParams(dp(12), 1));

        // The confirm button comes after the divider, so it sits at the end of the row, and with
        // the cancel button and divider gone its weight lets it fill the row.
        confirmBtn = button(context, Color.parseColor("#FF8383"), Color.WHITE);
        confirmBtn.setText(android.R.string.ok);
        buttonLayout.addView(confirmBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        closeBtn = new ImageView(context);
        closeBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeBtn.setVisibility(View.GONE);
        // A 32dp square pinned to the card's top end corner; it stays hidden until
        // setCloseBtnVisibility or a showCommonDialog overload makes it visible.
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dp(32), dp(32));
        closeParams.gravity = Gravity.END | Gravity.TOP;
        root.addView(closeBtn, closeParams);

        int layoutRes = getHorizontalLayoutRes();
        // With a non-zero layout, the inflated layout becomes the content and the built root is
        // dropped; any of the common views missing from that layout fall back to the built ones,
        // which then are not on screen.
        rootView = layoutRes != 0 ? takeLayoutViews(LayoutInflater.from(context).inflate(layoutRes, null)) : root;

        // The handlers are set after takeLayoutViews so that they attach to the views actually
        // shown, whether built here or taken from the layout.
        confirmBtn.setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick(v);
            }
            if (clickConfirmDismiss) {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClickListener(v);
            }
            // Cancel always dismisses, whether or not a cancel listener is set.
            dismiss();
        });
        closeBtn.setOnClickListener(v -> {
            if (closeClickListener != null) {
                closeClickListener.onCloseClick(v);
            }
            // The close button, like cancel, always dismisses after its optional listener.
            dismiss();
        });

        setContentView(rootView);
        // Keeps at least 20dp free on each side of a narrow screen; at density 2 with a 600px
        // screen, 295dp = 590px but 600 - 80 = 520px, so 520px is used.
        dialogWidth = Math.min(dp(295), context.getResources().getDisplayMetrics().widthPixels - dp(40));
    }

    /**
     * The dialog's own layout, or 0 for the layout built here. Called from the constructor, so it
     * returns a constant. The layout's views with the common ids (tv_dialog_title,
     * tv_dialog_message, ll_dialog_center_group, ll_dialog_button, tv_dialog_cancel,
     * tv_dialog_confirm, iv_dialog_close) take the place of the built ones.
     */
    protected int getHorizontalLayoutRes() {
        return 0;
    }

    private View takeLayoutViews(View layout) {
        // Each lookup keeps the built view when the id is absent, so a layout only needs the views
        // it changes.
        titleView = pick(layout, com.solrino.base.R.id.tv_dialog_title, titleView);
        messageView = pick(layout, com.solrino.base.R.id.tv_dialog_message, messageView);
        centerContainer = pick(layout, com.solrino.base.R.id.ll_dialog_center_group, centerContainer);
        buttonLayout = pick(layout, com.solrino.base.R.id.ll_dialog_button, buttonLayout);
        cancelBtn = pick(layout, com.solrino.base.R.id.tv_dialog_cancel, cancelBtn);
        confirmBtn = pick(layout, com.solrino.base.R.id.tv_dialog_confirm, confirmBtn);
        closeBtn = pick(layout, com.solrino.base.R.id.iv_dialog_close, closeBtn);
        return layout;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V pick(View layout, int id, V built) {
        // A view found by id must be of the field's type; the unchecked cast is checked on
        // assignment in takeLayoutViews, which throws ClassCastException otherwise.
        View view = layout.findViewById(id);
        return view != null ? (V) view : built;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Transparent so only the rounded card is drawn; setLayout then applies the stored
            // width and a wrap-content height.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds and shows a dialog. A resource id of 0 leaves that part out (no title, no message) or
     * keeps the button's default text.
     */
    public static CommonUseDialog showCommonDialog(Context context, int titleRes, int messageRes,
                                                   int confirmRes, int cancelRes) {
        // View.GONE keeps the close button hidden and a null listener leaves confirm doing only
        // its dismiss.
        return showCommonDialog(context, titleRes, messageRes, confirmRes, cancelRes, View.GONE, null);
    }

    public static CommonUseDialog showCommonDialog(Context context, int titleRes, int messageRes,
                                                   int confirmRes, int cancelRes,
                                                   OnConfirmClickListener listener) {
        return showCommonDialog(context, titleRes, messageRes, confirmRes, cancelRes, View.GONE, listener);
    }

    /**
     * @param closeVisibility visibility of the close button in the corner
     */
    public static CommonUseDialog showCommonDialog(Context context, int titleRes, int messageRes,
                                                   int confirmRes, int cancelRes, int closeVisibility,
                                                   OnConfirmClickListener listener) {
        CommonUseDialog dialog = new CommonUseDialog(context);
        if (titleRes != 0) {
            dialog.setTitleIntRes(titleRes);
        } else {
            // A 0 title resource hides the title; a 0 message resource leaves the message in its
            // hidden state.
            dialog.hideTitleView();
        }
        if (messageRes != 0) {
            dialog.setMessge(messageRes);
        }
        if (confirmRes != 0) {
            dialog.setConfirmBtnText(confirmRes);
        }
        if (cancelRes != 0) {
            dialog.setCancelBtnText(cancelRes);
        }
        // Visibility is one of View.VISIBLE, View.INVISIBLE or View.GONE and applies to the corner
        // close button.
        dialog.setCloseBtnVisibility(closeVisibility);
        dialog.setConfirmClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * As above, with a cancel listener and a listener for the close button.
     */
    public static CommonUseDialog showCommonDialog(Context context, int titleRes, int messageRes,
                                                   int confirmRes, int cancelRes, int closeVisibility,
                                                   OnConfirmClickListener listener,
                                                   OnCancelClickListener cancelListener,
                                                   OnCloseClickListener closeListener) {
        // The listeners are set after show; this still works because the handlers read the fields
        // only when a button is pressed.
        CommonUseDialog dialog = showCommonDialog(context, titleRes, messageRes, confirmRes, cancelRes,
                closeVisibility, listener);
        dialog.setCancelClickListener(cancelListener);
        dialog.setCloseClickListener(closeListener);
        return dialog;
    }

    public static CommonUseDialog showCommonDialog(Context context, String title, String message,
                                                   int confirmRes, int cancelRes,
                                                   OnConfirmClickListener listener) {
        CommonUseDialog dialog = new CommonUseDialog(context);
        // A null or empty title hides the title view; a null or empty message also stays hidden
        // through setMessge.
        if (TextUtils.isEmpty(title)) {
            dialog.hideTitleView();
        } else {
            dialog.setTitle(title);
        }
        dialog.setMessge(message);
        if (confirmRes != 0) {
            dialog.setConfirmBtnText(confirmRes);
        }
        if (cancelRes != 0) {
            dialog.setCancelBtnText(cancelRes);
        }
        dialog.setConfirmClickListener(listener);
        dialog.show();
        return dialog;
    }

    // ---------------------------------------------------------------- title and message

    public CommonUseDialog setTitle(String title) {
        titleView.setText(title);
        // Empty or null text hides the view, so setting "" later removes a title shown earlier.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * A title resource goes to the dialog's title view too; the window has no title bar
     * (FEATURE_NO_TITLE), so Dialog's own setTitle(int) showed nothing.
     */
    @Override
    public void setTitle(int titleRes) {
        // Resolves the string and routes it through setTitle(String), so the empty-string hiding
        // rule holds here too.
        setTitle(getContext().getString(titleRes));
    }

    public CommonUseDialog setTitleIntRes(int titleRes) {
        return setTitle(getContext().getString(titleRes));
    }

    public CommonUseDialog setTitleTextBold(boolean bold) {
        titleView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public CommonUseDialog hideTitleView() {
        titleView.setVisibility(View.GONE);
        return this;
    }

    public CommonUseDialog setMessge(CharSequence message) {
        messageView.setText(message);
        // Shows or hides only the message view; setting text after setCustomCenterView shows the
        // message and the custom view together.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonUseDialog setMessge(int messageRes) {
        return setMessge(getContext().getString(messageRes));
    }

    public CommonUseDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    public CommonUseDialog setMessageSize(int sizeSp) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public CommonUseDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public CommonUseDialog hideMessageView() {
        messageView.setVisibility(View.GONE);
        return this;
    }

    public TextView getMsgTv() {
        return messageView;
    }

    public CommonUseDialog setMsgContentMargin(int left, int top, int right, int bottom) {
        // The cast holds for the built message view, whose LinearLayout.LayoutParams are margin
        // params; a view taken from a subclass layout must also have margin-capable params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) messageView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        messageView.setLayoutParams(params);
        return this;
    }

    /**
     * Shows {@code view} in place of the message.
     */
    public CommonUseDialog setCustomCenterView(View view) {
        // Clearing first keeps the container to one view, so a second call replaces the first view
        // rather than stacking it.
        centerContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent and addView throws on a view that still has one, so
            // it is detached from its current parent first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            centerContainer.addView(view);
            centerContainer.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        } else {
            // A null view hides the container but does not bring the message back; setMessge shows
            // it again.
            centerContainer.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonUseDialog setCustomCenterView(View view, int width, int height) {
        setCustomCenterView(view);
        if (view != null) {
            // After the addView above the view always has layout params (the container supplies
            // defaults if it had none), so this is never null; width and height are pixels or
            // MATCH_PARENT/WRAP_CONTENT.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        return this;
    }

    public CommonUseDialog setCenterViewMarginTop(int marginTop) {
        // Replaces the container's 20dp top margin (0 by default) only on the top side; the bottom
        // margin stays as it was.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) centerContainer.getLayoutParams();
        params.topMargin = marginTop;
        centerContainer.setLayoutParams(params);
        return this;
    }

    public CommonUseDialog setMessageMargins(int left, int top, int right, int bottom) {
        return setMsgContentMargin(left, top, right, bottom);
    }

    public CommonUseDialog setTitleStyle(int typefaceStyle) {
        // Takes a Typeface style such as Typeface.BOLD or Typeface.ITALIC, applied to the default
        // font family.
        titleView.setTypeface(Typeface.DEFAULT, typefaceStyle);
        return this;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public CommonUseDialog setDialogPadding(int left, int top, int right, int bottom) {
        // Pixels, not dp; this replaces the 20, 20, 20, 16 dp padding around the whole content
        // column.
        contentLayout.setPadding(left, top, right, bottom);
        return this;
    }

    // ---------------------------------------------------------------- buttons

    public TextView getConfirmBtn() {
        return confirmBtn;
    }

    public TextView getCancelBtn() {
        return cancelBtn;
    }

    public CommonUseDialog setConfirmTextSize(float sizeSp) {
        // Sizes are in sp, like the 15sp the button helper sets by default.
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public CommonUseDialog setCancelTextSize(float sizeSp) {
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public CommonUseDialog setConfirmBtnText(CharSequence text) {
        // The built buttons start with the platform's OK and Cancel strings, so these setters only
        // need calling to change them.
        confirmBtn.setText(text);
        return this;
    }

    public CommonUseDialog setConfirmBtnText(int textRes) {
        confirmBtn.setText(textRes);
        return this;
    }

    public CommonUseDialog setCancelBtnText(CharSequence text) {
        cancelBtn.setText(text);
        return this;
    }

    public CommonUseDialog setCancelBtnText(int textRes) {
        cancelBtn.setText(textRes);
        return this;
    }

    public CommonUseDialog setConfirmBtnColor(int color) {
        confirmBtn.setTextColor(color);
        return this;
    }

    public CommonUseDialog setCancelBtnColor(int color) {
        cancelBtn.setTextColor(color);
        return this;
    }

    public CommonUseDialog setConfirmBtnBg(int drawableRes) {
        // Replaces the rounded colour drawable from the button helper with a drawable resource,
        // such as CONFIRM_BG_RES.
        confirmBtn.setBackgroundResource(drawableRes);
        return this;
    }

    public CommonUseDialog setConfirmBtnBgDrawable(int drawableRes) {
        return setConfirmBtnBg(drawableRes);
    }

    public CommonUseDialog setCancelBtnBg(int drawableRes) {
        cancelBtn.setBackgroundResource(drawableRes);
        return this;
    }

    /**
     * Leaves the confirm button alone in the button row.
     */
    public CommonUseDialog justShowConfirmBtn() {
        // Hiding the 12dp divider as well lets the confirm button's weight take the whole row
        // width.
        cancelBtn.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        return this;
    }

    public CommonUseDialog hideButtonView() {
        // Hides both buttons; the dialog can then be closed by the close button or by calling
        // dismiss.
        buttonLayout.setVisibility(View.GONE);
        return this;
    }

    public CommonUseDialog setBtnContentMargin(int left, int top, int right, int bottom) {
        // The row's margins default to 0 on all sides; values are in pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonLayout.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        buttonLayout.setLayoutParams(params);
        return this;
    }

    public CommonUseDialog setCloseBtnVisibility(int visibility) {
        // Only the visibility changes; the handler set in the constructor stays attached.
        closeBtn.setVisibility(visibility);
        return this;
    }

    /**
     * Whether pressing confirm also dismisses the dialog (it does by default).
     */
    public CommonUseDialog setClickConfirmDismiss(boolean dismiss) {
        // Cancel and close are not affected by this flag; they always dismiss.
        clickConfirmDismiss = dismiss;
        return this;
    }

    /** Shows the dialog unless the activity it belongs to is finishing or destroyed. */
    public void showSafely() {
        android.app.Activity activity = DisplayUtils.getActivity(getContext());
        // When no activity is found, the null check lets the dialog show anyway; only a finishing
        // or destroyed activity stops it.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        show();
    }

    public CommonUseDialog setDialogWidth(int width) {
        dialogWidth = width;
        Window window = getWindow();
        // Before the first show, onCreate applies the stored width, so the window is resized here
        // only while the dialog is on screen.
        if (window != null && isShowing()) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public CommonUseDialog setConfirmClickListener(OnConfirmClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public CommonUseDialog setCancelClickListener(OnCancelClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public CommonUseDialog setCloseClickListener(OnCloseClickListener listener) {
        // Both close setters write the same field, so whichever is called last decides the close
        // callback.
        closeClickListener = listener;
        return this;
    }

    public CommonUseDialog setCloseBtnClickListener(OnCloseClickListener listener) {
        closeClickListener = listener;
        return this;
    }

    // ------------------------------------------------- the names other callers use

    public CommonUseDialog hideTitle() {
        // Every method from here down to the helpers only forwards to one of the setters or
        // getters above and returns its result, so each behaves exactly like its target.
        return hideTitleView();
    }

    public CommonUseDialog setTitleText(String title) {
        return setTitle(title);
    }

    public CommonUseDialog setTitleRes(int titleRes) {
        return setTitleIntRes(titleRes);
    }

    public CommonUseDialog setMessage(CharSequence message) {
        return setMessge(message);
    }

    public CommonUseDialog setMessage(int messageRes) {
        return setMessge(messageRes);
    }

    public CommonUseDialog setMessageRes(int messageRes) {
        return setMessge(messageRes);
    }

    public CommonUseDialog setContentText(CharSequence message) {
        return setMessge(message);
    }

    public CommonUseDialog setContentText(int messageRes) {
        return setMessge(messageRes);
    }

    public CommonUseDialog setContent(CharSequence message) {
        return setMessge(message);
    }

    public CommonUseDialog setContentGravity(int gravity) {
        return setMessageGravity(gravity);
    }

    public CommonUseDialog setConfirmText(CharSequence text) {
        return setConfirmBtnText(text);
    }

    public CommonUseDialog setConfirmText(int textRes) {
        return setConfirmBtnText(textRes);
    }

    public CommonUseDialog setConfirmTextRes(int textRes) {
        return setConfirmBtnText(textRes);
    }

    public CommonUseDialog setCancelText(CharSequence text) {
        return setCancelBtnText(text);
    }

    public CommonUseDialog setCancelText(int textRes) {
        return setCancelBtnText(textRes);
    }

    public CommonUseDialog setCancelTextRes(int textRes) {
        return setCancelBtnText(textRes);
    }

    public CommonUseDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public CommonUseDialog setConfirmListener(OnConfirmClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public CommonUseDialog setCancelListener(OnCancelClickListener listener) {
        return setCancelClickListener(listener);
    }

    public CommonUseDialog hideCancelButton() {
        return justShowConfirmBtn();
    }

    public TextView getConfirmView() {
        return getConfirmBtn();
    }

    public TextView getMessageView() {
        return getMsgTv();
    }

    public CommonUseDialog setCustomView(View view) {
        return setCustomCenterView(view);
    }

    public CommonUseDialog setCustomContentView(View view, int width, int height) {
        return setCustomCenterView(view, width, height);
    }

    public CommonUseDialog setContentRes(int messageRes) {
        return setMessge(messageRes);
    }

    public CommonUseDialog setContentTextRes(int messageRes) {
        return setMessge(messageRes);
    }

    public CommonUseDialog setContentTextColor(int color) {
        return setMessageColor(color);
    }

    public CommonUseDialog setNoTitle() {
        return hideTitleView();
    }

    public CommonUseDialog setPositiveText(CharSequence text) {
        return setConfirmBtnText(text);
    }

    public CommonUseDialog setCancelTextColor(int color) {
        return setCancelBtnColor(color);
    }

    public CommonUseDialog setCancelBackground(int drawableRes) {
        return setCancelBtnBg(drawableRes);
    }

    public CommonUseDialog setOnCancelClickListener(OnCancelClickListener listener) {
        return setCancelClickListener(listener);
    }

    public CommonUseDialog hideCancel() {
        return justShowConfirmBtn();
    }

    // ---------------------------------------------------------------- helpers

    private int dp(float value) {
        // Converts dp to pixels, adding 0.5 before the int cast to round to the nearest pixel; at
        // density 2.625, dp(12) gives 31.5 + 0.5 = 32.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static LinearLayout.LayoutParams matchWrap(int left, int top, int right, int bottom) {
        // Full width and wrap-content height for each row of the column, with margins in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        return params;
    }

    private TextView button(Context context, int bgColor, int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(textColor);
        // At least 40dp tall, and taller when its word takes two lines.
        button.setMinHeight(dp(40));
        // The 6dp vertical padding inside the 40dp minimum height gives a two-line label room
        // before the button grows.
        button.setPadding(dp(8), dp(6), dp(8), dp(6));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        // A 20dp radius on a 40dp-tall button makes its ends fully round; taller wrapped buttons
        // keep 20dp corners.
        bg.setCornerRadius(dp(20));
        button.setBackground(bg);
        return button;
    }
}
