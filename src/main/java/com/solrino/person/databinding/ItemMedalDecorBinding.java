/*
 * Binds the item_medal_decor layout views to typed fields. inflate creates the root, adds it to
 * parent only when asked, and passes it to bind. bind fetches six child views by ID in order and
 * either builds the binding or throws, naming the first missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemMedalDecorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Space. The lookup in bind casts to Space, so another view class under iv_bg throws
   * ClassCastException.
   */
  @NonNull
  public final Space ivBg;

  @NonNull
  public final ImageView ivMedalDecor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewUnread;

  private ItemMedalDecorBinding(@NonNull ConstraintLayout rootView, @NonNull Space ivBg,
      @NonNull ImageView ivMedalDecor, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull View viewBg, @NonNull View viewUnread) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMedalDecor = ivMedalDecor;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.viewBg = viewBg;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalDecorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. attachToRoot stays false so that the item root,
   * not parent, reaches bind.
   */
  @NonNull
  public static ItemMedalDecorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_decor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalDecorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_bg;
      Space ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_medal_decor;
      ImageView ivMedalDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalDecor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_unread;
      // viewUnread is a plain View, so only the presence of the ID is checked, not the view's
      // class.
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ItemMedalDecorBinding((ConstraintLayout) rootView, ivBg, ivMedalDecor, tvContent,
          tvName, viewBg, viewUnread);
    }
    // For example, if view_bg is absent, the first four lookups pass, id holds R.id.view_bg, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
