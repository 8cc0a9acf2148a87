/*
 * Binds the include_live_ctrl_area_clear_layout layout, whose ConstraintLayout root is exposed
 * both by getRoot and as contentLayout, together with one required Button child. bind looks up
 * that button and throws a NullPointerException naming its id when it is absent. Otherwise it
 * builds the binding from the root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeLiveCtrlAreaClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button level3Button;

  /**
   * Parameter order differs from field order, and the call in bind follows this signature.
   */
  private IncludeLiveCtrlAreaClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button level3Button, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.level3Button = level3Button;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below attaches it only when asked, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_live_ctrl_area_clear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error.
    int id;
    missingId: {
      id = R.id.ctrl_area_clear_btn_level_3;
      Button level3Button = ViewBindings.findChildViewById(rootView, id);
      if (level3Button == null) {
        break missingId;
      }

      // No id lookup is made for contentLayout: it is the root itself cast to ConstraintLayout, so
      // a root of any other type throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new IncludeLiveCtrlAreaClearBinding((ConstraintLayout) rootView, level3Button,
          contentLayout);
    }
    // Only ctrl_area_clear_btn_level_3 can be missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
