/*
 * Binds the live_pk_task_detail layout. inflate builds the view tree, bind looks up five required
 * children by ID and stores them in final fields, and getRoot returns the RelativeLayout root.
 * Both inflate overloads end in bind, so every instance holds non-null children. A missing child
 * stops construction with an exception naming that ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.view.PKTaskAnchorInfoView;
import com.solrino.room.pk.view.PKTaskTopView;
import com.solrino.room.pk.view.PKTaskUserView;

public final class LivePkTaskDetailBinding implements ViewBinding {
  @NonNull
  public final PKTaskAnchorInfoView anchorInfoView;

  @NonNull
  public final PKTaskTopView topView;

  @NonNull
  public final PKTaskUserView userView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from R.id.vs_empty_layout. The field holds the stub itself, not whatever view it may
   * later be replaced by.
   */
  @NonNull
  public final ViewStub emptyLayoutStub;

  @NonNull
  private final RelativeLayout rootView;

  private LivePkTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PKTaskAnchorInfoView anchorInfoView, @NonNull PKTaskTopView topView,
      @NonNull PKTaskUserView userView, @NonNull NestedScrollView scrollView,
      @NonNull ViewStub emptyLayoutStub) {
    this.rootView = rootView;
    this.anchorInfoView = anchorInfoView;
    this.topView = topView;
    this.userView = userView;
    this.scrollView = scrollView;
    this.emptyLayoutStub = emptyLayoutStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens by hand
    // below, and only when asked.
    View root = inflater.inflate(R.layout.live_pk_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // child not found. For example, if pk_task_anchor_info is found but pk_task_top is absent, the
    // exception names pk_task_top.
    missingId: {
      id = R.id.pk_task_anchor_info;
      PKTaskAnchorInfoView anchorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (anchorInfoView == null) {
        break missingId;
      }

      id = R.id.pk_task_top;
      PKTaskTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.pk_task_user_info;
      PKTaskUserView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      id = R.id.sl_task;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      ViewStub emptyLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutStub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LivePkTaskDetailBinding((RelativeLayout) rootView, anchorInfoView, topView,
          userView, scrollView, emptyLayoutStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
