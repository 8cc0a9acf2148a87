/*
 * Binds the fragment_pk_friend_search layout. inflate expands it, bind looks up each of its ten
 * required children by id, and the private constructor stores them next to the ConstraintLayout
 * root. Lookups stop at the first missing id, whose resource name goes into a thrown
 * NullPointerException, so no binding is built with an absent view. Callers reach the views
 * through the public final fields and through getRoot.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

@SuppressWarnings({
    "unchecked", "deprecation"
})
public final class FragmentPkFriendSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etHostNicknameRoom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final RelativeLayout rlHostNicknameRoom;

  // Kept as a plain View, so only View methods are available on it without a cast.
  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvPkFriend;

  @NonNull
  public final TextView tvSearch;

  // A ViewStub is a placeholder. Calling inflate() on it replaces it in the tree with the inflated
  // content, but this field still points at the stub, so later code must keep the view that
  // inflate() returns. Calling inflate() on the stub a second time fails, because it no longer has
  // a parent.
  @NonNull
  public final ViewStub vsEmptyView;

  // Private so that only bind creates instances, once all ten views have been found.
  private FragmentPkFriendSearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText etHostNicknameRoom, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearInput, @NonNull RelativeLayout rlHostNicknameRoom,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvPkFriend,
      @NonNull TextView tvSearch, @NonNull ViewStub vsEmptyView) {
    this.rootLayout = rootLayout;
    this.etHostNicknameRoom = etHostNicknameRoom;
    this.ivBack = ivBack;
    this.ivClearInput = ivClearInput;
    this.rlHostNicknameRoom = rlHostNicknameRoom;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvPkFriend = tvPkFriend;
    this.tvSearch = tvSearch;
    this.vsEmptyView = vsEmptyView;
  }

  // Returns the root view passed to bind, typed as ConstraintLayout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  // Inflates without a parent, so the caller must attach the returned root itself.
  @NonNull
  public static FragmentPkFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done below, so bind gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pk_friend_search, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkFriendSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a failed lookup can be reported after the block
    // ends.
    int id;
    // A null from any lookup breaks to the throw below; otherwise the block ends by returning the
    // new binding.
    missingId: {
      id = R.id.et_host_nickname_room;
      EditText etHostNicknameRoom = ViewBindings.findChildViewById(rootView, id);
      if (etHostNicknameRoom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.rl_host_nickname_room;
      RelativeLayout rlHostNicknameRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlHostNicknameRoom == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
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

      id = R.id.tv_pk_friend;
      TextView tvPkFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvPkFriend == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The stub itself is found only while it is still in the tree, that is, before inflate() has
      // been called on it.
      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPkFriendSearchBinding((ConstraintLayout) rootView, etHostNicknameRoom,
          ivBack, ivClearInput, rlHostNicknameRoom, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tvPkFriend, tvSearch, vsEmptyView);
    }
    // The message carries the full resource name of the first id that was not found, such as the
    // package followed by :id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
