/*
 * Holds typed references to the views of the person_dialog_current_level layout, so callers reach
 * them without their own lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds seven required children by id and hands them, with the FrameLayout root, to the
 * private constructor. Every field is final, so one instance stays tied to the tree it was bound
 * to, and a new tree needs a new bind call.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.progress.HorizontalProgressBar;

/**
 * 当前档位view
 */
public final class PersonDialogCurrentLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgV;

  @NonNull
  public final TextView currentLevelTv;

  @NonNull
  public final TextView currentSectionTv;

  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final TextView nextSectionTv;

  @NonNull
  public final HorizontalProgressBar progressV;

  @NonNull
  public final ImageView triIv;

  private PersonDialogCurrentLevelBinding(@NonNull FrameLayout rootView, @NonNull View bgV,
      @NonNull TextView currentLevelTv, @NonNull TextView currentSectionTv,
      @NonNull ConstraintLayout levelContainer, @NonNull TextView nextSectionTv,
      @NonNull HorizontalProgressBar progressV, @NonNull ImageView triIv) {
    this.rootView = rootView;
    this.bgV = bgV;
    this.currentLevelTv = currentLevelTv;
    this.currentSectionTv = currentSectionTv;
    this.levelContainer = levelContainer;
    this.nextSectionTv = nextSectionTv;
    this.progressV = progressV;
    this.triIv = triIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogCurrentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogCurrentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false and attaches explicitly below. The parent is still given so the
    // root gets layout params generated from it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.person_dialog_current_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogCurrentLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break on the first null leaves id naming
    // the missing view. The return inside is reached only when all seven are found.
    missingId: {
      id = R.id.bg_v;
      View bgV = ViewBindings.findChildViewById(rootView, id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.current_level_tv;
      TextView currentLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTv == null) {
        break missingId;
      }

      id = R.id.current_section_tv;
      TextView currentSectionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentSectionTv == null) {
        break missingId;
      }

      id = R.id.level_container;
      ConstraintLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.next_section_tv;
      TextView nextSectionTv = ViewBindings.findChildViewById(rootView, id);
      if (nextSectionTv == null) {
        break missingId;
      }

      id = R.id.progress_v;
      HorizontalProgressBar progressV = ViewBindings.findChildViewById(rootView, id);
      if (progressV == null) {
        break missingId;
      }

      id = R.id.tri_iv;
      ImageView triIv = ViewBindings.findChildViewById(rootView, id);
      if (triIv == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, matching getRoot's return type; any other root fails
      // this cast.
      return new PersonDialogCurrentLevelBinding((FrameLayout) rootView, bgV, currentLevelTv,
          currentSectionTv, levelContainer, nextSectionTv, progressV, triIv);
    }
    // This turns the numeric id into its package:type/name form for the message. For example, a
    // layout lacking tri_iv passes the six earlier lookups and fails with tri_iv named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
