/*
 * Binds the comment panel of include_live_send_area_new: the input, the send button, a max-number
 * text, a quick danmu area frame, broadcast help views, three tab radio buttons in a radio group,
 * and a gift tab container. Both inflate overloads build the tree and pass its root to bind. bind
 * finds every child by ID and calls the private constructor only when all eleven were found, so
 * each public field is non-null. The root has to be a LinearLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * 发送弹幕
 */
public final class IncludeLiveSendAreaNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final FrameLayout quickDanmuAreaLayout;

  @NonNull
  public final ImageView globalBroadcastProblemIcon;

  @NonNull
  public final LinearLayout broadcastQaLayout;

  /**
   * 全局广播
   */
  @NonNull
  public final RadioButton globalBroadcastTitleRadio;

  /**
   * 去上墙
   */
  @NonNull
  public final RadioButton goWallTitleRadio;

  /**
   * 普通发送的tab
   */
  @NonNull
  public final RadioButton normalTabTitleRadio;

  /**
   * Found separately from its radio buttons, so the code does not require the three buttons to be
   * inside this group.
   */
  @NonNull
  public final RadioGroup sendTabTitleRadioGroup;

  /**
   * 送礼tab
   */
  @NonNull
  public final RCRelativeLayout giftTabLayout;

  /**
   * Only the view is bound; nothing here sets or checks the text it shows.
   */
  @NonNull
  public final TextView editMaxNumText;

  @NonNull
  public final TextView sendText;

  /**
   * Only bind calls this, after all eleven lookups succeeded.
   */
  private IncludeLiveSendAreaNewBinding(@NonNull LinearLayout root,
      @NonNull EditText commentEditText, @NonNull FrameLayout quickDanmuAreaLayout,
      @NonNull ImageView globalBroadcastProblemIcon, @NonNull LinearLayout broadcastQaLayout,
      @NonNull RadioButton globalBroadcastTitleRadio, @NonNull RadioButton goWallTitleRadio,
      @NonNull RadioButton normalTabTitleRadio, @NonNull RadioGroup sendTabTitleRadioGroup,
      @NonNull RCRelativeLayout giftTabLayout, @NonNull TextView editMaxNumText,
      @NonNull TextView sendText) {
    this.root = root;
    this.commentEditText = commentEditText;
    this.quickDanmuAreaLayout = quickDanmuAreaLayout;
    this.globalBroadcastProblemIcon = globalBroadcastProblemIcon;
    this.broadcastQaLayout = broadcastQaLayout;
    this.globalBroadcastTitleRadio = globalBroadcastTitleRadio;
    this.goWallTitleRadio = goWallTitleRadio;
    this.normalTabTitleRadio = normalTabTitleRadio;
    this.sendTabTitleRadioGroup = sendTabTitleRadioGroup;
    this.giftTabLayout = giftTabLayout;
    this.editMaxNumText = editMaxNumText;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeLiveSendAreaNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes get no parent to become
    // LayoutParams, so callers adding it should supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveSendAreaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind always receives the inflated root; the parent is used only to
    // build the root's LayoutParams.
    View root = inflater.inflate(R.layout.include_live_send_area_new, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveSendAreaNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing ID; lookups run top to
    // bottom, so if both rb_go_wall_title and tv_send were absent only rb_go_wall_title would be
    // reported.
    missingId: {
      id = R.id.et_live_comment_new;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.fl_quick_danmu_area;
      FrameLayout quickDanmuAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickDanmuAreaLayout == null) {
        break missingId;
      }

      id = R.id.iv_global_broadcast_problem;
      ImageView globalBroadcastProblemIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalBroadcastProblemIcon == null) {
        break missingId;
      }

      id = R.id.ll_broadcast_qa;
      LinearLayout broadcastQaLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastQaLayout == null) {
        break missingId;
      }

      id = R.id.rb_global_broadcast_title;
      RadioButton globalBroadcastTitleRadio = ViewBindings.findChildViewById(rootView, id);
      if (globalBroadcastTitleRadio == null) {
        break missingId;
      }

      id = R.id.rb_go_wall_title;
      RadioButton goWallTitleRadio = ViewBindings.findChildViewById(rootView, id);
      if (goWallTitleRadio == null) {
        break missingId;
      }

      id = R.id.rb_normal_tab_title;
      RadioButton normalTabTitleRadio = ViewBindings.findChildViewById(rootView, id);
      if (normalTabTitleRadio == null) {
        break missingId;
      }

      id = R.id.rg_send_tab_title;
      RadioGroup sendTabTitleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendTabTitleRadioGroup == null) {
        break missingId;
      }

      id = R.id.rl_gift_tab;
      RCRelativeLayout giftTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit_maxnum;
      TextView editMaxNumText = ViewBindings.findChildViewById(rootView, id);
      if (editMaxNumText == null) {
        break missingId;
      }

      // The same tv_send ID is looked up in include_live_send_area, but each search is limited to
      // its own rootView, so the two bindings never pick up each other's send view.
      id = R.id.tv_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new IncludeLiveSendAreaNewBinding((LinearLayout) rootView, commentEditText,
          quickDanmuAreaLayout, globalBroadcastProblemIcon, broadcastQaLayout,
          globalBroadcastTitleRadio, goWallTitleRadio, normalTabTitleRadio, sendTabTitleRadioGroup,
          giftTabLayout, editMaxNumText, sendText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
