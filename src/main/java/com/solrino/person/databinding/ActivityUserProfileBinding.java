/*
 * Binds the user-profile layout to typed fields: a ConstraintLayout root holding containers, a
 * coordinator layout, a tab layout, a themed title bar and info card, background and mask views, a
 * ViewPager2 and two ViewStubs. inflate builds the view tree and passes the root to bind. bind
 * looks up each id in a fixed order and casts the root once to serve as both rootView and
 * contentLayout. A missing id stops the lookup with a NullPointerException naming that id, so a
 * constructed binding has all sixteen fields set.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme;
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme;
import com.solrino.person.personal.view.PersonalCoordinatorLayout;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final LinearLayout hoverContainer;

  /**
   * Declared as the custom PersonalInfoCardViewTheme type, so the view with id info_container must
   * be that class or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final PersonalInfoCardViewTheme infoContainer;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * The view with id person_coordinator_layout must be a PersonalCoordinatorLayout for the lookup
   * to be assigned here.
   */
  @NonNull
  public final PersonalCoordinatorLayout personCoordinatorLayout;

  @NonNull
  public final FrameLayout pullRefreshContainer;

  @NonNull
  public final UXinTabLayout tabLayout;

  @NonNull
  public final UserProfileTitleBarTheme titleBar;

  @NonNull
  public final AppCompatImageView userProfileBg;

  /**
   * Not looked up by id: bind casts the root itself into this field, so contentLayout and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; only presence is
   * checked.
   */
  @NonNull
  public final View viewBgMask;

  @NonNull
  public final View viewCardLine;

  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the stub itself. Inflating a ViewStub replaces it in the hierarchy, so after inflation
   * this field still points at the detached stub, not the inflated content.
   */
  @NonNull
  public final ViewStub viewStubGuide;

  @NonNull
  public final ViewStub viewStubPromptBar;

  /**
   * Private; bind is the only caller, and contentLayout is the same object passed as rootView.
   */
  private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headContainer, @NonNull LinearLayout hoverContainer,
      @NonNull PersonalInfoCardViewTheme infoContainer, @NonNull FrameLayout mainContainer,
      @NonNull PersonalCoordinatorLayout personCoordinatorLayout,
      @NonNull FrameLayout pullRefreshContainer, @NonNull UXinTabLayout tabLayout,
      @NonNull UserProfileTitleBarTheme titleBar, @NonNull AppCompatImageView userProfileBg,
      @NonNull ConstraintLayout contentLayout, @NonNull View viewBgMask,
      @NonNull View viewCardLine, @NonNull View viewMask, @NonNull ViewPager2 viewPager,
      @NonNull ViewStub viewStubGuide, @NonNull ViewStub viewStubPromptBar) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.infoContainer = infoContainer;
    this.mainContainer = mainContainer;
    this.personCoordinatorLayout = personCoordinatorLayout;
    this.pullRefreshContainer = pullRefreshContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.userProfileBg = userProfileBg;
    this.contentLayout = contentLayout;
    this.viewBgMask = viewBgMask;
    this.viewCardLine = viewCardLine;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
    this.viewStubGuide = viewStubGuide;
    this.viewStubPromptBar = viewStubPromptBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still gives the root the parent's layout params; adding it is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the first required view not
    // found.
    int id;
    // A break from any null check skips the remaining lookups and jumps to the throw after this
    // block.
    missingId: {
      // Id names here mix camelCase (headContainer, mainContainer, pullRefreshContainer) and
      // snake_case; each lookup must use the exact id declared in the layout.
      id = R.id.headContainer;
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      LinearLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      PersonalInfoCardViewTheme infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.person_coordinator_layout;
      PersonalCoordinatorLayout personCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (personCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      // The tab layout is a UXinTabLayout from the base module; a plain tab widget with this id
      // would fail the assignment.
      id = R.id.tab_layout;
      UXinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This binding's title_bar is a UserProfileTitleBarTheme, unlike the setting binding, where
      // the same id name holds a TitleBar.
      id = R.id.title_bar;
      UserProfileTitleBarTheme titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_profile_bg;
      AppCompatImageView userProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBg == null) {
        break missingId;
      }

      // The root cast happens before the mask, pager and stub lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here before those views are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_bg_mask;
      View viewBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMask == null) {
        break missingId;
      }

      id = R.id.view_card_line;
      View viewCardLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCardLine == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The pager must be the androidx ViewPager2 class; the older ViewPager does not match this
      // type.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both stubs are required at bind time, so bind must run before either is inflated; once
      // inflated, a stub is no longer in the tree and its id lookup fails.
      id = R.id.view_stub_guide;
      ViewStub viewStubGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGuide == null) {
        break missingId;
      }

      id = R.id.view_stub_prompt_bar;
      ViewStub viewStubPromptBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPromptBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views; rootView and contentLayout
      // receive the same object.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, headContainer,
          hoverContainer, infoContainer, mainContainer, personCoordinatorLayout, pullRefreshContainer,
          tabLayout, titleBar, userProfileBg, contentLayout, viewBgMask, viewCardLine, viewMask,
          viewPager, viewStubGuide, viewStubPromptBar);
    }
    // getResourceName converts the recorded id into its resource name so the exception message
    // shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
