/*
 * Binds the dynamic_layout_bind_radio layout: background and cover images, a CommonPlayView, and
 * title and subtitle texts. Callers inflate through the overloads or pass an existing tree to
 * bind. bind resolves all five children before building the immutable binding. If any is missing,
 * the first absent one in lookup order is named in a NullPointerException, and no binding object
 * is created.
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

/**
 * A view binding class for the view "dynamic_layout_bind_radio".
 */
public final class DynamicBindRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView bindBackground;

  @NonNull
  public final ShapeableImageView bindCover;

  @NonNull
  public final CommonPlayView bindPlayer;

  @NonNull
  public final AppCompatTextView bindSubtitle;

  @NonNull
  public final AppCompatTextView bindTitle;

  private DynamicBindRadioBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView bindBackground, @NonNull ShapeableImageView bindCover,
      @NonNull CommonPlayView bindPlayer, @NonNull AppCompatTextView bindSubtitle,
      @NonNull AppCompatTextView bindTitle) {
    this.root = root;
    this.bindBackground = bindBackground;
    this.bindCover = bindCover;
    this.bindPlayer = bindPlayer;
    this.bindSubtitle = bindSubtitle;
    this.bindTitle = bindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DynamicBindRadioBinding bind(@NonNull View rootView) {
    // Written only on a failed lookup and consumed after the labeled block to build the error
    // message.
    int id;
    // Checked in the order background, cover, player, subtitle, title. If the player and title
    // were both absent, id would end as iv_bind_player and the title would never be searched.
    missingId: {
      ShapeableImageView bindBackground = ViewBindings.findChildViewById(rootView, R.id.bg_bind_view);
      if (bindBackground == null) {
        id = R.id.bg_bind_view;
        break missingId;
      }

      ShapeableImageView bindCover = ViewBindings.findChildViewById(rootView, R.id.iv_bind_cover);
      if (bindCover == null) {
        id = R.id.iv_bind_cover;
        break missingId;
      }

      CommonPlayView bindPlayer = ViewBindings.findChildViewById(rootView, R.id.iv_bind_player);
      if (bindPlayer == null) {
        id = R.id.iv_bind_player;
        break missingId;
      }

      AppCompatTextView bindSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_bind_subtitle);
      if (bindSubtitle == null) {
        id = R.id.tv_bind_subtitle;
        break missingId;
      }

      AppCompatTextView bindTitle = ViewBindings.findChildViewById(rootView, R.id.tv_bind_title);
      if (bindTitle == null) {
        id = R.id.tv_bind_title;
        break missingId;
      }

      // Every child was found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new DynamicBindRadioBinding((ConstraintLayout) rootView, bindBackground, bindCover,
          bindPlayer, bindSubtitle, bindTitle);
    }
    // Converts the failing numeric ID into its package:type/entry name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DynamicBindRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is built without parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBindRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is returned and bound;
    // attachment is done by addView below.
    View root = inflater.inflate(R.layout.dynamic_layout_bind_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
