/*
 * Holds typed views for a friend search fragment: an EditText with clear and back icons inside a
 * RelativeLayout, two text views, a SwipeToLoadLayout with a header View and a RecyclerView
 * target, and a ViewStub. inflate builds the fragment layout and delegates to bind. bind looks up
 * all ten children under the ConstraintLayout root in a fixed order. A holder exists only when
 * every lookup succeeded; otherwise the first missing id is reported through a
 * NullPointerException.
 */
package room.binding;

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

public final class PkFriendSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etHostNicknameRoom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final RelativeLayout rlHostNicknameRoom;

  /**
   * Held as a plain View, so any header class placed under this id is accepted without a cast.
   */
  @NonNull
  public final View swipeRefreshHeader;

  /**
   * Assigned as a RecyclerView, so the view under swipe_target must be one, or this lookup throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvPkFriend;

  @NonNull
  public final TextView tvSearch;

  /**
   * Kept as the stub itself, not as the view it inflates into. Code that inflates the stub gets
   * the new view from that call, not from this field.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private PkFriendSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etHostNicknameRoom, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearInput, @NonNull RelativeLayout rlHostNicknameRoom,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvPkFriend,
      @NonNull TextView tvSearch, @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. The root is added only when attachToParent is
    // true, which fragment code typically leaves false.
    View root = inflater.inflate(R.layout.fragment_pk_friend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkFriendSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow the fixed order below, and a null result breaks out immediately. A layout
    // missing several ids reports only the first.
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

      // An inflated ViewStub removes itself from its parent. Binding the same root again after the
      // stub is inflated would therefore find nothing here and throw.
      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new PkFriendSearchBinding((ConstraintLayout) rootView, etHostNicknameRoom, ivBack,
          ivClearInput, rlHostNicknameRoom, swipeRefreshHeader, swipeTarget, swipeToLoadLayout,
          tvPkFriend, tvSearch, vsEmptyView);
    }
    // Example: if everything up to swipe_target exists but swipe_to_load_layout is missing, id
    // holds R.id.swipe_to_load_layout at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
