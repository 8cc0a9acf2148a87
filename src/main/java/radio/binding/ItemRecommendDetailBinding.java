/*
 * Gives typed access to the recommendation detail item: a plain view with id blank_view, cover and
 * sign images, and text views for title, cv, introduction, play count and update description.
 * inflate builds R.layout.radio_item_recommend_detail and passes its root to bind. bind finds
 * eight children by id, takes the root itself as container, and then calls the private
 * constructor, so a binding exists only when every lookup succeeded.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class ItemRecommendDetailBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View blankView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ShapeableImageView ivSign;

  /**
   * The same object as root; bind does not look it up by id but uses the root itself, so either
   * field reaches the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvCv;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateDesc;

  private ItemRecommendDetailBinding(@NonNull ConstraintLayout root, @NonNull View blankView,
      @NonNull ImageView ivCover, @NonNull ShapeableImageView ivSign,
      @NonNull ConstraintLayout container, @NonNull TextView tvCv, @NonNull TextView tvIntroduce,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTitle, @NonNull TextView tvUpdateDesc) {
    this.root = root;
    this.blankView = blankView;
    this.ivCover = ivCover;
    this.ivSign = ivSign;
    this.container = container;
    this.tvCv = tvCv;
    this.tvIntroduce = tvIntroduce;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.tvUpdateDesc = tvUpdateDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.radio_item_recommend_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves id set to the failed id for the throw after the block; a full run returns
    // inside.
    missingId: {
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ShapeableImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      // No lookup here and id keeps its value; a root that is not a ConstraintLayout throws
      // ClassCastException at this point, before the remaining five children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_cv;
      TextView tvCv = ViewBindings.findChildViewById(rootView, id);
      if (tvCv == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        // Example: with tv_title absent, the six lookups before it succeed and the message names
        // R.id.tv_title.
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      // The root is cast again for the root field; the result is the same object as container.
      return new ItemRecommendDetailBinding((ConstraintLayout) rootView, blankView, ivCover, ivSign,
          container, tvCv, tvIntroduce, tvPlayCount, tvTitle, tvUpdateDesc);
    }
    // getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
