/*
 * Binds the member play toast layout, whose FrameLayout root is exposed twice, as getRoot and as
 * container, alongside the toast text found by id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class MemberPlayToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView toastText;

  /**
   * root and container receive the same object from bind, so changes made through either field act
   * on one view.
   */
  private MemberPlayToastBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull TextView toastText) {
    this.root = root;
    this.container = container;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemberPlayToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberPlayToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes bind receive the toast's own root, not the parent it may later be added to.
    View root = inflater.inflate(R.layout.radio_layout_member_play_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberPlayToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The container is not looked up by id: the root itself is cast, so this step cannot break
      // out, and a non-FrameLayout root throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_toast;
      TextView toastText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (toastText == null) {
        break missingId;
      }

      return new MemberPlayToastBinding((FrameLayout) rootView, container, toastText);
    }
    // tv_toast is the only lookup that can break out, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
