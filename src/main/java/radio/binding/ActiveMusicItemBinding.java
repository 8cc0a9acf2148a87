/*
 * Binds the radio_item_active_music layout, whose root view is itself a RadioActiveMusicView, so
 * there are no child lookups. Both inflate overloads end in bind, which casts the root once and
 * exposes that same object both through getRoot and as musicView.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.active.view.RadioActiveMusicView;

public final class ActiveMusicItemBinding implements ViewBinding {
  @NonNull
  private final RadioActiveMusicView root;

  @NonNull
  public final RadioActiveMusicView musicView;

  private ActiveMusicItemBinding(@NonNull RadioActiveMusicView root,
      @NonNull RadioActiveMusicView musicView) {
    this.root = root;
    this.musicView = musicView;
  }

  @Override
  @NonNull
  public RadioActiveMusicView getRoot() {
    return root;
  }

  @NonNull
  public static ActiveMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs. Parent,
    // when given, only supplies layout params. It is attached by addView afterwards.
    View root = inflater.inflate(R.layout.radio_item_active_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveMusicItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RadioActiveMusicView.
    RadioActiveMusicView musicView = (RadioActiveMusicView) rootView;
    return new ActiveMusicItemBinding((RadioActiveMusicView) rootView, musicView);
  }
}
