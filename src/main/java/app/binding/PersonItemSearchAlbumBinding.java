/*
 * Binds the person_item_search_album layout, which holds a cover image, a record image, a tag list
 * and three text views, onto a parent the caller supplies. inflate attaches the layout to that
 * parent and binds the parent itself, so the binding's root is the parent. bind can also be called
 * directly on any view that already contains these children. A child missing by id stops the
 * binding with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class PersonItemSearchAlbumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView musicRecord;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView title;

  private PersonItemSearchAlbumBinding(@NonNull View rootView, @NonNull ShapeableImageView cover,
      @NonNull ImageView musicRecord, @NonNull RecyclerView tagList, @NonNull TextView details,
      @NonNull TextView playCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.musicRecord = musicRecord;
    this.tagList = tagList;
    this.details = details;
    this.playCount = playCount;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to the non-null parent, so the returned view is discarded and
    // the parent is what bind searches.
    inflater.inflate(R.layout.person_item_search_album, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonItemSearchAlbumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookup order is cover, record, tag list, details, play count, title; id tracks the current
      // one, so if rv_tag is missing the error names rv_tag and no text view is searched.
      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_music_record;
      ImageView musicRecord = ViewBindings.findChildViewById(rootView, id);
      if (musicRecord == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PersonItemSearchAlbumBinding(rootView, cover, musicRecord, tagList, details,
          playCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
