/*
 * Wraps a drama-card view hierarchy so callers reach its five child views through typed final
 * fields instead of repeated lookups. inflate adds the layout's views straight into a
 * caller-supplied parent and then binds against that parent, so the parent itself becomes the root
 * that getRoot returns. bind resolves every child in a fixed order and either returns a fully
 * populated instance or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * <p>layout: com.solrino.collect:layout:person_layout_bind_drama.xml</p>
 */
public final class BindDramaBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, not a newly inflated
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivDramaCover;

  @NonNull
  public final AppCompatTextView tvDramaCollection;

  @NonNull
  public final AppCompatTextView tvDramaDesc;

  @NonNull
  public final AppCompatTextView tvDramaTitle;

  @NonNull
  public final View viewBindDrama;

  private BindDramaBinding(@NonNull View rootView, @NonNull ShapeableImageView ivDramaCover,
      @NonNull AppCompatTextView tvDramaCollection, @NonNull AppCompatTextView tvDramaDesc,
      @NonNull AppCompatTextView tvDramaTitle, @NonNull View viewBindDrama) {
    this.rootView = rootView;
    this.ivDramaCover = ivDramaCover;
    this.tvDramaCollection = tvDramaCollection;
    this.tvDramaDesc = tvDramaDesc;
    this.tvDramaTitle = tvDramaTitle;
    this.viewBindDrama = viewBindDrama;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindDramaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches to this parent and bind then searches it, so a null
    // parent is rejected up front with its name in the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_layout_bind_drama, parent);
    return bind(parent);
  }

  @NonNull
  public static BindDramaBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the first view that
    // was absent; the throw below turns that id into a resource name.
    missingId: {
      id = R.id.iv_drama_cover;
      ShapeableImageView ivDramaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDramaCover == null) {
        break missingId;
      }

      id = R.id.tv_drama_collection;
      AppCompatTextView tvDramaCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaCollection == null) {
        break missingId;
      }

      id = R.id.tv_drama_desc;
      AppCompatTextView tvDramaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaDesc == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      AppCompatTextView tvDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      id = R.id.view_bind_drama;
      View viewBindDrama = ViewBindings.findChildViewById(rootView, id);
      if (viewBindDrama == null) {
        break missingId;
      }

      return new BindDramaBinding(rootView, ivDramaCover, tvDramaCollection, tvDramaDesc,
          tvDramaTitle, viewBindDrama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
