/*
 * Holds the views of the close-room follow layout: a LinearLayout root with a checkbox, an inner
 * LinearLayout and two TextViews. inflate creates the tree and passes it to bind, which resolves
 * each child by id in a fixed order inside the labeled missingId block. Every lookup first writes
 * its id to the shared local id, so a failed check can break out and report exactly that view.
 * bind returns only when all four are found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutCloseRoomFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRoomFollow;

  @NonNull
  public final LinearLayout llRoomFollow;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvRoomFollowDescribe;

  private LayoutCloseRoomFollowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbRoomFollow, @NonNull LinearLayout llRoomFollow,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvRoomFollowDescribe) {
    this.rootView = rootView;
    this.cbRoomFollow = cbRoomFollow;
    this.llRoomFollow = llRoomFollow;
    this.tvDialogMessage = tvDialogMessage;
    this.tvRoomFollowDescribe = tvRoomFollowDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloseRoomFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloseRoomFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; when attachToParent is true the following
    // addView does it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_close_room_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloseRoomFollowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id that was
    // tried.
    int id;
    // Any null lookup breaks out of this block and skips the return, so leaving the block always
    // means a view was missing. Example: if cb_room_follow is found but ll_room_follow is not, id
    // holds R.id.ll_room_follow when the block ends, and the two TextView lookups never run.
    missingId: {
      id = R.id.cb_room_follow;
      CheckBox cbRoomFollow = ViewBindings.findChildViewById(rootView, id);
      if (cbRoomFollow == null) {
        break missingId;
      }

      id = R.id.ll_room_follow;
      LinearLayout llRoomFollow = ViewBindings.findChildViewById(rootView, id);
      if (llRoomFollow == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_room_follow_describe;
      TextView tvRoomFollowDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFollowDescribe == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutCloseRoomFollowBinding((LinearLayout) rootView, cbRoomFollow, llRoomFollow,
          tvDialogMessage, tvRoomFollowDescribe);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
