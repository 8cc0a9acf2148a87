/*
 * Binds the layout R.layout.rank_item_guard_rank_host, whose views are inflated straight into a
 * caller-supplied parent, and exposes eleven child views as typed fields, two of them
 * ConstraintLayout Group helpers. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent rather than a view of the layout's own. bind checks the
 * children in a fixed order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class GuardRankHostBinding2 implements ViewBinding {
  /**
   * Typed as a plain View because bind stores the given root without a cast, so any View type is
   * accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final View intimacyDivider;

  @NonNull
  public final Group totalFansGroup;

  @NonNull
  public final Group guardianGroup;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView reinforceRightIcon;

  @NonNull
  public final AppCompatImageView totalFansIcon;

  @NonNull
  public final TextView reinforceNumber;

  @NonNull
  public final TextView reinforceList;

  @NonNull
  public final AppCompatTextView totalFansText;

  @NonNull
  public final TextView totalIntimacy;

  private GuardRankHostBinding2(@NonNull View rootView, @NonNull TextView anchorName,
      @NonNull View intimacyDivider, @NonNull Group totalFansGroup,
      @NonNull Group guardianGroup, @NonNull ImageView levelIcon,
      @NonNull ImageView reinforceRightIcon, @NonNull AppCompatImageView totalFansIcon,
      @NonNull TextView reinforceNumber, @NonNull TextView reinforceList,
      @NonNull AppCompatTextView totalFansText, @NonNull TextView totalIntimacy) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.intimacyDivider = intimacyDivider;
    this.totalFansGroup = totalFansGroup;
    this.guardianGroup = guardianGroup;
    this.levelIcon = levelIcon;
    this.reinforceRightIcon = reinforceRightIcon;
    this.totalFansIcon = totalFansIcon;
    this.reinforceNumber = reinforceNumber;
    this.reinforceList = reinforceList;
    this.totalFansText = totalFansText;
    this.totalIntimacy = totalIntimacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankHostBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked even though it is annotated @NonNull, since Java callers can still pass
    // null. A null parent fails here with the message parent instead of somewhere deeper in the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag attaches the inflated content to parent.
    // The child views therefore end up under parent and are found from there.
    inflater.inflate(R.layout.rank_item_guard_rank_host, parent);
    // Binding parent rather than the inflated result makes parent the binding's root.
    return bind(parent);
  }

  @NonNull
  public static GuardRankHostBinding2 bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // On a failed lookup the break lands on the error lines with id naming that view. For example,
    // if only iv_level is absent, the first four lookups succeed and the message names iv_level.
    missingId: {
      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.div_intimacy;
      View intimacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (intimacyDivider == null) {
        break missingId;
      }

      // A Group is a ConstraintLayout helper that controls the visibility of the views it
      // references; here it is looked up like any other child.
      id = R.id.group_total_fans_switch;
      Group totalFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (totalFansGroup == null) {
        break missingId;
      }

      id = R.id.guardianGroup;
      Group guardianGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardianGroup == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.iv_reinforce_right;
      ImageView reinforceRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (reinforceRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_total_fans_switch;
      AppCompatImageView totalFansIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalFansIcon == null) {
        break missingId;
      }

      id = R.id.tv_reforce_number;
      TextView reinforceNumber = ViewBindings.findChildViewById(rootView, id);
      if (reinforceNumber == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_list;
      TextView reinforceList = ViewBindings.findChildViewById(rootView, id);
      if (reinforceList == null) {
        break missingId;
      }

      id = R.id.tv_total_fans_switch;
      AppCompatTextView totalFansText = ViewBindings.findChildViewById(rootView, id);
      if (totalFansText == null) {
        break missingId;
      }

      id = R.id.tv_total_intimacy;
      TextView totalIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (totalIntimacy == null) {
        break missingId;
      }

      // rootView is passed without a cast, so this binding works for any root view type that
      // contains all eleven ids.
      return new GuardRankHostBinding2(rootView, anchorName, intimacyDivider, totalFansGroup,
          guardianGroup, levelIcon, reinforceRightIcon, totalFansIcon, reinforceNumber,
          reinforceList, totalFansText, totalIntimacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
