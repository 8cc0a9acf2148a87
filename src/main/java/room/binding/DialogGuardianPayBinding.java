/*
 * Holds typed references to a dialog layout made of a balance label, a list and a pay label on a
 * LinearLayout root. Both inflate overloads create the view and pass its root to bind. bind looks
 * up each child by ID and builds the holder only when all three are found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout dialog_guardian_pay.xml
 *
 */
public final class DialogGuardianPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView pay;

  private DialogGuardianPayBinding(@NonNull LinearLayout root, @NonNull TextView accountBalance,
      @NonNull RecyclerView recyclerView, @NonNull TextView pay) {
    this.root = root;
    this.accountBalance = accountBalance;
    this.recyclerView = recyclerView;
    this.pay = pay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGuardianPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardianPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and the view is attached afterwards with addView, so
    // bind receives the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_guardian_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardianPayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // the ID that failed. For example, a missing tv_pay leaves id at R.id.tv_pay.
    missingId: {
      id = R.id.rv_goods_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout, and any other root type
      // throws a ClassCastException here.
      return new DialogGuardianPayBinding((LinearLayout) rootView, accountBalance, recyclerView,
          pay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
