/*
 * Binds a layout whose root is itself the GIF view, so one object is held under two names. Both
 * inflate overloads load the layout and pass its root to bind. bind only casts that root, so it
 * fails only on a null root or one that is not a GifImageView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

import pl.droidsonroids.gif.GifImageView;

public final class AdLayoutContainerLevelOnePictureBinding implements ViewBinding {
  @NonNull
  private final GifImageView rootView;

  @NonNull
  public final GifImageView gifView;

  private AdLayoutContainerLevelOnePictureBinding(@NonNull GifImageView rootView,
      @NonNull GifImageView gifView) {
    this.rootView = rootView;
    this.gifView = gifView;
  }

  @Override
  @NonNull
  public GifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutContainerLevelOnePictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutContainerLevelOnePictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false sizes the root for parent without attaching it; attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout_container_level_one_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutContainerLevelOnePictureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root of another type throws ClassCastException here.
    GifImageView gifView = (GifImageView) rootView;

    return new AdLayoutContainerLevelOnePictureBinding((GifImageView) rootView, gifView);
  }
}
