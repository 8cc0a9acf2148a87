/*
 * Binds a rank layout whose only exposed view is its FrameLayout root; there are no child lookups.
 * inflate creates the root and passes it to bind, which checks for null and casts.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class RecomRadioDramaRankSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecomRadioDramaRankSingleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecomRadioDramaRankSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecomRadioDramaRankSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_layout_recom_radio_drama_rank_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecomRadioDramaRankSingleBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException with the message "rootView"
    // rather than building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new RecomRadioDramaRankSingleBinding((FrameLayout) rootView);
  }
}
