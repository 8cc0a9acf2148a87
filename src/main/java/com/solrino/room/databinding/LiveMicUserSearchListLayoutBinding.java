/*
 * Binds the mic user search result layout, giving typed access to its result list, description
 * label and empty-state ViewStub. bind resolves the three children by id in a fixed order and
 * builds the instance only when all exist, and inflate feeds it a freshly inflated tree.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;

public final class LiveMicUserSearchListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id swipe_target, the same id LiveMicUserListLayoutBinding uses for rvMicList.
   */
  @NonNull
  public final UxinRecyclerView rvSearchList;

  @NonNull
  public final AppCompatTextView tvMicListDesc;

  @NonNull
  public final ViewStub viewStubEmpty;

  private LiveMicUserSearchListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinRecyclerView rvSearchList, @NonNull AppCompatTextView tvMicListDesc,
      @NonNull ViewStub viewStubEmpty) {
    this.rootView = rootView;
    this.rvSearchList = rvSearchList;
    this.tvMicListDesc = tvMicListDesc;
    this.viewStubEmpty = viewStubEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMicUserSearchListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMicUserSearchListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; attachToParent true needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.live_mic_user_search_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMicUserSearchListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.swipe_target;
      UxinRecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tv_mic_list_desc;
      AppCompatTextView tvMicListDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMicListDesc == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      // Fails here if the stub has already been inflated, as Android then removes the ViewStub
      // from the tree.
      ViewStub viewStubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEmpty == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new LiveMicUserSearchListLayoutBinding((ConstraintLayout) rootView, rvSearchList,
          tvMicListDesc, viewStubEmpty);
    }
    // If only view_stub_empty is missing, the two earlier lookups pass and the message names
    // view_stub_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
