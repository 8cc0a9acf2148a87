/*
 * Binds the dynamic_layout_bind_radio_video layout: a ConstraintLayout root with a background
 * image, a cover image, a play view and two text views. The inflate overloads create the tree, and
 * bind checks the five children in order before constructing the instance. The first missing id
 * ends the process with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;

public final class DynamicBindRadioVideoBinding implements ViewBinding {
  /**
   * Stored with its concrete ConstraintLayout type, so getRoot() needs no cast by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final CommonPlayView player;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private DynamicBindRadioVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgView, @NonNull ShapeableImageView cover,
      @NonNull CommonPlayView player, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cover = cover;
    this.player = player;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBindRadioVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBindRadioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; attachment, when requested, is done by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_layout_bind_radio_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBindRadioVideoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The id is set before each lookup so that the shared failure path below can report it.
      id = R.id.bg_bind_view;
      ShapeableImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_bind_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_bind_player;
      // The play view's lookup is cast to CommonPlayView at this assignment. A view of another
      // class with this id throws ClassCastException rather than breaking out.
      CommonPlayView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_bind_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five children exist. The root cast fails if the layout's top view is
      // not a ConstraintLayout.
      return new DynamicBindRadioVideoBinding((ConstraintLayout) rootView, bgView, cover, player,
          subtitle, title);
    }
    // For example, if tv_bind_title, the fifth lookup, is missing, the four views already found
    // are discarded and only that id's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
