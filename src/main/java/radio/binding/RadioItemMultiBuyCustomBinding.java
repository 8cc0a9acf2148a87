/*
 * Binds a small custom view for multi-select bulk buying, made of an arrow image and a count text
 * inside a ConstraintLayout root. inflate builds the layout and forwards it to bind. bind resolves
 * the two children by id in a fixed order and throws with the name of whichever is missing first.
 * Callers then update the count text and arrow through the public fields.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * @Desc 电台-多选批量购买自定义 rootview
 */
public final class RadioItemMultiBuyCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView multiBuyArrow;

  /**
   * An AppCompatTextView, not a plain TextView, so the layout must declare a view of that type or
   * a subclass at this id.
   */
  @NonNull
  public final AppCompatTextView multiBuyCount;

  private RadioItemMultiBuyCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView multiBuyArrow, @NonNull AppCompatTextView multiBuyCount) {
    this.rootView = rootView;
    this.multiBuyArrow = multiBuyArrow;
    this.multiBuyCount = multiBuyCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemMultiBuyCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is created without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemMultiBuyCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout parameters, and adds the view below
    // if asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_multi_buy_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemMultiBuyCustomBinding bind(@NonNull View rootView) {
    int id;
    // The arrow is checked first. If both views are missing, the message names
    // R.id.iv_multi_buy_arrow and the count is never searched.
    missingId: {
      id = R.id.iv_multi_buy_arrow;
      AppCompatImageView multiBuyArrow = ViewBindings.findChildViewById(rootView, id);
      if (multiBuyArrow == null) {
        break missingId;
      }

      id = R.id.tv_multi_buy_count;
      AppCompatTextView multiBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (multiBuyCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
      // lookups have passed.
      return new RadioItemMultiBuyCustomBinding((ConstraintLayout) rootView, multiBuyArrow,
          multiBuyCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
