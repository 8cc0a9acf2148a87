/*
 * Binds the gift panel content whose root is a RelativeLayout, exposing three GiftViewPager
 * children and one RelativeLayout child. Both inflate forms inflate detached and then call bind.
 * The one-argument form passes no parent, and the other form may add the root to a parent. bind
 * looks up the four ids in order and fails on the first absent one, so a returned binding always
 * has every field set.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.gift.GiftViewPager;

public final class GiftContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up last, after the three pagers, so the error names rela_backpack only when all three
   * pagers were found.
   */
  @NonNull
  public final RelativeLayout backpack;

  @NonNull
  public final GiftViewPager noblePager;

  @NonNull
  public final GiftViewPager normalPager;

  @NonNull
  public final GiftViewPager personalPager;

  private GiftContentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backpack,
      @NonNull GiftViewPager noblePager, @NonNull GiftViewPager normalPager,
      @NonNull GiftViewPager personalPager) {
    this.rootView = rootView;
    this.backpack = backpack;
    this.noblePager = noblePager;
    this.normalPager = normalPager;
    this.personalPager = personalPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the root is added with the params the inflater
      // derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Checks run in this order: noble, normal and personal pagers, then rela_backpack. A layout
    // lacking both normal_gift_view_pager and rela_backpack, for example, reports
    // normal_gift_view_pager.
    missingId: {
      id = R.id.noble_gift_view_pager;
      GiftViewPager noblePager = ViewBindings.findChildViewById(rootView, id);
      if (noblePager == null) {
        break missingId;
      }

      id = R.id.normal_gift_view_pager;
      GiftViewPager normalPager = ViewBindings.findChildViewById(rootView, id);
      if (normalPager == null) {
        break missingId;
      }

      id = R.id.personal_gift_view_pager;
      GiftViewPager personalPager = ViewBindings.findChildViewById(rootView, id);
      if (personalPager == null) {
        break missingId;
      }

      id = R.id.rela_backpack;
      RelativeLayout backpack = ViewBindings.findChildViewById(rootView, id);
      if (backpack == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all child lookups have passed, so a
      // root of another type throws ClassCastException at this point.
      return new GiftContentBinding((RelativeLayout) rootView, backpack, noblePager, normalPager,
          personalPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the id whose lookup returned null; its resource name completes the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
