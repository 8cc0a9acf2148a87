/*
 * Binds the fragment_live_crown_select_gift layout and exposes its TabLayout, ViewPager2, ViewStub
 * and the image, text and divider views around them as typed fields. inflate creates the layout
 * and passes the root to bind. bind checks seven ids one after another, then builds the instance.
 * The first missing id ends in an exception that carries its resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrino.room.R;

public final class FragmentLiveCrownSelectGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TabLayout goodsTabs;

  @NonNull
  public final ViewPager2 goodsPager;

  @NonNull
  public final TextView okText;

  /**
   * Holds the ViewStub itself; once it is inflated the stub leaves the hierarchy, and the view it
   * produces is not tracked by this binding.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final TextView titleText;

  private FragmentLiveCrownSelectGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull View dividerView, @NonNull TabLayout goodsTabs,
      @NonNull ViewPager2 goodsPager, @NonNull TextView okText, @NonNull ViewStub emptyViewStub,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.dividerView = dividerView;
    this.goodsTabs = goodsTabs;
    this.goodsPager = goodsPager;
    this.okText = okText;
    this.emptyViewStub = emptyViewStub;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCrownSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so the root is not attached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCrownSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.fragment_live_crown_select_gift, parent, false);
    // Passing true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCrownSelectGiftBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // A failed lookup breaks out of this block, so the constructor runs only after all seven views
    // are found.
    missingId: {
      // id is updated before every lookup, so after a break it names the view that was not found.
      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tab_goods;
      TabLayout goodsTabs = ViewBindings.findChildViewById(rootView, id);
      if (goodsTabs == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vp_goods;
      ViewPager2 goodsPager = ViewBindings.findChildViewById(rootView, id);
      if (goodsPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type throws
      // ClassCastException here.
      return new FragmentLiveCrownSelectGiftBinding((ConstraintLayout) rootView, backIcon,
          dividerView, goodsTabs, goodsPager, okText, emptyViewStub, titleText);
    }
    // getResourceName turns the id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
