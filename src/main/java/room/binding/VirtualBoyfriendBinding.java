/*
 * Binds a screen layout with a ConstraintLayout root to eighteen named views. They are an
 * AppBarLayout, images, three RadioButtons and a RadioGroup, two Space views, a title, background
 * and shade views, a ViewPager2, and the root itself again as container. inflate builds the tree
 * and bind resolves every child id in a fixed order. bind returns the binding only when all
 * lookups succeed, and otherwise throws a NullPointerException naming the first absent id. The
 * private constructor sets each final field once, so a binding never changes which views it refers
 * to.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.room.R;

public final class VirtualBoyfriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivBackground;
  @NonNull
  public final AppCompatImageView ivRule;
  @NonNull
  public final RadioButton rbChat;
  @NonNull
  public final RadioButton rbSleep;
  @NonNull
  public final RadioButton rbSong;
  @NonNull
  public final RadioGroup rgTab;
  /**
   * Not a looked-up child: bind sets it to rootView, so container and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final Space space;
  @NonNull
  public final Space spaceTop;
  @NonNull
  public final AppCompatTextView tvTitle;
  @NonNull
  public final View viewBottomBackground;
  @NonNull
  public final View viewLoadMoreBackground;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final View viewShade;
  /**
   * A second ConstraintLayout, found by id under the root and distinct from container.
   */
  @NonNull
  public final ConstraintLayout viewTitleBackground;
  @NonNull
  public final View viewTitleBg;

  private VirtualBoyfriendBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
                                  @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
                                  @NonNull AppCompatImageView ivRule, @NonNull RadioButton rbChat,
                                  @NonNull RadioButton rbSleep, @NonNull RadioButton rbSong,
                                  @NonNull RadioGroup rgTab, @NonNull ConstraintLayout container,
                                  @NonNull Space space, @NonNull Space spaceTop,
                                  @NonNull AppCompatTextView tvTitle,
                                  @NonNull View viewBottomBackground, @NonNull View viewLoadMoreBackground,
                                  @NonNull ViewPager2 viewPager, @NonNull View viewShade,
                                  @NonNull ConstraintLayout viewTitleBackground,
                                  @NonNull View viewTitleBg) {
    this.root = root;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivRule = ivRule;
    this.rbChat = rbChat;
    this.rbSleep = rbSleep;
    this.rbSong = rbSong;
    this.rgTab = rgTab;
    this.container = container;
    this.space = space;
    this.spaceTop = spaceTop;
    this.tvTitle = tvTitle;
    this.viewBottomBackground = viewBottomBackground;
    this.viewLoadMoreBackground = viewLoadMoreBackground;
    this.viewPager = viewPager;
    this.viewShade = viewShade;
    this.viewTitleBackground = viewTitleBackground;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. The attach below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_virtual_boyfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualBoyfriendBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the throw can name the first missing child; any lookups
        // after it are skipped.
        int id;
        missingId: {
      id = R.id.app_bar;
      // findChildViewById searches beneath rootView, so the root's own id never matches here.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ivRule = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.rb_chat;
      RadioButton rbChat = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbChat == null) {
        break missingId;
      }

      id = R.id.rb_sleep;
      RadioButton rbSleep = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSleep == null) {
        break missingId;
      }

      id = R.id.rb_song;
      RadioButton rbSong = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSong == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // Cast with no lookup or null check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before space and the later ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_background;
      View viewBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBackground == null) {
        break missingId;
      }

      id = R.id.view_load_more_background;
      View viewLoadMoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadMoreBackground == null) {
        break missingId;
      }

      // Resolved under R.id.viewPager, so renaming that id in the layout requires changing this
      // reference too.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_shade;
      View viewShade = ViewBindings.findChildViewById(rootView, id);
      if (viewShade == null) {
        break missingId;
      }

      id = R.id.view_title_background;
      // Cast to ConstraintLayout, so a different view type under this id fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout viewTitleBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBackground == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // rootView is passed here as root and, through container, a second time.
      return new VirtualBoyfriendBinding((ConstraintLayout) rootView, appBar, ivBack, ivBackground,
          ivRule, rbChat, rbSleep, rbSong, rgTab, container, space, spaceTop, tvTitle,
          viewBottomBackground, viewLoadMoreBackground, viewPager, viewShade, viewTitleBackground,
          viewTitleBg);
    }
    // For example, with view_title_bg absent, all sixteen earlier lookups pass and the message
    // ends with id/view_title_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
