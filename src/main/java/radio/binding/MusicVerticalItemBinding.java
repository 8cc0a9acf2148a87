/*
 * Binds the radio_item_music_vertical layout, whose root is a MusicVerticalColumnView. With no
 * child lookups, bind only checks and casts the root, and the binding returns that one view both
 * as getRoot and as musicColumn.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicVerticalColumnView;

public final class MusicVerticalItemBinding implements ViewBinding {
  @NonNull
  private final MusicVerticalColumnView root;

  @NonNull
  public final MusicVerticalColumnView musicColumn;

  private MusicVerticalItemBinding(@NonNull MusicVerticalColumnView root,
      @NonNull MusicVerticalColumnView musicColumn) {
    this.root = root;
    this.musicColumn = musicColumn;
  }

  @Override
  @NonNull
  public MusicVerticalColumnView getRoot() {
    return root;
  }

  @NonNull
  public static MusicVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the column view. Attaching happens
    // through addView only when attachToParent is set.
    View root = inflater.inflate(R.layout.radio_item_music_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicVerticalItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is another view type.
    MusicVerticalColumnView musicColumn = (MusicVerticalColumnView) rootView;
    return new MusicVerticalItemBinding((MusicVerticalColumnView) rootView, musicColumn);
  }
}
