/*
 * Binds a dialog layout made of one FrameLayout, which serves both as root and as dialogFrame, so
 * no children are looked up. inflate supplies the view, optionally attached to a parent, and bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

/**
 * <p>
 * 禁言添加黑名单
 */
public final class ShutUpAddBlockDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout dialogFrame;

  private ShutUpAddBlockDialogBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout dialogFrame) {
    this.root = root;
    this.dialogFrame = dialogFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShutUpAddBlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShutUpAddBlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so bind always gets
    // the frame itself.
    View root = inflater.inflate(R.layout.collect_shut_up_add_block_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShutUpAddBlockDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because root and dialogFrame are the same FrameLayout, any change made through one is
    // visible through the other.
    FrameLayout dialogFrame = (FrameLayout) rootView;

    return new ShutUpAddBlockDialogBinding((FrameLayout) rootView, dialogFrame);
  }
}
