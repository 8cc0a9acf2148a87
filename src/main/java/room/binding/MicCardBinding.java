/*
 * Binds the mic card, which has no root view of its own. inflate adds its views directly to the
 * given parent, and bind then treats that parent as the root and finds the multiple-mic list and
 * the queue-mic list beneath it. Both lists are required, and the first one missing is reported by
 * its resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.mic.MultipleMicListView;
import com.solrino.room.core.view.mic.QueueMicListView;

/**
 * ViewBinding for {@code live_mic_card_layout.xml}.
 */
public final class MicCardBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this points at the caller's container, so getRoot()
   * returns that parent and not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MultipleMicListView multipleMicList;

  @NonNull
  public final QueueMicListView queueMicList;

  private MicCardBinding(@NonNull View rootView, @NonNull MultipleMicListView multipleMicList,
      @NonNull QueueMicListView queueMicList) {
    this.rootView = rootView;
    this.multipleMicList = multipleMicList;
    this.queueMicList = queueMicList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the card's views to it; that is why
    // a null parent is rejected above with an exception naming it.
    inflater.inflate(R.layout.live_mic_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MicCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.rv_multiple_mic;
      MultipleMicListView multipleMicList = ViewBindings.findChildViewById(rootView, id);
      if (multipleMicList == null) {
        break missingId;
      }

      id = R.id.rv_queue_mic;
      QueueMicListView queueMicList = ViewBindings.findChildViewById(rootView, id);
      if (queueMicList == null) {
        break missingId;
      }

      return new MicCardBinding(rootView, multipleMicList, queueMicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
