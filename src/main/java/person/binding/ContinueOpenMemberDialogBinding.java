/*
 * Binds the views of the dialog_continue_open_member layout (two buttons, a title and three member
 * views) into typed fields, so callers need no lookups of their own. A binding comes from an
 * inflate method, which builds the layout and passes its root to bind, or from bind on a view tree
 * that already exists. bind checks each required child in a fixed order and throws on the first
 * one that is absent, so a returned binding never holds a null field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.noble.view.MemberPrivilegeSmallView;
import com.solrino.person.noble.view.MemberScrollBookView;
import com.solrino.person.noble.view.MemberScrollRadioView;

public final class ContinueOpenMemberDialogBinding implements ViewBinding {

  /**
   * Private and reached through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatTextView btnGiveUp;

  @NonNull
  public final MemberScrollBookView memberBookView;

  @NonNull
  public final MemberPrivilegeSmallView memberPrivilegeView;

  @NonNull
  public final MemberScrollRadioView memberRadioView;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has returned a view.
   */
  private ContinueOpenMemberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull AppCompatTextView btnGiveUp,
      @NonNull MemberScrollBookView memberBookView,
      @NonNull MemberPrivilegeSmallView memberPrivilegeView,
      @NonNull MemberScrollRadioView memberRadioView, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGiveUp = btnGiveUp;
    this.memberBookView = memberBookView;
    this.memberPrivilegeView = memberPrivilegeView;
    this.memberRadioView = memberRadioView;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueOpenMemberDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_give_up;
      AppCompatTextView btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.member_book_view;
      MemberScrollBookView memberBookView = ViewBindings.findChildViewById(rootView, id);
      if (memberBookView == null) {
        break missingId;
      }

      id = R.id.member_privilege_view;
      MemberPrivilegeSmallView memberPrivilegeView = ViewBindings.findChildViewById(rootView, id);
      if (memberPrivilegeView == null) {
        break missingId;
      }

      id = R.id.member_radio_view;
      MemberScrollRadioView memberRadioView = ViewBindings.findChildViewById(rootView, id);
      if (memberRadioView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here rather than a missing-view error.
      return new ContinueOpenMemberDialogBinding((ConstraintLayout) rootView, btnContinue, btnGiveUp,
          memberBookView, memberPrivilegeView, memberRadioView, tvDialogTitle);
    }
    // id still holds the value set just before the failed lookup. For example, with btn_continue
    // found and btn_give_up absent, the message names btn_give_up, and the later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContinueOpenMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into LayoutParams, so the
    // caller must size the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueOpenMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets parent build LayoutParams for the root, and the
    // returned view stays the inflated root that bind needs. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_continue_open_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContinueOpenMemberDialogBinding.bind(root);
  }
}
