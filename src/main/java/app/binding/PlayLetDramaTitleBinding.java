/*
 * Binds layout_play_let_drama_title: bind requires two children, the arrow image and the title
 * text, and exposes the ConstraintLayout root twice, as getRoot and as container. inflate creates
 * the tree and delegates to bind, which throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayLetDramaTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivTvPlayLetDramaArrow;

  /**
   * Not looked up by id: bind sets it to the root view itself, so container and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvPlayLetDramaTitle;

  private PlayLetDramaTitleBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivTvPlayLetDramaArrow, @NonNull ConstraintLayout container,
      @NonNull TextView tvPlayLetDramaTitle) {
    this.root = root;
    this.ivTvPlayLetDramaArrow = ivTvPlayLetDramaArrow;
    this.container = container;
    this.tvPlayLetDramaTitle = tvPlayLetDramaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayLetDramaTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayLetDramaTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; attaching, if requested,
    // is done right after with addView.
    View root = inflater.inflate(R.layout.layout_play_let_drama_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayLetDramaTitleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // If the arrow is missing, the break happens before container is assigned; the title is
    // checked only once the arrow has been found.
    missingId: {
      id = R.id.iv_tv_play_let_drama_arrow;
      ImageView ivTvPlayLetDramaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTvPlayLetDramaArrow == null) {
        break missingId;
      }

      // A cast of the root: a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_play_let_drama_title;
      TextView tvPlayLetDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLetDramaTitle == null) {
        break missingId;
      }

      return new PlayLetDramaTitleBinding((ConstraintLayout) rootView, ivTvPlayLetDramaArrow,
          container, tvPlayLetDramaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
