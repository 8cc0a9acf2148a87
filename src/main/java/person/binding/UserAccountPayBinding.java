/*
 * Binds the account payment screen: a RelativeLayout root holding a recycler list, a charge button
 * and a title bar. bind checks the list, then the button, then the title bar, and creates the
 * instance only when all three are present. Otherwise it throws NullPointerException with the
 * missing id's name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;

public final class UserAccountPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScaledBackgroundTextView chargeButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBar titleBar;

  private UserAccountPayBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaledBackgroundTextView chargeButton, @NonNull RecyclerView list,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.chargeButton = chargeButton;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; a true attachToParent needs a non-null parent,
    // since the root is added to it after inflation.
    View root = inflater.inflate(R.layout.person_activity_user_account_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountPayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order differs from the field and constructor order, and it decides which id is
      // named when more than one is missing.
      id = R.id.payList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_charge_ok;
      ScaledBackgroundTextView chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.user_complete_profile_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for the cast to succeed.
      return new UserAccountPayBinding((RelativeLayout) rootView, chargeButton, list, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
