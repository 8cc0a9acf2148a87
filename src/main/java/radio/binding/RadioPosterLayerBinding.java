/*
 * Binds the poster layer: a poster RecyclerView, a checkbox and a save button layout in a
 * ConstraintLayout. inflate produces the view unattached. bind looks up btn_save, checkbox and
 * rv_poster in that order, stopping at the first missing id and throwing with its resource name.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.radio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioPosterLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RecyclerView posterList;

  /**
   * saveButtonLayout comes from the btn_save id but is typed LinearLayout, so the view with that
   * id must be a LinearLayout or the assignment cast fails.
   */
  @NonNull
  public final LinearLayout saveButtonLayout;

  private RadioPosterLayerBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox checkBox, @NonNull RecyclerView posterList,
      @NonNull LinearLayout saveButtonLayout) {
    this.root = root;
    this.checkBox = checkBox;
    this.posterList = posterList;
    this.saveButtonLayout = saveButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioPosterLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPosterLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true; otherwise it is only used for layout
    // params.
    View root = inflater.inflate(R.layout.radio_poster_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPosterLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      // The save button is checked first, so when several views are missing the error names
      // btn_save.
      LinearLayout saveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.rv_poster;
      RecyclerView posterList = ViewBindings.findChildViewById(rootView, id);
      if (posterList == null) {
        break missingId;
      }

      // The constructor takes checkBox and posterList before saveButtonLayout, which is not the
      // lookup order.
      return new RadioPosterLayerBinding((ConstraintLayout) rootView, checkBox, posterList,
          saveButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
