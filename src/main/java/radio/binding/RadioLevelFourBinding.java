/*
 * Wraps the player screen's layout, radio_layout_level_four, in an object that holds a typed
 * reference to each of its required views. Callers get an instance from one of the static methods:
 * the two inflate overloads build the view tree and pass its top view to bind. bind looks up every
 * required id under that top view and calls the private constructor only when all of them are
 * found. Otherwise it throws a NullPointerException that names the first id it could not find. The
 * instance keeps no other state, and getRoot hands back the top view so it can be shown.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.radio.R;
import com.solrino.radio.play.RadioRecoverTipsPop;
import com.solrino.radio.play.autobuy.ui.AutoBuyToastView;
import com.solrino.radio.play.stick.StickDramaGuidePop;
import com.solrino.radio.play.stick.StickDramaView;
import com.solrino.radio.view.RadioRoomOperationView;
import com.solrino.radio.view.UxDanmaButton;
import com.solrino.ui.image.PlayImageView;

/**
 * Use the static factory methods to create instances:
 * {@link RadioLevelFourBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate}
 * {@link RadioLevelFourBinding#inflate(LayoutInflater) inflate}
 * {@link RadioLevelFourBinding#bind(View) bind}
 */
public final class RadioLevelFourBinding implements ViewBinding {
    /**
     * Top view of the layout and the value getRoot returns. bind sets it from the same rootView it
     * casts for radioRoot, so both fields refer to one object.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AutoBuyToastView autoBuyToast;

    @NonNull
    public final ConstraintLayout clLike;

    @NonNull
    public final ConstraintLayout clPlayOperateBar;

    @NonNull
    public final ConstraintLayout clPortraitArea;

    @NonNull
    public final ConstraintLayout clSeekBar;

    @NonNull
    public final FrameLayout flBigGiftContainer;

    @NonNull
    public final FrameLayout flComment;

    @NonNull
    public final FrameLayout flTipsAnimGroup;

    @NonNull
    public final ImageView giftPic;

    @NonNull
    public final ImageView giftPicStar;

    @NonNull
    public final ImageView ivCloseRadioRovView;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final PlayImageView ivPlay;

    @NonNull
    public final ImageView ivPlayMode;

    @NonNull
    public final ImageView ivPrevious;

    @NonNull
    public final ImageView ivRewind;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ConstraintLayout llControlView;

    @NonNull
    public final LinearLayout llGiftContainer;

    @NonNull
    public final RadioRecoverTipsPop popRecoverTips;

    @NonNull
    public final View radioCenterSpace;

    @NonNull
    public final FrameLayout radioLivingContainer;

    /**
     * A ViewStub is a placeholder. After inflate() is called on it, it is removed from the tree,
     * yet this field still points at the detached stub.
     */
    @NonNull
    public final ViewStub radioLivingGuide;

    @NonNull
    public final ConstraintLayout radioRovContainer;

    @NonNull
    public final RadioRoomOperationView radioRovView;

    @NonNull
    public final ImageView radioSwitchScreen;

    /**
     * bind does not look this up by id. It is rootView cast to RelativeLayout, so it is always the
     * same object as root.
     */
    @NonNull
    public final RelativeLayout radioRoot;

    @NonNull
    public final RelativeLayout rlSeekBar;

    @NonNull
    public final ZoomSeekBar seekBar;

    @NonNull
    public final StickDramaGuidePop stickDramaGuidePop;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvCurrentPlayTime;

    @NonNull
    public final TextView tvPlaySpeed;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final UxDanmaButton ubSwitchDanmu;

    @NonNull
    public final StickDramaView uvLike;

    /**
     * Like radioLivingGuide, this is a placeholder stub. It only shows content once inflate() is
     * called on it, and after that it is no longer in the tree.
     */
    @NonNull
    public final ViewStub viewStubLandscapeArea;

    /**
     * A third stub. The same rule applies: the field keeps the stub itself, not the view it
     * inflates into.
     */
    @NonNull
    public final ViewStub viewStubRenewalVip;

    /**
     * Private, so bind is the only caller. By the time it runs, every argument has passed a null
     * check or, for root and radioRoot, the cast.
     */
    private RadioLevelFourBinding(
            @NonNull RelativeLayout root,
            @NonNull AutoBuyToastView autoBuyToast, @NonNull ConstraintLayout clLike,
            @NonNull ConstraintLayout clPlayOperateBar, @NonNull ConstraintLayout clPortraitArea,
            @NonNull ConstraintLayout clSeekBar, @NonNull FrameLayout flBigGiftContainer,
            @NonNull FrameLayout flComment, @NonNull FrameLayout flTipsAnimGroup,
            @NonNull ImageView giftPic, @NonNull ImageView giftPicStar,
            @NonNull ImageView ivCloseRadioRovView, @NonNull ImageView ivComment,
            @NonNull ImageView ivDownload, @NonNull ImageView ivForward, @NonNull ImageView ivGift,
            @NonNull ImageView ivMore, @NonNull ImageView ivNext, @NonNull PlayImageView ivPlay,
            @NonNull ImageView ivPlayMode, @NonNull ImageView ivPrevious,
            @NonNull ImageView ivRewind, @NonNull ImageView ivSetting,
            @NonNull ConstraintLayout llControlView, @NonNull LinearLayout llGiftContainer,
            @NonNull RadioRecoverTipsPop popRecoverTips, @NonNull View radioCenterSpace,
            @NonNull FrameLayout radioLivingContainer, @NonNull ViewStub radioLivingGuide,
            @NonNull ConstraintLayout radioRovContainer,
            @NonNull RadioRoomOperationView radioRovView, @NonNull ImageView radioSwitchScreen,
            @NonNull RelativeLayout radioRoot, @NonNull RelativeLayout rlSeekBar,
            @NonNull ZoomSeekBar seekBar, @NonNull StickDramaGuidePop stickDramaGuidePop,
            @NonNull TextView tvCommentNum, @NonNull TextView tvCurrentPlayTime,
            @NonNull TextView tvPlaySpeed, @NonNull TextView tvTotalTime,
            @NonNull UxDanmaButton ubSwitchDanmu, @NonNull StickDramaView uvLike,
            @NonNull ViewStub viewStubLandscapeArea, @NonNull ViewStub viewStubRenewalVip) {
        this.root = root;
        this.autoBuyToast = autoBuyToast;
        this.clLike = clLike;
        this.clPlayOperateBar = clPlayOperateBar;
        this.clPortraitArea = clPortraitArea;
        this.clSeekBar = clSeekBar;
        this.flBigGiftContainer = flBigGiftContainer;
        this.flComment = flComment;
        this.flTipsAnimGroup = flTipsAnimGroup;
        this.giftPic = giftPic;
        this.giftPicStar = giftPicStar;
        this.ivCloseRadioRovView = ivCloseRadioRovView;
        this.ivComment = ivComment;
        this.ivDownload = ivDownload;
        this.ivForward = ivForward;
        this.ivGift = ivGift;
        this.ivMore = ivMore;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPlayMode = ivPlayMode;
        this.ivPrevious = ivPrevious;
        this.ivRewind = ivRewind;
        this.ivSetting = ivSetting;
        this.llControlView = llControlView;
        this.llGiftContainer = llGiftContainer;
        this.popRecoverTips = popRecoverTips;
        this.radioCenterSpace = radioCenterSpace;
        this.radioLivingContainer = radioLivingContainer;
        this.radioLivingGuide = radioLivingGuide;
        this.radioRovContainer = radioRovContainer;
        this.radioRovView = radioRovView;
        this.radioSwitchScreen = radioSwitchScreen;
        this.radioRoot = radioRoot;
        this.rlSeekBar = rlSeekBar;
        this.seekBar = seekBar;
        this.stickDramaGuidePop = stickDramaGuidePop;
        this.tvCommentNum = tvCommentNum;
        this.tvCurrentPlayTime = tvCurrentPlayTime;
        this.tvPlaySpeed = tvPlaySpeed;
        this.tvTotalTime = tvTotalTime;
        this.ubSwitchDanmu = ubSwitchDanmu;
        this.uvLike = uvLike;
        this.viewStubLandscapeArea = viewStubLandscapeArea;
        this.viewStubRenewalVip = viewStubRenewalVip;
    }

    /**
     * Returns the RelativeLayout given to bind. This is the view a caller passes to setContentView
     * or adds to a container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and attachToParent false. Without a parent, LayoutInflater
     * ignores the layout_ attributes on the layout's top tag, so the returned view carries no
     * LayoutParams from the XML.
     */
    @NonNull
    public static RadioLevelFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If parent is given, it shapes the LayoutParams. The view is attached only when
     * attachToParent is true.
     */
    @NonNull
    public static RadioLevelFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachRoot to false lets the inflater build LayoutParams of
        // the parent's type without adding the view. Adding is left to the next step, so the
        // returned view is the layout's own top view rather than parent.
        View root = inflater.inflate(R.layout.radio_layout_level_four, parent, false);
        // Precondition: attachToParent true needs a non-null parent. Otherwise addView is called
        // on null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView has already run by this point. If bind then throws for a missing id, the new
        // view stays attached to parent.
        return bind(root);
    }

    /**
     * Builds the binding from an existing tree. Every id listed below must be present, and each
     * view found must be assignable to its declared type. The lookups run in a fixed order, and
     * the first failure ends the method.
     */
    @NonNull
    public static RadioLevelFourBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup came back null. The message after the block is built from it.
        int id;
        // Labeled block. Each failed lookup uses break to leave it, and control falls to the throw
        // below. The only normal exit is the return at the end of the block.
        missingId: {
            id = R.id.auto_buy_toast;
            // findChildViewById searches the descendants of rootView and returns null when the id
            // is absent. The generic result takes its type from the variable, so a view of another
            // class fails with ClassCastException right here.
            AutoBuyToastView autoBuyToast = ViewBindings.findChildViewById(rootView, id);
            // Each null check below follows this pattern. Because id was set just before the
            // lookup, the break carries R.id.auto_buy_toast out to the error message.
            if (autoBuyToast == null) {
                break missingId;
            }

            id = R.id.cl_like;
            ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
            if (clLike == null) {
                break missingId;
            }

            id = R.id.cl_play_operate_bar;
            ConstraintLayout clPlayOperateBar = ViewBindings.findChildViewById(rootView, id);
            if (clPlayOperateBar == null) {
                break missingId;
            }

            id = R.id.cl_portrait_area;
            ConstraintLayout clPortraitArea = ViewBindings.findChildViewById(rootView, id);
            if (clPortraitArea == null) {
                break missingId;
            }

            id = R.id.cl_seek_bar;
            ConstraintLayout clSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (clSeekBar == null) {
                break missingId;
            }

            id = R.id.fl_big_gift_container;
            FrameLayout flBigGiftContainer = ViewBindings.findChildViewById(rootView, id);
            if (flBigGiftContainer == null) {
                break missingId;
            }

            id = R.id.fl_comment;
            FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
            if (flComment == null) {
                break missingId;
            }

            id = R.id.fl_tips_anim_group;
            FrameLayout flTipsAnimGroup = ViewBindings.findChildViewById(rootView, id);
            if (flTipsAnimGroup == null) {
                break missingId;
            }

            id = R.id.gift_pic;
            ImageView giftPic = ViewBindings.findChildViewById(rootView, id);
            if (giftPic == null) {
                break missingId;
            }

            id = R.id.gift_pic_star;
            ImageView giftPicStar = ViewBindings.findChildViewById(rootView, id);
            if (giftPicStar == null) {
                break missingId;
            }

            id = R.id.iv_close_radio_rov_view;
            ImageView ivCloseRadioRovView = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseRadioRovView == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play;
            // PlayImageView is a project view class. A plain ImageView under iv_play would fail
            // the implicit cast rather than return null.
            PlayImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_play_mode;
            ImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayMode == null) {
                break missingId;
            }

            id = R.id.iv_previous;
            ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.iv_rewind;
            ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
            if (ivRewind == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_control_view;
            // The variable's type, not its name, decides what is accepted. A LinearLayout under
            // ll_control_view would throw ClassCastException because ConstraintLayout is required.
            ConstraintLayout llControlView = ViewBindings.findChildViewById(rootView, id);
            if (llControlView == null) {
                break missingId;
            }

            id = R.id.ll_gift_container;
            LinearLayout llGiftContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGiftContainer == null) {
                break missingId;
            }

            id = R.id.pop_recover_tips;
            RadioRecoverTipsPop popRecoverTips = ViewBindings.findChildViewById(rootView, id);
            if (popRecoverTips == null) {
                break missingId;
            }

            id = R.id.radio_center_space;
            // Declared as plain View, so any view class with this id is accepted.
            View radioCenterSpace = ViewBindings.findChildViewById(rootView, id);
            if (radioCenterSpace == null) {
                break missingId;
            }

            id = R.id.radio_living_container;
            FrameLayout radioLivingContainer = ViewBindings.findChildViewById(rootView, id);
            if (radioLivingContainer == null) {
                break missingId;
            }

            id = R.id.radio_living_guide;
            // bind expects the stubs to still be in place. A stub that has already been inflated
            // is gone from the tree, and then this lookup returns null unless another view there
            // has the same id.
            ViewStub radioLivingGuide = ViewBindings.findChildViewById(rootView, id);
            if (radioLivingGuide == null) {
                break missingId;
            }

            id = R.id.radio_rov_container;
            ConstraintLayout radioRovContainer = ViewBindings.findChildViewById(rootView, id);
            if (radioRovContainer == null) {
                break missingId;
            }

            id = R.id.radio_rov_view;
            RadioRoomOperationView radioRovView = ViewBindings.findChildViewById(rootView, id);
            if (radioRovView == null) {
                break missingId;
            }

            id = R.id.radio_switch_screen;
            ImageView radioSwitchScreen = ViewBindings.findChildViewById(rootView, id);
            if (radioSwitchScreen == null) {
                break missingId;
            }

            // This cast runs only after the lookups above have all succeeded. If rootView is not a
            // RelativeLayout, ClassCastException is thrown here instead of the missing-view error.
            RelativeLayout radioRoot = (RelativeLayout) rootView;

            id = R.id.rl_seek_bar;
            RelativeLayout rlSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rlSeekBar == null) {
                break missingId;
            }

            id = R.id.seekBar;
            ZoomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.stick_drama_guide_pop;
            StickDramaGuidePop stickDramaGuidePop = ViewBindings.findChildViewById(rootView, id);
            if (stickDramaGuidePop == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_current_play_time;
            TextView tvCurrentPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPlayTime == null) {
                break missingId;
            }

            id = R.id.tv_play_speed;
            TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaySpeed == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            id = R.id.ub_switch_danmu;
            UxDanmaButton ubSwitchDanmu = ViewBindings.findChildViewById(rootView, id);
            if (ubSwitchDanmu == null) {
                break missingId;
            }

            id = R.id.uv_like;
            StickDramaView uvLike = ViewBindings.findChildViewById(rootView, id);
            if (uvLike == null) {
                break missingId;
            }

            id = R.id.view_stub_landscape_area;
            ViewStub viewStubLandscapeArea = ViewBindings.findChildViewById(rootView, id);
            if (viewStubLandscapeArea == null) {
                break missingId;
            }

            id = R.id.view_stub_renewal_vip;
            ViewStub viewStubRenewalVip = ViewBindings.findChildViewById(rootView, id);
            if (viewStubRenewalVip == null) {
                break missingId;
            }

            // rootView is cast again for root. Both casts produce the same object, so root and
            // radioRoot cannot differ.
            return new RadioLevelFourBinding((RelativeLayout) rootView, autoBuyToast, clLike,
                    clPlayOperateBar, clPortraitArea, clSeekBar, flBigGiftContainer, flComment,
                    flTipsAnimGroup, giftPic, giftPicStar, ivCloseRadioRovView, ivComment,
                    ivDownload, ivForward, ivGift, ivMore, ivNext, ivPlay, ivPlayMode, ivPrevious,
                    ivRewind, ivSetting, llControlView, llGiftContainer, popRecoverTips,
                    radioCenterSpace, radioLivingContainer, radioLivingGuide, radioRovContainer,
                    radioRovView, radioSwitchScreen, radioRoot, rlSeekBar, seekBar,
                    stickDramaGuidePop, tvCommentNum, tvCurrentPlayTime, tvPlaySpeed, tvTotalTime,
                    ubSwitchDanmu, uvLike, viewStubLandscapeArea, viewStubRenewalVip);
        }
        // getResourceName turns the int id into its package:type/entry name, giving a readable
        // name for the view that was missing. For example, a missing iv_play yields a name ending
        // in id/iv_play.
        String missingId = rootView.getResources().getResourceName(id);
        // Only one id is reported. If both cl_like and iv_play are missing, the message names
        // cl_like, because its lookup runs first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
