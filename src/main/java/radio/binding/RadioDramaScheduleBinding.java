/*
 * Binds a layout whose root is itself the LandScapeRecycleView for the drama schedule, so the
 * binding looks up no children. bind rejects a null view, then casts it once for root and once for
 * scheduleList.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.radio.R;
import com.solrino.ui.rv.LandScapeRecycleView;

import androidx.viewbinding.ViewBinding;

public final class RadioDramaScheduleBinding implements ViewBinding {
  @NonNull
  private final LandScapeRecycleView root;

  @NonNull
  public final LandScapeRecycleView scheduleList;

  private RadioDramaScheduleBinding(@NonNull LandScapeRecycleView root,
      @NonNull LandScapeRecycleView scheduleList) {
    this.root = root;
    this.scheduleList = scheduleList;
  }

  @Override
  @NonNull
  public LandScapeRecycleView getRoot() {
    return root;
  }

  @NonNull
  public static RadioDramaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDramaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding the view to it is left to the attachToParent
    // flag, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_layout_recommend_radio_drama_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDramaScheduleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // scheduleList and root are the same object because the layout has no wrapper, so whatever is
    // set on one is seen through the other.
    LandScapeRecycleView scheduleList = (LandScapeRecycleView) rootView;

    return new RadioDramaScheduleBinding((LandScapeRecycleView) rootView, scheduleList);
  }
}
