/*
 * Holds typed references to the nineteen required child views of the mini player layout under a
 * FrameLayout root, so callers skip per-view lookups. Either inflate overload inflates without
 * attaching, optionally adds the result to the parent, and hands it to bind. bind looks the
 * children up one by one in a fixed order and stops at the first absent one, throwing with that
 * view's resource name, so a returned binding never carries a null field. The root must be a
 * FrameLayout, because bind casts it only after every child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.ui.image.PlayImageView;
import com.solrino.ui.progress.RoundProgressView;

/**
 * <p>layout: com.solrino.collect:layout:layout_mini_player.xml</p>
 */
public final class MiniPlayerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast; it comes from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgMask1;

  @NonNull
  public final View bgMask2;

  @NonNull
  public final View bgMask3;

  @NonNull
  public final FrameAnimationView frameViewFox;

  @NonNull
  public final ShapeableImageView ivMiniBg;

  @NonNull
  public final ImageView ivMiniClose;

  @NonNull
  public final ImageView ivMiniIcon;

  @NonNull
  public final ImageView ivMiniList;

  /**
   * 直播动画
   */
  @NonNull
  public final ImageView ivMiniLiveAnim;

  @NonNull
  public final PlayImageView ivMiniPlayPause;

  @NonNull
  public final ImageView ivMiniPointer;

  @NonNull
  public final RoundProgressView ivMiniProgress;

  @NonNull
  public final View ivMiniRight;

  @NonNull
  public final FrameLayout miniFoxLayout;

  @NonNull
  public final RelativeLayout miniLayout;

  @NonNull
  public final ShapeableImageView rcMiniIconMask;

  @NonNull
  public final TextView tvMiniTitle;

  @NonNull
  public final View viewMiniBgMask;

  @NonNull
  public final ViewPager2 vpMiniTitle;

  /**
   * Private so that instances come only from bind, which has already found every child view passed
   * here.
   */
  private MiniPlayerBinding(@NonNull FrameLayout rootView, @NonNull View bgMask1,
      @NonNull View bgMask2, @NonNull View bgMask3, @NonNull FrameAnimationView frameViewFox,
      @NonNull ShapeableImageView ivMiniBg, @NonNull ImageView ivMiniClose,
      @NonNull ImageView ivMiniIcon, @NonNull ImageView ivMiniList, @NonNull ImageView ivMiniLiveAnim,
      @NonNull PlayImageView ivMiniPlayPause, @NonNull ImageView ivMiniPointer,
      @NonNull RoundProgressView ivMiniProgress, @NonNull View ivMiniRight,
      @NonNull FrameLayout miniFoxLayout, @NonNull RelativeLayout miniLayout,
      @NonNull ShapeableImageView rcMiniIconMask, @NonNull TextView tvMiniTitle,
      @NonNull View viewMiniBgMask, @NonNull ViewPager2 vpMiniTitle) {
    this.rootView = rootView;
    this.bgMask1 = bgMask1;
    this.bgMask2 = bgMask2;
    this.bgMask3 = bgMask3;
    this.frameViewFox = frameViewFox;
    this.ivMiniBg = ivMiniBg;
    this.ivMiniClose = ivMiniClose;
    this.ivMiniIcon = ivMiniIcon;
    this.ivMiniList = ivMiniList;
    this.ivMiniLiveAnim = ivMiniLiveAnim;
    this.ivMiniPlayPause = ivMiniPlayPause;
    this.ivMiniPointer = ivMiniPointer;
    this.ivMiniProgress = ivMiniProgress;
    this.ivMiniRight = ivMiniRight;
    this.miniFoxLayout = miniFoxLayout;
    this.miniLayout = miniLayout;
    this.rcMiniIconMask = rcMiniIconMask;
    this.tvMiniTitle = tvMiniTitle;
    this.viewMiniBgMask = viewMiniBgMask;
    this.vpMiniTitle = vpMiniTitle;
  }

  /**
   * Returns the same FrameLayout that was handed to bind, so its parent and layout params are
   * whatever inflate or the caller set.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply layout params to the root without
    // attaching it; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.layout_mini_player, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView, so
    // callers that ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; id is
    // written before each search so it always names the view that was being sought.
    missingId: {
      id = R.id.bg_mask_1;
      View bgMask1 = ViewBindings.findChildViewById(rootView, id);
      if (bgMask1 == null) {
        break missingId;
      }

      id = R.id.bg_mask_2;
      View bgMask2 = ViewBindings.findChildViewById(rootView, id);
      if (bgMask2 == null) {
        break missingId;
      }

      id = R.id.bg_mask_3;
      View bgMask3 = ViewBindings.findChildViewById(rootView, id);
      if (bgMask3 == null) {
        break missingId;
      }

      id = R.id.frame_view_fox;
      // findChildViewById infers its return type from the variable, so a view that has the right
      // id but a different class fails with ClassCastException here rather than reaching the
      // missing-id path.
      FrameAnimationView frameViewFox = ViewBindings.findChildViewById(rootView, id);
      if (frameViewFox == null) {
        break missingId;
      }

      id = R.id.iv_mini_bg;
      // Lookup order sets which view is reported: if both iv_mini_bg and tv_mini_title were
      // absent, the block breaks at iv_mini_bg, the fifth search, and tv_mini_title is never
      // checked.
      ShapeableImageView ivMiniBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniBg == null) {
        break missingId;
      }

      id = R.id.iv_mini_close;
      ImageView ivMiniClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniClose == null) {
        break missingId;
      }

      id = R.id.iv_mini_icon;
      ImageView ivMiniIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniIcon == null) {
        break missingId;
      }

      id = R.id.iv_mini_list;
      ImageView ivMiniList = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniList == null) {
        break missingId;
      }

      id = R.id.iv_mini_live_anim;
      ImageView ivMiniLiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniLiveAnim == null) {
        break missingId;
      }

      id = R.id.iv_mini_play_pause;
      PlayImageView ivMiniPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_mini_pointer;
      ImageView ivMiniPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniPointer == null) {
        break missingId;
      }

      id = R.id.iv_mini_progress;
      RoundProgressView ivMiniProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniProgress == null) {
        break missingId;
      }

      id = R.id.iv_mini_right;
      View ivMiniRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniRight == null) {
        break missingId;
      }

      id = R.id.mini_fox_layout;
      FrameLayout miniFoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniFoxLayout == null) {
        break missingId;
      }

      id = R.id.mini_layout;
      RelativeLayout miniLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniLayout == null) {
        break missingId;
      }

      id = R.id.rc_mini_icon_mask;
      ShapeableImageView rcMiniIconMask = ViewBindings.findChildViewById(rootView, id);
      if (rcMiniIconMask == null) {
        break missingId;
      }

      id = R.id.tv_mini_title;
      TextView tvMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniTitle == null) {
        break missingId;
      }

      id = R.id.view_mini_bg_mask;
      View viewMiniBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMiniBgMask == null) {
        break missingId;
      }

      id = R.id.vp_mini_title;
      ViewPager2 vpMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (vpMiniTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast of rootView happens here, so a
      // root that is not a FrameLayout fails only after the full search.
      return new MiniPlayerBinding((FrameLayout) rootView, bgMask1, bgMask2, bgMask3, frameViewFox,
          ivMiniBg, ivMiniClose, ivMiniIcon, ivMiniList, ivMiniLiveAnim, ivMiniPlayPause, ivMiniPointer,
          ivMiniProgress, ivMiniRight, miniFoxLayout, miniLayout, rcMiniIconMask, tvMiniTitle,
          viewMiniBgMask, vpMiniTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, which
    // makes the failure point to the missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
