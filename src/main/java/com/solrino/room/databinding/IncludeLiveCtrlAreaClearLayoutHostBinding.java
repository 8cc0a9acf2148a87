/*
 * Binds the include_live_ctrl_area_clear_layout_host layout, a LinearLayout root holding one
 * button, and exposes the button as a typed field. inflate builds the tree and passes it to bind,
 * and bind can also wrap an existing tree. There is no container field, so the root is reached
 * only through getRoot. A missing ctrl_area_clear_btn_host_level_3 child makes bind throw a
 * NullPointerException naming that id.
 */
package com.solrino.room.databinding;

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

public final class IncludeLiveCtrlAreaClearLayoutHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ctrlAreaClearBtnHostLevel3;

  /**
   * Private; bind is the only caller.
   */
  private IncludeLiveCtrlAreaClearLayoutHostBinding(@NonNull LinearLayout rootView,
      @NonNull Button ctrlAreaClearBtnHostLevel3) {
    this.rootView = rootView;
    this.ctrlAreaClearBtnHostLevel3 = ctrlAreaClearBtnHostLevel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearLayoutHostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearLayoutHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_live_ctrl_area_clear_layout_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearLayoutHostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ctrl_area_clear_btn_host_level_3;
      // A null result means no view below the root has this id.
      Button ctrlAreaClearBtnHostLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnHostLevel3 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new IncludeLiveCtrlAreaClearLayoutHostBinding((LinearLayout) rootView,
          ctrlAreaClearBtnHostLevel3);
    }
    // id still holds ctrl_area_clear_btn_host_level_3, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
