/*
 * Holds typed references to the phone-input layout's views, so callers can reach them without
 * repeated lookups. Callers get an instance from an inflate overload, which inflates
 * R.layout.layout_input_phone and hands the root to bind, or by calling bind on a view that
 * already holds that layout. bind resolves each child by ID and stops at the first one absent, so
 * a constructed binding holds every view. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.ClearEditText;

public final class LayoutInputPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetLoginPhone;

  /**
   * Same object as the root returned by getRoot(); bind assigns it by casting rootView, not by an
   * ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llGetSms;

  @NonNull
  public final ProgressBar pbGetSmsLoading;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvGetSms;

  private LayoutInputPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetLoginPhone, @NonNull LinearLayout container,
      @NonNull LinearLayout llGetSms, @NonNull ProgressBar pbGetSmsLoading,
      @NonNull TextView tvAreaCode, @NonNull TextView tvGetSms) {
    this.rootView = rootView;
    this.cetLoginPhone = cetLoginPhone;
    this.container = container;
    this.llGetSms = llGetSms;
    this.pbGetSmsLoading = pbGetSmsLoading;
    this.tvAreaCode = tvAreaCode;
    this.tvGetSms = tvGetSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so parent only supplies layout params, and
   * addView then does the attaching. When attachToParent is true, parent must be non-null because
   * it is dereferenced.
   */
  @NonNull
  public static LayoutInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputPhoneBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cet_login_phone;
      ClearEditText cetLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (cetLoginPhone == null) {
        break missingId;
      }

      // This cast runs only after cet_login_phone is found. A root of another type whose
      // cet_login_phone is missing therefore fails with the missing-ID exception, not a
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_get_sms;
      LinearLayout llGetSms = ViewBindings.findChildViewById(rootView, id);
      if (llGetSms == null) {
        break missingId;
      }

      id = R.id.pb_get_sms_loading;
      ProgressBar pbGetSmsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbGetSmsLoading == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_get_sms;
      TextView tvGetSms = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSms == null) {
        break missingId;
      }

      return new LayoutInputPhoneBinding((LinearLayout) rootView, cetLoginPhone, container,
          llGetSms, pbGetSmsLoading, tvAreaCode, tvGetSms);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
