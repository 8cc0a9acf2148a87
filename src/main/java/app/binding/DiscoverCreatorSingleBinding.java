/*
 * Binds a layout whose root view is a DiscoverCreatorHorizontalSingleView, exposing that same
 * instance both as getRoot and as item. inflate creates the view unattached and adds it to parent
 * only on request. bind does only a null check and a cast, since there are no child views to look
 * up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.voice.ui.discover.view.DiscoverCreatorHorizontalSingleView;

public final class DiscoverCreatorSingleBinding implements ViewBinding {
  @NonNull
  private final DiscoverCreatorHorizontalSingleView rootView;

  @NonNull
  public final DiscoverCreatorHorizontalSingleView item;

  private DiscoverCreatorSingleBinding(@NonNull DiscoverCreatorHorizontalSingleView rootView,
      @NonNull DiscoverCreatorHorizontalSingleView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public DiscoverCreatorHorizontalSingleView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCreatorSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCreatorSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.voice_item_discover_creator_horizontal_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCreatorSingleBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast unchanged and end up stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DiscoverCreatorHorizontalSingleView item = (DiscoverCreatorHorizontalSingleView) rootView;

    return new DiscoverCreatorSingleBinding((DiscoverCreatorHorizontalSingleView) rootView, item);
  }
}
