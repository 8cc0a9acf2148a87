/*
 * Binds the master item layout, a ConstraintLayout holding a CheckBox and a TextView, and exposes
 * both as fields. inflate builds the tree and defers to bind, which throws if either child is
 * missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MasterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxMaster;

  @NonNull
  public final TextView tvMaster;

  private MasterItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkboxMaster,
      @NonNull TextView tvMaster) {
    this.rootView = rootView;
    this.checkboxMaster = checkboxMaster;
    this.tvMaster = tvMaster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The parent only supplies LayoutParams, and attaching
    // is done by hand, so bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.person_item_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first missing
    // child. checkbox_master is checked before tv_master, so if both are absent the exception
    // names checkbox_master.
    missingId: {
      id = R.id.checkbox_master;
      CheckBox checkboxMaster = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMaster == null) {
        break missingId;
      }

      id = R.id.tv_master;
      TextView tvMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMaster == null) {
        break missingId;
      }

      return new MasterItemBinding((ConstraintLayout) rootView, checkboxMaster, tvMaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
