package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.sign.SignGetGiftIconLinearLayout;

public final class SignGetGiftIconBinding2 implements ViewBinding {
  @NonNull
  private final SignGetGiftIconLinearLayout rootView;

  @NonNull
  public final SignGetGiftIconLinearLayout giftIconLayout;

  private SignGetGiftIconBinding2(@NonNull SignGetGiftIconLinearLayout rootView,
      @NonNull SignGetGiftIconLinearLayout giftIconLayout) {
    this.rootView = rootView;
    this.giftIconLayout = giftIconLayout;
  }

  @Override
  @NonNull
  public SignGetGiftIconLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGetGiftIconBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGetGiftIconBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.person_layout_parent_sign_get_gift_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignGetGiftIconBinding2 bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView. A root of any other class throws ClassCastException here.
    SignGetGiftIconLinearLayout giftIconLayout = (SignGetGiftIconLinearLayout) rootView;

    return new SignGetGiftIconBinding2((SignGetGiftIconLinearLayout) rootView, giftIconLayout);
  }
}
