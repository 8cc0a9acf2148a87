/*
 * Holds typed references to the two text views of a rule item whose root is a RelativeLayout.
 * inflate and inflateAttach inflate the item and pass its root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only if every lookup succeeds;
 * otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * A view binding for rank_item_guard_intimacy_rule.xml
 */
public final class RankGuardIntimacyRuleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView guardRules;

  @NonNull
  public final TextView description;

  private RankGuardIntimacyRuleItemBinding(@NonNull RelativeLayout root,
      @NonNull TextView guardRules, @NonNull TextView description) {
    this.root = root;
    this.guardRules = guardRules;
    this.description = description;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankGuardIntimacyRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static RankGuardIntimacyRuleItemBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // The parent is used only for layout params; the view joins it just when attach is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_item_guard_intimacy_rule, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankGuardIntimacyRuleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_guard_rules_1;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when the root is not a ViewGroup.
      TextView guardRules = ViewBindings.findChildViewById(rootView, id);
      if (guardRules == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new RankGuardIntimacyRuleItemBinding((RelativeLayout) rootView, guardRules,
          description);
    }
    // Only a break reaches this point, so id holds the missing view's id; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
