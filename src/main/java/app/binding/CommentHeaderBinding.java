/*
 * Binds comment_item_common_comment_header, a LinearLayout-rooted header holding a
 * CommentSortView, a FrameLayout, a nested LinearLayout and a TextView. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the four child views by id in a fixed
 * order and stops at the first absent one with an exception naming it.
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

public final class CommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentSortView commentSortView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView totalCountText;

  private CommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CommentSortView commentSortView, @NonNull FrameLayout headerContainer,
      @NonNull LinearLayout headerLayout, @NonNull TextView totalCountText) {
    this.rootView = rootView;
    this.commentSortView = commentSortView;
    this.headerContainer = headerContainer;
    this.headerLayout = headerLayout;
    this.totalCountText = totalCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached header; with a null parent, the inflater drops the root's layout
    // params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the root get layout params from that container;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.comment_item_common_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The custom CommentSortView is looked up like any platform widget; a view of another class
      // under this id would fail with a ClassCastException at this assignment.
      id = R.id.comment_sort_view;
      CommentSortView commentSortView = ViewBindings.findChildViewById(rootView, id);
      if (commentSortView == null) {
        break missingId;
      }

      id = R.id.fl_extral_header_view_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tv_total_comment_count;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a missing child is reported before
      // a wrong root type.
      return new CommentHeaderBinding((LinearLayout) rootView, commentSortView, headerContainer,
          headerLayout, totalCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
