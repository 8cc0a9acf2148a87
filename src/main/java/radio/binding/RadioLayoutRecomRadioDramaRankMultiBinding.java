/*
 * Binds the radio_layout_recom_radio_drama_rank_multi layout. It exposes no child views, so the
 * binding carries only its FrameLayout root.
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

public final class RadioLayoutRecomRadioDramaRankMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RadioLayoutRecomRadioDramaRankMultiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutRecomRadioDramaRankMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutRecomRadioDramaRankMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches. addView below does it, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.radio_layout_recom_radio_drama_rank_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutRecomRadioDramaRankMultiBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only checks are this explicit null test and the FrameLayout cast
    // below. That cast throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioLayoutRecomRadioDramaRankMultiBinding((FrameLayout) rootView);
  }
}
