/*
 * Shows a full-screen dialog for an anchor at the end of a PK. The dialog cannot be cancelled. It
 * plays a gashapon Lottie, then animates a congratulation line and the anchor's new rank. onCreate
 * reads the arguments written by newInstance and picks the Lottie id for the anchor uid.
 * onCreateView then starts the Lottie and the name animation side by side. When the name animation
 * ends, showPkLevel picks the starting or the invited player's info and shows either a text level
 * or a row of stars. The dialog closes itself through dismissFragment when the Lottie ends or
 * fails, or through dismiss when the stars or level text are tapped.
 */
package com.solrino.room.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.gift.view.LottieGashaponView;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkEndIMBean;

import app.log.AppLogger;

@Deprecated
public class NewPkUpdateLottieFragment extends DialogFragment {

    /**
     * Argument key for the serialized PK end bean; the anchor uid is stored under TAG instead.
     */
    public static final String BEAN_KEY = "DataPkEndIMBean";
    public static final String TAG = "NewPkUpdateLottieFragment";
    /**
     * rootView是dialog中的父view也是这个控件
     **/
    private View rootView;
    /**
     * 控制播放sp动画
     **/
    private LottieGashaponView lottieView;
    /**
     * 主播昵称
     **/
    private TextView nameView;
    /**
     * 等级
     **/
    private TextView levelView;

    /**
     * Set from getActivity() in onCreate.
     */
    private Context context;

    /**
     * 动画播放的一些监听
     **/
    private GashaponAnimatorListener animatorListener;

    /**
     * pk结束信息
     **/
    private DataPkEndIMBean endInfo;

    /**
     * 主播id
     **/
    private long anchorUid;

    /**
     * 星星面板
     **/
    private LinearLayout starLayout;

    /**
     * 显示gashapon的lottie id
     **/
    private long lottieId;

    /**
     * Closes the dialog and removes this fragment, but only while the fragment is added.
     */
    private void dismissFragment() {
        if (this.isAdded()) {
            Dialog dialog = getDialog();
            if (null != dialog) {
                dialog.dismiss();
            }
            // When the host activity is gone or finishing, only the dialog is dismissed and the
            // removal transaction is skipped.
            if (null == getActivity() || getActivity().isFinishing()) {
                return;
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw IllegalStateException.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sets up the window once the dialog exists: centered, fade window animation, and match-parent
     * in both directions. It then locks cancellation through setupDialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.live_big_gift_anim_fade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupDialog();
    }

    /**
     * Reads the arguments written by newInstance without a null check, so the fragment must be
     * created through it. lottieId stays 0 when no end bean was passed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog);
        context = getActivity();

        anchorUid = getArguments().getLong(TAG);
        endInfo = (DataPkEndIMBean) getArguments().getSerializable(BEAN_KEY);

        if (endInfo != null) {
            lottieId = endInfo.getRKRankLottieId(anchorUid);
        }
    }

    /**
     * Fills the congratulation line with the name for anchorUid and starts its entrance animation.
     * The view is made transparent first so it stays hidden during the animation's start delay.
     * Any exception, such as a failed format, is only logged and the dialog keeps running.
     */
    private void initData() {
        try {
            if (endInfo == null) {
                return;
            }
            AppLogger.liveInfo(TAG, "pk update lottie is showing");
            nameView.setText(String.format(getResources().getString(R.string.pk_update_congradulate),
                    endInfo.getAnchorName(anchorUid)));
            nameView.setAlpha(0.0f);
            playNameAnimation();
        } catch (Exception e) {
            AppLogger.liveInfo(TAG, e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initData, because initData writes to nameView, which initViews
        // looks up.
        rootView = inflater.inflate(R.layout.fragment_new_pk_anim, container, false);
        initViews();
        initData();
        return rootView;
    }

    /**
     * 这里仅仅只是为了动画播完dismiss view，没有其他功能
     **/
    class GashaponAnimatorListener extends AnimatorListenerAdapter {
        /**
         * On the Lottie end this listener detaches itself before closing, so it is not called
         * again for the same view.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            AppLogger.liveInfo(TAG, "gash onAnimationEnd");
            lottieView.removeAnimatorListener(animatorListener);
            dismissFragment();
        }
    }

    /**
     * A plain pass-through to DialogFragment.dismiss. The star row and level text taps use it,
     * while the animation end and error paths use dismissFragment.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Binds the views and makes taps on the star row or level text close the dialog. It also
     * starts the Lottie for lottieId at once, so playback begins while the view is still being
     * created.
     */
    private void initViews() {
        lottieView = rootView.findViewById(R.id.lav_gashapon);
        nameView = rootView.findViewById(R.id.tv_name);
        levelView = rootView.findViewById(R.id.tv_pk_level);
        starLayout = rootView.findViewById(R.id.ll_star);
        animatorListener = new GashaponAnimatorListener();

        starLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        lottieView.startAnimation(lottieId, animatorListener, new LottieGashaponView.OnGiftLottieEventListener() {
            @Override
            public void onPlayLottieErr(String s) {
                
                // A Lottie that fails to play takes the same path as a finished one, so the dialog
                // does not stay open with nothing playing.
                AppLogger.liveInfo(TAG, "gash onAnimationEnd");
                lottieView.removeAnimatorListener(animatorListener);
                dismissFragment();
            }

            @Override
            public void onClickLottieClose() {

            }
        });
    }

    /**
     * Stores the uid under the key TAG and the bean under BEAN_KEY; onCreate reads them back with
     * the same keys.
     */
    public static NewPkUpdateLottieFragment newInstance(long uid, DataPkEndIMBean bean) {
        NewPkUpdateLottieFragment fragment = new NewPkUpdateLottieFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TAG, uid);
        bundle.putSerializable(BEAN_KEY, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the dialog ignore outside touches and cancel requests. The key listener returns true
     * for KEYCODE_BACK, which consumes the back press, and false for other keys so they are
     * handled normally. Closing then rests on the animation callbacks or on taps.
     */
    private void setupDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            AppLogger.imMessage(TAG, "big gift dialog is not null");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            AppLogger.imMessage(TAG, "big gift dialog is null");
        }
    }

    /**
     * 根据不同的星星等级组装星星面板
     *
     * @param playerPkInfo
     */
    private void showStars(DataPlayerPkInfo playerPkInfo) {
        // 计算出子星等级结果显示几星
        int smallLevel = playerPkInfo.getSmallLevel();
        // 等级小于6的，逐颗显示星星
        if (smallLevel < 6) {
            // 创建若干个star imageview 并且扔只linearlayout中
            for (int i = 0; i < smallLevel; i++) {
                // Each star starts transparent and is revealed by its scale animation. The first
                // star gets a 13 dp left inset and the rest 0, so stars sit 10 dp apart.
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.kl_icon_live_pk_popup_star_red_big_anima);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dp2px(getActivity(), 10);
                params.topMargin = DensityUtils.dp2px(getActivity(), 13);
                params.bottomMargin = DensityUtils.dp2px(getActivity(), 13);
                if (i == 0) {
                    params.leftMargin = DensityUtils.dp2px(getActivity(), 13);
                } else {
                    params.leftMargin = DensityUtils.dp2px(getActivity(), 0);
                }
                imageView.setLayoutParams(params);
                imageView.setAlpha(0.0f);
                starLayout.addView(imageView);
            }

            // 拿到这些view挨个缩放
            for (int i = 0; i < starLayout.getChildCount(); i++) {
                // Staggers the pops by 250 ms per child; for example, three stars start at 0, 250
                // and 500 ms. With smallLevel at 0 or below no star is added and nothing animates.
                playScaleAnimation(starLayout.getChildAt(i), i * 250, 1.8f, 200);
            }
        } else {
            // 否则需要显示文字
            // 放一个星星
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.kl_icon_live_pk_popup_star_red_big_anima);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dp2px(getActivity(), 4);
            params.leftMargin = DensityUtils.dp2px(getActivity(), 14);
            params.topMargin = DensityUtils.dp2px(getActivity(), 14);
            params.bottomMargin = DensityUtils.dp2px(getActivity(), 12);
            imageView.setLayoutParams(params);
            imageView.setAlpha(0.0f);
            // For levels of 6 and up, a single star pops after 100 ms and is followed by text with
            // the level number.
            playScaleAnimation(imageView, 100, 1.8f, 200);
            starLayout.addView(imageView);

            // 放一个星星等级文字
            TextView levelTv = new TextView(getActivity());
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.rightMargin = DensityUtils.dp2px(getActivity(), 14);
            levelTv.setText(StringResUtil.formatString(R.string.star_level_num, smallLevel));
            levelTv.setTextColor(getResources().getColor(R.color.color_FF8383));
            levelTv.setAlpha(0.0f);
            levelTv.setTextSize(24);
            levelTv.setLayoutParams(textParams);
            levelTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            starLayout.addView(levelTv);
            // 文字放大动画
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The level text pops 250 ms after being posted on the star's view. It
                    // overshoots to 2.2 before settling, a little larger than the star's 1.8.
                    playScaleAnimation(levelTv, 0, 2.2f, 200);
                }
            }, 250);
        }
    }

    /**
     * nameTV的动画
     */
    private void playNameAnimation() {
        // Returns when the fragment has no activity, since the slide distance needs getActivity()
        // for the dp conversion.
        if (getActivity() == null) {
            return;
        }
        // 位移动画
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(nameView, "translationY", DensityUtils.dp2px(getActivity(), 16), 0);
        // Fades the name from 0 to 1 while it slides up 16 dp to its place, both over 400 ms after
        // the 500 ms start delay set below.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(nameView, "alpha", 0, 1);
        translateAnim.setDuration(400);
        alphaAnim.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnim, alphaAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 显示等级动画
                showPkLevel();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // 动画开始后恢复透明度
                nameView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nameView.setAlpha(1.0f);
                    }
                }, animatorSet.getStartDelay());
            }
        });
        // The delay read inside onAnimationStart is this 500 ms, because it is set before start()
        // runs.
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

    /**
     * 根据传进来的view,进行放大动画
     *
     * @param view
     */
    private void playScaleAnimation(final View view, int startDelay, float scaleBig, int showDuartion) {
        // Scales the view on both axes from 0 up to scaleBig and back to 1 over 500 ms, after
        // startDelay. For example, a scaleBig of 1.8 pops to 180% before settling at normal size.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, scaleBig, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, scaleBig, 1.0f);
        scaleXAnim.setDuration(500);
        scaleYAnim.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.setStartDelay(startDelay);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // 动画开始后恢复透明度
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Full alpha is restored startDelay milliseconds after onAnimationStart,
                        // so callers can add views at alpha 0 and have them appear with their pop.
                        view.setAlpha(1.0f);
                    }
                }, animatorSet.getStartDelay());
            }
        });
        animatorSet.start();
    }

    /**
     * 显示等级动画
     */
    private void showPkLevel() {
        // Returns when the fragment has no activity, since showStars builds views with
        // getActivity() and this runs at the end of an animation.
        if (getActivity() == null) {
            return;
        }
        // 判断这个uid应该显示的等级信息
        DataPkEndIMBean.PkEndIMBean startPKHost = endInfo.getStartPKHost();
        DataPlayerPkInfo playerPkInfo = endInfo.getStartPkUserInfo();
        DataPlayerPkInfo invitePkInfo = endInfo.getInvitedPkUserInfo();
        // Nothing is shown when the bean has no starting host, or when the chosen side has no
        // player info.
        if (startPKHost == null) {
            return;
        }
        // Comparing the starting host's uid with anchorUid picks which side to show; any other uid
        // is treated as the invited side.
        if (startPKHost.getUid() == anchorUid) {
            // 如果传下来的是主pk主播，那么获取发起方的星星等级等信息
            if (playerPkInfo == null) {
                return;
            }
            // 展示这个主播增加的情况
            if (TextUtils.isEmpty(playerPkInfo.getSmallLevelName())) {
                // 显示星星
                showStars(playerPkInfo);
            } else {
                // A non-empty small level name means the rank is shown as text, the big level name
                // followed by the small one, popped to 1.6 scale.
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(String.format("%s%s", playerPkInfo.getBigLevelName(), playerPkInfo.getSmallLevelName()));
                // 放大动画
                playScaleAnimation(levelView, 0, 1.6f, 200);
            }
        } else {
            // 否则pk主播是inviteHost
            if (invitePkInfo == null) {
                return;
            }
            // 展示这个副播增加的情况
            if (TextUtils.isEmpty(invitePkInfo.getSmallLevelName())) {
                // 显示星星
                showStars(invitePkInfo);
            } else {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(String.format("%s%s", invitePkInfo.getBigLevelName(), invitePkInfo.getSmallLevelName()));
                // Same text display and 1.6 pop as the starting side.
                playScaleAnimation(levelView, 0, 1.6f, 200);
            }
        }
    }
}
