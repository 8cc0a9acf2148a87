/*
 * Gives typed access to the views of the video_activity_select_pia_show layout. Its root is a
 * RelativeLayout. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up the three required children by id and builds an instance only once all of them are
 * found; otherwise it throws with the name of the first missing id. bind can also be called
 * directly on a view already inflated from this layout.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xrecyclerview.XRecyclerView;
import com.solrino.video.R;

public final class ActivitySelectPiaShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final ImageView ivClosePage;

  @NonNull
  public final XRecyclerView swipeTarget;

  private ActivitySelectPiaShowBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout bar,
      @NonNull ImageView ivClosePage, @NonNull XRecyclerView swipeTarget) {
    this.root = root;
    this.bar = bar;
    this.ivClosePage = ivClosePage;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectPiaShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and no attach: the tree stays detached and its root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPiaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_activity_select_pia_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPiaShowBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.iv_close_page;
      ImageView ivClosePage = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePage == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      XRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      return new ActivitySelectPiaShowBinding((RelativeLayout) rootView, bar, ivClosePage,
          swipeTarget);
    }
    // getResourceName gives the full package:id/entry name, so a missing bar, for example, is
    // reported by its layout name and not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
