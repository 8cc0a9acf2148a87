/*
 * Binds the guard rules dialog layout: two description texts, two icons, a spacer view and a
 * LinearLayout list under a RelativeLayout root. inflate builds the tree from the layout resource
 * and bind looks up all six children. If any child is absent, bind throws instead of returning a
 * partial binding, so every public field is non-null once the object exists.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * 守护规则弹窗布局
 */
public final class GuardRulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  /**
   * Bound from R.id.dialog_guard_rules_space and typed as a plain View, so only View methods are
   * available on it.
   */
  @NonNull
  public final View rulesSpace;

  @NonNull
  public final ImageView rulesIcon1;

  @NonNull
  public final ImageView rulesIcon2;

  /**
   * Bound from R.id.ll_guard_ranking_rules, so renaming that id in the layout must be matched in
   * bind.
   */
  @NonNull
  public final LinearLayout rulesList;

  private GuardRulesBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull TextView description2, @NonNull View rulesSpace, @NonNull ImageView rulesIcon1,
      @NonNull ImageView rulesIcon2, @NonNull LinearLayout rulesList) {
    this.rootView = rootView;
    this.description = description;
    this.description2 = description2;
    this.rulesSpace = rulesSpace;
    this.rulesIcon1 = rulesIcon1;
    this.rulesIcon2 = rulesIcon2;
    this.rulesList = rulesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens just below, only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_guard_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in id-name order, not field order. If both iv_guard_rules_1 and tv_des are
      // missing, the exception names iv_guard_rules_1, because the first null breaks out before
      // tv_des is tried.
      id = R.id.dialog_guard_rules_space;
      View rulesSpace = ViewBindings.findChildViewById(rootView, id);
      if (rulesSpace == null) {
        break missingId;
      }

      id = R.id.iv_guard_rules_1;
      ImageView rulesIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rulesIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_guard_rules_2;
      ImageView rulesIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rulesIcon2 == null) {
        break missingId;
      }

      id = R.id.ll_guard_ranking_rules;
      LinearLayout rulesList = ViewBindings.findChildViewById(rootView, id);
      if (rulesList == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_des_2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      return new GuardRulesBinding((RelativeLayout) rootView, description, description2,
          rulesSpace, rulesIcon1, rulesIcon2, rulesList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
