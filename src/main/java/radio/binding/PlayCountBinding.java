/*
 * Binds a layout whose root is a single TextView showing a play count. Both fields, root and
 * playCount, end up referring to that same view, and bind needs no id lookups. inflate creates the
 * view unattached, adds it to a parent only on request, and passes it to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class PlayCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView playCount;

  private PlayCountBinding(@NonNull TextView rootView, @NonNull TextView playCount) {
    this.rootView = rootView;
    this.playCount = playCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.radio_item_play_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayCountBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; the only checks are this null test and
    // the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The counter is the root itself, so writing to playCount changes getRoot() too. A root that
    // is not a TextView throws ClassCastException here.
    TextView playCount = (TextView) rootView;

    return new PlayCountBinding((TextView) rootView, playCount);
  }
}
