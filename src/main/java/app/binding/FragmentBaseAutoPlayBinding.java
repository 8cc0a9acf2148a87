/*
 * Binds a fragment layout rooted in a RelativeLayout. The root holds a container frame, a title
 * bar container, an XRecyclerView list, an upload progress bar and two plain View children.
 * inflate builds the tree detached, and bind resolves each child by id, stopping at the first
 * missing one with a NullPointerException that names it. contentRoot is not looked up: it is the
 * root itself, so it and getRoot() refer to the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import xrecyclerview.XRecyclerView;

public final class FragmentBaseAutoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed only as View, so any widget class may carry this id; the same holds for viewMarginTop.
   */
  @NonNull
  public final View headLine;

  /**
   * A second reference to rootView, not a child view.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final XRecyclerView swipeTarget;

  @NonNull
  public final LinearLayout titleBarContainer;

  @NonNull
  public final UploadProgressBar uploadProgress;

  @NonNull
  public final View viewMarginTop;

  private FragmentBaseAutoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull View headLine, @NonNull RelativeLayout contentRoot,
      @NonNull XRecyclerView swipeTarget, @NonNull LinearLayout titleBarContainer,
      @NonNull UploadProgressBar uploadProgress, @NonNull View viewMarginTop) {
    this.rootView = rootView;
    this.container = container;
    this.headLine = headLine;
    this.contentRoot = contentRoot;
    this.swipeTarget = swipeTarget;
    this.titleBarContainer = titleBarContainer;
    this.uploadProgress = uploadProgress;
    this.viewMarginTop = viewMarginTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseAutoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseAutoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView below instead of being passed to the inflater, so
    // root is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_base_auto_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseAutoPlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.head_line;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      // This cast sits between lookups but is not part of the missing-view check. A root that is
      // not a RelativeLayout throws a ClassCastException here, before swipe_target is checked.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.swipe_target;
      XRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      LinearLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      UploadProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // This is the last lookup; the binding is built only once it succeeds, so a partly bound
      // object is never returned.
      id = R.id.view_marginTop;
      View viewMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginTop == null) {
        break missingId;
      }

      return new FragmentBaseAutoPlayBinding((RelativeLayout) rootView, container, headLine,
          contentRoot, swipeTarget, titleBarContainer, uploadProgress, viewMarginTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
