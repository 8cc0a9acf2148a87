/*
 * Gives typed access to the views of the activity_mic_request_pay layout through final fields, so
 * callers skip repeated id lookups. Both inflate overloads build the view tree and pass it to
 * bind; bind can also be called directly on a view inflated elsewhere. bind resolves every
 * required child by id and only then calls the private constructor. A missing child ends
 * construction with an exception naming that id, so a returned binding always has every field set.
 * Fields are assigned once and there is no other state.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityMicRequestPayBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind sets it to the root view itself, so it refers to the same LinearLayout
   * as getRoot() rather than a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final LinearLayout priceFloorLayout;

  @NonNull
  public final TextView priceFloorHongdou;

  @NonNull
  public final TextView priceTopHongdou;

  @NonNull
  public final TextView micDesc;

  @NonNull
  public final TextView moneyUnit;

  @NonNull
  public final ImageView princeSelectedIcon;

  @NonNull
  public final TextView princeValue;

  @NonNull
  public final Button requestMicButton;

  @NonNull
  public final RelativeLayout topPrinceLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Stores the references exactly as given and checks nothing; bind has already ensured none of
   * them is null.
   */
  private ActivityMicRequestPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText priceEditText, @NonNull LinearLayout priceFloorLayout,
      @NonNull TextView priceFloorHongdou, @NonNull TextView priceTopHongdou,
      @NonNull TextView micDesc, @NonNull TextView moneyUnit, @NonNull ImageView princeSelectedIcon,
      @NonNull TextView princeValue, @NonNull Button requestMicButton,
      @NonNull RelativeLayout topPrinceLayout, @NonNull TitleBar titleBar,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.container = container;
    this.priceEditText = priceEditText;
    this.priceFloorLayout = priceFloorLayout;
    this.priceFloorHongdou = priceFloorHongdou;
    this.priceTopHongdou = priceTopHongdou;
    this.micDesc = micDesc;
    this.moneyUnit = moneyUnit;
    this.princeSelectedIcon = princeSelectedIcon;
    this.princeValue = princeValue;
    this.requestMicButton = requestMicButton;
    this.topPrinceLayout = topPrinceLayout;
    this.titleBar = titleBar;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicRequestPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicRequestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, rather than the parent; a non-null parent still supplies layout params. The root is
    // then added by hand when asked, and attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_mic_request_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicRequestPayBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_request_mic;
      Button requestMicButton = ViewBindings.findChildViewById(rootView, id);
      if (requestMicButton == null) {
        break missingId;
      }

      id = R.id.et_ask_anchor_input_money;
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.iv_pay_mic_prince_selected_icon;
      ImageView princeSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (princeSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ll_request_mic_price_floor_and_top;
      LinearLayout priceFloorLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceFloorLayout == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly. A root that is not a LinearLayout fails
      // with ClassCastException, and only after the five lookups above have passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rl_ask_anchor_top_prince;
      RelativeLayout topPrinceLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPrinceLayout == null) {
        break missingId;
      }

      id = R.id.tb_request_mic;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_money_unit;
      TextView moneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (moneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_prince_value;
      TextView princeValue = ViewBindings.findChildViewById(rootView, id);
      if (princeValue == null) {
        break missingId;
      }

      id = R.id.tv_mic_desc;
      TextView micDesc = ViewBindings.findChildViewById(rootView, id);
      if (micDesc == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_price_floor_hongdou;
      TextView priceFloorHongdou = ViewBindings.findChildViewById(rootView, id);
      if (priceFloorHongdou == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_price_top_hongdou;
      TextView priceTopHongdou = ViewBindings.findChildViewById(rootView, id);
      if (priceTopHongdou == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so this argument and container are the
      // same view.
      return new ActivityMicRequestPayBinding((LinearLayout) rootView, container, priceEditText,
          priceFloorLayout, priceFloorHongdou, priceTopHongdou, micDesc, moneyUnit,
          princeSelectedIcon, princeValue, requestMicButton, topPrinceLayout, titleBar,
          titleContainer);
    }
    // Reached only when a lookup failed; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
