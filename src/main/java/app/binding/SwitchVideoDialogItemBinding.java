/*
 * Wraps a dialog item whose whole layout is a single TextView root with no children to bind;
 * inflate and inflateAttach produce the view, and bind null-checks it and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

/**
 * A view binding for switch_video_dialog_item.xml
 */
public final class SwitchVideoDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private SwitchVideoDialogItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SwitchVideoDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static SwitchVideoDialogItemBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // attachToRoot is false, so the parent only shapes layout params; addView below attaches the
    // view when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.switch_video_dialog_item, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchVideoDialogItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new SwitchVideoDialogItemBinding((TextView) rootView);
  }
}
