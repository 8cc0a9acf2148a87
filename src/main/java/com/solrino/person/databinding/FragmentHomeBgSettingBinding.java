/*
 * Binds the fragment_home_bg_setting layout, whose root LinearLayout also serves as contentLayout,
 * together with four required children found by id. inflate creates the tree detached, adds it to
 * parent when requested, and hands the root to bind. bind casts the root, looks up the children in
 * order, and either constructs the binding or throws a NullPointerException with the first missing
 * id's name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class FragmentHomeBgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; both fields refer to the root LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView wearText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the ViewStub object itself. Once the stub is inflated it removes itself from the
   * hierarchy, so a later bind on the same root would not find vs_empty_view and would throw.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  private FragmentHomeBgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TitleBar titleBar, @NonNull TextView wearText,
      @NonNull ViewPager2 viewPager, @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.wearText = wearText;
    this.viewPager = viewPager;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_bg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBgSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup here: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView wearText = ViewBindings.findChildViewById(rootView, id);
      if (wearText == null) {
        break missingId;
      }

      // The viewPager field is read from the view_page id.
      id = R.id.view_page;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new FragmentHomeBgSettingBinding((LinearLayout) rootView, contentLayout, titleBar,
          wearText, viewPager, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
