/*
 * Binds the bottom play screen: a ConstraintLayout root carrying a background image, a tab layout,
 * a black mask view and a view pager. The inflate overloads create the layout detached, attach it
 * only when asked, and pass the new root to bind. bind looks up the four children by id and
 * returns them together with the root.
 */
package radio.binding;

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

import com.solrino.radio.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class PlayBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Not a separate child: bind fills this with the root itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final View blackMask;

  @NonNull
  public final ViewPager viewPager;

  private PlayBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout contentLayout,
      @NonNull KilaTabLayout tabLayout, @NonNull View blackMask, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.blackMask = blackMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind always receives the fragment's own root; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.radio_fragment_play_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root doubles as the content layout, so no id lookup is made for it. The cast runs
      // after the background lookup, so a root of another type throws ClassCastException only once
      // iv_background_image has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      // The found view is cast to KilaTabLayout on assignment; a view with this id but of another
      // class fails with ClassCastException instead of the missing-view message.
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_black_mask;
      View blackMask = ViewBindings.findChildViewById(rootView, id);
      if (blackMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PlayBottomBinding((ConstraintLayout) rootView, backgroundImage, contentLayout,
          tabLayout, blackMask, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
