/*
 * Binds the radio_fragment_speed_play layout, whose root view is itself the RecyclerView. bind
 * performs no child lookup and stores the same object as both root and recyclerView.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class SpeedPlayBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * Same object as root, so changes made through either reference affect the one view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SpeedPlayBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SpeedPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_fragment_speed_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedPlayBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root the message "rootView". A non-null root that is not a
    // RecyclerView fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SpeedPlayBinding((RecyclerView) rootView, recyclerView);
  }
}
