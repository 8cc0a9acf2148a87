/*
 * Binds the fragment_my_download layout, a RelativeLayout whose views include a SwipeToLoadLayout,
 * a refresh header, a load-more footer and a ListView swipe target. The inflate overloads inflate
 * detached, optionally attach the view to parent, and hand the root to bind. bind finds the four
 * views by id in a fixed order and throws NullPointerException naming the first missing one. The
 * binding only stores the found views and exposes the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class MyDownloadBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  /**
   * loadMoreFooter and refreshHeader are typed as plain View, so any widget carrying their ids
   * satisfies the lookup. Callers cast these fields if they need a specific type.
   */
  @NonNull public final View loadMoreFooter;

  @NonNull public final View refreshHeader;

  @NonNull public final ListView swipeTarget;

  @NonNull public final SwipeToLoadLayout swipeToLoadLayout;

  private MyDownloadBinding(
      @NonNull RelativeLayout root,
      @NonNull View loadMoreFooter,
      @NonNull View refreshHeader,
      @NonNull ListView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.root = root;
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
  public static MyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDownloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params. Attaching happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDownloadBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its id below.
    int id;
    missingId: {
      // All four ids must resolve. If the footer is found but swipe_refresh_header is missing,
      // break jumps past the constructor and the message names swipe_refresh_header.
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
      // If the view with id swipe_target is not a ListView, the assignment throws
      // ClassCastException rather than the missing-view error.
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens only after every view has resolved.
      return new MyDownloadBinding((RelativeLayout) rootView, loadMoreFooter, refreshHeader,
          swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
