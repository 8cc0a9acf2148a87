/*
 * Wraps the radio_item_music_vertical_area layout, whose root is itself a MusicVerticalView and
 * which has no child lookups. bind checks for null and casts, so the root and the
 * musicVerticalView field are one object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicVerticalView;

public final class MusicVerticalAreaBinding implements ViewBinding {
  @NonNull
  private final MusicVerticalView rootView;

  @NonNull
  public final MusicVerticalView musicVerticalView;

  private MusicVerticalAreaBinding(@NonNull MusicVerticalView rootView,
      @NonNull MusicVerticalView musicVerticalView) {
    this.rootView = rootView;
    this.musicVerticalView = musicVerticalView;
  }

  @Override
  @NonNull
  public MusicVerticalView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicVerticalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicVerticalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_item_music_vertical_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicVerticalAreaBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on a null root, this check makes bind throw a
    // NullPointerException naming rootView rather than return a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; nothing else is validated.
    MusicVerticalView musicVerticalView = (MusicVerticalView) rootView;

    return new MusicVerticalAreaBinding((MusicVerticalView) rootView, musicVerticalView);
  }
}
