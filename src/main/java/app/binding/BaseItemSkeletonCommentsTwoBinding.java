/*
 * Holds typed references to the children of a skeleton placeholder layout: one plain View and
 * eight SkeletonRectView children. inflate() creates the layout and passes it to bind(), which
 * resolves every child by ID before it calls the constructor. A binding therefore exists only when
 * all nine children were found. The root must be a ConstraintLayout, and getRoot() hands it to
 * whoever adds it to a hierarchy.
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
import com.solrino.common.view.SkeletonRectView;

/**
 * Binding class for the base_item_skeleton_comments_two view.
 */
public final class BaseItemSkeletonCommentsTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as a plain View, unlike the other children, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View lineComment;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  @NonNull
  public final SkeletonRectView srvBtn3;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvLine3;

  @NonNull
  public final SkeletonRectView srvLine4;

  private BaseItemSkeletonCommentsTwoBinding(@NonNull ConstraintLayout root,
      @NonNull View lineComment, @NonNull SkeletonRectView srvAvatar,
      @NonNull SkeletonRectView srvBtn1, @NonNull SkeletonRectView srvBtn2,
      @NonNull SkeletonRectView srvBtn3, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
      @NonNull SkeletonRectView srvLine4) {
    this.root = root;
    this.lineComment = lineComment;
    this.srvAvatar = srvAvatar;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvBtn3 = srvBtn3;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvLine4 = srvLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up each child in a fixed order and throws on the first one absent. A null from
   * ViewBindings.findChildViewById counts as absent.
   */
  @NonNull
  public static BaseItemSkeletonCommentsTwoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the child that was not
    // found, and the message below reports that child.
    int id;
    // Labeled block: any break skips the return and falls through to the throw, so the constructor
    // runs only after every lookup succeeds.
    missingId: {
      id = R.id.line_comment;
      View lineComment = ViewBindings.findChildViewById(rootView, id);
      if (lineComment == null) {
        break missingId;
      }

      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      id = R.id.srv_btn_1;
      SkeletonRectView srvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn1 == null) {
        break missingId;
      }

      // Example: if only srv_btn_2 is absent, srvBtn1 was found above and the check below breaks
      // with id equal to R.id.srv_btn_2. The lookups for srv_btn_3 through srv_line_4 never run.
      id = R.id.srv_btn_2;
      SkeletonRectView srvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn2 == null) {
        break missingId;
      }

      id = R.id.srv_btn_3;
      SkeletonRectView srvBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn3 == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine4 == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException, not the missing-view error.
      return new BaseItemSkeletonCommentsTwoBinding((ConstraintLayout) rootView, lineComment,
          srvAvatar, srvBtn1, srvBtn2, srvBtn3, srvLine1, srvLine2, srvLine3, srvLine4);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the absent child by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseItemSkeletonCommentsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemSkeletonCommentsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from parent
    // without adding the view to it.
    View root = inflater.inflate(R.layout.base_item_skeleton_comments_two, parent, false);
    // Attaching happens here, not in the inflater. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
