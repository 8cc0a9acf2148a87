/*
 * Gives typed access to the list, confirm text view and title bar of the
 * person_activity_user_account_pay layout, whose root is a RelativeLayout. inflate builds the
 * layout and defers to bind. bind resolves the three required ids in order and constructs the
 * binding only when all are present, throwing with the first absent id otherwise.
 */
package com.solrino.person.databinding;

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

public final class PersonActivityUserAccountPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView payList;

  @NonNull
  public final ScaledBackgroundTextView tvChargeOk;

  @NonNull
  public final TitleBar userCompleteProfileTitle;

  private PersonActivityUserAccountPayBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView payList, @NonNull ScaledBackgroundTextView tvChargeOk,
      @NonNull TitleBar userCompleteProfileTitle) {
    this.rootView = rootView;
    this.payList = payList;
    this.tvChargeOk = tvChargeOk;
    this.userCompleteProfileTitle = userCompleteProfileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityUserAccountPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityUserAccountPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The attach flag is applied afterwards,
    // so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_activity_user_account_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityUserAccountPayBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup. For example, with payList found but tv_charge_ok missing, the
    // exception names tv_charge_ok and the title bar is never searched.
    missingId: {
      id = R.id.payList;
      RecyclerView payList = ViewBindings.findChildViewById(rootView, id);
      if (payList == null) {
        break missingId;
      }

      id = R.id.tv_charge_ok;
      ScaledBackgroundTextView tvChargeOk = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOk == null) {
        break missingId;
      }

      id = R.id.user_complete_profile_title;
      TitleBar userCompleteProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCompleteProfileTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a root that is not a RelativeLayout but
      // has every id present throws ClassCastException here.
      return new PersonActivityUserAccountPayBinding((RelativeLayout) rootView, payList, tvChargeOk,
          userCompleteProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
