/*
 * Holds direct references to fourteen child views of the fragment_code_bind_phone layout and to
 * its ConstraintLayout root, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, and a caller with an already inflated root can call bind directly. bind
 * looks up each required id in a fixed order and builds an instance only when every one is found.
 * Otherwise it throws, naming the first id it failed on. Every field is final and set once in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.ClearEditText;

public final class CodeBindPhoneBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to ConstraintLayout,
   * so a root of any other type ends in ClassCastException after the lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardClose;

  @NonNull
  public final ClearEditText cetLoginPhone;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llGetSms;

  @NonNull
  public final LinearLayout parentCode;

  @NonNull
  public final RelativeLayout parentPhone;

  @NonNull
  public final ImageView smsDivider;

  @NonNull
  public final ClearEditText smsEd;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvGetSms;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitle;

  private CodeBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardClose, @NonNull ClearEditText cetLoginPhone,
      @NonNull View line, @NonNull LinearLayout llGetSms, @NonNull LinearLayout parentCode,
      @NonNull RelativeLayout parentPhone, @NonNull ImageView smsDivider,
      @NonNull ClearEditText smsEd, @NonNull ImageView smsIcon, @NonNull TextView tvAreaCode,
      @NonNull TextView tvGetSms, @NonNull TextView tvLogout, @NonNull TextView tvPrompt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardClose = cardClose;
    this.cetLoginPhone = cetLoginPhone;
    this.line = line;
    this.llGetSms = llGetSms;
    this.parentCode = parentCode;
    this.parentPhone = parentPhone;
    this.smsDivider = smsDivider;
    this.smsEd = smsEd;
    this.smsIcon = smsIcon;
    this.tvAreaCode = tvAreaCode;
    this.tvGetSms = tvGetSms;
    this.tvLogout = tvLogout;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root gets no layout params
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static CodeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root. If the
    // inflater attached it, the returned view would be the parent, and bind would search and cast
    // the wrong view. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_code_bind_phone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. The first null breaks out of the labelled block with id still
   * holding the id that failed, and the rest are skipped. Example: if card_close is found but
   * cet_login_phone is not, id equals R.id.cet_login_phone at the break, the exception names that
   * resource, and later ids are never checked.
   */
  @NonNull
  public static CodeBindPhoneBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_close;
      AppCompatImageView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
        break missingId;
      }

      id = R.id.cet_login_phone;
      ClearEditText cetLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (cetLoginPhone == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_get_sms;
      LinearLayout llGetSms = ViewBindings.findChildViewById(rootView, id);
      if (llGetSms == null) {
        break missingId;
      }

      id = R.id.parent_code;
      LinearLayout parentCode = ViewBindings.findChildViewById(rootView, id);
      if (parentCode == null) {
        break missingId;
      }

      id = R.id.parent_phone;
      RelativeLayout parentPhone = ViewBindings.findChildViewById(rootView, id);
      if (parentPhone == null) {
        break missingId;
      }

      id = R.id.sms_divider;
      ImageView smsDivider = ViewBindings.findChildViewById(rootView, id);
      if (smsDivider == null) {
        break missingId;
      }

      id = R.id.sms_ed;
      ClearEditText smsEd = ViewBindings.findChildViewById(rootView, id);
      if (smsEd == null) {
        break missingId;
      }

      id = R.id.sms_icon;
      ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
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

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have returned a view. The root itself is never
      // looked up, only cast.
      return new CodeBindPhoneBinding((ConstraintLayout) rootView, cardClose, cetLoginPhone, line,
          llGetSms, parentCode, parentPhone, smsDivider, smsEd, smsIcon, tvAreaCode, tvGetSms,
          tvLogout, tvPrompt, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled instance. A layout lacking any required view fails here,
    // at bind time, instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
