/*
 * Binds a layout whose root view is itself the listen-list single custom view, so there are no
 * children to look up and nothing can be reported as missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicListenListSingleView;

public final class ListenListSingleBinding2 implements ViewBinding {
  @NonNull
  private final MusicListenListSingleView root;

  /**
   * Same object as root: bind stores the one view in both fields.
   */
  @NonNull
  public final MusicListenListSingleView listenListSingleView;

  private ListenListSingleBinding2(@NonNull MusicListenListSingleView root,
      @NonNull MusicListenListSingleView listenListSingleView) {
    this.root = root;
    this.listenListSingleView = listenListSingleView;
  }

  @Override
  @NonNull
  public MusicListenListSingleView getRoot() {
    return root;
  }

  @NonNull
  public static ListenListSingleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenListSingleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_listen_list_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenListSingleBinding2 bind(@NonNull View rootView) {
    // With no id lookups, this explicit check is the only null guard. A root of another type fails
    // instead with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MusicListenListSingleView listenListSingleView = (MusicListenListSingleView) rootView;

    return new ListenListSingleBinding2((MusicListenListSingleView) rootView, listenListSingleView);
  }
}
