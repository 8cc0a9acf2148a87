package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * The MyPurchaseContainerBinding class is a view binding class for the "fragment_my_purchase_container" layout.
 * It provides bindings to the views in the layout.
 */
public final class MyPurchaseContainerBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The tabLayout view in the layout.
   */
  @NonNull
  public final KilaTabLayout tabLayout;

  /**
   * The purchasePager view in the layout.
   */
  @NonNull
  public final ViewPager purchasePager;

  /**
   * The emptyViewStub view in the layout.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * tabLayout comes from tab_my_purchase and purchasePager from vp_my_purchase. These ids differ
   * from those used in MyCollectBinding, even though the field name tabLayout is shared.
   */
  private MyPurchaseContainerBinding(@NonNull ConstraintLayout root,
      @NonNull KilaTabLayout tabLayout, @NonNull ViewPager purchasePager,
      @NonNull ViewStub emptyViewStub) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.purchasePager = purchasePager;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates a MyPurchaseContainerBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The MyPurchaseContainerBinding instance.
   */
  @NonNull
  public static MyPurchaseContainerBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id, so the message names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.tab_my_purchase;
      KilaTabLayout tabMyPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tabMyPurchase == null) {
        break missingId;
      }

      id = R.id.vp_my_purchase;
      ViewPager vpMyPurchase = ViewBindings.findChildViewById(rootView, id);
      if (vpMyPurchase == null) {
        break missingId;
      }

      // This is the same id that MyCollectBinding uses. The stub must still be in the tree, since
      // an inflated ViewStub removes itself from its parent.
      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new MyPurchaseContainerBinding((ConstraintLayout) rootView, tabMyPurchase,
          vpMyPurchase, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the MyPurchaseContainerBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The MyPurchaseContainerBinding instance.
   */
  @NonNull
  public static MyPurchaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPurchaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_my_purchase_container, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
