/*
 * Looks up fourteen child views by resource ID under a ConstraintLayout root, keeps them in public
 * final fields, and hands the root out through getRoot. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout, optionally adds it to a parent, and passes
 * the new tree to bind. bind is the only caller of the private constructor. If any lookup fails,
 * bind throws a NullPointerException naming the first missing ID and returns no binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.person.R;
import com.solrino.ui.image.PlayImageView;

/**
 * The RadioPlayActivityBinding class is a view binding class for the "teenager_radio_play_activity_layout" layout.
 * It provides bindings to the views in the layout.
 */
public final class RadioPlayActivityBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching ID, e.g. cl_seekBar
   * becomes seekBarLayout and iv_back becomes backIcon.
   */
  @NonNull
  public final ConstraintLayout seekBarLayout;

  @NonNull
  public final FrameLayout discLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ShapeableImageView discImage;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final PlayImageView playButton;

  @NonNull
  public final AppCompatImageView previousIcon;

  @NonNull
  public final AppCompatImageView radioBg;

  @NonNull
  public final AppCompatImageView waterMark;

  @NonNull
  public final ZoomSeekBar seekBar;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final AppCompatTextView radioTitle;

  @NonNull
  public final AppCompatTextView totalTime;

  @NonNull
  public final View discMask;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field of a constructed
   * binding is null.
   */
  private RadioPlayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeekBar, @NonNull FrameLayout flDisc,
      @NonNull AppCompatImageView ivBack, @NonNull ShapeableImageView ivDisc,
      @NonNull AppCompatImageView ivNext, @NonNull PlayImageView ivPlay,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivRadioBg,
      @NonNull AppCompatImageView ivWaterMark, @NonNull ZoomSeekBar seekBar,
      @NonNull AppCompatTextView tvCurrentPlayTime, @NonNull AppCompatTextView tvRadioTitle,
      @NonNull AppCompatTextView tvTotalTime, @NonNull View vDiscMask) {
    this.rootView = rootView;
    this.seekBarLayout = clSeekBar;
    this.discLayout = flDisc;
    this.backIcon = ivBack;
    this.discImage = ivDisc;
    this.nextIcon = ivNext;
    this.playButton = ivPlay;
    this.previousIcon = ivPrevious;
    this.radioBg = ivRadioBg;
    this.waterMark = ivWaterMark;
    this.seekBar = seekBar;
    this.currentTime = tvCurrentPlayTime;
    this.radioTitle = tvRadioTitle;
    this.totalTime = tvTotalTime;
    this.discMask = vDiscMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a RadioPlayActivityBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The RadioPlayActivityBinding instance.
   */
  @NonNull
  public static RadioPlayActivityBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched at each step, so after a break the error message can name
    // exactly the lookup that failed.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this labeled block. If both
    // iv_back and iv_next were absent, only iv_back would be reported.
    missingId: {
      id = R.id.cl_seekBar;
      ConstraintLayout clSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekBar == null) {
        break missingId;
      }

      id = R.id.fl_disc;
      FrameLayout flDisc = ViewBindings.findChildViewById(rootView, id);
      if (flDisc == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      ShapeableImageView ivDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      PlayImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_radio_bg;
      AppCompatImageView ivRadioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBg == null) {
        break missingId;
      }

      id = R.id.iv_water_mark;
      AppCompatImageView ivWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMark == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this ID but a type other than ZoomSeekBar
      // fails with a ClassCastException at this assignment instead of the missing-view error.
      id = R.id.seekBar;
      ZoomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_play_time;
      AppCompatTextView tvCurrentPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_radio_title;
      AppCompatTextView tvRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class with this ID satisfies the lookup.
      id = R.id.v_disc_mask;
      View vDiscMask = ViewBindings.findChildViewById(rootView, id);
      if (vDiscMask == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new RadioPlayActivityBinding((ConstraintLayout) rootView, clSeekBar, flDisc, ivBack,
          ivDisc, ivNext, ivPlay, ivPrevious, ivRadioBg, ivWaterMark, seekBar, tvCurrentPlayTime,
          tvRadioTitle, tvTotalTime, vDiscMask);
    }
    // Turns the numeric ID into its full resource name for the message, such as a package, type
    // and entry name joined together.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the RadioPlayActivityBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The RadioPlayActivityBinding instance.
   */
  @NonNull
  public static RadioPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached tree whose layout params come from no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true LayoutInflater returns the
    // parent, not the inflated root that bind must receive.
    View root = inflater.inflate(R.layout.teenager_radio_play_activity_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root whether or not it was added to a parent.
    return bind(root);
  }
}
