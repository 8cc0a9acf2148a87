/*
 * Binds a bubble background layout by inflating it directly into a parent the caller supplies,
 * then finds its two bubble views beneath that parent. The parent becomes the binding's root, so
 * the binding does not own a separate view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.bubble.LiveBubbleLightingView;
import com.solrino.room.core.view.bubble.LiveBubbleRenderView;

public final class LiveChatBubbleBgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveBubbleLightingView bubbleBeating;

  @NonNull
  public final LiveBubbleRenderView bubbleBg;

  private LiveChatBubbleBgBinding(@NonNull View rootView,
      @NonNull LiveBubbleLightingView bubbleBeating, @NonNull LiveBubbleRenderView bubbleBg) {
    this.rootView = rootView;
    this.bubbleBeating = bubbleBeating;
    this.bubbleBg = bubbleBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatBubbleBgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", because the layout is both
    // attached to it and searched from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation makes the views descendants of parent, which is why bind receives
    // parent rather than an inflated root.
    inflater.inflate(R.layout.layout_live_chat_bubble_dynamic_bg, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveChatBubbleBgBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_bubble_beating;
      // If parent already holds an earlier copy of this layout, the search returns the first match
      // among its children, which is the older copy, not the newest.
      LiveBubbleLightingView bubbleBeating = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBeating == null) {
        break missingId;
      }

      id = R.id.view_bubble_bg;
      LiveBubbleRenderView bubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBg == null) {
        break missingId;
      }

      return new LiveChatBubbleBgBinding(rootView, bubbleBeating, bubbleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
