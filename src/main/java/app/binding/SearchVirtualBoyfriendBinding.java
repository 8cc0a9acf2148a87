/*
 * Binds a search-result card layout that is inflated directly into a supplied parent, which
 * becomes the root. inflate attaches the content and bind then resolves seven required children: a
 * FlowTagLayout, two ShapeableImageViews, three AppCompatTextViews and a plain View. bind stops at
 * the first child that is missing.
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
import com.solrino.ui.taglist.FlowTagLayout;

public final class SearchVirtualBoyfriendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlowTagLayout flowTag;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivCoverShade;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvTag;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind; only View methods
   * are available without a cast.
   */
  @NonNull
  public final View viewBackground;

  private SearchVirtualBoyfriendBinding(@NonNull View rootView, @NonNull FlowTagLayout flowTag,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivCoverShade,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSign,
      @NonNull AppCompatTextView tvTag, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.flowTag = flowTag;
    this.ivCover = ivCover;
    this.ivCoverShade = ivCoverShade;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvTag = tvTag;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchVirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused because the parent is both the inflation target and the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are added to parent at once, so calling inflate twice on the same
    // parent adds them twice.
    inflater.inflate(R.layout.search_result_virtual_boyfriend, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchVirtualBoyfriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.flow_tag;
      // findChildViewById returns null rather than throwing, which is what lets each step fall
      // through to the break.
      FlowTagLayout flowTag = ViewBindings.findChildViewById(rootView, id);
      if (flowTag == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_shade;
      ShapeableImageView ivCoverShade = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverShade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_background;
      // This is the last lookup; reaching the constructor call below means all seven ids resolved.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new SearchVirtualBoyfriendBinding(rootView, flowTag, ivCover, ivCoverShade, tvName,
          tvSign, tvTag, viewBackground);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // resource. For example, it names R.id.iv_cover_shade when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
