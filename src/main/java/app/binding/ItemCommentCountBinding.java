/*
 * Binds the item_comment_count layout: a FrameLayout container, a CommentSortView, a line View and
 * two TextViews under a LinearLayout root. inflate creates the tree and attaches it only on
 * request, then bind resolves the five views by id. bind either throws, naming the first missing
 * id, or returns a holder whose getRoot is the LinearLayout and whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.comment.view.CommentSortView;

public final class ItemCommentCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flExtralHeaderViewContainer;

  @NonNull
  public final CommentSortView headerCommentSortView;

  @NonNull
  public final View lineComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTotalCommentCount;

  private ItemCommentCountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flExtralHeaderViewContainer,
      @NonNull CommentSortView headerCommentSortView, @NonNull View lineComment,
      @NonNull TextView tvComment, @NonNull TextView tvTotalCommentCount) {
    this.rootView = rootView;
    this.flExtralHeaderViewContainer = flExtralHeaderViewContainer;
    this.headerCommentSortView = headerCommentSortView;
    this.lineComment = lineComment;
    this.tvComment = tvComment;
    this.tvTotalCommentCount = tvTotalCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has nothing to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_comment_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentCountBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss reports the view that was not found.
    int id;
    // Every break lands on the exception after this block; only a full set of five views reaches
    // the return inside.
    missingId: {
      id = R.id.fl_extral_header_view_container;
      FrameLayout flExtralHeaderViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flExtralHeaderViewContainer == null) {
        break missingId;
      }

      id = R.id.header_comment_sort_view;
      // The result is cast by this assignment, so a view with this id but of a different class
      // fails with ClassCastException rather than the missing-view error.
      CommentSortView headerCommentSortView = ViewBindings.findChildViewById(rootView, id);
      if (headerCommentSortView == null) {
        break missingId;
      }

      id = R.id.line_comment;
      View lineComment = ViewBindings.findChildViewById(rootView, id);
      if (lineComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_total_comment_count;
      TextView tvTotalCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCommentCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and happens only after all lookups have succeeded.
      return new ItemCommentCountBinding((LinearLayout) rootView, flExtralHeaderViewContainer,
          headerCommentSortView, lineComment, tvComment, tvTotalCommentCount);
    }
    // A missing sort view produces a message ending in id/header_comment_sort_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
