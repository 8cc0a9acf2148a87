/*
 * Wraps a layout whose root is itself the custom list view. No child lookup is needed, so root and
 * listView both refer to the same instance. inflate builds the tree and passes it to bind, which
 * casts it and builds the binding.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.music.detail.ManagerListenListView;

public final class ManagerListenListBinding implements ViewBinding {
  @NonNull
  private final ManagerListenListView root;

  @NonNull
  public final ManagerListenListView listView;

  private ManagerListenListBinding(@NonNull ManagerListenListView root,
      @NonNull ManagerListenListView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ManagerListenListView getRoot() {
    return root;
  }

  @NonNull
  public static ManagerListenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerListenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. The add
    // below is done only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.radio_item_manager_listen_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerListenListBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check fails fast with a named
    // message before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ManagerListenListView listView = (ManagerListenListView) rootView;

    return new ManagerListenListBinding((ManagerListenListView) rootView, listView);
  }
}
