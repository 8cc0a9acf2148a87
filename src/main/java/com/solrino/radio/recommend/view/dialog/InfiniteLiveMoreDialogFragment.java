/*
 * Shows a bottom-anchored dialog with two text actions, one that reports "not like" through a
 * callback and one that only closes. show() builds the dialog in a single transaction that first
 * removes any fragment already under the same tag, and it hands over the listener before the add.
 * The lifecycle then runs in order: onCreate applies the dialog style, onCreateView inflates the
 * layout and wires both texts to one debounced listener, and onActivityCreated positions and sizes
 * the window.
 */
package com.solrino.radio.recommend.view.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.radio.R;

import ui.click.DebouncedClickListener;

public class InfiniteLiveMoreDialogFragment extends DialogFragment {

    private View rootView;
    private TextView tvNotLike;
    private TextView tvCancel;
    private NotLikeListener listener;

    /**
     * One shared handler dispatches by view id. The not-like branch calls the listener before
     * dismissing, and a click from any other id does nothing.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_not_like) {
                if (listener != null) {
                    listener.onNotLike();
                }
                dismissNow();
            } else if (id == R.id.tv_cancel) {
                dismissNow();
            }
        }
    };

    /**
     * Needs rootView, so it must run only after the inflate in onCreateView.
     */
    private void bindViews() {
        tvNotLike = rootView.findViewById(R.id.tv_not_like);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvNotLike.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
    }

    public static void show(FragmentActivity activity, NotLikeListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The lookup, the removal and the add share one transaction, so an earlier dialog under
        // this tag is replaced rather than stacked.
        Fragment prev = fm.findFragmentByTag("InfiniteLiveMoreDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        InfiniteLiveMoreDialogFragment dialog = new InfiniteLiveMoreDialogFragment();
        // The listener is set on the instance and is not put in the arguments, so only this object
        // holds it.
        dialog.setListener(listener);
        ft.add(dialog, "InfiniteLiveMoreDialogFragment");
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // at the risk that this change is not restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismissNow() {
        Dialog dialog = getDialog();
        // Dismissal is skipped when no dialog exists or it is already hidden, so a second quick
        // tap does not dismiss twice. dismiss() is asynchronous, unlike the framework's
        // dismissNow.
        if (dialog != null && dialog.isShowing()) {
            dismiss();
        }
    }

    public void setListener(NotLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window settings are applied here because the dialog and its window exist by this point:
        // bottom gravity, full width, height that wraps content, and a 0.4 dim behind it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(MATCH_PARENT, WRAP_CONTENT);
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setDimAmount(0.4f);
        }
        this.setCancelable(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.liveDialog);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.radio_dialog_fragment_live_more, container, false);
        bindViews();
        return rootView;
    }

    public interface NotLikeListener {
        void onNotLike();
    }
}
