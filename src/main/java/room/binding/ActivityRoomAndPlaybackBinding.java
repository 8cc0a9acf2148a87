/*
 * Holds typed references to the root FrameLayout and the VerticalViewPager of the
 * activity_room_and_playback layout. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. A binding is
 * built only after the pager is found, so its fields are never null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.viewpager.VerticalViewPager;

public final class ActivityRoomAndPlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalViewPager viewPager;

  private ActivityRoomAndPlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomAndPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomAndPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching nothing lets the inflater build layout params for the root
    // that suit that parent. Attaching happens separately below, and a true flag with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.activity_room_and_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomAndPlaybackBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.vertical_view_pager;
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRoomAndPlaybackBinding((FrameLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
