/*
 * A bottom sheet dialog that passes the framework only weak wrappers for its show, dismiss and
 * cancel listeners, while the dialog keeps its own strong reference to each real listener. Each
 * setter stores the listener in a field, then registers a new wrapper that holds it through a
 * WeakReference. When the callback fires, the wrapper forwards it only if the referent is still
 * reachable. So the listeners stay alive exactly as long as this dialog object does.
 */
package com.solrino.base.baseclass.dialogleak;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;

public class AvoidLeakBottomSheetDialog extends BottomSheetDialog {

    /**
     * These strong references keep each wrapped listener reachable for the dialog's lifetime;
     * without them, a listener with no other reference could be cleared and its callback silently
     * dropped.
     */
    private OnShowListener showListener;
    private OnDismissListener dismissListener;
    private OnCancelListener cancelListener;

    public AvoidLeakBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    protected AvoidLeakBottomSheetDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AvoidLeakBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        // Passing null still installs a wrapper, but its reference is empty, so cancel events are
        // ignored.
        this.cancelListener = listener;
        super.setOnCancelListener(new WeakCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.dismissListener = listener;
        super.setOnDismissListener(new WeakDismissListener(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.showListener = listener;
        super.setOnShowListener(new WeakShowListener(listener));
    }

    /**
     * Forwards onShow only while the referenced listener has not been collected; a null or
     * collected referent makes the call a no-op.
     */
    public static class WeakShowListener implements OnShowListener {

        private final WeakReference<OnShowListener> reference;

        public WeakShowListener(OnShowListener showListener) {
            reference = new WeakReference<>(showListener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            OnShowListener listener = reference.get();
            if (listener != null) {
                listener.onShow(dialog);
            }
        }
    }

    /**
     * Dismiss counterpart of WeakShowListener, with the same null-referent behavior.
     */
    public static class WeakDismissListener implements OnDismissListener {

        private final WeakReference<OnDismissListener> reference;

        public WeakDismissListener(OnDismissListener dismissListener) {
            reference = new WeakReference<>(dismissListener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            OnDismissListener listener = reference.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    /**
     * Cancel counterpart of WeakShowListener, with the same null-referent behavior.
     */
    public static class WeakCancelListener implements OnCancelListener {

        private final WeakReference<OnCancelListener> reference;

        public WeakCancelListener(OnCancelListener cancelListener) {
            reference = new WeakReference<>(cancelListener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            OnCancelListener listener = reference.get();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }

}
