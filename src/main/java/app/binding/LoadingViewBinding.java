/*
 * Inflates a loading layout and exposes its root LinearLayout along with an icon ImageView and a
 * text view. Both inflate overloads end in bind, which finds each child by ID and either returns a
 * fully populated binding or throws, so a caller never gets a binding with a null view.
 */
package app.binding;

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

import com.solrino.collect.R;

/**
 * A view binding implementation.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView loadingText;



  private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadingIcon,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // Passing parent with attachToRoot false lets the parent supply layout parameters for the root
    // while attachment stays with the caller. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed, and
    // the exception below names that view.
    missingId:
    {
      id = R.id.iv_loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LoadingViewBinding((LinearLayout) rootView, loadingIcon, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
