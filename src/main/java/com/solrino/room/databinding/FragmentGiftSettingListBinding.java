/*
 * Binds the fragment_gift_setting_list tree, a FrameLayout root with a ViewStub and a RecyclerView
 * among its descendants, to final fields. inflate creates the tree and calls bind. bind finds both
 * children by ID and throws NullPointerException naming whichever ID is missing first.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentGiftSettingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Filled from the view with ID rev, not from an ID matching the field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGiftSettingListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches afterward and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gift_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftSettingListBinding bind(@NonNull View rootView) {
    int id;
    // The stub is searched before rev, so if both are missing the message names empty_view_stub.
    missingId: {
      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.rev;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, or it throws ClassCastException.
      return new FragmentGiftSettingListBinding((FrameLayout) rootView, emptyViewStub,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
