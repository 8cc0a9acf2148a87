/*
 * Binds a layout whose root is itself a RecommendLiveScheduleView. No child lookups are made, and
 * the binding exposes that one view both through getRoot and as liveSchedule.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommend.view.RecommendLiveScheduleView;

public final class RecommendLiveScheduleBinding implements ViewBinding {
  @NonNull
  private final RecommendLiveScheduleView root;

  @NonNull
  public final RecommendLiveScheduleView liveSchedule;

  private RecommendLiveScheduleBinding(@NonNull RecommendLiveScheduleView root,
      @NonNull RecommendLiveScheduleView liveSchedule) {
    this.root = root;
    this.liveSchedule = liveSchedule;
  }

  @Override
  @NonNull
  public RecommendLiveScheduleView getRoot() {
    return root;
  }

  @NonNull
  public static RecommendLiveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLiveScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the schedule view itself rather than the parent, which the cast
    // in bind relies on.
    View root = inflater.inflate(R.layout.radio_item_recommend_live_scheduke_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendLiveScheduleBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java and no lookup runs here, so without this check a null view
    // would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a view of any other class throws ClassCastException.
    RecommendLiveScheduleView liveSchedule = (RecommendLiveScheduleView) rootView;

    return new RecommendLiveScheduleBinding((RecommendLiveScheduleView) rootView, liveSchedule);
  }
}
