/*
 * Wraps a list item layout whose RCRelativeLayout root holds a checked frame, a checked marker and
 * a voice image in a typed binding. bind resolves the three children first and only then casts the
 * root for the layout field, so a missing child is reported before a wrong root type is noticed.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class VirtualModelItemBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final FrameLayout checkedFrame;

  /**
   * Typed as plain View, so iv_model_checked may be any view class.
   */
  @NonNull
  public final View modelChecked;

  @NonNull
  public final ImageView voice;

  /**
   * Same reference as root; bind fills both from one rootView.
   */
  @NonNull
  public final RCRelativeLayout layout;

  private VirtualModelItemBinding(@NonNull RCRelativeLayout root,
      @NonNull FrameLayout checkedFrame, @NonNull View modelChecked, @NonNull ImageView voice,
      @NonNull RCRelativeLayout layout) {
    this.root = root;
    this.checkedFrame = checkedFrame;
    this.modelChecked = modelChecked;
    this.voice = voice;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VirtualModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false limits the parent to supplying layout parameters; addView below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_crt_live_vir_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualModelItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.fl_checked;
      FrameLayout checkedFrame = ViewBindings.findChildViewById(rootView, id);
      if (checkedFrame == null) {
        break missingId;
      }

      id = R.id.iv_model_checked;
      View modelChecked = ViewBindings.findChildViewById(rootView, id);
      if (modelChecked == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Cast after the lookups, so a root of another class passes all three checks and then throws
      // ClassCastException here.
      RCRelativeLayout layout = (RCRelativeLayout) rootView;

      return new VirtualModelItemBinding((RCRelativeLayout) rootView, checkedFrame, modelChecked,
          voice, layout);
    }
    // id holds fl_checked, iv_model_checked or iv_voice, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
