/*
 * Binds the views of mine_info_skeleton_dark_layout, a ConstraintLayout root with thirteen
 * required children, to final fields typed as plain View. inflate builds the tree and hands its
 * root to bind. bind resolves the thirteen ids in turn and calls the private constructor only
 * after all succeed, so no field of an instance is null. Several id names, such as info_bg, tag1
 * to tag3 and title, match ones in mine_info_skeleton_dark_bottom_layout. Because lookups are
 * confined to the given root, each binding finds its own layout's views even though the id values
 * are shared.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MineInfoSkeletonDarkLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View editor1Btn;

  @NonNull
  public final View editor2Btn;

  @NonNull
  public final View fans;

  @NonNull
  public final View fansNum;

  @NonNull
  public final View focus;

  @NonNull
  public final View focusNum;

  @NonNull
  public final View infoBg;

  @NonNull
  public final View liveGuide;

  @NonNull
  public final View portrait;

  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  @NonNull
  public final View tag3;

  @NonNull
  public final View title;

  private MineInfoSkeletonDarkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editor1Btn, @NonNull View editor2Btn, @NonNull View fans, @NonNull View fansNum,
      @NonNull View focus, @NonNull View focusNum, @NonNull View infoBg, @NonNull View liveGuide,
      @NonNull View portrait, @NonNull View tag1, @NonNull View tag2, @NonNull View tag3,
      @NonNull View title) {
    this.rootView = rootView;
    this.editor1Btn = editor1Btn;
    this.editor2Btn = editor2Btn;
    this.fans = fans;
    this.fansNum = fansNum;
    this.focus = focus;
    this.focusNum = focusNum;
    this.infoBg = infoBg;
    this.liveGuide = liveGuide;
    this.portrait = portrait;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoSkeletonDarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; nothing here adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoSkeletonDarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building the root's layout params. Passing false and adding
    // the view below keeps the inflated root, not the parent, as the value given to bind.
    View root = inflater.inflate(R.layout.mine_info_skeleton_dark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoSkeletonDarkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so leaving this block early keeps the id of the first view not
    // found, starting with editor1_btn. Later ids are not tried.
    missingId: {
      id = R.id.editor1_btn;
      View editor1Btn = ViewBindings.findChildViewById(rootView, id);
      if (editor1Btn == null) {
        break missingId;
      }

      id = R.id.editor2_btn;
      View editor2Btn = ViewBindings.findChildViewById(rootView, id);
      if (editor2Btn == null) {
        break missingId;
      }

      id = R.id.fans;
      View fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_num;
      View fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.focus_num;
      View focusNum = ViewBindings.findChildViewById(rootView, id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.info_bg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.live_guide;
      View liveGuide = ViewBindings.findChildViewById(rootView, id);
      if (liveGuide == null) {
        break missingId;
      }

      id = R.id.portrait;
      View portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      View tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all thirteen views found; the cast demands a ConstraintLayout root, and
      // any other type throws ClassCastException.
      return new MineInfoSkeletonDarkLayoutBinding((ConstraintLayout) rootView, editor1Btn,
          editor2Btn, fans, fansNum, focus, focusNum, infoBg, liveGuide, portrait, tag1, tag2, tag3,
          title);
    }
    // The thrown message holds the full resource name, resolved from the integer id, in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
