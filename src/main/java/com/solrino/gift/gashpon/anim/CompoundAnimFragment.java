/*
 * Plays a chained full-screen animation for a compounded backpack gift, then shrinks the gift
 * toward a target rectangle and removes the dialog. The chain runs as follows: onCreateView binds
 * the views and initData reads the item and rectangle, then playFirstAnimation darkens the
 * background and loops an image sequence. Past 80% progress the Lottie composition is loaded
 * asynchronously and played; its start launches the gift "breath" and name pop-in. The end of the
 * breath launches the translation, whose end dismisses after 200 ms and calls the listener. State
 * shared across steps includes lottieStarted, screenLocation, composition and
 * compoundSequenceAnimator.
 */
package com.solrino.gift.gashpon.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.giftmodule.R;

import app.log.AppLogger;

/**
 * 合成礼物的动画
 */

public class CompoundAnimFragment extends DialogFragment {

    public static final String TAG = "CompoundAnimFragment";
    private Context activity;
    private View rootView;
    private RelativeLayout rootLayout;
    private ImageView compoundImage;
    private LottieAnimationView lottieView;
    private View giftView;
    private TextView goodsNameView;
    private DataBackpackItem backpackItem;
    /**
     * Read from the arguments; its left/top are compared with on-screen coordinates, and its size
     * sets the gift view's size.
     */
    private Rect authorViewRect;
    private CompoundAnimListener animationListener;
    /**
     * Set once by the first frame update past 0.8, so the Lottie load happens at most once.
     */
    boolean lottieStarted = false;
    boolean isDismissing = false;
    /**
     * Asset folder holding the images the Lottie JSON refers to.
     */
    private final String lottieAssetName = "lottie_back_packcompound_gift";
    private final String lottieJsonFileName = "lottie_back_packcompound_gift.json";
    private LottieComposition composition;
    /**
     * Kept so onDestroyView can release the looping sequence.
     */
    private ImageSequenceAnimator compoundSequenceAnimator;

    /**
     * 礼物立即变为透明度为1，然后播放breath动画，播放完成就播放translation动画
     */
    private void playGiftBreathAnim() {
        AppLogger.common(TAG, "showAnimation03() start, showing gift breathing anim");
        // The name scales and fades in over 500 ms alongside the gift breath.
        ObjectAnimator goodsFadeInAnim = ObjectAnimator.ofFloat(goodsNameView, "alpha", 0f, 1f);
        ObjectAnimator goodsShowXAnim = ObjectAnimator.ofFloat(goodsNameView, "scaleX", 0f, 1f);
        ObjectAnimator goodsShowYAnim = ObjectAnimator.ofFloat(goodsNameView, "scaleY", 0f, 1f);
        AnimatorSet goodsAnimatorSet = new AnimatorSet();
        goodsAnimatorSet.setDuration(500);
        goodsAnimatorSet.setInterpolator(new LinearInterpolator());
        goodsAnimatorSet.playTogether(goodsFadeInAnim, goodsShowXAnim, goodsShowYAnim);
        goodsAnimatorSet.start();

        // Undoes the alpha 0 set in bindViews, so the gift appears only now.
        giftView.setAlpha(1);

        // Records the gift's screen position before it moves; playTranslationAnim turns it into a
        // fly-to offset.
        giftView.getLocationOnScreen(screenLocation);
        // Six keyframes over 2000 ms give five 400 ms segments: 0 to 3.5, down to 2.8 and back up
        // to 3.5, which the translation starts from.
        ObjectAnimator giftBreathAnimX = ObjectAnimator.ofFloat(giftView, "scaleX", 0f, 3.5f, 3.15f, 2.8f, 3.15f, 3.5f);
        ObjectAnimator giftBreathAnimY = ObjectAnimator.ofFloat(giftView, "scaleY", 0f, 3.5f, 3.15f, 2.8f, 3.15f, 3.5f);

        AnimatorSet giftBreathAnimatorSet = new AnimatorSet();
        giftBreathAnimatorSet.setDuration(2000);
        giftBreathAnimatorSet.setInterpolator(new LinearInterpolator());
        giftBreathAnimatorSet.playTogether(giftBreathAnimX, giftBreathAnimY);
        giftBreathAnimatorSet.start();
        giftBreathAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end of the breath is the only trigger for the translation step.
                playTranslationAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Written in playGiftBreathAnim and read in playTranslationAnim, so the breath must run first.
     */
    int[] screenLocation = new int[2];

    /**
     * 礼物从3.5倍缩小到1倍并平移到头像位置，同时淡出名称和背景，结束后关闭弹窗
     */
    private void playTranslationAnim() {
        AppLogger.common(TAG, "showAnimation04() start, showing translation anim, to gift location");
        ObjectAnimator scaleToFullAnimX = ObjectAnimator.ofFloat(giftView, "scaleX", 3.5f, 1f);
        ObjectAnimator scaleToFullAnimY = ObjectAnimator.ofFloat(giftView, "scaleY", 3.5f, 1f);

        ObjectAnimator scaleToFullAnimX2 = null;
        ObjectAnimator scaleToFullAnimY2 = null;

        // Example: rect at left 100, top 400 and gift at (300, 900) give translationX -200 and
        // translationY -500; without a rect the gift only shrinks in place.
        if (authorViewRect != null) {
            scaleToFullAnimX2 = ObjectAnimator.ofFloat(giftView, "translationX", 0, authorViewRect.left - screenLocation[0]);
            scaleToFullAnimY2 = ObjectAnimator.ofFloat(giftView, "translationY", 0, authorViewRect.top - screenLocation[1]);
        }

        AnimatorSet scaleToFullSet = new AnimatorSet();
        scaleToFullSet.setDuration(600);
        scaleToFullSet.setInterpolator(new LinearInterpolator());
        if (scaleToFullAnimX2 != null && scaleToFullAnimY2 != null) {
            scaleToFullSet.playTogether(scaleToFullAnimX, scaleToFullAnimY, scaleToFullAnimX2, scaleToFullAnimY2);
        } else {
            scaleToFullSet.playTogether(scaleToFullAnimX, scaleToFullAnimY);
        }

        ObjectAnimator goodsFadeOutAnim = ObjectAnimator.ofFloat(goodsNameView, "alpha", 1f, 0f);
        goodsFadeOutAnim.setDuration(400);

        // Reverses playFirstAnimation's darkening; ArgbEvaluator interpolates each colour channel,
        // which plain int interpolation would not.
        ObjectAnimator alphaZeroAnim = ObjectAnimator.ofInt(rootLayout, "backgroundColor", 0x66000000, 0x00000000);
        alphaZeroAnim.setDuration(500);
        alphaZeroAnim.setEvaluator(new ArgbEvaluator());
        alphaZeroAnim.start();
        goodsFadeOutAnim.start();
        scaleToFullSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Called when the translation begins, not when the dialog first shows.
                if (animationListener != null) {
                    animationListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.common(TAG, "onAnimationEnd translation anim");
                // Removal is posted with a 200 ms delay, so onEnd below runs before the dialog
                // goes away.
                dismissFragment();
                if (animationListener != null) {
                    animationListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        scaleToFullSet.start();
    }

    private void playLottieAnimation() {
        AppLogger.common(TAG, "startLottieAnim() start, showing compound anim boom lottie anim");
        // Uses the composition stored by loadLottieComposition's onResult.
        lottieView.setComposition(composition);
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                AppLogger.common(TAG, "boom onAnimationStart");
                // The gift breath starts together with the Lottie burst, not after it.
                playGiftBreathAnim();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.common(TAG, "boom onAnimationEnd");
                lottieView.setVisibility(View.GONE);
                // The listener removes itself after one run so repeated plays would not stack
                // listeners.
                lottieView.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
        lottieView.playAnimation();
    }

    private void dismissFragment() {
        // Views were never bound, so there is nothing to post on.
        if (giftView == null) return;

        giftView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay means the fragment may already be detached; both steps are skipped
                // then.
                if (isAdded()) {
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Also removes the fragment through a transaction while the activity is still
                    // alive.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.remove(CompoundAnimFragment.this);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }, 200);
    }

    /**
     * 从参数中读取背包礼物数据并显示在UI上
     */
    private void initData() {

        Bundle bundle = getArguments();

        if (null != bundle) {
            // These keys must match the ones written in newInstance.
            backpackItem = (DataBackpackItem) bundle.getSerializable("backpack_item");
            authorViewRect = bundle.getParcelable("author_view_rect");
        }

        // The gift view takes the rectangle's width and height, centred horizontally, so it ends
        // the animation the same size as the target.
        if (authorViewRect != null) {
            //修改giftView的位置
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
            params.height = authorViewRect.bottom - authorViewRect.top;
            params.width = authorViewRect.right - authorViewRect.left;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            giftView.setLayoutParams(params);
        }

        ImageView giftImage = giftView.findViewById(R.id.iv_gift);
        // Loads the item picture at 54x54 with a placeholder drawable.
        UxinImageLoader.getInstance().displayWithSize(giftImage, backpackItem.getPic(), R.drawable.rank_li_icon_regift_n, 54, 54);
        // Example: an item named "Rose" shows as "Rose x1".
        goodsNameView.setText(backpackItem.getName() + " x1");

        // Data is in place, so the animation chain starts here.
        playFirstAnimation();
    }

    private void bindViews() {
        compoundImage = rootView.findViewById(R.id.iv_compound_anima_01);
        rootLayout = rootView.findViewById(R.id.rl_root);
        lottieView = rootView.findViewById(R.id.lav_compound_anima_02);
        giftView = rootView.findViewById(R.id.gift_view);
        goodsNameView = rootView.findViewById(R.id.tv_goods_name);
        // Hidden until playGiftBreathAnim sets alpha back to 1.
        giftView.setAlpha(0f);
    }

    public static CompoundAnimFragment newInstance(DataBackpackItem item, Rect authorViewRect) {
        CompoundAnimFragment fragment = new CompoundAnimFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("backpack_item", item);
        bundle.putParcelable("author_view_rect", authorViewRect);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupDialog() {
        if (getDialog() != null) {
            AppLogger.imMessage("CompoundAnimFragment", "anima dialog is not null");
            // The dialog cannot be cancelled by touch, and the key listener below swallows Back,
            // so only dismissFragment closes it.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes Back; other keys fall through to default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            AppLogger.imMessage("CompoundAnimFragment", "anima dialog is null");
        }
    }

    /**
     * 显示第一个动画，播放进度超过80%时进入第二个动画
     */
    private void playFirstAnimation() {
        AppLogger.common(TAG, "showAnimation01() start");
        // Fades the root background from transparent to black at 0x66 alpha over one second.
        ObjectAnimator animator = ObjectAnimator.ofInt(rootLayout, "backgroundColor", 0x00000000, 0x66000000);
        animator.setDuration(1000);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();

        final ImageSequenceAnimator compoundGiftAnima = new ImageSequenceAnimator(getContext(), compoundImage, R.array.array_anim_compound_gift, 13);
        // Looped, so the sequence keeps reporting progress and the flag below must guard the
        // one-time load.
        compoundGiftAnima.setLoop(true);
        compoundGiftAnima.start();
        compoundSequenceAnimator = compoundGiftAnima;

        compoundGiftAnima.setListener(new ImageSequenceAnimator.FrameListener() {
            @Override
            public void onProgress(float progress) {
                // Progress above 0.8 can be reported on many frames and loops; lottieStarted keeps
                // the load to one call.
                if (progress > 0.8) {
                    //只会调用一次
                    if (!lottieStarted) {
                        lottieStarted = true;
                        loadLottieComposition();
                    }
                }
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onFinish() {
                compoundImage.setVisibility(View.GONE);
                // Frees the sequence when it finishes; onDestroyView also releases it through
                // compoundSequenceAnimator.
                compoundGiftAnima.release();
            }
        });
    }

    private void loadLottieComposition() {
        AppLogger.common(TAG, "showAnimation02() start, showing compound boom lottie anim prepare");
        // Safe mode is enabled only on Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lottieView.setSafeMode(true);
        }
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.setImageAssetsFolder(lottieAssetName);
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });

        //解析Json文件，解析完毕后，开始播放动画
        LottieCompositionFactory.fromAsset(getContext(), lottieJsonFileName)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition result) {
                        AppLogger.common(TAG, "lottie composition loaded");
                        composition = result;
                        playLottieAnimation();
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window fills the screen, centred, with a fade window animation; setupDialog
        // then blocks cancelling.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.live_big_gift_anim_fade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_compound_gift_anima, container, false);
        bindViews();
        initData();
        return rootView;
    }

    public void setAnimationListener(CompoundAnimListener listener) {
        animationListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the looping image sequence so it does not outlive the view.
        if (compoundSequenceAnimator != null) {
            compoundSequenceAnimator.release();
            compoundSequenceAnimator = null;
        }
    }

    public interface CompoundAnimListener {
        void onStart();

        void onEnd();
    }
}
