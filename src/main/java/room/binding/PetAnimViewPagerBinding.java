/*
 * Binds a pager layout with two arrow images, inflated straight into a parent the caller supplies,
 * which then serves as the binding's root. bind finds both arrows and the pager beneath that root
 * and throws on the first one that is absent, naming its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.viewpager.UxinViewPager;

public final class PetAnimViewPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivEndArrow;

  @NonNull
  public final AppCompatImageView ivStartArrow;

  @NonNull
  public final UxinViewPager viewPager;

  private PetAnimViewPagerBinding(@NonNull View rootView, @NonNull AppCompatImageView ivEndArrow,
      @NonNull AppCompatImageView ivStartArrow, @NonNull UxinViewPager viewPager) {
    this.rootView = rootView;
    this.ivEndArrow = ivEndArrow;
    this.ivStartArrow = ivStartArrow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetAnimViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates with attachment so the views land inside parent; the returned value is unused
    // because bind works from parent.
    inflater.inflate(R.layout.layout_pet_anim_vp, parent);
    return bind(parent);
  }

  @NonNull
  public static PetAnimViewPagerBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    // With both arrows missing, the message names iv_end_arrow, since it is checked first.
    missingId: {
      id = R.id.iv_end_arrow;
      AppCompatImageView ivEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.iv_start_arrow;
      AppCompatImageView ivStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartArrow == null) {
        break missingId;
      }

      id = R.id.vp;
      // A view with id vp that is not this pager class throws ClassCastException here rather than
      // the missing-view error.
      UxinViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PetAnimViewPagerBinding(rootView, ivEndArrow, ivStartArrow, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
