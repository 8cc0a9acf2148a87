/*
 * Binds dynamic_layout_comment_child, a ConstraintLayout row pairing an UpLoadImageView with a
 * SkinCompatTextView. The inflate overloads create the row, and bind fetches the two children by
 * id. If either is absent, bind throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.UpLoadImageView;

import skin.support.widget.SkinCompatTextView;

public final class DynamicCommentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpLoadImageView commentPic;

  @NonNull
  public final SkinCompatTextView contentText;

  /**
   * Private, so instances come only from bind, which has already checked that no field is null.
   */
  private DynamicCommentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpLoadImageView commentPic, @NonNull SkinCompatTextView contentText) {
    this.rootView = rootView;
    this.commentPic = commentPic;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root keeps layout params from parent; attaching, if asked
    // for, happens afterwards through addView.
    View root = inflater.inflate(R.layout.dynamic_layout_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCommentChildBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The picture is checked first, so a tree missing both views reports comment_pic.
      id = R.id.comment_pic;
      UpLoadImageView commentPic = ViewBindings.findChildViewById(rootView, id);
      if (commentPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SkinCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if bind is given a tree
      // with another root type.
      return new DynamicCommentChildBinding((ConstraintLayout) rootView, commentPic, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
