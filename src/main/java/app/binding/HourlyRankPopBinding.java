/*
 * Binds the hourly rank pop-up layout, exposing twenty child views as typed fields: avatars,
 * background and border views, icons, a constraint Group and text views. Both inflate methods
 * create the tree and pass its root to bind. bind resolves each child id in a fixed order, stops
 * at the first one that cannot be found and throws with that id's resource name. Otherwise it
 * builds the binding, whose fields are all non-null and fixed for its lifetime, with the root kept
 * privately and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code layout/rank_fragment_hourly_rank_pop.xml}
 */
public final class HourlyRankPopBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; kept private so callers reach it only through
   * that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView mvpAvatar;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references, so
   * changing it shows or hides that whole set together.
   */
  @NonNull
  public final Group mvpGroup;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final View bg;

  @NonNull
  public final View border;

  @NonNull
  public final View mvpBg;

  @NonNull
  public final ImageView celebrateIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView award;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView mvpName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rankTime;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final View rankBg;

  @NonNull
  public final AppCompatTextView mvpTitle;

  /**
   * Parameter order matches the lookup order in bind but not the field declaration order; many
   * parameters share ImageView, TextView or View types, so a swapped argument would compile and
   * bind the wrong view.
   */
  private HourlyRankPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView mvpAvatar, @NonNull Group mvpGroup,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView background,
      @NonNull View mvpBg, @NonNull ImageView celebrateIcon, @NonNull ImageView crownIcon,
      @NonNull ImageView rankIcon, @NonNull ImageView titleIcon, @NonNull ImageView closeIcon,
      @NonNull TextView award, @NonNull TextView condition, @NonNull TextView mvpName,
      @NonNull AppCompatTextView mvpTitle, @NonNull TextView name, @NonNull TextView rankTime,
      @NonNull TextView rankTitle, @NonNull View bg, @NonNull View border, @NonNull View rankBg) {
    this.rootView = rootView;
    this.mvpAvatar = mvpAvatar;
    this.mvpGroup = mvpGroup;
    this.avatar = avatar;
    this.background = background;
    this.mvpBg = mvpBg;
    this.celebrateIcon = celebrateIcon;
    this.crownIcon = crownIcon;
    this.rankIcon = rankIcon;
    this.titleIcon = titleIcon;
    this.closeIcon = closeIcon;
    this.award = award;
    this.condition = condition;
    this.mvpName = mvpName;
    this.mvpTitle = mvpTitle;
    this.name = name;
    this.rankTime = rankTime;
    this.rankTitle = rankTitle;
    this.bg = bg;
    this.border = border;
    this.rankBg = rankBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyRankPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyRankPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params while the caller
    // decides attachment; addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_fragment_hourly_rank_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyRankPopBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every search keeps it pointing at the view being looked up, so breaking
    // out reports the first missing one and skips the rest.
    missingId: {
      id = R.id.aiv_mvp;
      AvatarImageView mvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mvpAvatar == null) {
        break missingId;
      }

      id = R.id.group_mvp;
      // The Group is found like any other child because it sits in the same view tree as the views
      // it controls.
      Group mvpGroup = ViewBindings.findChildViewById(rootView, id);
      if (mvpGroup == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // A view under this id that is not a ShapeableImageView throws ClassCastException at this
      // assignment rather than being treated as missing.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_bg_mvp;
      View mvpBg = ViewBindings.findChildViewById(rootView, id);
      if (mvpBg == null) {
        break missingId;
      }

      id = R.id.iv_celebrate;
      ImageView celebrateIcon = ViewBindings.findChildViewById(rootView, id);
      if (celebrateIcon == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // The id name does not match the field name closeIcon, so searching the layout for one name
      // will not find the other.
      id = R.id.library_card_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.tv_mvp_name;
      TextView mvpName = ViewBindings.findChildViewById(rootView, id);
      if (mvpName == null) {
        break missingId;
      }

      id = R.id.tv_mvp_title;
      // Declared as AppCompatTextView, so the view with this id must be that type or a subclass.
      AppCompatTextView mvpTitle = ViewBindings.findChildViewById(rootView, id);
      if (mvpTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_rank_time;
      TextView rankTime = ViewBindings.findChildViewById(rootView, id);
      if (rankTime == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.view_border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.view_rank_bg;
      View rankBg = ViewBindings.findChildViewById(rootView, id);
      if (rankBg == null) {
        break missingId;
      }

      // Arguments are positional and must line up with the constructor's parameter list exactly;
      // the compiler catches only type mismatches, not swaps between same-typed views.
      return new HourlyRankPopBinding((ConstraintLayout) rootView, mvpAvatar, mvpGroup, avatar,
          background, mvpBg, celebrateIcon, crownIcon, rankIcon, titleIcon, closeIcon, award,
          condition, mvpName, mvpTitle, name, rankTime, rankTitle, bg, border, rankBg);
    }
    // The resource name gives a readable identifier for the missing view in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
