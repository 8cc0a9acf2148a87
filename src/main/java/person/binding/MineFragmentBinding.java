/*
 * Binds the fragment_mine layout, a ConstraintLayout root holding a nested scroll body, background
 * image layers, a list container, a tool bar, a skeleton container, a ViewStub and an included
 * layout. inflate builds the tree and hands its root to bind. bind looks up each required child by
 * id, delegates the included scroll_content subtree to LayoutPersonalListBinding.bind, and passes
 * everything to the private constructor. The resulting object only holds references, so callers
 * reach the included layout's views through scrollContent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.personal.view.PersonalListContainer;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonalCenterNestedScrollView bodyLayout;

  /**
   * Same object as rootView: it is the cast root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout headView;

  @NonNull
  public final AppCompatImageView ivPersonalBg;

  @NonNull
  public final AppCompatImageView ivPersonalBgBlur;

  @NonNull
  public final AppCompatImageView ivPersonalBgMask;

  @NonNull
  public final AppCompatImageView ivPersonalBgMaskMw;

  @NonNull
  public final PersonalListContainer listContainer;

  @NonNull
  public final View personDecorBlackMask;

  @NonNull
  public final PersonalCenterToolBarTheme personalToolBar;

  /**
   * A nested binding, not a View. It wraps the view found under the scroll_content id, whose own
   * children were resolved by LayoutPersonalListBinding.bind.
   */
  @NonNull
  public final LayoutPersonalListBinding scrollContent;

  @NonNull
  public final FrameLayout skeletonContainer;

  /**
   * Held as the stub itself. A ViewStub removes itself from its parent when inflated, so a later
   * bind on the same tree can fail at vs_boyfriend with the missing-view exception.
   */
  @NonNull
  public final ViewStub vsBoyfriend;

  private MineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalCenterNestedScrollView bodyLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout headView,
      @NonNull AppCompatImageView ivPersonalBg, @NonNull AppCompatImageView ivPersonalBgBlur,
      @NonNull AppCompatImageView ivPersonalBgMask, @NonNull AppCompatImageView ivPersonalBgMaskMw,
      @NonNull PersonalListContainer listContainer, @NonNull View personDecorBlackMask,
      @NonNull PersonalCenterToolBarTheme personalToolBar,
      @NonNull LayoutPersonalListBinding scrollContent, @NonNull FrameLayout skeletonContainer,
      @NonNull ViewStub vsBoyfriend) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.rootContainer = rootContainer;
    this.headView = headView;
    this.ivPersonalBg = ivPersonalBg;
    this.ivPersonalBgBlur = ivPersonalBgBlur;
    this.ivPersonalBgMask = ivPersonalBgMask;
    this.ivPersonalBgMaskMw = ivPersonalBgMaskMw;
    this.listContainer = listContainer;
    this.personDecorBlackMask = personDecorBlackMask;
    this.personalToolBar = personalToolBar;
    this.scrollContent = scrollContent;
    this.skeletonContainer = skeletonContainer;
    this.vsBoyfriend = vsBoyfriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent only provides layout params. Attaching is left
    // to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body_layout;
      PersonalCenterNestedScrollView bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The cast sits after the body_layout lookup. A missing body_layout is therefore reported
      // before a wrong root type would surface as ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.head_view;
      FrameLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg;
      AppCompatImageView ivPersonalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalBg == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_blur;
      AppCompatImageView ivPersonalBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalBgBlur == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_mask;
      AppCompatImageView ivPersonalBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalBgMask == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_mask_mw;
      AppCompatImageView ivPersonalBgMaskMw = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalBgMaskMw == null) {
        break missingId;
      }

      id = R.id.list_container;
      PersonalListContainer listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.person_decor_black_mask;
      View personDecorBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (personDecorBlackMask == null) {
        break missingId;
      }

      id = R.id.personal_tool_bar;
      PersonalCenterToolBarTheme personalToolBar = ViewBindings.findChildViewById(rootView, id);
      if (personalToolBar == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // Looked up as a plain View; the typed views inside it come from the nested binding on the
      // next line.
      View scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      // This runs before skeleton_container and vs_boyfriend are checked. Any exception it raises
      // for its own missing children is not caught by this block, so it propagates with that
      // binding's message instead of one naming an id from this layout.
      LayoutPersonalListBinding binding_scrollContent = LayoutPersonalListBinding.bind(scrollContent);

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.vs_boyfriend;
      ViewStub vsBoyfriend = ViewBindings.findChildViewById(rootView, id);
      if (vsBoyfriend == null) {
        break missingId;
      }

      return new MineFragmentBinding((ConstraintLayout) rootView, bodyLayout, rootContainer,
          headView, ivPersonalBg, ivPersonalBgBlur, ivPersonalBgMask, ivPersonalBgMaskMw,
          listContainer, personDecorBlackMask, personalToolBar, binding_scrollContent,
          skeletonContainer, vsBoyfriend);
    }
    // Reached only by a break. getResourceName turns the saved int id into a package:id/entry
    // name. For example, a missing head_view after body_layout was found yields a message ending
    // in id/head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
