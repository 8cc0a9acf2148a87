/*
 * Gives typed, non-null access to the views of the activity_claw_radio layout. Both inflate
 * overloads inflate that layout without letting the inflater attach it, add it to the parent
 * themselves when asked, and end in bind. bind can also be handed a root that was inflated
 * elsewhere. bind resolves fourteen child views by id in a fixed order. It either passes them all
 * to the private constructor or throws on the first one it cannot find, so no returned binding
 * holds a null field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.tablayout.KilaTabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClawRadioBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot, which returns it with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id coordinator_content, so this field name does not follow its id
   * the way the other fields do.
   */
  @NonNull
  public final UxinSimpleCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final FrameLayout hoverContainer;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClaw;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout pullRefreshContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TextView tvRadioNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTabBg;

  @NonNull
  public final ConstraintLayout viewTitleBg;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ClawRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinSimpleCoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout headContainer, @NonNull FrameLayout hoverContainer,
      @NonNull ImageView ivAnim, @NonNull ImageView ivBack, @NonNull ImageView ivClaw,
      @NonNull FrameLayout mainContainer, @NonNull FrameLayout pullRefreshContainer,
      @NonNull KilaTabLayout tabLayout, @NonNull TextView tvRadioNum, @NonNull TextView tvTitle,
      @NonNull View viewTabBg, @NonNull ConstraintLayout viewTitleBg,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivClaw = ivClaw;
    this.mainContainer = mainContainer;
    this.pullRefreshContainer = pullRefreshContainer;
    this.tabLayout = tabLayout;
    this.tvRadioNum = tvRadioNum;
    this.tvTitle = tvTitle;
    this.viewTabBg = viewTabBg;
    this.viewTitleBg = viewTitleBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root's layout_ attributes get
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by hand below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_claw_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ClawRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported. If both headContainer and tabLayout
    // are missing, id still holds headContainer when the break leaves the block.
    missingId: {
      id = R.id.coordinator_content;
      // findChildViewById searches only below rootView, and a null here means this id is absent
      // from the inflated tree.
      UxinSimpleCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.headContainer;
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      FrameLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_claw;
      ImageView ivClaw = ViewBindings.findChildViewById(rootView, id);
      if (ivClaw == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_radio_num;
      TextView tvRadioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_bg;
      View viewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBg == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      ConstraintLayout viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new ClawRadioBinding((ConstraintLayout) rootView, coordinatorLayout, headContainer,
          hoverContainer, ivAnim, ivBack, ivClaw, mainContainer, pullRefreshContainer, tabLayout,
          tvRadioNum, tvTitle, viewTabBg, viewTitleBg, viewpager);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing tab_layout is reported with a name ending in id/tab_layout rather than as
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
