/*
 * Binds layout_live_recommendation_empty_view, whose root is a LinearLayout, exposing that root
 * under two names along with one hint TextView. Inflate passes the inflated root to bind, which
 * casts it and looks up the hint by id, throwing with the resource name if the hint is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRecommendationEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both; it is not a separate
   * child container.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvHint;

  private LiveRecommendationEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendationEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendationEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_recommendation_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendationEmptyViewBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view error.
    LinearLayout llContent = (LinearLayout) rootView;

    int id;
    missingId: {
      // The field is named tvHint but the id looked up is live_recommendation_hint; the layout
      // must keep that id or bind throws.
      id = R.id.live_recommendation_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new LiveRecommendationEmptyViewBinding((LinearLayout) rootView, llContent, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
