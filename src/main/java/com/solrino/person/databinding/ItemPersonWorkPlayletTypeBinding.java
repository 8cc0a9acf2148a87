/*
 * Holds typed references to the views of the item_person_work_playlet_type layout. inflate adds
 * the layout's views directly into a caller-supplied parent, then hands that same parent to bind,
 * so getRoot returns the container the caller passed in rather than a separately inflated view.
 * bind looks up eight required children in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. No partially filled binding is ever
 * returned.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemPersonWorkPlayletTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to the views it references in the
   * layout rather than to children of its own.
   */
  @NonNull
  public final Group episodeGroup;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final View line;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final TextView playNumText;

  @NonNull
  public final TextView titleText;

  private ItemPersonWorkPlayletTypeBinding(@NonNull View rootView, @NonNull Group episodeGroup,
      @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView symbolImage,
      @NonNull View line, @NonNull TextView descText, @NonNull TextView episodeText,
      @NonNull TextView playNumText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.episodeGroup = episodeGroup;
    this.coverImage = coverImage;
    this.symbolImage = symbolImage;
    this.line = line;
    this.descText = descText;
    this.episodeText = episodeText;
    this.playNumText = playNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonWorkPlayletTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop Java callers from passing null, so this fails fast with the
    // parameter name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, which is why bind is handed parent instead of a fresh view.
    inflater.inflate(R.layout.item_person_work_playlet_type, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonWorkPlayletTypeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so the id always matches the view being searched
    // for. For example, if tv_desc is absent, id still holds R.id.tv_desc when control leaves the
    // block, and the views found before it are dropped.
    missingId: {
      id = R.id.episode_group;
      Group episodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (episodeGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView playNumText = ViewBindings.findChildViewById(rootView, id);
      if (playNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemPersonWorkPlayletTypeBinding(rootView, episodeGroup, coverImage, symbolImage,
          line, descText, episodeText, playNumText, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
