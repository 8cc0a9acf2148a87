/*
 * Binds a layout whose root is itself a RecyclerView, so the root and the list field refer to the
 * same object and no child lookup is needed.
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

public final class RecommendLivingTileBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private RecommendLivingTileBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLivingTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLivingTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_layout_recommend_living_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendLivingTileBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this check is what rejects null early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast, not a search: a root that is not a RecyclerView throws ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;

    return new RecommendLivingTileBinding((RecyclerView) rootView, list);
  }
}
