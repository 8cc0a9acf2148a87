/*
 * Binds a layout consisting of a single MusicTitleView, so rootView and title refer to the same
 * object. Both inflate overloads end in bind, which rejects null and casts the view. A root of
 * another type throws ClassCastException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicTitleView;

/**
 * 音乐模块标题.
 *
 */
public final class MusicTitleItemBinding implements ViewBinding {
  @NonNull
  private final MusicTitleView rootView;

  @NonNull
  public final MusicTitleView title;

  private MusicTitleItemBinding(@NonNull MusicTitleView rootView, @NonNull MusicTitleView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MusicTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; attaching through addView requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item_music_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTitleItemBinding bind(@NonNull View rootView) {
    // No child lookup runs that would fail on null, so the check is explicit and names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MusicTitleView title = (MusicTitleView) rootView;

    return new MusicTitleItemBinding((MusicTitleView) rootView, title);
  }
}
