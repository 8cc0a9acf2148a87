/*
 * Binds the two mic list views of the live_mic_card_layout layout. inflate adds the layout's views
 * into a required parent and binds that parent, so getRoot returns the caller's view. bind
 * resolves both IDs in order and throws naming the first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.mic.MultipleMicListView;
import com.solrino.room.core.view.mic.QueueMicListView;

public final class LiveMicCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found under R.id.rv_multiple_mic. The assignment casts to MultipleMicListView, so another view
   * class under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final MultipleMicListView rvMultipleMic;

  /**
   * Found under R.id.rv_queue_mic, with the same cast rule as the multiple-mic list.
   */
  @NonNull
  public final QueueMicListView rvQueueMic;

  private LiveMicCardLayoutBinding(@NonNull View rootView,
      @NonNull MultipleMicListView rvMultipleMic, @NonNull QueueMicListView rvQueueMic) {
    this.rootView = rootView;
    this.rvMultipleMic = rvMultipleMic;
    this.rvQueueMic = rvQueueMic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMicCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why parent, not a returned
    // view, is bound next.
    inflater.inflate(R.layout.live_mic_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveMicCardLayoutBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // rv_multiple_mic is checked first, so it is the one reported when both lists are missing.
    missingId: {
      id = R.id.rv_multiple_mic;
      MultipleMicListView rvMultipleMic = ViewBindings.findChildViewById(rootView, id);
      if (rvMultipleMic == null) {
        break missingId;
      }

      id = R.id.rv_queue_mic;
      QueueMicListView rvQueueMic = ViewBindings.findChildViewById(rootView, id);
      if (rvQueueMic == null) {
        break missingId;
      }

      return new LiveMicCardLayoutBinding(rootView, rvMultipleMic, rvQueueMic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
