/*
 * Binds the item_gift_wall_rule layout: a RelativeLayout root with an ImageView and a TextView
 * child. inflate creates the tree, and bind resolves both children, throwing with the resource
 * name of whichever is missing first.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PrinoLiaRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRules;

  @NonNull
  public final TextView tvDes;

  private PrinoLiaRuleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRules,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivRules = ivRules;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater produces no layout params for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_wall_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaRuleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // ivRules is checked before tvDes, so when both are absent the error names iv_rules.
    missingId: {
      id = R.id.iv_rules;
      ImageView ivRules = ViewBindings.findChildViewById(rootView, id);
      if (ivRules == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, and the cast needs the root to be a
      // RelativeLayout.
      return new PrinoLiaRuleBinding((RelativeLayout) rootView, ivRules, tvDes);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
