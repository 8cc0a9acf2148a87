/*
 * Binds the live_wish_top_title layout into a caller-supplied parent, with the parent serving as
 * the binding's root. inflate attaches the content to parent and then binds against it. bind
 * resolves three required children by id: a plain View, a text view and an image view. It throws
 * naming the first one that is missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveWishTopTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View wishLine;

  @NonNull
  public final AppCompatTextView wishTitle;

  @NonNull
  public final AppCompatImageView wishQuestion;

  private LiveWishTopTitleBinding(@NonNull View rootView, @NonNull View wishLine,
      @NonNull AppCompatTextView wishTitle, @NonNull AppCompatImageView wishQuestion) {
    this.rootView = rootView;
    this.wishLine = wishLine;
    this.wishTitle = wishTitle;
    this.wishQuestion = wishQuestion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWishTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a message naming it, since both inflation and binding depend
    // on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views go straight into parent. The returned view is not kept because it is
    // parent itself, which is what bind receives next.
    inflater.inflate(R.layout.live_wish_top_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveWishTopTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_wish_line;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View wishLine = ViewBindings.findChildViewById(rootView, id);
      if (wishLine == null) {
        break missingId;
      }

      id = R.id.tv_wish_title;
      AppCompatTextView wishTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishTitle == null) {
        break missingId;
      }

      id = R.id.view_wish_question;
      AppCompatImageView wishQuestion = ViewBindings.findChildViewById(rootView, id);
      if (wishQuestion == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast; after inflate it is the caller's parent.
      return new LiveWishTopTitleBinding(rootView, wishLine, wishTitle, wishQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
