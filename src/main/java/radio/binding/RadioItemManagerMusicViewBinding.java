/*
 * Wraps a layout whose root is itself a ManagerMusicView, so there are no child lookups. bind
 * casts the root and stores it as both rootView and musicView. inflate builds the layout detached
 * and adds it to parent only when asked.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.music.detail.ManagerMusicView;

public final class RadioItemManagerMusicViewBinding implements ViewBinding {
  @NonNull
  private final ManagerMusicView rootView;

  @NonNull
  public final ManagerMusicView musicView;

  private RadioItemManagerMusicViewBinding(@NonNull ManagerMusicView rootView,
      @NonNull ManagerMusicView musicView) {
    this.rootView = rootView;
    this.musicView = musicView;
  }

  @Override
  @NonNull
  public ManagerMusicView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemManagerMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemManagerMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item_manager_music_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemManagerMusicViewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here, and both fields end up holding this
    // same object.
    ManagerMusicView musicView = (ManagerMusicView) rootView;

    return new RadioItemManagerMusicViewBinding((ManagerMusicView) rootView, musicView);
  }
}
