/*
 * Binds item_play_back_chat_system: inflate creates the layout, and bind finds its single required
 * text view, tv_msg, under a FrameLayout root. bind throws a NullPointerException naming the id
 * when that view is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PlayBackChatSystemItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  private PlayBackChatSystemItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBackChatSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackChatSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is added to it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_play_back_chat_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBackChatSystemItemBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise it throws ClassCastException.
      return new PlayBackChatSystemItemBinding((FrameLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
