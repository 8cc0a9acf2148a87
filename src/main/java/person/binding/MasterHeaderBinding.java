/*
 * Binds the person_layout_master_header layout. inflate creates the view tree from the resource
 * and passes its root to bind, which finds four required children by ID and wraps them with the
 * ConstraintLayout root in an immutable holder. bind either returns a binding with every field set
 * or throws, so callers can use the public fields without null checks.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class MasterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView titleMasterImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView limitMasterText;

  @NonNull
  public final TextView titleMasterText;

  private MasterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView titleMasterImage, @NonNull TitleBar titleBar,
      @NonNull TextView limitMasterText, @NonNull TextView titleMasterText) {
    this.rootView = rootView;
    this.titleMasterImage = titleMasterImage;
    this.titleBar = titleBar;
    this.limitMasterText = limitMasterText;
    this.titleMasterText = titleMasterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it; the attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_layout_master_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterHeaderBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when one returns null and control breaks out of the
    // block, id names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_master;
      AppCompatImageView titleMasterImage = ViewBindings.findChildViewById(rootView, id);
      if (titleMasterImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_limit_master;
      TextView limitMasterText = ViewBindings.findChildViewById(rootView, id);
      if (limitMasterText == null) {
        break missingId;
      }

      id = R.id.tv_title_master;
      TextView titleMasterText = ViewBindings.findChildViewById(rootView, id);
      if (titleMasterText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-ID error.
      return new MasterHeaderBinding((ConstraintLayout) rootView, titleMasterImage, titleBar,
          limitMasterText, titleMasterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
