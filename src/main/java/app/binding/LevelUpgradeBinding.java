/*
 * Binds the ten named views of a level-upgrade screen layout to typed fields, among them a Lottie
 * animation, a ScrollView and several text views. inflate creates the RelativeLayout root
 * unattached, optionally adds it to a parent, and passes it to bind, which resolves each view by
 * id in a fixed order. Every view is required, and the first missing one aborts binding with a
 * NullPointerException naming its resource. The root itself is not looked up but cast when the
 * binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.R;

/**
 * Generated from layout: activity_level_upgrade.xml
 */
public final class LevelUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final LottieAnimationView starAnimation;

  /**
   * Found under the id level_container, while levelContainer below comes from the separate id
   * ll_level_container.
   */
  @NonNull
  public final ScrollView levelScroll;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout levelContainer;

  @NonNull
  public final RelativeLayout levelRow;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView getButton;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView morePrivilegeText;

  private LevelUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView levelIcon,
      @NonNull LottieAnimationView starAnimation, @NonNull ScrollView levelScroll,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout levelContainer,
      @NonNull RelativeLayout levelRow, @NonNull TextView contentText, @NonNull TextView getButton,
      @NonNull TextView levelText, @NonNull TextView morePrivilegeText) {
    this.rootView = rootView;
    this.levelIcon = levelIcon;
    this.starAnimation = starAnimation;
    this.levelScroll = levelScroll;
    this.contentLayout = contentLayout;
    this.levelContainer = levelContainer;
    this.levelRow = levelRow;
    this.contentText = contentText;
    this.getButton = getButton;
    this.levelText = levelText;
    this.morePrivilegeText = morePrivilegeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only supplies layout params here
    // and attaching is left to the next step.
    View rootView = inflater.inflate(R.layout.activity_level_upgrade, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this throws NullPointerException.
      parent.addView(rootView);
    }
    return LevelUpgradeBinding.bind(rootView);
  }

  @NonNull
  public static LevelUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The ten lookups run in the order listed, so with both iv_level and tv_more_privilege absent,
    // only iv_level is reported.
    missingId: {
      id = R.id.iv_level;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.lav_star;
      // findChildViewById's result is cast to the declared variable type, so a view of another
      // class under this id surfaces as ClassCastException rather than as a missing view.
      LottieAnimationView starAnimation = ViewBindings.findChildViewById(rootView, id);
      if (starAnimation == null) {
        break missingId;
      }

      id = R.id.level_container;
      ScrollView levelScroll = ViewBindings.findChildViewById(rootView, id);
      if (levelScroll == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_level_container;
      LinearLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout levelRow = ViewBindings.findChildViewById(rootView, id);
      if (levelRow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_more_privilege;
      TextView morePrivilegeText = ViewBindings.findChildViewById(rootView, id);
      if (morePrivilegeText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // RelativeLayout is reported only once every child has been found.
      return new LevelUpgradeBinding((RelativeLayout) rootView, levelIcon, starAnimation,
          levelScroll, contentLayout, levelContainer, levelRow, contentText, getButton, levelText,
          morePrivilegeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
