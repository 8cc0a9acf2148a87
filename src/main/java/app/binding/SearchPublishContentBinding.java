/*
 * Binds activity_search_publish_content_layout, a ConstraintLayout screen with a search
 * background, an input field, back and cancel icons, a search text and two FrameLayouts for a
 * select area and a skeleton placeholder. The root also appears as the searchContainer field, and
 * bind takes both from the same view. The inflate overloads produce a detached root, optionally
 * attach it, and pass it to bind. bind checks seven children in turn and throws naming the first
 * one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchPublishContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This holds the root view itself, not a separate child, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * Typed as plain View, so a view of any type with id bg_search satisfies the lookup.
   */
  @NonNull
  public final View bgSearch;

  @NonNull
  public final AppCompatEditText etSearchInput;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * The parameters run in id order, with searchContainer placed between ivCancel and
   * skeletonContainer rather than in field order; bind passes them in this order.
   */
  private SearchPublishContentBinding(@NonNull ConstraintLayout root,
      @NonNull View bgSearch, @NonNull AppCompatEditText etSearchInput,
      @NonNull FrameLayout flSelect, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCancel, @NonNull ConstraintLayout searchContainer,
      @NonNull FrameLayout skeletonContainer, @NonNull AppCompatTextView tvSearch) {
    this.root = root;
    this.searchContainer = searchContainer;
    this.bgSearch = bgSearch;
    this.etSearchInput = etSearchInput;
    this.flSelect = flSelect;
    this.skeletonContainer = skeletonContainer;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchPublishContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_publish_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPublishContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      AppCompatEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // This value comes from casting rootView, so no id check is done for it, and id still holds
      // iv_cancel until the next lookup.
      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new SearchPublishContentBinding((ConstraintLayout) rootView, bgSearch, etSearchInput, flSelect, ivBack, ivCancel, searchContainer, skeletonContainer, tvSearch);
    }
    // For example, if skeleton_container is missing, the five earlier lookups have passed and the
    // message ends in id/skeleton_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
