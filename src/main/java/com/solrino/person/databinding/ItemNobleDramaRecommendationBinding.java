/*
 * Holds direct references to the container, more-text and title views of the
 * item_noble_drama_recommendation layout, so callers reach them without repeated lookups. Callers
 * get an instance from inflateIntoParent, which inflates the layout straight into a given parent
 * and then binds that parent. They can also call bind on a view that already holds those children.
 * bind checks every required child and fails with the missing id's resource name if any is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemNobleDramaRecommendationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView title;

  private ItemNobleDramaRecommendationBinding(@NonNull View rootView,
      @NonNull LinearLayout container, @NonNull TextView moreText, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.moreText = moreText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated views to parent, so parent itself becomes the
   * root, and getRoot later returns parent rather than a new view.
   */
  @NonNull
  public static ItemNobleDramaRecommendationBinding inflateIntoParent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_noble_drama_recommendation, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemNobleDramaRecommendationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the last id tried, so with container present but more_text absent, the error
    // below names R.id.more_text.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNobleDramaRecommendationBinding(rootView, container, moreText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
