/*
 * Holds the fourteen child views of the radio_dialog_multi_send layout: a cover view, a count
 * input with minus and plus buttons, two LinearLayout containers and eight text views. Inflation
 * always goes through bind, which looks up each child by id in a fixed order. It builds the holder
 * only when all fourteen exist, so an instance that was created has no null fields. Nothing here
 * reads the input or handles clicks; the binding only holds references.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.multibuy.view.RadioMultiBuyCoverView;

public final class MultiSendDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the passed view to ConstraintLayout, so the layout's top
   * element must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioMultiBuyCoverView multiBuyCoverView;

  /**
   * Field names differ from the layout ids: this input is found under et_send_count, and the
   * buttons under iv_minus and iv_plus.
   */
  @NonNull
  public final EditText sendCountInput;

  @NonNull
  public final AppCompatImageView minusButton;

  @NonNull
  public final AppCompatImageView plusButton;

  /**
   * Found under ll_available_count; ll_count_control is the other LinearLayout and is looked up
   * right after it.
   */
  @NonNull
  public final LinearLayout availableCountLayout;

  @NonNull
  public final LinearLayout countControlLayout;

  @NonNull
  public final TextView availableCountText;

  @NonNull
  public final TextView availableLabelText;

  @NonNull
  public final TextView availableUnitText;

  @NonNull
  public final TextView dramaNameText;

  @NonNull
  public final TextView multiSendTitleText;

  @NonNull
  public final TextView sendAllText;

  @NonNull
  public final TextView sendNoticeText;

  @NonNull
  public final TextView sendToFriendText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the argument order matches the lookup order in bind.
   */
  private MultiSendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioMultiBuyCoverView multiBuyCoverView, @NonNull EditText sendCountInput,
      @NonNull AppCompatImageView minusButton, @NonNull AppCompatImageView plusButton,
      @NonNull LinearLayout availableCountLayout, @NonNull LinearLayout countControlLayout,
      @NonNull TextView availableCountText, @NonNull TextView availableLabelText,
      @NonNull TextView availableUnitText, @NonNull TextView dramaNameText,
      @NonNull TextView multiSendTitleText, @NonNull TextView sendAllText,
      @NonNull TextView sendNoticeText, @NonNull TextView sendToFriendText) {
    this.rootView = rootView;
    this.multiBuyCoverView = multiBuyCoverView;
    this.sendCountInput = sendCountInput;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.availableCountLayout = availableCountLayout;
    this.countControlLayout = countControlLayout;
    this.availableCountText = availableCountText;
    this.availableLabelText = availableLabelText;
    this.availableUnitText = availableUnitText;
    this.dramaNameText = dramaNameText;
    this.multiSendTitleText = multiSendTitleText;
    this.sendAllText = sendAllText;
    this.sendNoticeText = sendNoticeText;
    this.sendToFriendText = sendToFriendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.radio_dialog_multi_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSendDialogBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Fourteen lookups run one after another, each setting id first. The first miss ends the
    // block, so a layout missing both iv_plus and tv_send_all reports iv_plus, and the later
    // lookups never run.
    missingId: {
      id = R.id.cover_view;
      RadioMultiBuyCoverView multiBuyCoverView = ViewBindings.findChildViewById(rootView, id);
      if (multiBuyCoverView == null) {
        break missingId;
      }

      id = R.id.et_send_count;
      EditText sendCountInput = ViewBindings.findChildViewById(rootView, id);
      if (sendCountInput == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      AppCompatImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.ll_available_count;
      LinearLayout availableCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableCountLayout == null) {
        break missingId;
      }

      id = R.id.ll_count_control;
      LinearLayout countControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (countControlLayout == null) {
        break missingId;
      }

      id = R.id.tv_available_count;
      TextView availableCountText = ViewBindings.findChildViewById(rootView, id);
      if (availableCountText == null) {
        break missingId;
      }

      id = R.id.tv_available_label;
      TextView availableLabelText = ViewBindings.findChildViewById(rootView, id);
      if (availableLabelText == null) {
        break missingId;
      }

      id = R.id.tv_available_unit;
      TextView availableUnitText = ViewBindings.findChildViewById(rootView, id);
      if (availableUnitText == null) {
        break missingId;
      }

      id = R.id.tv_drama_name;
      TextView dramaNameText = ViewBindings.findChildViewById(rootView, id);
      if (dramaNameText == null) {
        break missingId;
      }

      id = R.id.tv_multi_send_title;
      TextView multiSendTitleText = ViewBindings.findChildViewById(rootView, id);
      if (multiSendTitleText == null) {
        break missingId;
      }

      id = R.id.tv_send_all;
      TextView sendAllText = ViewBindings.findChildViewById(rootView, id);
      if (sendAllText == null) {
        break missingId;
      }

      id = R.id.tv_send_notice;
      TextView sendNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (sendNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_send_to_friend;
      TextView sendToFriendText = ViewBindings.findChildViewById(rootView, id);
      if (sendToFriendText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new MultiSendDialogBinding((ConstraintLayout) rootView, multiBuyCoverView,
          sendCountInput, minusButton, plusButton, availableCountLayout, countControlLayout,
          availableCountText, availableLabelText, availableUnitText, dramaNameText,
          multiSendTitleText, sendAllText, sendNoticeText, sendToFriendText);
    }
    // getResourceName turns the numeric id into package:type/name form for the message, and it
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
