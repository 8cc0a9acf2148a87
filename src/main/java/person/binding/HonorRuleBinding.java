/*
 * Binds the honor rule dialog layout, a LinearLayout root holding one required TextView. The
 * three-argument inflate always inflates unattached and adds the root afterwards if asked. It then
 * calls bind, which looks up the text view by id and throws NullPointerException naming the
 * missing resource.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class HonorRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ruleTv;

  private HonorRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleTv) {
    this.rootView = rootView;
    this.ruleTv = ruleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params without attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_honor_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorRuleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is set before the lookup so that after a break it names the view that was not found,
      // giving a message ending in the resource name of rule_tv.
      id = R.id.rule_tv;
      TextView ruleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      return new HonorRuleBinding((LinearLayout) rootView, ruleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
