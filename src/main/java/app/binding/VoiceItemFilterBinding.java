/*
 * Binds a layout whose root is itself a VoiceListFilterView, exposing it both as the root and as
 * filterView. The inflate overloads load the layout and pass the root to bind. bind performs no
 * child lookups and only casts, so it fails only on a null root or a root of another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.voice.voicelist.VoiceListFilterView;

public final class VoiceItemFilterBinding implements ViewBinding {
  @NonNull
  private final VoiceListFilterView rootView;

  @NonNull
  public final VoiceListFilterView filterView;

  private VoiceItemFilterBinding(@NonNull VoiceListFilterView rootView,
      @NonNull VoiceListFilterView filterView) {
    this.rootView = rootView;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public VoiceListFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parameters that fit parent without attaching it;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceItemFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView.
    VoiceListFilterView filterView = (VoiceListFilterView) rootView;

    return new VoiceItemFilterBinding((VoiceListFilterView) rootView, filterView);
  }
}
