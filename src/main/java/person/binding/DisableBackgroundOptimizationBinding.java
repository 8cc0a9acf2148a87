/*
 * Gives typed access to the six TextViews of layout_disable_background_optimization and to its
 * ConstraintLayout root. The two inflate overloads both end in bind, and bind can also wrap a view
 * inflated elsewhere. bind resolves every child before the private constructor runs, so a returned
 * instance never holds an unresolved field, and a missing child makes bind throw instead.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DisableBackgroundOptimizationBinding implements ViewBinding {
  /**
   * Handed out by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvOther1;

  @NonNull
  public final TextView tvOther2;

  @NonNull
  public final TextView tvOther3;

  @NonNull
  public final TextView tvOtherLock;

  @NonNull
  public final TextView tvOtherPower;

  @NonNull
  public final TextView tvOtherStart;

  private DisableBackgroundOptimizationBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvOther1, @NonNull TextView tvOther2, @NonNull TextView tvOther3,
      @NonNull TextView tvOtherLock, @NonNull TextView tvOtherPower,
      @NonNull TextView tvOtherStart) {
    this.root = root;
    this.tvOther1 = tvOther1;
    this.tvOther2 = tvOther2;
    this.tvOther3 = tvOther3;
    this.tvOtherLock = tvOtherLock;
    this.tvOtherPower = tvOtherPower;
    this.tvOtherStart = tvOtherStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DisableBackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisableBackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false defers attaching
    // to the step below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_disable_background_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisableBackgroundOptimizationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a null result breaks out with id naming the
    // first absent view in this order; if tv_other_2 and tv_other_lock are both absent, the
    // message names tv_other_2.
    missingId: {
      id = R.id.tv_other_1;
      TextView tvOther1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOther1 == null) {
        break missingId;
      }

      id = R.id.tv_other_2;
      TextView tvOther2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOther2 == null) {
        break missingId;
      }

      id = R.id.tv_other_3;
      TextView tvOther3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOther3 == null) {
        break missingId;
      }

      id = R.id.tv_other_lock;
      TextView tvOtherLock = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLock == null) {
        break missingId;
      }

      id = R.id.tv_other_power;
      TextView tvOtherPower = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPower == null) {
        break missingId;
      }

      id = R.id.tv_other_start;
      TextView tvOtherStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStart == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DisableBackgroundOptimizationBinding((ConstraintLayout) rootView, tvOther1,
          tvOther2, tvOther3, tvOtherLock, tvOtherPower, tvOtherStart);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
