/*
 * Gives typed access to the dynamic_detail_double_image layout: its ConstraintLayout root, a
 * LinearLayout, a text view and a ViewPager2. inflate creates the tree and passes the root to
 * bind, which finds the three children by id and either returns a complete binding or throws for
 * the first one it misses. Callers reach the views through the public final fields and the root
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.collect.R;

public final class DynamicDetailDoubleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDynamicIndicator;

  @NonNull
  public final AppCompatTextView tvDynamicIndex;

  @NonNull
  public final ViewPager2 vpDynamicImage;

  private DynamicDetailDoubleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDynamicIndicator, @NonNull AppCompatTextView tvDynamicIndex,
      @NonNull ViewPager2 vpDynamicImage) {
    this.rootView = rootView;
    this.llDynamicIndicator = llDynamicIndicator;
    this.tvDynamicIndex = tvDynamicIndex;
    this.vpDynamicImage = vpDynamicImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDetailDoubleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDetailDoubleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView below; the parent here only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.dynamic_detail_double_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDetailDoubleImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: indicator layout, index text, then pager. For example, if both
    // the text view and the pager are absent, id ends as R.id.tv_dynamic_index and only that name
    // is reported.
    missingId: {
      id = R.id.ll_dynamic_indicator;
      LinearLayout llDynamicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_index;
      AppCompatTextView tvDynamicIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicIndex == null) {
        break missingId;
      }

      id = R.id.vp_dynamic_image;
      // The assignment casts to ViewPager2, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      ViewPager2 vpDynamicImage = ViewBindings.findChildViewById(rootView, id);
      if (vpDynamicImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, which assumes the layout's top element is a
      // ConstraintLayout.
      return new DynamicDetailDoubleImageBinding((ConstraintLayout) rootView, llDynamicIndicator,
          tvDynamicIndex, vpDynamicImage);
    }
    // Reached only through a break, when id holds the id of the missing view; the exception
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
