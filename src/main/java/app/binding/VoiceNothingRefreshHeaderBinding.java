/*
 * Wraps the voice refresh header layout, binding only its root view and no children. inflate
 * creates it unattached, adds it to parent if requested, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class VoiceNothingRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VoiceNothingRefreshHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as plain View, so any root type is accepted without a cast.
    return rootView;
  }

  @NonNull
  public static VoiceNothingRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceNothingRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_layout_nothing_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceNothingRefreshHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // With nothing else to check, this null test is the only guard before the root is wrapped.
      throw new NullPointerException("rootView");
    }

    return new VoiceNothingRefreshHeaderBinding(rootView);
  }
}
