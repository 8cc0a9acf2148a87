/*
 * inflate creates the item view and passes it to bind. After a null check, bind returns a binding
 * whose getRoot and tagView give callers two names for one view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.sharedbox.radio.LormeVioView;

/**
 * Binds voice_discover_item_staggered_grid_view, a layout made of a single LormeVioView, so no
 * child lookups are needed.
 */
public final class VoiceDiscoverItemBinding implements ViewBinding {
  @NonNull
  private final LormeVioView root;

  /**
   * Changes made through tagView apply to the view returned by getRoot too, because both fields
   * are the same object.
   */
  @NonNull
  public final LormeVioView tagView;

  private VoiceDiscoverItemBinding(@NonNull LormeVioView root,
      @NonNull LormeVioView tagView) {
    this.root = root;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LormeVioView getRoot() {
    return root;
  }

  @NonNull
  public static VoiceDiscoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the returned view the LormeVioView itself. addView
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static VoiceDiscoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_discover_item_staggered_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceDiscoverItemBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView. A view of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the tag view.
    LormeVioView tagView = (LormeVioView) rootView;
    return new VoiceDiscoverItemBinding(tagView, tagView);
  }
}
