/*
 * Binds dialog_grab_music_rules, a FrameLayout root holding a RelativeLayout and two TextViews.
 * inflate builds the tree from the layout resource. bind finds the three children by id and stops
 * at the first absent one with a NullPointerException that names it. Otherwise it returns a
 * binding whose final fields keep the views it found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogGrabMusicRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from ll_novel_leaderboard_rules; despite the ll prefix the view is a RelativeLayout,
   * and the assignment in bind throws ClassCastException if the layout puts another type under
   * that id.
   */
  @NonNull
  public final RelativeLayout llNovelLeaderboardRules;

  @NonNull
  public final TextView tvRulesOk;

  @NonNull
  public final TextView tvRulesTitle;

  private DialogGrabMusicRulesBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llNovelLeaderboardRules, @NonNull TextView tvRulesOk,
      @NonNull TextView tvRulesTitle) {
    this.rootView = rootView;
    this.llNovelLeaderboardRules = llNovelLeaderboardRules;
    this.tvRulesOk = tvRulesOk;
    this.tvRulesTitle = tvRulesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrabMusicRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrabMusicRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to pick layout params; with attachToParent true and a null
    // parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_grab_music_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrabMusicRulesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ll_novel_leaderboard_rules;
      RelativeLayout llNovelLeaderboardRules = ViewBindings.findChildViewById(rootView, id);
      if (llNovelLeaderboardRules == null) {
        break missingId;
      }

      id = R.id.tv_rules_ok;
      TextView tvRulesOk = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesOk == null) {
        break missingId;
      }

      id = R.id.tv_rules_title;
      TextView tvRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogGrabMusicRulesBinding((FrameLayout) rootView, llNovelLeaderboardRules,
          tvRulesOk, tvRulesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
