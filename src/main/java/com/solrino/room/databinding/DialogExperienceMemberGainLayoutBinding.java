/*
 * Binds dialog_experience_member_gain_layout, whose ConstraintLayout root holds four
 * AppCompatTextView children: tvDescription, tvGetMember, tvKilaStart and tvTitle. Both inflate
 * overloads lead into bind, which finds each child by id in a fixed order. It returns a binding
 * holding the root and all four views, or throws a NullPointerException carrying the resource name
 * of the id it could not find. The fields are final and set once, so a binding stays tied to the
 * views it was built from.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogExperienceMemberGainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvGetMember;

  @NonNull
  public final AppCompatTextView tvKilaStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogExperienceMemberGainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvGetMember,
      @NonNull AppCompatTextView tvKilaStart, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvGetMember = tvGetMember;
    this.tvKilaStart = tvKilaStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExperienceMemberGainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, and nothing is
    // attached; callers that need a parent use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExperienceMemberGainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs before bind, so when attachToParent is true the root is already inside parent
    // even if bind then throws.
    View root = inflater.inflate(R.layout.dialog_experience_member_gain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExperienceMemberGainLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_get_member;
      AppCompatTextView tvGetMember = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMember == null) {
        break missingId;
      }

      id = R.id.tv_kila_start;
      AppCompatTextView tvKilaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvKilaStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogExperienceMemberGainLayoutBinding((ConstraintLayout) rootView, tvDescription,
          tvGetMember, tvKilaStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
