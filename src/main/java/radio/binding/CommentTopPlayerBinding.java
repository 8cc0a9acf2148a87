/*
 * Binds the radio_comment_top_player layout, whose children are added directly into a caller's
 * parent instead of under a root of their own. inflate pours the layout into that parent, then
 * bind looks up the seven required children by id, and the parent itself becomes getRoot(). A
 * failed lookup stops binding and throws with the missing view's id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class CommentTopPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ShapeableImageView rivCover;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlaySetName;

  private CommentTopPlayerBinding(@NonNull View rootView, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ShapeableImageView rivCover, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPlaySetName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.rivCover = rivCover;
    this.tvPlayCount = tvPlayCount;
    this.tvPlaySetName = tvPlaySetName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's children are inflated straight into the parent, which becomes the root.
  @NonNull
  public static CommentTopPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless overload, because without a parent the children would have nowhere to
    // go, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches into parent, and its return value is ignored. bind then
    // searches all of parent's children, including any views that were already there before this
    // call.
    inflater.inflate(R.layout.radio_comment_top_player, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentTopPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // If only riv_cover is absent, id is R.id.riv_cover when the break runs, so the error names
    // riv_cover after the four earlier lookups have succeeded.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      ShapeableImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_play_set_name;
      TextView tvPlaySetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySetName == null) {
        break missingId;
      }

      // rootView is stored exactly as given, so unlike the bindings with a typed root, nothing
      // here can fail on a cast.
      return new CommentTopPlayerBinding(rootView, clContainer, ivClose, ivNext, ivPlay, rivCover,
          tvPlayCount, tvPlaySetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
