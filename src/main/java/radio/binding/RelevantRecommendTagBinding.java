/*
 * Binds a recommend-tag item whose whole layout is a single TextView. bind casts that root once
 * for tagView and once for the root field, so tagView and getRoot() are the same object. inflate
 * feeds its detached root through the same path.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class RelevantRecommendTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagView;

  private RelevantRecommendTagBinding(@NonNull TextView rootView, @NonNull TextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RelevantRecommendTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelevantRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_item_relevant_recommend_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelevantRecommendTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The explicit null check names "rootView" in the exception before any cast.
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root itself is the tag, so a root that is not a TextView throws
    // ClassCastException here.
    TextView tagView = (TextView) rootView;

    return new RelevantRecommendTagBinding((TextView) rootView, tagView);
  }
}
