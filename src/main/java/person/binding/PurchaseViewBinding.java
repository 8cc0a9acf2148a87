/*
 * Binds a RelativeLayout-rooted layout to six text views and keeps the root in a field named
 * rootView. The static inflate methods create the tree, optionally attach it, and delegate to
 * bind. bind searches for the six views by ID in a fixed order and either returns a fully
 * populated binding or throws a NullPointerException naming the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PurchaseViewBinding implements ViewBinding {
  /**
   * getRoot returns this field. It shares its name with bind's parameter but is a separate field,
   * set only in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noReturnBean;

  @NonNull
  public final TextView purchaseCount;

  @NonNull
  public final TextView purchaseTime;

  @NonNull
  public final TextView returnBean;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unlock;

  private PurchaseViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView noReturnBean,
      @NonNull TextView purchaseCount, @NonNull TextView purchaseTime,
      @NonNull TextView returnBean, @NonNull TextView title, @NonNull TextView unlock) {
    this.rootView = rootView;
    this.noReturnBean = noReturnBean;
    this.purchaseCount = purchaseCount;
    this.purchaseTime = purchaseTime;
    this.returnBean = returnBean;
    this.title = title;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false means the root gets layout params from
    // parent but stays detached until the addView below. That call runs only when attachToParent
    // is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.radio_palyer_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseViewBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the missing one.
    int id;
    // The lookup order, with tv_no_return_bean first and tv_unlock last, decides which ID is
    // reported when several are missing. For example, with both tv_return_bean and tv_title
    // absent, only tv_return_bean appears in the message, because the block exits at its lookup
    // and tv_title is never searched.
    missingId: {
      id = R.id.tv_no_return_bean;
      TextView noReturnBean = ViewBindings.findChildViewById(rootView, id);
      if (noReturnBean == null) {
        break missingId;
      }

      id = R.id.tv_purchase_count;
      TextView purchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView purchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_return_bean;
      TextView returnBean = ViewBindings.findChildViewById(rootView, id);
      if (returnBean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      return new PurchaseViewBinding((RelativeLayout) rootView, noReturnBean, purchaseCount,
          purchaseTime, returnBean, title, unlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
