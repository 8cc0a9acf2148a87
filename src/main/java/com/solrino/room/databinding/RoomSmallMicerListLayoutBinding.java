/*
 * Gives typed access to an inflated room_small_micer_list_layout: a LinearLayout root holding four
 * LiveRoomMicAvatarSmallView children, one per small mic slot. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves all four slots and returns a binding only when
 * every one is present; otherwise it throws with the name of the first slot it failed to find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.mic.LiveRoomMicAvatarSmallView;

/**
 * A view Binding for R.layout.room_small_micer_list_layout.
 */
public final class RoomSmallMicerListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LiveRoomMicAvatarSmallView micFour;

  @NonNull
  public final LiveRoomMicAvatarSmallView micOne;

  @NonNull
  public final LiveRoomMicAvatarSmallView micThree;

  @NonNull
  public final LiveRoomMicAvatarSmallView micTwo;

  private RoomSmallMicerListLayoutBinding(@NonNull LinearLayout root,
      @NonNull LiveRoomMicAvatarSmallView micFour, @NonNull LiveRoomMicAvatarSmallView micOne,
      @NonNull LiveRoomMicAvatarSmallView micThree, @NonNull LiveRoomMicAvatarSmallView micTwo) {
    this.root = root;
    this.micFour = micFour;
    this.micOne = micOne;
    this.micThree = micThree;
    this.micTwo = micTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomSmallMicerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSmallMicerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the layout params; a true attachToParent
    // attaches via addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.room_small_micer_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSmallMicerListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The slots are looked up in alphabetical order of their id names (four, one, three, two),
      // not in numeric order. For example, if sv_mic_one and sv_mic_three are both absent,
      // sv_mic_one is reported because it is tried second.
      id = R.id.sv_mic_four;
      LiveRoomMicAvatarSmallView micFour = ViewBindings.findChildViewById(rootView, id);
      if (micFour == null) {
        break missingId;
      }

      id = R.id.sv_mic_one;
      LiveRoomMicAvatarSmallView micOne = ViewBindings.findChildViewById(rootView, id);
      if (micOne == null) {
        break missingId;
      }

      id = R.id.sv_mic_three;
      LiveRoomMicAvatarSmallView micThree = ViewBindings.findChildViewById(rootView, id);
      if (micThree == null) {
        break missingId;
      }

      id = R.id.sv_mic_two;
      LiveRoomMicAvatarSmallView micTwo = ViewBindings.findChildViewById(rootView, id);
      if (micTwo == null) {
        break missingId;
      }

      // Constructor arguments follow the same four, one, three, two order. The root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new RoomSmallMicerListLayoutBinding((LinearLayout) rootView, micFour, micOne, micThree,
          micTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
