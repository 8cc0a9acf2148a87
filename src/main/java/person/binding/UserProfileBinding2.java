/*
 * Binds the activity_user_profile layout, a ConstraintLayout root holding: head, hover, main and
 * pull-refresh containers; an info card; a coordinator layout; a tab layout; a title bar; a
 * background image; three plain views; a ViewPager2; and two ViewStubs. inflate builds the tree
 * and passes its root to bind. bind resolves fifteen children by id in a fixed order and passes
 * them, with the root, to the private constructor. The object only holds references, and callers
 * work with the tree through getRoot and the public fields.
 */
package person.binding;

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

public final class UserProfileBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final LinearLayout hoverContainer;

  @NonNull
  public final PersonalInfoCardViewTheme infoContainer;

  @NonNull
  public final FrameLayout mainContainer;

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
   * Same object as rootView. bind casts the root to get it, so the two fields always refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View viewBgMask;

  @NonNull
  public final View viewCardLine;

  @NonNull
  public final View viewMask;

  /**
   * Typed as ViewPager2. The assignment from findChildViewById casts whatever view carries
   * view_pager, so a different class there throws ClassCastException during bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both stub fields hold ViewStub instances. A ViewStub takes itself out of its parent when
   * inflated, so binding a tree after its stubs were inflated can end in the missing-view
   * exception.
   */
  @NonNull
  public final ViewStub viewStubGuide;

  @NonNull
  public final ViewStub viewStubPromptBar;

  private UserProfileBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout headContainer,
      @NonNull LinearLayout hoverContainer, @NonNull PersonalInfoCardViewTheme infoContainer,
      @NonNull FrameLayout mainContainer, @NonNull PersonalCoordinatorLayout personCoordinatorLayout,
      @NonNull FrameLayout pullRefreshContainer, @NonNull UXinTabLayout tabLayout,
      @NonNull UserProfileTitleBarTheme titleBar, @NonNull AppCompatImageView userProfileBg,
      @NonNull ConstraintLayout rootContainer, @NonNull View viewBgMask,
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
    this.rootContainer = rootContainer;
    this.viewBgMask = viewBgMask;
    this.viewCardLine = viewCardLine;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
    this.viewStubGuide = viewStubGuide;
    this.viewStubPromptBar = viewStubPromptBar;
  }

  /**
   * Returns the ConstraintLayout that bind received, not a child. With inflate, that is the
   * freshly inflated layout root, attached to parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only supplies layout params. Attachment goes
    // through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked top to bottom and id is overwritten before each lookup. Views found before a
    // failure are discarded, and only the failing id survives.
    missingId: {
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

      id = R.id.tab_layout;
      UXinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      // The root cast happens between the user_profile_bg and view_bg_mask lookups. A missing
      // earlier child is reported as a missing id, while a wrong root type surfaces here as
      // ClassCastException only if those nine lookups passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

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

      return new UserProfileBinding2((ConstraintLayout) rootView, headContainer, hoverContainer,
          infoContainer, mainContainer, personCoordinatorLayout, pullRefreshContainer, tabLayout,
          titleBar, userProfileBg, rootContainer, viewBgMask, viewCardLine, viewMask, viewPager,
          viewStubGuide, viewStubPromptBar);
    }
    // Reached only through a break. For example, with every view up to view_pager present but
    // view_stub_guide absent, id holds view_stub_guide and the message ends with its
    // package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
