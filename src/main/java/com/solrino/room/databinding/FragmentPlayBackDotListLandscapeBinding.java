/*
 * Binds the views of the fragment_play_back_dot_list_landscape layout. The layout has the same
 * swipe-to-load children and the same count TextView as the portrait dot list, plus a LinearLayout
 * with the ID ll_layout. The inflate overloads inflate the layout and hand it to bind. bind checks
 * ll_layout first and then the other children in a fixed order, and throws on the first one that
 * is absent. Because the fields are final, a binding keeps the views found at bind time, even if
 * the tree changes later.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class FragmentPlayBackDotListLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvDotNumDes;

  private FragmentPlayBackDotListLandscapeBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout llLayout, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull ListView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvDotNumDes) {
    this.root = root;
    this.llLayout = llLayout;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvDotNumDes = tvDotNumDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlayBackDotListLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBackDotListLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps layout params consistent with the
    // container, while the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.fragment_play_back_dot_list_landscape, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, so callers that pass true must
      // also supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBackDotListLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path: a break jumps past the return
    // to the exception, with id still set to the failed lookup.
    missingId: {
      id = R.id.ll_layout;
      // This child is checked before the swipe views, so if ll_layout and swipe_target are both
      // absent the message names ll_layout.
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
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

      id = R.id.tv_dot_num_des;
      TextView tvDotNumDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDotNumDes == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the landscape layout must keep that root type to
      // bind successfully.
      return new FragmentPlayBackDotListLandscapeBinding((RelativeLayout) rootView, llLayout,
          swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvDotNumDes);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
