/*
 * Binds the fragment_search_publish_multi_container layout: a ConstraintLayout root holding a tab
 * layout and a ViewPager. inflate builds the tree and hands the root to bind; bind finds both
 * children by id and fails with a NullPointerException naming whichever is missing first. The two
 * child fields are meant to be used together by the caller, but nothing here connects the tabs to
 * the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class FragmentSearchPublishMultiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final ViewPager vpSearchContent;

  private FragmentSearchPublishMultiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull KilaTabLayout tabLayout, @NonNull ViewPager vpSearchContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpSearchContent = vpSearchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPublishMultiContainerBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // Equivalent to inflating with no parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPublishMultiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps parent handling in one
    // place; the root is always bound, whether or not it was added.
    View root = inflater.inflate(R.layout.fragment_search_publish_multi_container, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPublishMultiContainerBinding bind(@NonNull View rootView) {
    int id;
    // tab_layout is searched first, so when both children are absent the message names tab_layout.
    missingId: {
      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_search_content;
      ViewPager vpSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchContent == null) {
        break missingId;
      }

      // Both children were found, so the only remaining failure is a root that is not a
      // ConstraintLayout.
      return new FragmentSearchPublishMultiContainerBinding((ConstraintLayout) rootView, tabLayout,
          vpSearchContent);
    }
    // The id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
