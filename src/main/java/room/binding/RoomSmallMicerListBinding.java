/*
 * Provides typed references to four small mic-avatar views laid out in a LinearLayout. The inflate
 * overloads produce the layout root and pass it to bind. bind fetches the four avatar views by ID
 * and then builds the holder, or throws a NullPointerException naming the first ID it could not
 * find.
 */
package room.binding;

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
 * A view binding class for the layout room_small_micer_list_layout.xml
 *
 */
public final class RoomSmallMicerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * micOne through micFour are filled from sv_mic_one through sv_mic_four respectively.
   */
  @NonNull
  public final LiveRoomMicAvatarSmallView micOne;

  @NonNull
  public final LiveRoomMicAvatarSmallView micTwo;

  @NonNull
  public final LiveRoomMicAvatarSmallView micThree;

  @NonNull
  public final LiveRoomMicAvatarSmallView micFour;

  private RoomSmallMicerListBinding(@NonNull LinearLayout root,
      @NonNull LiveRoomMicAvatarSmallView micOne, @NonNull LiveRoomMicAvatarSmallView micTwo,
      @NonNull LiveRoomMicAvatarSmallView micThree, @NonNull LiveRoomMicAvatarSmallView micFour) {
    this.root = root;
    this.micOne = micOne;
    this.micTwo = micTwo;
    this.micThree = micThree;
    this.micFour = micFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomSmallMicerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSmallMicerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attaching is done by addView so that bind works on
    // the inflated root itself.
    View root = inflater.inflate(R.layout.room_small_micer_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSmallMicerListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by ID name (four, one, three, two) rather than in seat order, so
    // with several avatars missing the error names sv_mic_four first. The constructor call below
    // passes them back in one-to-four order.
    missingId: {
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

      return new RoomSmallMicerListBinding((LinearLayout) rootView, micOne, micTwo, micThree,
          micFour);
    }
    // This line is reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
