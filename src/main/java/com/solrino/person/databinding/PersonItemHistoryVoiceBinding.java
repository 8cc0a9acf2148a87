/*
 * Gives typed access to the six required child views of the person_item_history_voice layout,
 * which has a ConstraintLayout root. It looks up the same ids as the book-history row apart from
 * iv_add_book, but here iv_symbol is typed as AppCompatImageView. inflate creates the view tree
 * and calls bind. bind either returns a holder with every field set or throws, naming the first id
 * that was not found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonItemHistoryVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView choose;

  @NonNull
  public final AppCompatImageView symbol;

  @NonNull
  public final ShapeableImageView workCover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so each instance comes from a bind call in which every lookup succeeded.
   */
  private PersonItemHistoryVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView choose, @NonNull AppCompatImageView symbol,
      @NonNull ShapeableImageView workCover, @NonNull TextView desc, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.choose = choose;
    this.symbol = symbol;
    this.workCover = workCover;
    this.desc = desc;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_history_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a failure can report which view was missing.
    int id;
    // Any null lookup breaks out to the throw below, and the order here decides which missing id
    // is named.
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      // The assignment casts the found view to AppCompatImageView. A view of another type under
      // iv_symbol throws ClassCastException rather than reaching the missing-id path.
      AppCompatImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCover = ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the view given to bind is a
      // ConstraintLayout.
      return new PersonItemHistoryVoiceBinding((ConstraintLayout) rootView, choose, symbol,
          workCover, desc, subTitle, title);
    }
    // For example, if only tv_sub_title is absent, the five lookups before it succeed and the
    // message ends in id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
