/*
 * Turns the landscape bottom control bar layout into typed references for its playback, seek,
 * time, speed, comment, gift, like and danmaku controls. The inflate methods create the layout's
 * root and pass it to bind. bind looks up each child by id in a fixed order. It either builds the
 * binding from all of them or throws a NullPointerException naming the first id it could not find.
 * The root view serves twice: it is both the binding root and the clBottomArea field, so getRoot()
 * and clBottomArea reach the same ConstraintLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.radio.R;
import com.solrino.radio.play.stick.StickDramaView;
import com.solrino.ui.image.PlayImageView;

public final class BottomFunctionalAreaLandscapeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores the very same object here and in clBottomArea.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by an id lookup: bind fills it by casting the root view, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clBottomArea;

  @NonNull
  public final ConstraintLayout clLikeLandscape;

  @NonNull
  public final FrameLayout flCommentLandscape;

  @NonNull
  public final Group groupDanmuArea;

  @NonNull
  public final ImageView ivCommentLandscape;

  @NonNull
  public final ImageView ivDanmakuSettingLandscape;

  @NonNull
  public final ImageView ivDanmakuSwitchLandscape;

  @NonNull
  public final ImageView ivForwardLandscape;

  @NonNull
  public final ImageView ivGiftLandscape;

  @NonNull
  public final ImageView ivMoreLandscape;

  @NonNull
  public final ImageView ivNextLandscape;

  @NonNull
  public final PlayImageView ivPlayLandscape;

  @NonNull
  public final ImageView ivPlayModeLandscape;

  @NonNull
  public final ImageView ivRewindLandscape;

  @NonNull
  public final ImageView ivSettingLandscape;

  @NonNull
  public final ZoomSeekBar seekBarLandscape;

  @NonNull
  public final TextView tvCommentNumLandscape;

  @NonNull
  public final TextView tvCurrentPlayTimeLandscape;

  @NonNull
  public final AppCompatTextView tvDanmakuCountLandscape;

  @NonNull
  public final TextView tvPlaySpeedLandscape;

  @NonNull
  public final TextView tvSendDanmuLandscape;

  @NonNull
  public final TextView tvTotalTimeLandscape;

  @NonNull
  public final StickDramaView uvLikeLandscape;

  /**
   * Only copies references; every argument comes from bind, which has already checked that none of
   * the looked-up views is null.
   */
  private BottomFunctionalAreaLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomArea, @NonNull ConstraintLayout clLikeLandscape,
      @NonNull FrameLayout flCommentLandscape, @NonNull Group groupDanmuArea,
      @NonNull ImageView ivCommentLandscape, @NonNull ImageView ivDanmakuSettingLandscape,
      @NonNull ImageView ivDanmakuSwitchLandscape, @NonNull ImageView ivForwardLandscape,
      @NonNull ImageView ivGiftLandscape, @NonNull ImageView ivMoreLandscape,
      @NonNull ImageView ivNextLandscape, @NonNull PlayImageView ivPlayLandscape,
      @NonNull ImageView ivPlayModeLandscape, @NonNull ImageView ivRewindLandscape,
      @NonNull ImageView ivSettingLandscape, @NonNull ZoomSeekBar seekBarLandscape,
      @NonNull TextView tvCommentNumLandscape, @NonNull TextView tvCurrentPlayTimeLandscape,
      @NonNull AppCompatTextView tvDanmakuCountLandscape, @NonNull TextView tvPlaySpeedLandscape,
      @NonNull TextView tvSendDanmuLandscape, @NonNull TextView tvTotalTimeLandscape,
      @NonNull StickDramaView uvLikeLandscape) {
    this.rootView = rootView;
    this.clBottomArea = clBottomArea;
    this.clLikeLandscape = clLikeLandscape;
    this.flCommentLandscape = flCommentLandscape;
    this.groupDanmuArea = groupDanmuArea;
    this.ivCommentLandscape = ivCommentLandscape;
    this.ivDanmakuSettingLandscape = ivDanmakuSettingLandscape;
    this.ivDanmakuSwitchLandscape = ivDanmakuSwitchLandscape;
    this.ivForwardLandscape = ivForwardLandscape;
    this.ivGiftLandscape = ivGiftLandscape;
    this.ivMoreLandscape = ivMoreLandscape;
    this.ivNextLandscape = ivNextLandscape;
    this.ivPlayLandscape = ivPlayLandscape;
    this.ivPlayModeLandscape = ivPlayModeLandscape;
    this.ivRewindLandscape = ivRewindLandscape;
    this.ivSettingLandscape = ivSettingLandscape;
    this.seekBarLandscape = seekBarLandscape;
    this.tvCommentNumLandscape = tvCommentNumLandscape;
    this.tvCurrentPlayTimeLandscape = tvCurrentPlayTimeLandscape;
    this.tvDanmakuCountLandscape = tvDanmakuCountLandscape;
    this.tvPlaySpeedLandscape = tvPlaySpeedLandscape;
    this.tvSendDanmuLandscape = tvSendDanmuLandscape;
    this.tvTotalTimeLandscape = tvTotalTimeLandscape;
    this.uvLikeLandscape = uvLikeLandscape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFunctionalAreaLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFunctionalAreaLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given: parent only supplies layout params for the
    // root, and the returned view stays the inflated root rather than parent.
    View root = inflater.inflate(R.layout.radio_layout_bottom_functional_area_landscape, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root the same way whether or not it was just added to parent, since every
    // lookup searches only under the root.
    return bind(root);
  }

  @NonNull
  public static BottomFunctionalAreaLandscapeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the id that failed.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout clBottomArea = (ConstraintLayout) rootView;

      // Lookups run in field order, so when several views are missing only the first is reported;
      // e.g. with both fl_comment_landscape and iv_gift_landscape absent, the message names
      // fl_comment_landscape.
      id = R.id.cl_like_landscape;
      // findChildViewById returns null when no view under rootView carries the id, and its generic
      // result is cast to the declared type at this assignment.
      ConstraintLayout clLikeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (clLikeLandscape == null) {
        break missingId;
      }

      id = R.id.fl_comment_landscape;
      FrameLayout flCommentLandscape = ViewBindings.findChildViewById(rootView, id);
      if (flCommentLandscape == null) {
        break missingId;
      }

      id = R.id.group_danmu_area;
      Group groupDanmuArea = ViewBindings.findChildViewById(rootView, id);
      if (groupDanmuArea == null) {
        break missingId;
      }

      id = R.id.iv_comment_landscape;
      ImageView ivCommentLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLandscape == null) {
        break missingId;
      }

      id = R.id.iv_danmaku_setting_landscape;
      ImageView ivDanmakuSettingLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmakuSettingLandscape == null) {
        break missingId;
      }

      id = R.id.iv_danmaku_switch_landscape;
      ImageView ivDanmakuSwitchLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmakuSwitchLandscape == null) {
        break missingId;
      }

      id = R.id.iv_forward_landscape;
      ImageView ivForwardLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardLandscape == null) {
        break missingId;
      }

      id = R.id.iv_gift_landscape;
      ImageView ivGiftLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLandscape == null) {
        break missingId;
      }

      id = R.id.iv_more_landscape;
      ImageView ivMoreLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLandscape == null) {
        break missingId;
      }

      id = R.id.iv_next_landscape;
      ImageView ivNextLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLandscape == null) {
        break missingId;
      }

      id = R.id.iv_play_landscape;
      // The view carrying iv_play_landscape must be a PlayImageView; a plain ImageView there
      // throws ClassCastException at this assignment instead of reaching the missing-id message.
      PlayImageView ivPlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      id = R.id.iv_play_mode_landscape;
      ImageView ivPlayModeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayModeLandscape == null) {
        break missingId;
      }

      id = R.id.iv_rewind_landscape;
      ImageView ivRewindLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivRewindLandscape == null) {
        break missingId;
      }

      id = R.id.iv_setting_landscape;
      ImageView ivSettingLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingLandscape == null) {
        break missingId;
      }

      id = R.id.seekBar_landscape;
      ZoomSeekBar seekBarLandscape = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLandscape == null) {
        break missingId;
      }

      id = R.id.tv_comment_num_landscape;
      TextView tvCommentNumLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumLandscape == null) {
        break missingId;
      }

      id = R.id.tv_current_play_time_landscape;
      TextView tvCurrentPlayTimeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlayTimeLandscape == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_count_landscape;
      // Declared as AppCompatTextView, narrower than the other text fields, so the layout's view
      // for this id must be that class or a subclass.
      AppCompatTextView tvDanmakuCountLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuCountLandscape == null) {
        break missingId;
      }

      id = R.id.tv_play_speed_landscape;
      TextView tvPlaySpeedLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeedLandscape == null) {
        break missingId;
      }

      id = R.id.tv_send_danmu_landscape;
      TextView tvSendDanmuLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDanmuLandscape == null) {
        break missingId;
      }

      id = R.id.tv_total_time_landscape;
      TextView tvTotalTimeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeLandscape == null) {
        break missingId;
      }

      id = R.id.uv_like_landscape;
      // Last lookup; reaching the return below means all twenty-two child lookups succeeded.
      StickDramaView uvLikeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (uvLikeLandscape == null) {
        break missingId;
      }

      // rootView is cast again for the root field and clBottomArea is that same object, so the
      // first two constructor arguments are identical.
      return new BottomFunctionalAreaLandscapeBinding((ConstraintLayout) rootView, clBottomArea,
          clLikeLandscape, flCommentLandscape, groupDanmuArea, ivCommentLandscape,
          ivDanmakuSettingLandscape, ivDanmakuSwitchLandscape, ivForwardLandscape, ivGiftLandscape,
          ivMoreLandscape, ivNextLandscape, ivPlayLandscape, ivPlayModeLandscape, ivRewindLandscape,
          ivSettingLandscape, seekBarLandscape, tvCommentNumLandscape, tvCurrentPlayTimeLandscape,
          tvDanmakuCountLandscape, tvPlaySpeedLandscape, tvSendDanmuLandscape, tvTotalTimeLandscape,
          uvLikeLandscape);
    }
    // getResourceName returns the full package:type/entry name, so the message names the failing
    // id, such as one ending in id/iv_gift_landscape, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
