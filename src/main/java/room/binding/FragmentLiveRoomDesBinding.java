/*
 * Holds typed references to the children of the fragment_live_room_des layout, whose root is a
 * RelativeLayout. The inflate overloads and bind share one path: inflation yields the root, bind
 * looks up the four children in a fixed order, and only a complete set reaches the private
 * constructor. A missing child ends in a NullPointerException naming its resource ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class FragmentLiveRoomDesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The header and footer are typed as plain View, so any view class carrying these IDs passes
   * bind.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * Unlike the header and footer, this must be a ListView; a different class under swipe_target
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FragmentLiveRoomDesBinding(@NonNull RelativeLayout rootView,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull ListView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the RelativeLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_live_room_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomDesBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // Checked first, so when several of the four are absent the exception names
      // swipe_load_more_footer.
      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, so bind only
      // accepts this layout's root type.
      return new FragmentLiveRoomDesBinding((RelativeLayout) rootView, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
