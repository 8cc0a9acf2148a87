/*
 * Binds the radio_item_activity_live_view layout into an existing parent, which serves as the
 * binding's root, and exposes its RecommendLiveScheduleView.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.recommend.view.RecommendLiveScheduleView;

public final class RadioItemActivityLiveViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecommendLiveScheduleView liveScheduleView;

  private RadioItemActivityLiveViewBinding(@NonNull View rootView,
      @NonNull RecommendLiveScheduleView liveScheduleView) {
    this.rootView = rootView;
    this.liveScheduleView = liveScheduleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemActivityLiveViewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_item_activity_live_view, parent);
    // The binding's root is the parent, not a view from the layout, so live_schedule_view is
    // searched for under the parent.
    return bind(parent);
  }

  @NonNull
  public static RadioItemActivityLiveViewBinding bind(@NonNull View rootView) {
    // Holds the looked-up id so the exception below can name live_schedule_view if it is absent.
    int id;
    missingId: {
      id = R.id.live_schedule_view;
      RecommendLiveScheduleView liveScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (liveScheduleView == null) {
        break missingId;
      }

      return new RadioItemActivityLiveViewBinding(rootView, liveScheduleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
