/*
 * Gives typed access to the three text views of the kill layout, bound under a parent the caller
 * supplies. inflate adds the layout's content to that parent and binds against the parent itself.
 * bind either returns all three views or throws naming the first one it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class KillLayoutBinding implements ViewBinding {
  /**
   * When built by inflate, this is the same object as the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView differenceTv;

  @NonNull
  public final TextView leadingState;

  @NonNull
  public final TextView scoreTv;

  private KillLayoutBinding(@NonNull View rootView, @NonNull TextView differenceTv,
      @NonNull TextView leadingState, @NonNull TextView scoreTv) {
    this.rootView = rootView;
    this.differenceTv = differenceTv;
    this.leadingState = leadingState;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, because the @NonNull annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.room_layout_kill, parent);
    return bind(parent);
  }

  @NonNull
  public static KillLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a miss can report which view is absent.
    int id;
    // Lookups run in the order difference_tv, leading_state, score_tv. The first absent one ends
    // the search and is the only id reported.
    missingId: {
      id = R.id.difference_tv;
      TextView differenceTv = ViewBindings.findChildViewById(rootView, id);
      if (differenceTv == null) {
        break missingId;
      }

      id = R.id.leading_state;
      TextView leadingState = ViewBindings.findChildViewById(rootView, id);
      if (leadingState == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      return new KillLayoutBinding(rootView, differenceTv, leadingState, scoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
