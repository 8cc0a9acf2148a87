/*
 * Binds the PK info dialog: a ConstraintLayout root holding a detail icon, a tab layout and a
 * BottomSheetViewPager. inflate creates the view detached, attaches it to the parent only on
 * request, and hands the root to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing id, so no binding ever holds a null field.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

public final class PkInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView detailIcon;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final BottomSheetViewPager viewPager;

  private PkInfoDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView detailIcon, @NonNull KilaTabLayout tabLayout,
      @NonNull BottomSheetViewPager viewPager) {
    this.root = root;
    this.detailIcon = detailIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is done by addView below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.live_pk_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failing id; e.g. a missing view_pager
    // is reported after iv_detail and tab_layout were found.
    missingId: {
      id = R.id.iv_detail;
      AppCompatImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with a ClassCastException, not
      // with the missing-id message.
      return new PkInfoDialogBinding((ConstraintLayout) rootView, detailIcon, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
