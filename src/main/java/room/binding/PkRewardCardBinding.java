/*
 * Binds the PK reward card layout: a ConstraintLayout root with two parallel groups of views under
 * anchor_ and mvp_ ids, plus an avatar, an info block, a name view and a separate view with id
 * line. In each group, a layout holds a text view, a prop image, a prop name and a prop count.
 * inflate builds a detached root from the layout and can add it to a parent. bind resolves all
 * fourteen child ids in a fixed order and either returns a binding holding every one of them or
 * throws naming the first id it could not find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class PkRewardCardBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout, so getRoot needs no cast by callers; bind supplies it
   * by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorReword;

  @NonNull
  public final ConstraintLayout anchorRewordLayout;

  @NonNull
  public final ImageView anchorRewordProp;

  @NonNull
  public final TextView anchorRewordPropName;

  @NonNull
  public final TextView anchorRewordPropNum;

  /**
   * Declared as a plain View, so the lookup accepts whatever view type the layout uses for this
   * id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AvatarImageView mvpAvatar;

  @NonNull
  public final LinearLayout mvpInfoLayout;

  @NonNull
  public final TextView mvpName;

  @NonNull
  public final TextView mvpReword;

  @NonNull
  public final ConstraintLayout mvpRewordLayout;

  @NonNull
  public final ImageView mvpRewordProp;

  @NonNull
  public final TextView mvpRewordPropName;

  @NonNull
  public final TextView mvpRewordPropNum;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private PkRewardCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anchorReword,
      @NonNull ConstraintLayout anchorRewordLayout, @NonNull ImageView anchorRewordProp,
      @NonNull TextView anchorRewordPropName, @NonNull TextView anchorRewordPropNum,
      @NonNull View line, @NonNull AvatarImageView mvpAvatar, @NonNull LinearLayout mvpInfoLayout,
      @NonNull TextView mvpName, @NonNull TextView mvpReword,
      @NonNull ConstraintLayout mvpRewordLayout, @NonNull ImageView mvpRewordProp,
      @NonNull TextView mvpRewordPropName, @NonNull TextView mvpRewordPropNum) {
    this.rootView = rootView;
    this.anchorReword = anchorReword;
    this.anchorRewordLayout = anchorRewordLayout;
    this.anchorRewordProp = anchorRewordProp;
    this.anchorRewordPropName = anchorRewordPropName;
    this.anchorRewordPropNum = anchorRewordPropNum;
    this.line = line;
    this.mvpAvatar = mvpAvatar;
    this.mvpInfoLayout = mvpInfoLayout;
    this.mvpName = mvpName;
    this.mvpReword = mvpReword;
    this.mvpRewordLayout = mvpRewordLayout;
    this.mvpRewordProp = mvpRewordProp;
    this.mvpRewordPropName = mvpRewordPropName;
    this.mvpRewordPropNum = mvpRewordPropNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRewardCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to anything; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRewardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching the root.
    View root = inflater.inflate(R.layout.live_pk_reward_card, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, after inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRewardCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a miss can report which view is absent.
    int id;
    // A miss breaks out with id still set to that lookup and skips the rest. For example, if
    // mvp_avatar is missing, the six lookups before it succeed and the message names mvp_avatar.
    missingId: {
      id = R.id.anchor_reword;
      TextView anchorReword = ViewBindings.findChildViewById(rootView, id);
      if (anchorReword == null) {
        break missingId;
      }

      id = R.id.anchor_reword_layout;
      ConstraintLayout anchorRewordLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordLayout == null) {
        break missingId;
      }

      id = R.id.anchor_reword_prop;
      ImageView anchorRewordProp = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordProp == null) {
        break missingId;
      }

      id = R.id.anchor_reword_prop_name;
      TextView anchorRewordPropName = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordPropName == null) {
        break missingId;
      }

      id = R.id.anchor_reword_prop_num;
      TextView anchorRewordPropNum = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordPropNum == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id never
      // satisfies any of these lookups.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mvp_avatar;
      AvatarImageView mvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mvpAvatar == null) {
        break missingId;
      }

      id = R.id.mvp_info_layout;
      LinearLayout mvpInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvpInfoLayout == null) {
        break missingId;
      }

      id = R.id.mvp_name;
      TextView mvpName = ViewBindings.findChildViewById(rootView, id);
      if (mvpName == null) {
        break missingId;
      }

      id = R.id.mvp_reword;
      TextView mvpReword = ViewBindings.findChildViewById(rootView, id);
      if (mvpReword == null) {
        break missingId;
      }

      id = R.id.mvp_reword_layout;
      ConstraintLayout mvpRewordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordLayout == null) {
        break missingId;
      }

      id = R.id.mvp_reword_prop;
      ImageView mvpRewordProp = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordProp == null) {
        break missingId;
      }

      id = R.id.mvp_reword_prop_name;
      TextView mvpRewordPropName = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordPropName == null) {
        break missingId;
      }

      id = R.id.mvp_reword_prop_num;
      TextView mvpRewordPropNum = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordPropNum == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all fourteen lookups succeed; a root of
      // another type fails with ClassCastException.
      return new PkRewardCardBinding((ConstraintLayout) rootView, anchorReword, anchorRewordLayout,
          anchorRewordProp, anchorRewordPropName, anchorRewordPropNum, line, mvpAvatar, mvpInfoLayout,
          mvpName, mvpReword, mvpRewordLayout, mvpRewordProp, mvpRewordPropName, mvpRewordPropNum);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
