/*
 * Wraps a RelativeLayout root holding two TextViews and exposes them as typed fields. Both inflate
 * overloads build the tree and pass it to bind. bind looks up each child by id and returns a
 * binding, or throws an exception that names the first id it could not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * View binding for the R.layout.audio_history_right_layout layout.
 */
public final class AudioHistoryRightBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView timeText;

  @NonNull public final TextView titleText;

  private AudioHistoryRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioHistoryRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioHistoryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent. The root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_history_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioHistoryRightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id.
    // Lookups run in a fixed order, so only the first missing one is reported: with tv_time
    // present and tv_title absent, the message names tv_title.
    missingId: {
      id = R.id.tv_time;
      TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout. Any other view type throws
      // ClassCastException here, after both children were found.
      return new AudioHistoryRightBinding((RelativeLayout) rootView, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
