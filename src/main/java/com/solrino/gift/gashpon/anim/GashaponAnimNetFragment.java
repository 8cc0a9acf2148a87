/*
 * Shows a network-driven capsule-toy animation in a full-screen dialog that cannot be cancelled,
 * then removes itself. newInstance stores a long id, and onCreateView hands that id to a
 * LottieGashaponView together with an end-of-animation listener and an error callback. Both the
 * normal end and a play error lead to dismissFragment. That method closes the dialog, calls the
 * shared DismissListener once and removes the fragment with a state-loss-tolerant commit. The
 * folder, JSON name and composition fields are not read by any method here.
 */
package com.solrino.gift.gashpon.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.log.AppLogger;

import com.airbnb.lottie.LottieComposition;
import com.solrino.gift.view.LottieGashaponView;
import com.solrino.giftmodule.R;

public class GashaponAnimNetFragment extends DialogFragment {

    public static final String TAG = "GashaponAnimNetFragment";

    private View                     rootView;
    private Context                  context;
    /**
     * Uses the DismissListener type declared in GashaponAnimFragment, so one callback
     * implementation can serve both fragments.
     */
    private GashaponAnimFragment.DismissListener dismissListener;
    private long                     gashaponId;
    private AnimEndListener        animListener;
    private LottieGashaponView     gashaponView;

    private final String folderName     = "live_capsuleToys";
    private final String mainJsonName   = "live_capsuleToys1.json";
    private final String json20Name     = "live_capsuleToys2_0.json";
    private final String json21Name     = "live_capsuleToys2_1.json";
    private final String json22Name     = "live_capsuleToys2_2.json";
    private LottieComposition mainComposition;
    private LottieComposition composition20;
    private LottieComposition composition21;
    private LottieComposition composition22;

    private void dismissFragment() {
        if (isAdded()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss2(getActivity());
                    // Clearing the listener after the call means onDismiss2 runs at most once per
                    // setDismissListener, even if both the end callback and the error callback
                    // reach dismissFragment.
                    dismissListener = null;
                }
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    private void startGashapon() {
        gashaponView = (LottieGashaponView) rootView.findViewById(R.id.lav_gashapon);
        animListener = new AnimEndListener();
        // Passes the id from the arguments along with the shared AnimEndListener instance. The
        // error path can then remove that same instance before dismissing.
        gashaponView.startAnimation(gashaponId, animListener, new LottieGashaponView.OnGiftLottieEventListener() {
            @Override
            public void onClickLottieClose() {
            }

            // A play error ends the dialog the same way a finished animation does. The listener is
            // detached first, so a late end event cannot start a second dismissal.
            @Override
            public void onPlayLottieErr(String errMsg) {
                AppLogger.common(TAG, "gash onAnimationEnd");
                gashaponView.removeAnimatorListener(animListener);
                dismissFragment();
            }
        });
    }

	/**
	 * The id goes into the arguments under the TAG string. onCreate reads it back with the same
	 * key, and it survives re-creation.
	 */
	public static GashaponAnimNetFragment newInstance(long gashaponId) {
  		GashaponAnimNetFragment fragment = new GashaponAnimNetFragment();
        Bundle args = new Bundle();
        args.putLong(TAG, gashaponId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Window setup is skipped when getWindow returns null. setupDialog still runs afterwards.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.live_big_gift_anim_fade);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        setupDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog);
        context = getActivity();
        // Without arguments, gashaponId keeps its default of 0, and that 0 is still passed to
        // startAnimation.
        if (getArguments() != null) {
            gashaponId = getArguments().getLong(TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift_gashapon_anim, container, false);
        startGashapon();
        return rootView;
    }

    public void setDismissListener(final GashaponAnimFragment.DismissListener listener) {
        this.dismissListener = listener;
    }

    private void setupDialog() {
        if (getDialog() != null) {
            AppLogger.imMessage(TAG, "big gift dialog is not null");
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            AppLogger.imMessage(TAG, "big gift dialog is null");
        }
    }
    /**
     * An inner class rather than an anonymous one, so startGashapon can keep a reference to it in
     * animListener and the error path can remove it.
     */
    class AnimEndListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            AppLogger.common(TAG, "gash onAnimationEnd");
            gashaponView.removeAnimatorListener(this);
            dismissFragment();
        }

    }
}
