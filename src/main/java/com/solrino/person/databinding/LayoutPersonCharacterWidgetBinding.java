/*
 * Binds the layout_person_character_widget layout, whose root must be a LinearLayout, to a holder
 * for a RecyclerView and a TextView. inflate creates the root, adds it to a parent only on
 * request, and calls bind. bind finds rv_character_list, then tv_add_my_title, and throws naming
 * whichever is missing first.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutPersonCharacterWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView characterList;

  @NonNull
  public final TextView addMyTitle;

  private LayoutPersonCharacterWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView characterList, @NonNull TextView addMyTitle) {
    this.rootView = rootView;
    this.characterList = characterList;
    this.addMyTitle = addMyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonCharacterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonCharacterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only place the
    // root joins parent.
    View root = inflater.inflate(R.layout.layout_person_character_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonCharacterWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The id variable carries the last attempted lookup out of this block, which gives the error
    // message its resource name.
    missingId: {
      id = R.id.rv_character_list;
      RecyclerView characterList = ViewBindings.findChildViewById(rootView, id);
      if (characterList == null) {
        break missingId;
      }

      id = R.id.tv_add_my_title;
      TextView addMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (addMyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutPersonCharacterWidgetBinding((LinearLayout) rootView, characterList,
          addMyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
