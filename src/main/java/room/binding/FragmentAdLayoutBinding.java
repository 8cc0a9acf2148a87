/*
 * Gives typed access to the fragment_ad_layout views: the ImageView btnClose and the FrameLayout
 * mainContainer, both under a FrameLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind finds btn_close and then mainContainer, and throws if either is absent, so a
 * returned instance always holds both.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout mainContainer;

  private FragmentAdLayoutBinding(@NonNull FrameLayout root, @NonNull ImageView btnClose,
      @NonNull FrameLayout mainContainer) {
    this.root = root;
    this.btnClose = btnClose;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout root, which bind casts to
    // FrameLayout; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaking out on the first null leaves id set to that view's ID; with both views missing,
    // only btn_close is named.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of any other type throws ClassCastException.
      return new FragmentAdLayoutBinding((FrameLayout) rootView, btnClose, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
