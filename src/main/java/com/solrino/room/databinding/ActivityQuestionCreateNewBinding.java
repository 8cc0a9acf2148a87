/*
 * Holds typed references to the views of the activity_question_create_new layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and hands it to bind. bind looks up
 * fourteen children by id in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find. The private constructor is called only from bind, after every lookup
 * has succeeded, so every public field is non-null on any instance.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityQuestionCreateNewBinding implements ViewBinding {
  /**
   * The inflated root. It is private, so callers reach it through getRoot(), which returns it
   * typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Looked up under the id btn_ask_anchor_immediatly, whose spelling differs from this field name,
   * so searching the layout by the field name will not find the element.
   */
  @NonNull
  public final Button btnAskAnchorImmediately;

  @NonNull
  public final EditText etAskAnchorInputContent;

  @NonNull
  public final EditText etAskAnchorInputMoney;

  @NonNull
  public final ImageView ivAskAnchorPrinceSelectedIcon;

  @NonNull
  public final RelativeLayout rlAskAnchorTopPrince;

  /**
   * bind assigns this from the tb_ask_anchor_question_title_bar lookup, so the layout must declare
   * that id on a TitleBar or a subclass of it, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TitleBar tbAskAnchorQuestionTitleBar;

  @NonNull
  public final TextView tvAskAnchorContentLengthInfo;

  @NonNull
  public final TextView tvAskAnchorMoneyResultDes;

  @NonNull
  public final TextView tvAskAnchorMoneyResultHongdou;

  @NonNull
  public final TextView tvAskAnchorMoneyUnit;

  @NonNull
  public final TextView tvAskAnchorPrinceValue;

  @NonNull
  public final TextView tvAskAnchorTopHongdou;

  @NonNull
  public final TextView tvAskAnchorTopPrince;

  @NonNull
  public final TextView tvOther;

  /**
   * Private and called only from bind, which passes a view for every parameter only after checking
   * each lookup, so callers never see a partly filled binding.
   */
  private ActivityQuestionCreateNewBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnAskAnchorImmediately, @NonNull EditText etAskAnchorInputContent,
      @NonNull EditText etAskAnchorInputMoney, @NonNull ImageView ivAskAnchorPrinceSelectedIcon,
      @NonNull RelativeLayout rlAskAnchorTopPrince, @NonNull TitleBar tbAskAnchorQuestionTitleBar,
      @NonNull TextView tvAskAnchorContentLengthInfo, @NonNull TextView tvAskAnchorMoneyResultDes,
      @NonNull TextView tvAskAnchorMoneyResultHongdou, @NonNull TextView tvAskAnchorMoneyUnit,
      @NonNull TextView tvAskAnchorPrinceValue, @NonNull TextView tvAskAnchorTopHongdou,
      @NonNull TextView tvAskAnchorTopPrince, @NonNull TextView tvOther) {
    this.rootLayout = rootLayout;
    this.btnAskAnchorImmediately = btnAskAnchorImmediately;
    this.etAskAnchorInputContent = etAskAnchorInputContent;
    this.etAskAnchorInputMoney = etAskAnchorInputMoney;
    this.ivAskAnchorPrinceSelectedIcon = ivAskAnchorPrinceSelectedIcon;
    this.rlAskAnchorTopPrince = rlAskAnchorTopPrince;
    this.tbAskAnchorQuestionTitleBar = tbAskAnchorQuestionTitleBar;
    this.tvAskAnchorContentLengthInfo = tvAskAnchorContentLengthInfo;
    this.tvAskAnchorMoneyResultDes = tvAskAnchorMoneyResultDes;
    this.tvAskAnchorMoneyResultHongdou = tvAskAnchorMoneyResultHongdou;
    this.tvAskAnchorMoneyUnit = tvAskAnchorMoneyUnit;
    this.tvAskAnchorPrinceValue = tvAskAnchorPrinceValue;
    this.tvAskAnchorTopHongdou = tvAskAnchorTopHongdou;
    this.tvAskAnchorTopPrince = tvAskAnchorTopPrince;
    this.tvOther = tvOther;
  }

  /**
   * Fulfils ViewBinding, and the narrower return type lets callers use LinearLayout methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and leaves the root detached. Without a container, the root element's
   * layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityQuestionCreateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionCreateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root itself rather than
    // the parent. parent only supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_question_create_new, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, as long as its root is a LinearLayout and
   * it contains every id checked below.
   */
  @NonNull
  public static ActivityQuestionCreateNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the error below turns into a name.
    int id;
    // Each step sets id, then breaks out on null, so later lookups are skipped and only the first
    // missing view is reported. A view found under the right id but of another class throws
    // ClassCastException at the assignment instead.
    missingId: {
      id = R.id.btn_ask_anchor_immediatly;
      Button btnAskAnchorImmediately = ViewBindings.findChildViewById(rootView, id);
      if (btnAskAnchorImmediately == null) {
        break missingId;
      }

      id = R.id.et_ask_anchor_input_content;
      EditText etAskAnchorInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etAskAnchorInputContent == null) {
        break missingId;
      }

      id = R.id.et_ask_anchor_input_money;
      EditText etAskAnchorInputMoney = ViewBindings.findChildViewById(rootView, id);
      if (etAskAnchorInputMoney == null) {
        break missingId;
      }

      id = R.id.iv_ask_anchor_prince_selected_icon;
      ImageView ivAskAnchorPrinceSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAskAnchorPrinceSelectedIcon == null) {
        break missingId;
      }

      id = R.id.rl_ask_anchor_top_prince;
      RelativeLayout rlAskAnchorTopPrince = ViewBindings.findChildViewById(rootView, id);
      if (rlAskAnchorTopPrince == null) {
        break missingId;
      }

      id = R.id.tb_ask_anchor_question_title_bar;
      TitleBar tbAskAnchorQuestionTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbAskAnchorQuestionTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_content_length_info;
      TextView tvAskAnchorContentLengthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorContentLengthInfo == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_money_result_des;
      TextView tvAskAnchorMoneyResultDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorMoneyResultDes == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_money_result_hongdou;
      TextView tvAskAnchorMoneyResultHongdou = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorMoneyResultHongdou == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_money_unit;
      TextView tvAskAnchorMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_prince_value;
      TextView tvAskAnchorPrinceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorPrinceValue == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_top_hongdou;
      TextView tvAskAnchorTopHongdou = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorTopHongdou == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_top_prince;
      TextView tvAskAnchorTopPrince = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorTopPrince == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root fails
      // here even when every child was found.
      return new ActivityQuestionCreateNewBinding((LinearLayout) rootView, btnAskAnchorImmediately,
          etAskAnchorInputContent, etAskAnchorInputMoney, ivAskAnchorPrinceSelectedIcon,
          rlAskAnchorTopPrince, tbAskAnchorQuestionTitleBar, tvAskAnchorContentLengthInfo,
          tvAskAnchorMoneyResultDes, tvAskAnchorMoneyResultHongdou, tvAskAnchorMoneyUnit,
          tvAskAnchorPrinceValue, tvAskAnchorTopHongdou, tvAskAnchorTopPrince, tvOther);
    }
    // Example: if et_ask_anchor_input_money is absent, id still holds
    // R.id.et_ask_anchor_input_money, and the message ends in id/et_ask_anchor_input_money, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
