/*
 * Builds and holds typed access to a small bubble guide layout whose root is itself a BubbleLayout
 * containing one required text view. Callers either inflate the layout, which hands its root to
 * bind, or call bind on an existing view. bind returns a holder only when the text child is found,
 * and otherwise throws.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.happybubble.BubbleLayout;
import com.solrino.room.R;

public final class BubbleGuideVoiceConnectBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root is the bubble itself.
   */
  @NonNull
  public final BubbleLayout blBubbleView;

  @NonNull
  public final TextView tvContent;

  private BubbleGuideVoiceConnectBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout blBubbleView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.blBubbleView = blBubbleView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleGuideVoiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleGuideVoiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached. Attaching then happens through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.layout_bubble_guide_voice_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleGuideVoiceConnectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taken by cast rather than by lookup, because the child search only covers views below the
      // root. A root of another type throws ClassCastException here, before any lookup runs.
      BubbleLayout blBubbleView = (BubbleLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BubbleGuideVoiceConnectBinding((BubbleLayout) rootView, blBubbleView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
