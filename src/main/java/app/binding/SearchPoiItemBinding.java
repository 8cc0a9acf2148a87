/*
 * Binds item_search_poi_list: a cover image, the four text views named address, checked, distance
 * and title, and the root ConstraintLayout exposed as container. bind resolves cover, address,
 * checked, distance and title in that order. The inflate overloads feed it a new tree. Any absent
 * child ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class SearchPoiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView poiCover;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView checked;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final AppCompatTextView title;

  private SearchPoiItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView poiCover, @NonNull AppCompatTextView address,
      @NonNull AppCompatTextView checked, @NonNull AppCompatTextView distance,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.container = container;
    this.poiCover = poiCover;
    this.address = address;
    this.checked = checked;
    this.distance = distance;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchPoiItemBinding bind(@NonNull View rootView) {
    // Filled only by the lookup that comes back null.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type throws ClassCastException even when
      // every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If the cover is present but tv_poi_address is absent, binding stops at the address check
      // and the later three views are never searched.
      ShapeableImageView poiCover = ViewBindings.findChildViewById(rootView, R.id.iv_poi_cover);
      if (poiCover == null) {
        id = R.id.iv_poi_cover;
        break missingId;
      }

      AppCompatTextView address = ViewBindings.findChildViewById(rootView, R.id.tv_poi_address);
      if (address == null) {
        id = R.id.tv_poi_address;
        break missingId;
      }

      AppCompatTextView checked = ViewBindings.findChildViewById(rootView, R.id.tv_poi_checked);
      if (checked == null) {
        id = R.id.tv_poi_checked;
        break missingId;
      }

      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, R.id.tv_poi_distance);
      if (distance == null) {
        id = R.id.tv_poi_distance;
        break missingId;
      }

      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.tv_poi_title);
      if (title == null) {
        id = R.id.tv_poi_title;
        break missingId;
      }

      // root and container receive the same object, so changes through either affect one view.
      return new SearchPoiItemBinding((ConstraintLayout) rootView, container, poiCover, address,
          checked, distance, title);
    }
    // The message carries the full resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, which bind needs.
    View root = inflater.inflate(R.layout.item_search_poi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
