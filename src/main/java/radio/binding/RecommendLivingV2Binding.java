/*
 * Binds a layout made of a single RecyclerView, exposed as both the root and the recyclerView
 * field. inflate builds radio_layout_recommend_living_v2 detached and optionally adds it to
 * parent. bind then null-checks the root and casts it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class RecommendLivingV2Binding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private RecommendLivingV2Binding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecommendLivingV2Binding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException labelled rootView before the cast, since
    // casting null would otherwise succeed without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView root = (RecyclerView) rootView;
    // This is the same view as root. Any root that is not a RecyclerView fails here with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecommendLivingV2Binding(root, recyclerView);
  }

  @NonNull
  public static RecommendLivingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLivingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.radio_layout_recommend_living_v2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
