/*
 * Binds the person_item_my_give_layout layout to typed fields; its ConstraintLayout root holds two
 * images and three text views. inflate builds the tree and forwards it to bind. bind resolves the
 * five children one by one and constructs the holder only when all are present. Otherwise it
 * throws a NullPointerException carrying the name of the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class MyGiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGiveCountArrow;

  @NonNull
  public final ShapeableImageView ivGiveIc;

  @NonNull
  public final TextView tvGiveCount;

  @NonNull
  public final TextView tvGiveTitle;

  @NonNull
  public final TextView tvReturnBean;

  /**
   * Private constructor. The fields are final, so a binding always refers to the views it was
   * bound to.
   */
  private MyGiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGiveCountArrow, @NonNull ShapeableImageView ivGiveIc,
      @NonNull TextView tvGiveCount, @NonNull TextView tvGiveTitle, @NonNull TextView tvReturnBean) {
    this.rootView = rootView;
    this.ivGiveCountArrow = ivGiveCountArrow;
    this.ivGiveIc = ivGiveIc;
    this.tvGiveCount = tvGiveCount;
    this.tvGiveTitle = tvGiveTitle;
    this.tvReturnBean = tvReturnBean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_my_give_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGiveItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id. The code after
    // the block turns that id into a readable resource name.
    missingId: {
      id = R.id.iv_give_count_arrow;
      // findChildViewById searches below the root only; the root's own id is never matched.
      AppCompatImageView ivGiveCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveCountArrow == null) {
        break missingId;
      }

      id = R.id.iv_give_ic;
      ShapeableImageView ivGiveIc = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveIc == null) {
        break missingId;
      }

      id = R.id.tv_give_count;
      TextView tvGiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCount == null) {
        break missingId;
      }

      id = R.id.tv_give_title;
      TextView tvGiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_bean;
      TextView tvReturnBean = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnBean == null) {
        break missingId;
      }

      return new MyGiveItemBinding((ConstraintLayout) rootView, ivGiveCountArrow, ivGiveIc,
          tvGiveCount, tvGiveTitle, tvReturnBean);
    }
    // For instance, a layout without tv_return_bean passes the first four lookups and breaks on
    // the fifth. It then reports the resource name of R.id.tv_return_bean.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
