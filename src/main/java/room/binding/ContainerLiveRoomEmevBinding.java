/*
 * Wraps a layout whose root is itself an ExperienceMemberEntranceView, so the binding exposes one
 * view under two names. Either inflate overload builds the view and passes it to bind. bind does
 * no child lookups and only casts the root, so getRoot and entranceView return the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.view.ExperienceMemberEntranceView;

public final class ContainerLiveRoomEmevBinding implements ViewBinding {
  @NonNull
  private final ExperienceMemberEntranceView rootView;

  @NonNull
  public final ExperienceMemberEntranceView entranceView;

  private ContainerLiveRoomEmevBinding(@NonNull ExperienceMemberEntranceView rootView,
      @NonNull ExperienceMemberEntranceView entranceView) {
    this.rootView = rootView;
    this.entranceView = entranceView;
  }

  @Override
  @NonNull
  public ExperienceMemberEntranceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLiveRoomEmevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLiveRoomEmevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while still
    // returning the inflated root. Adding it is a separate addView call, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.container_live_room_emev_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLiveRoomEmevBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ExperienceMemberEntranceView entranceView = (ExperienceMemberEntranceView) rootView;

    return new ContainerLiveRoomEmevBinding((ExperienceMemberEntranceView) rootView, entranceView
    );
  }
}
