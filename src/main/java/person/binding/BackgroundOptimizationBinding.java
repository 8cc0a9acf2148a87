/*
 * Wraps one inflated layout, whose LinearLayout root holds a title bar, a text view and two view
 * stubs, and exposes each child as a final field. Callers either use inflate, which hands the new
 * root to bind, or call bind on a view they already hold. bind looks up every child by ID and
 * throws a NullPointerException naming the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class BackgroundOptimizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Both stubs are stored as found. Inflating one later replaces it in the view hierarchy, but
   * this field still refers to the stub itself.
   */
  @NonNull
  public final ViewStub disableStub;

  @NonNull
  public final ViewStub enableStub;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView topView;

  private BackgroundOptimizationBinding(@NonNull LinearLayout root, @NonNull ViewStub disableStub,
      @NonNull ViewStub enableStub, @NonNull TitleBar titleBar, @NonNull TextView topView) {
    this.root = root;
    this.disableStub = disableStub;
    this.enableStub = enableStub;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. The addView below is then the only attach and runs at most once,
    // which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_background_optimization_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundOptimizationBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.tv_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.vs_bg_opt_disable;
      ViewStub disableStub = ViewBindings.findChildViewById(rootView, id);
      if (disableStub == null) {
        break missingId;
      }

      id = R.id.vs_bg_opt_enable;
      ViewStub enableStub = ViewBindings.findChildViewById(rootView, id);
      if (enableStub == null) {
        break missingId;
      }

      return new BackgroundOptimizationBinding((LinearLayout) rootView, disableStub, enableStub,
          titleBar, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
