/*
 * Holds the views of the ad button container layout, whose root is itself an AdButtonView. inflate
 * builds the view tree and passes it to bind, which casts the root and stores it twice, so the
 * root and buttonView are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdButtonView;

public final class AdButtonContainerBinding implements ViewBinding {
  @NonNull
  private final AdButtonView rootView;

  @NonNull
  public final AdButtonView buttonView;

  private AdButtonContainerBinding(@NonNull AdButtonView rootView,
      @NonNull AdButtonView buttonView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public AdButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ad_layout_button_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdButtonContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AdButtonView buttonView = (AdButtonView) rootView;

    return new AdButtonContainerBinding((AdButtonView) rootView, buttonView);
  }
}
