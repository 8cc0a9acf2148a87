/*
 * Wraps a RelativeLayout root for an email-export screen. It holds a close image, a next button,
 * an email input inside a LinearLayout, and two ViewStubs. The inflate overloads build the tree
 * and hand it to bind. bind resolves the six children in a fixed order and throws naming the first
 * id it cannot find. The ViewStub fields are placeholders until someone inflates them.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.ClearEditText;

/**
 * View binding for the R.layout.activity_export_user_info layout.
 */
public final class ExportUserInfoBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * An ImageView bound from btn_close, not a Button, despite the id.
   */
  @NonNull public final ImageView closeButton;

  @NonNull public final Button nextButton;

  /**
   * The input is the ClearEditText class. The view under et_input_email must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull public final ClearEditText emailInput;

  @NonNull public final LinearLayout emailInputView;

  /**
   * A ViewStub is removed from the hierarchy when inflated, so this field then points to a
   * detached stub. The inflated content must be taken from the return value of inflate. Calling
   * inflate a second time on the same stub throws.
   */
  @NonNull public final ViewStub confirmEmailStub;

  @NonNull public final ViewStub exportSuccessStub;

  private ExportUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull Button nextButton, @NonNull ClearEditText emailInput,
      @NonNull LinearLayout emailInputView, @NonNull ViewStub confirmEmailStub,
      @NonNull ViewStub exportSuccessStub) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.emailInput = emailInput;
    this.emailInputView = emailInputView;
    this.confirmEmailStub = confirmEmailStub;
    this.exportSuccessStub = exportSuccessStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root. The root is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_export_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id set to the view that was
    // missing. Example: if btn_close and btn_next exist but et_input_email does not, the message
    // names et_input_email and the stub lookups are skipped.
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button nextButton = (Button)ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.et_input_email;
      ClearEditText emailInput = (ClearEditText)ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.ll_input_email_view;
      LinearLayout emailInputView = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (emailInputView == null) {
        break missingId;
      }

      id = R.id.view_confirm_email;
      // ViewStubs can be found by id only before they are inflated. Calling bind on a tree where
      // this stub was already inflated fails here.
      ViewStub confirmEmailStub = (ViewStub)ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailStub == null) {
        break missingId;
      }

      id = R.id.view_export_request_success;
      ViewStub exportSuccessStub = (ViewStub)ViewBindings.findChildViewById(rootView, id);
      if (exportSuccessStub == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ExportUserInfoBinding((RelativeLayout) rootView, closeButton, nextButton,
          emailInput, emailInputView, confirmEmailStub, exportSuccessStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
