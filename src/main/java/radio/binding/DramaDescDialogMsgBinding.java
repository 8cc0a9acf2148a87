/*
 * Exposes the message text view of the drama description dialog layout, whose root is a scroll
 * view with height limits. The inflate methods build the view tree and hand it to bind, which
 * looks up the one child and pairs it with the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.scrollview.MinAndMaxHeightScrollView;

public final class DramaDescDialogMsgBinding implements ViewBinding {
  @NonNull
  private final MinAndMaxHeightScrollView root;

  @NonNull
  public final TextView messageText;

  private DramaDescDialogMsgBinding(@NonNull MinAndMaxHeightScrollView root,
      @NonNull TextView messageText) {
    this.root = root;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public MinAndMaxHeightScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DramaDescDialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaDescDialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; the view is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item_drama_desc_dialog_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaDescDialogMsgBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. A null lookup throws right away, and the
    // message names the id through its resource name.
    int id = R.id.tv_message;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the inflated root is not a MinAndMaxHeightScrollView.
    return new DramaDescDialogMsgBinding((MinAndMaxHeightScrollView) rootView, messageText);
  }
}
