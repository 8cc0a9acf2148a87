/*
 * Holds typed references to the children of the activity_yuehua_live layout so a screen can reach
 * them without repeated findViewById calls. Both inflate overloads inflate that layout and hand
 * the root to bind, which looks up all thirty-nine children by resource ID and only then calls the
 * private constructor. Because that constructor is reached only after every lookup succeeds, no
 * field of an instance is ever null; a missing child instead aborts with an exception naming its
 * ID. The binding holds no state besides these references and starts, attaches or configures
 * nothing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.room.R;
import com.solrino.room.view.ArcProgress;
import com.solrino.room.view.YuehuaLiveEffectsView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ActivityYuehuaLiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivHostHead;

  @NonNull
  public final ArcProgress apgAnimHostHead;

  @NonNull
  public final View bgGift;

  @NonNull
  public final Button btnLivingClose;

  @NonNull
  public final ImageView btnReceiveGift;

  /**
   * Bound as a Chronometer so callers can set its base and start or stop its elapsed-time count
   * directly; nothing here starts it.
   */
  @NonNull
  public final Chronometer ctLiveTotalTime;

  @NonNull
  public final YuehuaLiveEffectsView effectView;

  @NonNull
  public final ImageView followGuideAnimIv;

  /**
   * A ConstraintLayout Guideline only anchors constraints and draws nothing, yet it is still a
   * required child, so a layout without gl_room_top fails bind like any other missing view.
   */
  @NonNull
  public final Guideline glRoomTop;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDanmu1;

  @NonNull
  public final ImageView ivDanmu2;

  @NonNull
  public final ImageView ivDanmu3;

  @NonNull
  public final ImageView ivDanmu4;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivLeftCloud;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMall;

  @NonNull
  public final ImageView ivRightCloud;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivStar6;

  @NonNull
  public final ImageView ivYuehuaBg;

  /**
   * The four Lottie fields are separate animation views; the binding neither loads compositions
   * into them nor plays them.
   */
  @NonNull
  public final LottieAnimationView lavCatGift;

  @NonNull
  public final LottieAnimationView lavYuehuaBody;

  @NonNull
  public final LottieAnimationView lavYuehuaHead;

  @NonNull
  public final LottieAnimationView lavYuehuaShow;

  @NonNull
  public final LinearLayout llDanmu;

  /**
   * scrollDanmu and llDanmu are looked up independently, so each must carry its own ID somewhere
   * under the root for bind to succeed.
   */
  @NonNull
  public final ScrollView scrollDanmu;

  @NonNull
  public final TextView tvLiveListeningNum;

  @NonNull
  public final TextView tvLivingAnchorNickName;

  @NonNull
  public final TextView tvSay;

  /**
   * viewClick, like bgGift and viewUserinfoBg, is typed as plain View, so any view class carrying
   * its ID satisfies bind and callers must cast for anything more specific.
   */
  @NonNull
  public final View viewClick;

  @NonNull
  public final View viewUserinfoBg;

  private ActivityYuehuaLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivHostHead, @NonNull ArcProgress apgAnimHostHead,
      @NonNull View bgGift, @NonNull Button btnLivingClose, @NonNull ImageView btnReceiveGift,
      @NonNull Chronometer ctLiveTotalTime, @NonNull YuehuaLiveEffectsView effectView,
      @NonNull ImageView followGuideAnimIv, @NonNull Guideline glRoomTop, @NonNull ImageView ivCall,
      @NonNull ImageView ivClose, @NonNull ImageView ivDanmu1, @NonNull ImageView ivDanmu2,
      @NonNull ImageView ivDanmu3, @NonNull ImageView ivDanmu4, @NonNull ImageView ivGift,
      @NonNull ImageView ivGuard, @NonNull ImageView ivLeftCloud, @NonNull ImageView ivLevel,
      @NonNull ImageView ivMall, @NonNull ImageView ivRightCloud, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull ImageView ivStar6, @NonNull ImageView ivYuehuaBg,
      @NonNull LottieAnimationView lavCatGift, @NonNull LottieAnimationView lavYuehuaBody,
      @NonNull LottieAnimationView lavYuehuaHead, @NonNull LottieAnimationView lavYuehuaShow,
      @NonNull LinearLayout llDanmu, @NonNull ScrollView scrollDanmu,
      @NonNull TextView tvLiveListeningNum, @NonNull TextView tvLivingAnchorNickName,
      @NonNull TextView tvSay, @NonNull View viewClick, @NonNull View viewUserinfoBg) {
    // Only stores references; no listeners, tags or visibility changes are applied to any view.
    this.rootView = rootView;
    this.aivHostHead = aivHostHead;
    this.apgAnimHostHead = apgAnimHostHead;
    this.bgGift = bgGift;
    this.btnLivingClose = btnLivingClose;
    this.btnReceiveGift = btnReceiveGift;
    this.ctLiveTotalTime = ctLiveTotalTime;
    this.effectView = effectView;
    this.followGuideAnimIv = followGuideAnimIv;
    this.glRoomTop = glRoomTop;
    this.ivCall = ivCall;
    this.ivClose = ivClose;
    this.ivDanmu1 = ivDanmu1;
    this.ivDanmu2 = ivDanmu2;
    this.ivDanmu3 = ivDanmu3;
    this.ivDanmu4 = ivDanmu4;
    this.ivGift = ivGift;
    this.ivGuard = ivGuard;
    this.ivLeftCloud = ivLeftCloud;
    this.ivLevel = ivLevel;
    this.ivMall = ivMall;
    this.ivRightCloud = ivRightCloud;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.ivYuehuaBg = ivYuehuaBg;
    this.lavCatGift = lavCatGift;
    this.lavYuehuaBody = lavYuehuaBody;
    this.lavYuehuaHead = lavYuehuaHead;
    this.lavYuehuaShow = lavYuehuaShow;
    this.llDanmu = llDanmu;
    this.scrollDanmu = scrollDanmu;
    this.tvLiveListeningNum = tvLiveListeningNum;
    this.tvLivingAnchorNickName = tvLivingAnchorNickName;
    this.tvSay = tvSay;
    this.viewClick = viewClick;
    this.viewUserinfoBg = viewUserinfoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYuehuaLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's own layout_ attributes get no LayoutParams, and
    // the result is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true it receives the root through
   * addView below.
   */
  @NonNull
  public static ActivityYuehuaLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true so that inflate returns the layout root
    // rather than the parent, which bind needs; a non-null parent still supplies matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_yuehua_live, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and appends the root as the parent's last child.
      parent.addView(root);
    }
    // Both overloads end here, so a layout file missing any required ID fails at inflation time
    // rather than later on first use.
    return bind(root);
  }

  @NonNull
  public static ActivityYuehuaLiveBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that
      // failed; the fixed order decides which one is reported, so with both iv_call and iv_close
      // absent the message names iv_call.
      id = R.id.aiv_host_head;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID; a view that exists with another class fails the assignment with ClassCastException
      // instead of returning null.
      AvatarImageView aivHostHead = ViewBindings.findChildViewById(rootView, id);
      if (aivHostHead == null) {
        break missingId;
      }

      id = R.id.apg_anim_host_head;
      ArcProgress apgAnimHostHead = ViewBindings.findChildViewById(rootView, id);
      if (apgAnimHostHead == null) {
        break missingId;
      }

      id = R.id.bg_gift;
      View bgGift = ViewBindings.findChildViewById(rootView, id);
      if (bgGift == null) {
        break missingId;
      }

      id = R.id.btn_living_close;
      Button btnLivingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLivingClose == null) {
        break missingId;
      }

      id = R.id.btn_receive_gift;
      ImageView btnReceiveGift = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveGift == null) {
        break missingId;
      }

      id = R.id.ct_live_total_time;
      Chronometer ctLiveTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (ctLiveTotalTime == null) {
        break missingId;
      }

      id = R.id.effect_view;
      YuehuaLiveEffectsView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.follow_guide_anim_iv;
      ImageView followGuideAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (followGuideAnimIv == null) {
        break missingId;
      }

      id = R.id.gl_room_top;
      Guideline glRoomTop = ViewBindings.findChildViewById(rootView, id);
      if (glRoomTop == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_danmu1;
      ImageView ivDanmu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmu1 == null) {
        break missingId;
      }

      id = R.id.iv_danmu2;
      ImageView ivDanmu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmu2 == null) {
        break missingId;
      }

      id = R.id.iv_danmu3;
      ImageView ivDanmu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmu3 == null) {
        break missingId;
      }

      id = R.id.iv_danmu4;
      ImageView ivDanmu4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmu4 == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.iv_left_cloud;
      ImageView ivLeftCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCloud == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_mall;
      ImageView ivMall = ViewBindings.findChildViewById(rootView, id);
      if (ivMall == null) {
        break missingId;
      }

      id = R.id.iv_right_cloud;
      ImageView ivRightCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCloud == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.iv_star6;
      ImageView ivStar6 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar6 == null) {
        break missingId;
      }

      id = R.id.iv_yuehua_bg;
      ImageView ivYuehuaBg = ViewBindings.findChildViewById(rootView, id);
      if (ivYuehuaBg == null) {
        break missingId;
      }

      id = R.id.lav_cat_gift;
      // The Lottie lookups fail the same way if the layout declares one of these IDs on a plain
      // ImageView rather than a LottieAnimationView.
      LottieAnimationView lavCatGift = ViewBindings.findChildViewById(rootView, id);
      if (lavCatGift == null) {
        break missingId;
      }

      id = R.id.lav_yuehua_body;
      LottieAnimationView lavYuehuaBody = ViewBindings.findChildViewById(rootView, id);
      if (lavYuehuaBody == null) {
        break missingId;
      }

      id = R.id.lav_yuehua_head;
      LottieAnimationView lavYuehuaHead = ViewBindings.findChildViewById(rootView, id);
      if (lavYuehuaHead == null) {
        break missingId;
      }

      id = R.id.lav_yuehua_show;
      LottieAnimationView lavYuehuaShow = ViewBindings.findChildViewById(rootView, id);
      if (lavYuehuaShow == null) {
        break missingId;
      }

      id = R.id.ll_danmu;
      LinearLayout llDanmu = ViewBindings.findChildViewById(rootView, id);
      if (llDanmu == null) {
        break missingId;
      }

      id = R.id.scroll_danmu;
      ScrollView scrollDanmu = ViewBindings.findChildViewById(rootView, id);
      if (scrollDanmu == null) {
        break missingId;
      }

      id = R.id.tv_live_listening_num;
      TextView tvLiveListeningNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListeningNum == null) {
        break missingId;
      }

      id = R.id.tv_living_anchor_nick_name;
      TextView tvLivingAnchorNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingAnchorNickName == null) {
        break missingId;
      }

      id = R.id.tv_say;
      TextView tvSay = ViewBindings.findChildViewById(rootView, id);
      if (tvSay == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_userinfo_bg;
      View viewUserinfoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserinfoBg == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned non-null; the cast here is where a root
      // of another layout type is rejected.
      return new ActivityYuehuaLiveBinding((ConstraintLayout) rootView, aivHostHead, apgAnimHostHead,
          bgGift, btnLivingClose, btnReceiveGift, ctLiveTotalTime, effectView, followGuideAnimIv,
          glRoomTop, ivCall, ivClose, ivDanmu1, ivDanmu2, ivDanmu3, ivDanmu4, ivGift, ivGuard,
          ivLeftCloud, ivLevel, ivMall, ivRightCloud, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
          ivStar6, ivYuehuaBg, lavCatGift, lavYuehuaBody, lavYuehuaHead, lavYuehuaShow, llDanmu,
          scrollDanmu, tvLiveListeningNum, tvLivingAnchorNickName, tvSay, viewClick, viewUserinfoBg);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so a missing tv_say
    // yields a message ending in :id/tv_say instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
