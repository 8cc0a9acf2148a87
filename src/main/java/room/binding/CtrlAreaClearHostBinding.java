/*
 * Binds the include_live_ctrl_area_clear_layout_host layout, a LinearLayout root with one required
 * Button, ctrlAreaClearBtnHostLevel3. Both inflate overloads hand the view to bind. Inside a
 * labeled block, bind checks the single id and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding for {@link LinearLayout} rooted at the file
 * res/layout/include_live_ctrl_area_clear_layout_host.xml.
 */
public final class CtrlAreaClearHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button ctrlAreaClearBtnHostLevel3;

  private CtrlAreaClearHostBinding(@NonNull LinearLayout root,
      @NonNull Button ctrlAreaClearBtnHostLevel3) {
    this.root = root;
    this.ctrlAreaClearBtnHostLevel3 = ctrlAreaClearBtnHostLevel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CtrlAreaClearHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtrlAreaClearHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the view is added below only when
    // attachToParent is true. The returned root is therefore always the inflated LinearLayout.
    View root = inflater.inflate(R.layout.include_live_ctrl_area_clear_layout_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtrlAreaClearHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctrl_area_clear_btn_host_level_3;
      Button ctrlAreaClearBtnHostLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnHostLevel3 == null) {
        break missingId;
      }

      return new CtrlAreaClearHostBinding((LinearLayout) rootView, ctrlAreaClearBtnHostLevel3);
    }
    // This line is reached only when the one lookup failed, so id is always
    // R.id.ctrl_area_clear_btn_host_level_3 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
