/*
 * Wraps a layout whose root view is itself a ClawTipsView, exposing that one view both as the root
 * and as tipsView. inflate builds the layout and hands it to bind, which only checks and casts the
 * root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTipsView;

public final class ClawTipsBinding implements ViewBinding {
  @NonNull
  private final ClawTipsView rootView;

  @NonNull
  public final ClawTipsView tipsView;

  private ClawTipsBinding(@NonNull ClawTipsView rootView, @NonNull ClawTipsView tipsView) {
    this.rootView = rootView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ClawTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.person_item_claw_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root itself is cast, so a root of any other class throws
    // ClassCastException.
    ClawTipsView tipsView = (ClawTipsView) rootView;

    return new ClawTipsBinding((ClawTipsView) rootView, tipsView);
  }
}
