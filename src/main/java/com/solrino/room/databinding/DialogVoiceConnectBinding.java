/*
 * Binds a ConstraintLayout-rooted layout with a search row (container, input field, clear icon and
 * label), a second title, and two views with empty in their ids. It also binds a refreshable list
 * made of a header view, a RecyclerView target and a SwipeToLoadLayout. The inflate overloads
 * build the tree and pass it to bind, which resolves the ten ids in order and returns a binding
 * only when all of them are present. The first missing id stops the lookup and is reported by
 * resource name in a NullPointerException.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogVoiceConnectBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so only a tree whose root is a ConstraintLayout can be
   * bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnectVoiceSearch;

  /**
   * An EditText whose text callers can read and change; the binding attaches no watchers to it.
   */
  @NonNull
  public final EditText etConnectVoiceInput;

  @NonNull
  public final ImageView ivConnectVoiceEmpty;

  @NonNull
  public final ImageView ivConnectVoiceSearchClear;

  /**
   * A RelativeLayout with the id rl_connect_voice_empty. iv_connect_voice_empty is bound
   * separately, even if it sits inside this group.
   */
  @NonNull
  public final RelativeLayout rlConnectVoiceEmpty;

  /**
   * Typed as plain View, so this binding leaves the header's concrete class open.
   */
  @NonNull
  public final View swipeRefreshHeader;

  /**
   * Typed as RecyclerView, while the traffic order binding types its swipe_target as
   * UxinRecyclerView. Each binding casts to its own field type, so a view of another class fails
   * with ClassCastException.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvConnectVoiceSearch;

  @NonNull
  public final TextView tvConnectVoiceSecondTitle;

  /**
   * Private; bind passes the arguments in the same order it looked them up.
   */
  private DialogVoiceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnectVoiceSearch, @NonNull EditText etConnectVoiceInput,
      @NonNull ImageView ivConnectVoiceEmpty, @NonNull ImageView ivConnectVoiceSearchClear,
      @NonNull RelativeLayout rlConnectVoiceEmpty, @NonNull View swipeRefreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvConnectVoiceSearch, @NonNull TextView tvConnectVoiceSecondTitle) {
    this.rootView = rootView;
    this.clConnectVoiceSearch = clConnectVoiceSearch;
    this.etConnectVoiceInput = etConnectVoiceInput;
    this.ivConnectVoiceEmpty = ivConnectVoiceEmpty;
    this.ivConnectVoiceSearchClear = ivConnectVoiceSearchClear;
    this.rlConnectVoiceEmpty = rlConnectVoiceEmpty;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvConnectVoiceSearch = tvConnectVoiceSearch;
    this.tvConnectVoiceSecondTitle = tvConnectVoiceSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static DialogVoiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent argument lends layout parameters only; attachment is left to the check that
    // follows.
    View root = inflater.inflate(R.layout.dialog_voice_connect, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceConnectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Ten lookups run from cl_connect_voice_search to tv_connect_voice_second_title. If
    // et_connect_voice_input is missing, the second step breaks out, and the message names that id
    // rather than any later missing one.
    missingId: {
      id = R.id.cl_connect_voice_search;
      ConstraintLayout clConnectVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (clConnectVoiceSearch == null) {
        break missingId;
      }

      id = R.id.et_connect_voice_input;
      EditText etConnectVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (etConnectVoiceInput == null) {
        break missingId;
      }

      id = R.id.iv_connect_voice_empty;
      ImageView ivConnectVoiceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectVoiceEmpty == null) {
        break missingId;
      }

      id = R.id.iv_connect_voice_search_clear;
      ImageView ivConnectVoiceSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectVoiceSearchClear == null) {
        break missingId;
      }

      id = R.id.rl_connect_voice_empty;
      RelativeLayout rlConnectVoiceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectVoiceEmpty == null) {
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

      id = R.id.tv_connect_voice_search;
      TextView tvConnectVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectVoiceSearch == null) {
        break missingId;
      }

      id = R.id.tv_connect_voice_second_title;
      TextView tvConnectVoiceSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectVoiceSecondTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the root cast is the last check.
      return new DialogVoiceConnectBinding((ConstraintLayout) rootView, clConnectVoiceSearch,
          etConnectVoiceInput, ivConnectVoiceEmpty, ivConnectVoiceSearchClear, rlConnectVoiceEmpty,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvConnectVoiceSearch,
          tvConnectVoiceSecondTitle);
    }
    // getResourceName throws Resources.NotFoundException when id has no resource name, and that
    // exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
