/*
 * Binds the fragment_my_download layout, whose root is a RelativeLayout, to four required
 * children: a footer, a header, a ListView and the SwipeToLoadLayout around them. inflate creates
 * the tree and passes its root to bind, which either returns a fully populated binding or throws,
 * naming the first view it could not find.
 */
package com.solrino.person.databinding;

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

public final class FragmentMyDownloadBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root view to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FragmentMyDownloadBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader, @NonNull ListView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootLayout = rootLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than the parent; attaching,
    // when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: id then holds that view's id, and control jumps past the
    // return to the throw.
    missingId: {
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
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      return new FragmentMyDownloadBinding((RelativeLayout) rootView, loadMoreFooter, refreshHeader,
          swipeTarget, swipeToLoadLayout);
    }
    // Builds the message from the resource name of the first missing id, so a layout lacking only
    // the ListView reports swipe_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
