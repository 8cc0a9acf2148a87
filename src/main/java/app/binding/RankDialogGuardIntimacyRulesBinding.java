/*
 * Holds the views of the guard intimacy rules dialog layout: a RelativeLayout root with two
 * required children. inflate or bind produce the instance. bind searches under the root for
 * dialog_guard_rules_space and then ll_guard_ranking_rules, and builds the binding only when both
 * exist, so every field is non-null once constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RankDialogGuardIntimacyRulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View dialogGuardRulesSpace;

  @NonNull
  public final LinearLayout llGuardRankingRules;

  private RankDialogGuardIntimacyRulesBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogGuardRulesSpace, @NonNull LinearLayout llGuardRankingRules) {
    this.rootView = rootView;
    this.dialogGuardRulesSpace = dialogGuardRulesSpace;
    this.llGuardRankingRules = llGuardRankingRules;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankDialogGuardIntimacyRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws at addView. With false, parent may be
   * null, and then the root gets no layout params from a parent during inflation.
   */
  @NonNull
  public static RankDialogGuardIntimacyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_dialog_guard_intimacy_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankDialogGuardIntimacyRulesBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_guard_rules_space;
      View dialogGuardRulesSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuardRulesSpace == null) {
        break missingId;
      }

      id = R.id.ll_guard_ranking_rules;
      LinearLayout llGuardRankingRules = ViewBindings.findChildViewById(rootView, id);
      if (llGuardRankingRules == null) {
        break missingId;
      }

      return new RankDialogGuardIntimacyRulesBinding((RelativeLayout) rootView,
          dialogGuardRulesSpace, llGuardRankingRules);
    }
    // Example: if dialog_guard_rules_space is found but ll_guard_ranking_rules is not, id holds
    // R.id.ll_guard_ranking_rules and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
