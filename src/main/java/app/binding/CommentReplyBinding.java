/*
 * Gives typed access to the seven views of the comment reply screen under a RelativeLayout root: a
 * TitleBar and its line view, an edit FrameLayout, a SwipeToLoadLayout, and the header, target
 * RecyclerView and footer views found by id. inflate builds the layout and hands the new root to
 * bind, and bind can also be called on a view inflated elsewhere. Lookups go in a fixed order, and
 * the first absent id aborts with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class CommentReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View titleLine;

  @NonNull
  public final FrameLayout editContainer;

  /**
   * loadMoreFooter and refreshHeader are typed as plain View, so only View methods are reachable
   * on them without a cast.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private CommentReplyBinding(@NonNull RelativeLayout root, @NonNull TitleBar titleBar,
      @NonNull View titleLine, @NonNull FrameLayout editContainer, @NonNull View loadMoreFooter,
      @NonNull View refreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.root = root;
    this.titleBar = titleBar;
    this.titleLine = titleLine;
    this.editContainer = editContainer;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater give the root the parent's
    // layout params without adding it. The later addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_fragment_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentReplyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    // Each id is looked up on its own. bind does not check that the header, footer or swipeTarget
    // sit inside swipeToLoadLayout, only that each exists somewhere below rootView.
    missingId: {
      id = R.id.comment_reply_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.comment_reply_title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.fl_comment_edit_container;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      return new CommentReplyBinding((RelativeLayout) rootView, titleBar, titleLine, editContainer,
          loadMoreFooter, refreshHeader, swipeTarget, swipeToLoadLayout);
    }
    // If, say, swipe_target is absent, the first five lookups succeed and id is left at
    // swipe_target, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
