/*
 * Plays a two-stage capsule-toy animation in a full-screen dialog that cannot be cancelled, then
 * removes itself. newInstance stores an int type in the arguments, and onCreate reads it back.
 * onCreateView inflates two Lottie views and starts four asynchronous asset loads. When the main
 * composition arrives, the first stage plays at once. When that stage ends, the type picks one of
 * three second-stage compositions, and that one plays. dismissFragment runs when the second stage
 * ends, or sooner if no second stage can be picked. It closes the dialog, notifies the
 * DismissListener and removes the fragment from its manager.
 */
package com.solrino.gift.gashpon.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.log.AppLogger;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.giftmodule.R;

public class GashaponAnimFragment extends DialogFragment {

    public static final String TAG = "GashaponAnimFragment";

    private View                     rootView;
    private Context                  context;
    private DismissListener          dismissListener;
    private int                      gashaponType;
    private LottieAnimationView      mainView;
    private LottieAnimationView      secondaryView;

    /**
     * Image asset folder that both views use to resolve images referenced by the compositions. It
     * is set on each view before its composition is assigned.
     */
    private final String folderName     = "pika_live_capsuleToys1";//文件夹路径
    private final String mainJsonName   = "pika_live_capsuleToys1.json";
    private final String json20Name     = "pika_live_capsuleToys2_0.json";
    private final String json21Name     = "pika_live_capsuleToys2_1.json";
    private final String json22Name     = "pika_live_capsuleToys2_2.json";
    /**
     * Each composition stays null until its asynchronous asset load reports a result.
     * playMainAnimation reads the three second-stage fields only when the first stage ends, so a
     * load that has not finished by then counts as missing.
     */
    private LottieComposition mainComposition;
    private LottieComposition composition20;
    private LottieComposition composition21;
    private LottieComposition composition22;

    /**
     * Does nothing once the fragment is detached, so a second call after removal has no effect.
     * The listener is told only when a dialog existed and was dismissed. It is not cleared
     * afterwards, so it can be called again if this method runs twice while the fragment is still
     * added.
     */
    private void dismissFragment() {
        if (isAdded()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss2(getActivity());
                }
            }
            // Skips the remove transaction while the activity is finishing.
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, instead of throwing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Runs from onCreateView, so rootView must already be inflated. Only the main load drives
     * playback. The other three loads only fill fields, and playMainAnimation reads those fields
     * later.
     */
    private void loadCompositions() {
        mainView = (LottieAnimationView) rootView.findViewById(R.id.lav_gashapon);
        secondaryView = (LottieAnimationView) rootView.findViewById(R.id.lav_gashapon_2);
        // Safe mode, which Lottie applies only on API 28 and above here, wraps drawing so that a
        // rendering exception does not crash the app.
        if (Build.VERSION.SDK_INT >= 28) {
            mainView.setSafeMode(true);
            secondaryView.setSafeMode(true);
        }

        mainView.setRenderMode(RenderMode.HARDWARE);
        secondaryView.setRenderMode(RenderMode.HARDWARE);

        // main_composition
        LottieCompositionFactory.fromAsset(getContext(), mainJsonName)
                        .addListener(new LottieListener<LottieComposition>() {

                            @Override
                            public void onResult(LottieComposition composition) {
                                AppLogger.common(TAG, "lottie composition loaded");
                                mainComposition = composition;

                                // The first stage starts only when the main JSON has loaded. If
                                // that load never reports a result, nothing plays and the dialog
                                // is never dismissed by this class.
                                playMainAnimation();
                            }
                        });

        // composition_20
        LottieCompositionFactory.fromAsset(getContext(), json20Name)
                .addListener(new LottieListener<LottieComposition>() {

                    @Override
                    public void onResult(LottieComposition composition) {
                        AppLogger.common(TAG, "lottie composition loaded");
                        composition20 = composition;
                    }
                });
        // composition_21
        LottieCompositionFactory.fromAsset(getContext(), json21Name)
                .addListener(new LottieListener<LottieComposition>() {

                    @Override
                    public void onResult(LottieComposition composition) {
                        AppLogger.common(TAG, "lottie composition loaded");
                        composition21 = composition;
                    }
                });
        // composition_22
        LottieCompositionFactory.fromAsset(getContext(), json22Name)
                .addListener(new LottieListener<LottieComposition>() {

                    @Override
                    public void onResult(LottieComposition composition) {
                        AppLogger.common(TAG, "lottie composition loaded");
                        composition22 = composition;
                    }
                });
    }

	/**
	 * The type is stored in the arguments under the TAG string as its key. onCreate reads it back
	 * with the same key, and the value survives fragment re-creation.
	 */
	public static GashaponAnimFragment newInstance(int type) {
  		GashaponAnimFragment fragment = new GashaponAnimFragment();
        Bundle args = new Bundle();
        args.putInt(TAG, type);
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
        // Runs after onCreateView, so the dialog exists by now. The window is centred, stretched
        // to match the parent in both directions and given a fade animation style.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.live_big_gift_anim_fade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setupDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog);
        context = getActivity();
        // getArguments is not null-checked here, so the fragment must be created through
        // newInstance.
        gashaponType = getArguments().getInt(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gashapon_anim_local, container, false);
        // The asset loads start while the view is being built, before the dialog window is
        // configured in onActivityCreated.
        loadCompositions();
        return rootView;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Makes the dialog ignore back presses and touches outside it. The only way it closes is
     * through dismissFragment after the animation, or a direct dismiss call.
     */
    private void setupDialog() {
        if (getDialog() != null) {
            AppLogger.imMessage(TAG, "big gift dialog is not null");
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true marks the back key as consumed, so the dialog does not
                    // cancel. Every other key returns false and is handled as usual.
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
     * 播放主动画
     */
    private void playMainAnimation() {
        // The listener is added after playAnimation. It is never removed, so its end callback
        // fires on every end of mainView's animation.
        mainView.setVisibility(View.VISIBLE);
        mainView.setImageAssetsFolder(folderName);
        mainView.setComposition(mainComposition);
        mainView.playAnimation();
        mainView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mainView.setVisibility(View.GONE);
                secondaryView.setImageAssetsFolder(folderName);
                LottieComposition nextComposition = null;
                // Maps type 0, 1 and 2 to the second-stage compositions. For example, type 1 picks
                // composition21. Any other type leaves nextComposition null.
                switch (gashaponType) {
                    case 0:
                        nextComposition = composition20;
                        break;
                    case 1:
                        nextComposition = composition21;
                        break;
                    case 2:
                        nextComposition = composition22;
                        break;
                }
                // A null here means either an unknown type or a second-stage asset that has not
                // finished loading. In both cases the second stage is skipped and the dialog
                // closes right away.
                if (nextComposition == null) {
                    dismissFragment();
                    return;
                }
                secondaryView.setComposition(nextComposition);
                secondaryView.playAnimation();
                secondaryView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        AppLogger.common(TAG, "gash onAnimationEnd");
                        // The listener removes itself before dismissing, so a replay of
                        // secondaryView cannot trigger a second dismissal through it.
                        secondaryView.removeAnimatorListener(this);
                        dismissFragment();
                    }
                });
            }
        });
    }

    /**
     * Called from dismissFragment with the hosting activity, after the dialog has been dismissed.
     * GashaponAnimNetFragment reuses this interface.
     */
    public interface DismissListener {
        void onDismiss2(FragmentActivity context);
    }

}
