/*
 * Wraps the claw header layout, whose root view is itself a ClawHeaderView, so getRoot and the
 * header field return one object. Both inflate overloads build the tree and pass it to bind, which
 * does the cast.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawHeaderView;

public final class ClawHeaderViewBinding2 implements ViewBinding {
  @NonNull
  private final ClawHeaderView rootView;

  @NonNull
  public final ClawHeaderView header;

  private ClawHeaderViewBinding2(@NonNull ClawHeaderView rootView,
      @NonNull ClawHeaderView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ClawHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawHeaderViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawHeaderViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params; attaching is done
    // afterwards with addView, so bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.person_item_claw_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawHeaderViewBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the header itself, so any other root class fails here with ClassCastException.
    ClawHeaderView header = (ClawHeaderView) rootView;

    return new ClawHeaderViewBinding2((ClawHeaderView) rootView, header);
  }
}
