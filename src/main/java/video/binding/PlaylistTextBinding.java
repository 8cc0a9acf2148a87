/*
 * Binds a layout that is a single TextView: inflate creates it and bind wraps it, with no child
 * lookups. title and getRoot return the same object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

public final class PlaylistTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private PlaylistTextBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_tab_palylist_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistTextBinding bind(@NonNull View rootView) {
    // Explicit null check, since nothing else in bind would fail on a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the title; a root of another type throws ClassCastException.
    TextView title = (TextView) rootView;

    return new PlaylistTextBinding((TextView) rootView, title);
  }
}
