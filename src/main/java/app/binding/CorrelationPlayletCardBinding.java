/*
 * Binds the playlet card layout by merging it into a caller-supplied parent. inflate adds the
 * layout's views directly into parent and then binds parent itself, so getRoot returns the
 * caller's container rather than a new view. bind looks up five child views by id in a fixed
 * order. It either returns a binding that holds all of them or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class CorrelationPlayletCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded.
   */
  private CorrelationPlayletCardBinding(@NonNull View rootView, @NonNull Space bottomSpace,
      @NonNull ImageFilterView cover, @NonNull Space topSpace, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cover = cover;
    this.topSpace = topSpace;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CorrelationPlayletCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes the binding's root, so it is required; a null parent fails here with the name
    // "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind find
    // them below parent.
    inflater.inflate(R.layout.view_search_correlation_playlet_card, parent);
    return bind(parent);
  }

  @NonNull
  public static CorrelationPlayletCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CorrelationPlayletCardBinding(rootView, bottomSpace, cover, topSpace, tvContent,
          tvTitle);
    }
    // Example: if bottom_space and iv_cover are found but top_space is not, id still holds
    // R.id.top_space, and getResourceName turns it into the readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
