/*
 * Binds the wish-complete item layout, inflated into a caller's container that becomes the root.
 * bind needs three views beneath that root: the gift container, a divider line and a
 * MarqueeTextView for the content, found in that order. If any is absent, the search stops and a
 * NullPointerException names the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;

public final class WishCompleteBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout giftContainer;

  /**
   * line is held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MarqueeTextView content;

  private WishCompleteBinding(@NonNull View root, @NonNull LinearLayout giftContainer,
      @NonNull View line, @NonNull MarqueeTextView content) {
    this.root = root;
    this.giftContainer = giftContainer;
    this.line = line;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WishCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is checked first because the layout attaches to it and bind then uses it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_item_view_wish_complete, parent);
    return WishCompleteBinding.bind(parent);
  }

  @NonNull
  public static WishCompleteBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_gift_container;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MarqueeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Root is passed on uncast, so any View containing the three ids is accepted.
      return new WishCompleteBinding(rootView, giftContainer, line, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
