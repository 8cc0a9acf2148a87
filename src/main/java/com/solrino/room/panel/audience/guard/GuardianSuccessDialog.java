/*
 * Full-screen dialog shown after a successful guard join. It displays the group name in a
 * GuardGroupView, flashes two background images in opposite phase, and plays the ADD_GUARD pet
 * animation when the hosting context provides a PetAnimController. onCreate builds the view,
 * starts both flash animators and registers this dialog as the pet animation callback. The dialog
 * closes itself when the main flash ends or is cancelled, and dismiss then stops the pet animation
 * and removes the callback. Detaching from the window cancels both animators.
 */
package com.solrino.room.panel.audience.guard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.live.PetAnimController;
import com.solrino.sharedbox.live.PetAnimationListener;
import com.solrino.sharedbox.live.PetAnimationUtils;

import java.util.List;

public class GuardianSuccessDialog extends Dialog implements PetAnimationListener {

    /**
     * Kept as the constructor's Context so findPetAnimController can test it for
     * LiveCallBackProvider.
     */
    private Context context;

    private View contentView;

    /**
     * Both flash animators run for 4000 ms, so the dialog stays up about four seconds unless
     * dismissed sooner.
     */
    private static final int ANIM_DURATION = 4000;

    private ObjectAnimator flashAnimator;
    private ObjectAnimator flashViceAnimator;


    private String groupName;

    private ImageView bgFlashingView;
    private ImageView bgFlashingViceView;

    private GuardGroupView guardGradeView;

    public GuardianSuccessDialog(@NonNull Context context, String groupName) {
        super(context, R.style.customDialog);
        // Inflated with a null parent in the constructor, so the view exists before onCreate and
        // can be returned by getContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_guardian_success_layout, null);
        this.context = context;
        this.groupName = groupName;
    }

    /**
     * 查找宠物动画的播放控制
     */
    private PetAnimController findPetAnimController() {
        // The pet controller is reachable only through a context that implements
        // LiveCallBackProvider. Any other context, or a null room host, disables the pet
        // animation.
        if (context instanceof LiveCallBackProvider) {
            LiveRoomHost roomHost = ((LiveCallBackProvider) context).getLiveCallBack();
            if (roomHost != null) {
                return roomHost.getPetAnimController();
            }
        }
        return null;
    }

    private void initAnimations() {
        bgFlashingView = contentView.findViewById(R.id.bg_flashing);
        bgFlashingViceView = contentView.findViewById(R.id.bg_flashing_vice);
        guardGradeView = contentView.findViewById(R.id.guard_grade_view);
        // Alpha goes 1, 0, 1, 0 over 4000 ms, so each of the three steps takes about 1333 ms and
        // the main image ends invisible.
        flashAnimator = ObjectAnimator.ofFloat(bgFlashingView, "alpha", 1f, 0f, 1f, 0f).setDuration(ANIM_DURATION);
        // Ending or cancelling the main flash dismisses the dialog; the vice animator has no
        // listener and does not close it.
        flashAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                dismiss();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
        flashAnimator.start();

        // Alpha runs 0, 1, 0, 1, the reverse of the main flash, so one image fades in while the
        // other fades out.
        flashViceAnimator =
                ObjectAnimator.ofFloat(bgFlashingViceView, "alpha", 0f, 1f, 0f, 1f).setDuration(ANIM_DURATION);
        flashViceAnimator.start();

    }

    private void showPetAnimation(boolean first) {
        ViewGroup viewGroup = null;
        // Pet animations need a ViewGroup to play into; a content view of any other type skips
        // them.
        if (null != contentView && contentView instanceof ViewGroup) {
            viewGroup = (ViewGroup) contentView;
        }
        if (viewGroup == null) {
            return;
        }
        PetAnimController controller = findPetAnimController();
        if (controller == null) {
            return;
        }
        if (first) {
            // Only the first call registers the callback under 15, the same key dismiss cancels.
            // Replays from onPetAnimationPlay therefore do not register again.
            controller.setAnimCallback(15, this);
        }
        controller.playAnim(PetAnimationType.ADD_GUARD, viewGroup);
    }

    private void bindGroupView(String groupName) {
        guardGradeView.setStyle(2);
        guardGradeView.setData(1, groupName, false);
    }

    @Override
    public void onPetAnimationStop() {
        PetAnimationUtils.stopAnimation(this);
    }

    @Override
    public void onPetAnimationPlay(@Nullable PetAnimationType animationType) {
        if (animationType == null) {
            return;
        }
        if (animationType == PetAnimationType.ADD_GUARD) {
            // Only an ADD_GUARD play request replays this dialog's animation; other types are
            // ignored here.
            showPetAnimation(false);
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed before the pet cleanup. The cleanup runs on every dismiss,
        // including the one triggered by the flash animator's listener.
        super.dismiss();
        PetAnimController controller = findPetAnimController();
        if (controller != null) {
            // The current type is read before stopAnim and, if it was ADD_GUARD, written back
            // afterwards, so the controller still reports ADD_GUARD after the stop.
            PetAnimationType currentPlay = controller.getCurrentAnimType();
            // 关闭时设置宠物动画播放停止
            controller.stopAnim(PetAnimationType.ADD_GUARD);
            controller.cancelAnim(15);
            if (currentPlay == PetAnimationType.ADD_GUARD) {
                controller.setCurrentType(PetAnimationType.ADD_GUARD);
            }
        }
    }

    @Override
    public void onPetAnimationBatchPlay(List animations,
                                        PetAnimationType animationType) {
        PetAnimationUtils.playBatchAnimation(this, animations, animationType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // initAnimations must run before bindGroupView because it is where guardGradeView is
        // looked up.
        initAnimations();
        bindGroupView(groupName);
        Window window = getWindow();
        if (window != null) {
            // The window is stretched to match its parent in both directions after the content is
            // set.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        showPetAnimation(true);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling a running main animator fires its listener, which calls dismiss. Both fields
        // are then nulled, so a later detach skips them.
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashAnimator = null;
        }
        if (flashViceAnimator != null) {
            flashViceAnimator.cancel();
            flashViceAnimator = null;
        }
    }
}
