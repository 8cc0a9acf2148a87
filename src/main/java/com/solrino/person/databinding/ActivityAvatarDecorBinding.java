/*
 * Binds the activity_avatar_decor layout, whose ConstraintLayout root holds a back image, a tab
 * strip and a view pager. bind finds the views by id once and builds the binding only if all three
 * exist; otherwise a NullPointerException names the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ActivityAvatarDecorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAvatarDecorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull KilaTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarDecorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; use the three-argument form to attach
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarDecorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar_decor, parent, false);
    if (attachToParent) {
      // parent must be non-null here, even though the parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarDecorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type that getRoot returns.
      return new ActivityAvatarDecorBinding((ConstraintLayout) rootView, backImage, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/entry form, and that form goes into the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
