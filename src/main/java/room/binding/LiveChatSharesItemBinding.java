/*
 * Binds a chat row rooted at a RelativeLayout that contains a nested included layout and a text
 * view, and exposes both as typed fields. bind first resolves the container view and wraps it in a
 * nested binding, then looks up the text view. It throws with the name of the first id it cannot
 * find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View binding for the item_live_chat_shares layout.
 */
public final class LiveChatSharesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; its root is the child found under the msg_container id.
   */
  @NonNull
  public final ItemLiveChatNormalBinding msgContainer;

  @NonNull
  public final TextView shareText;

  private LiveChatSharesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemLiveChatNormalBinding msgContainer, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.msgContainer = msgContainer;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatSharesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatSharesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind always gets the layout root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_chat_shares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatSharesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_container;
      View msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }
      // The container view found above is passed to the nested binding's bind, and the share text
      // is looked up only after that call returns.
      ItemLiveChatNormalBinding binding_msgContainer = ItemLiveChatNormalBinding.bind(msgContainer);

      id = R.id.tv_chat_click_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LiveChatSharesItemBinding((RelativeLayout) rootView, binding_msgContainer,
          shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
