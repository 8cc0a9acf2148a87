/*
 * Wraps a layout that consists of a single AppCompatTextView, exposing that one view both as the
 * root and as the text field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class VoiceDiscoverTagItem implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, so changing this view's text or style changes the root itself.
   */
  @NonNull
  public final AppCompatTextView text;

  private VoiceDiscoverTagItem(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceDiscoverTagItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceDiscoverTagItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_discover_item_voice_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceDiscoverTagItem bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same cast rootView, so no child lookup is needed; a root
    // of any other type fails the cast.
    return new VoiceDiscoverTagItem((AppCompatTextView) rootView, (AppCompatTextView) rootView);
  }
}
