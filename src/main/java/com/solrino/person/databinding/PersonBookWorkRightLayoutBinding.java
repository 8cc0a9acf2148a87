/*
 * Holds direct references to the five text views of the person_book_work_right_layout layout, so
 * callers can fill them without doing their own lookups. A binding comes from inflate, which
 * builds a new tree rooted in a RelativeLayout, or from bind, which wraps a tree that already
 * exists. Both paths end in bind, which resolves every child id once and fails at the first id it
 * cannot find. The references are final and are set only by the private constructor.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonBookWorkRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView serialize;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateTime;

  private PersonBookWorkRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorName, @NonNull TextView desc, @NonNull TextView serialize,
      @NonNull TextView title, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.desc = desc;
    this.serialize = serialize;
    this.title = title;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonBookWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonBookWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from it. Attaching is then done by hand only when asked, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.person_book_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonBookWorkRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_serialize;
      TextView serialize = ViewBindings.findChildViewById(rootView, id);
      if (serialize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout, so a root of any other view type
      // throws ClassCastException here.
      return new PersonBookWorkRightLayoutBinding((RelativeLayout) rootView, authorName, desc,
          serialize, title, updateTime);
    }
    // Because id is reassigned before each lookup, it still holds the id of the first view that
    // was not found. For example, if tv_author_name resolved but tv_desc did not, id is tv_desc,
    // and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
