/*
 * Binds the fragment_drama_layout layout and exposes its search bar, label list, skeleton
 * container, tab layout, buttons, mask and pager as typed fields. inflate delegates to
 * inflateAttached, which inflates the layout unattached, optionally adds it to the parent, then
 * hands the root to bind. bind checks twelve required children in a fixed order. It either builds
 * the binding from all of them or throws an exception naming the first ID it could not find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.SelectableScrollViewPager;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class FragmentDramaLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout totalLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView addTagButton;

  /**
   * Because this field is typed as plain View, bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView searchButton;

  @NonNull
  public final AppCompatTextView selectBackground;

  @NonNull
  public final SelectableScrollViewPager viewPager;

  private FragmentDramaLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout searchLayout, @NonNull ConstraintLayout totalLayout,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView searchIcon,
      @NonNull RecyclerView labelList, @NonNull FrameLayout skeletonContainer,
      @NonNull KilaTabLayout tabLayout, @NonNull AppCompatTextView addTagButton,
      @NonNull View maskView, @NonNull AppCompatTextView searchButton,
      @NonNull AppCompatTextView selectBackground, @NonNull SelectableScrollViewPager viewPager) {
    this.root = root;
    this.searchLayout = searchLayout;
    this.totalLayout = totalLayout;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.labelList = labelList;
    this.skeletonContainer = skeletonContainer;
    this.tabLayout = tabLayout;
    this.addTagButton = addTagButton;
    this.maskView = maskView;
    this.searchButton = searchButton;
    this.selectBackground = selectBackground;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDramaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaLayoutBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only provides layout parameters; the view is added
    // separately below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View view = inflater.inflate(R.layout.fragment_drama_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentDramaLayoutBinding bind(@NonNull View view) {
    // id is reassigned before every lookup, so it always holds the ID being searched when the
    // block exits. For example, if the first eleven lookups succeed and view_pager is absent, id
    // equals R.id.view_pager and the exception names it.
    int id;
    missingId: {
      // Lookups stop at the first null, so when several views are missing, only the earliest in
      // this order is reported.
      id = R.id.cl_search;

      ConstraintLayout searchLayout = ViewBindings.findChildViewById(view, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.cl_total;

      ConstraintLayout totalLayout = ViewBindings.findChildViewById(view, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.et_search_content;

      AppCompatEditText searchInput = ViewBindings.findChildViewById(view, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;

      AppCompatImageView searchIcon = ViewBindings.findChildViewById(view, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.rl_label;

      RecyclerView labelList = ViewBindings.findChildViewById(view, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.skeleton_container;

      FrameLayout skeletonContainer = ViewBindings.findChildViewById(view, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;

      KilaTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;

      AppCompatTextView addTagButton = ViewBindings.findChildViewById(view, id);
      if (addTagButton == null) {
        break missingId;
      }

      id = R.id.tv_masking;

      // The target type here is View, so any view with this ID passes. The typed lookups above
      // throw ClassCastException at assignment if the found view has another class.
      View maskView = ViewBindings.findChildViewById(view, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;

      AppCompatTextView searchButton = ViewBindings.findChildViewById(view, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tv_select_bg;

      AppCompatTextView selectBackground = ViewBindings.findChildViewById(view, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.view_pager;

      SelectableScrollViewPager viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new FragmentDramaLayoutBinding((RelativeLayout) view, searchLayout, totalLayout, searchInput, searchIcon, labelList, skeletonContainer, tabLayout, addTagButton, maskView, searchButton, selectBackground, viewPager);
    }
    // The numeric ID is turned into its resource name so the message identifies the missing view
    // rather than a bare integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
