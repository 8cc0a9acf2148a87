/*
 * Holds typed references to the views of one empty-state layout so callers need no findViewById.
 * inflate builds the layout and hands it to bind, which checks that each required child exists and
 * only then builds the binding. bind can also be called directly on a view that was inflated
 * elsewhere. The root and rootView fields both end up pointing at the same LinearLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView emptyTvClickable;

  /**
   * Same object as root, because bind passes the one cast view into both constructor slots.
   */
  @NonNull
  public final LinearLayout rootView;

  private EmptyViewBinding(@NonNull LinearLayout root, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyTv, @NonNull TextView emptyTvClickable,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.emptyTvClickable = emptyTvClickable;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can give the root layout params
    // from it; attaching happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.live_include_empty_view, parent, false);
    // When attachToParent is true the caller must supply a parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.empty_tv_clickable;
      TextView emptyTvClickable = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvClickable == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new EmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyTv, emptyTvClickable,
          rootView_);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
