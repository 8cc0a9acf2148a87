/*
 * Wraps the anchor center item layout and exposes its ConstraintLayout root, icon and title views
 * as typed fields. Both inflate overloads end in bind, which looks up each child by id and calls
 * the private constructor only once all are found. A built instance therefore always holds every
 * view, and a missing child raises NullPointerException instead.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class AnchorCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final AppCompatTextView title;

  private AnchorCenterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done by the explicit addView
    // below, so bind still receives the new root rather than the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_person_anchor_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorCenterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is set before each lookup so that after a break it names the view that was not found;
    // when several are missing, the lookup order decides which id is reported.
    missingId: {
      id = R.id.iv_anchor_item;
      ImageFilterView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_anchor_item;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AnchorCenterItemBinding((ConstraintLayout) rootView, icon, title);
    }
    // getResourceName turns the int id into its "package:id/name" text, so the message names the
    // view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
