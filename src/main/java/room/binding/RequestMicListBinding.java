/*
 * Binds fragment_request_mic_list, whose RCRelativeLayout root holds 25 required child views:
 * layouts, a CheckBox, a SwipeToLoadLayout with its target list, header and footer views, and a
 * set of text views. The inflate overloads inflate the layout detached, attach it if asked, and
 * pass the root to bind. bind looks up each id in one fixed order inside the labelled block
 * missingId and breaks out at the first null, so id names that child in the NullPointerException.
 * Only when all 25 are found does it cast the root and call the private constructor. Every field
 * is final, so the views are resolved once per binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class RequestMicListBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view passed to bind, cast to RCRelativeLayout.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivSwitchMic;

  @NonNull
  public final LinearLayout llBottomLayoutHost;

  @NonNull
  public final LinearLayout llBottomLayoutViewer;

  @NonNull
  public final LinearLayout llHostCurrentConnectInfo;

  @NonNull
  public final LinearLayout llHostSwitchMic;

  @NonNull
  public final LinearLayout llRequestMicTotal;

  /**
   * micDiliverLine, swipeLoadMoreFooter and swipeRefreshHeader are typed as plain View, so callers
   * need a cast to use any subtype method.
   */
  @NonNull
  public final View micDiliverLine;

  /**
   * The view with rb_share_weibo must be a CheckBox, because the assignment in bind casts to this
   * type.
   */
  @NonNull
  public final CheckBox rbShareWeibo;

  @NonNull
  public final RelativeLayout rlMicSwitch;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  /**
   * Its id entry is spelled swipeToLoadLayout, unlike the snake_case entries around it; a rename
   * in the layout must keep that spelling or bind throws.
   */
  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvHostCurrentConnectInfo;

  @NonNull
  public final TextView tvHostCurrentConnectInfoHongdou;

  /**
   * Declared as AppCompatTextView, so the view with tv_mic_manage_list must be that class or a
   * subclass; a plain TextView fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvMicManageList;

  @NonNull
  public final TextView tvRequestMicActionViewer;

  @NonNull
  public final TextView tvRequestMicSetReasonViewer;

  @NonNull
  public final TextView tvRequestMicTips;

  @NonNull
  public final TextView tvRequestMicTotal;

  @NonNull
  public final TextView tvRequestMicTotalHongdou;

  @NonNull
  public final TextView tvSetMicPriceHostHost;

  @NonNull
  public final TextView tvSwitchMicList;

  @NonNull
  public final TextView tvVoiceConn;

  /**
   * Private, so instances come only from bind after all 25 lookups succeed; the parameters follow
   * the same order as the lookups and the fields.
   */
  private RequestMicListBinding(@NonNull RCRelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivSwitchMic,
      @NonNull LinearLayout llBottomLayoutHost, @NonNull LinearLayout llBottomLayoutViewer,
      @NonNull LinearLayout llHostCurrentConnectInfo, @NonNull LinearLayout llHostSwitchMic,
      @NonNull LinearLayout llRequestMicTotal, @NonNull View micDiliverLine,
      @NonNull CheckBox rbShareWeibo, @NonNull RelativeLayout rlMicSwitch,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvHostCurrentConnectInfo,
      @NonNull TextView tvHostCurrentConnectInfoHongdou,
      @NonNull AppCompatTextView tvMicManageList,
      @NonNull TextView tvRequestMicActionViewer,
      @NonNull TextView tvRequestMicSetReasonViewer, @NonNull TextView tvRequestMicTips,
      @NonNull TextView tvRequestMicTotal, @NonNull TextView tvRequestMicTotalHongdou,
      @NonNull TextView tvSetMicPriceHostHost, @NonNull TextView tvSwitchMicList,
      @NonNull TextView tvVoiceConn) {
    this.rootView = rootView;
    this.container = container;
    this.ivSwitchMic = ivSwitchMic;
    this.llBottomLayoutHost = llBottomLayoutHost;
    this.llBottomLayoutViewer = llBottomLayoutViewer;
    this.llHostCurrentConnectInfo = llHostCurrentConnectInfo;
    this.llHostSwitchMic = llHostSwitchMic;
    this.llRequestMicTotal = llRequestMicTotal;
    this.micDiliverLine = micDiliverLine;
    this.rbShareWeibo = rbShareWeibo;
    this.rlMicSwitch = rlMicSwitch;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvHostCurrentConnectInfo = tvHostCurrentConnectInfo;
    this.tvHostCurrentConnectInfoHongdou = tvHostCurrentConnectInfoHongdou;
    this.tvMicManageList = tvMicManageList;
    this.tvRequestMicActionViewer = tvRequestMicActionViewer;
    this.tvRequestMicSetReasonViewer = tvRequestMicSetReasonViewer;
    this.tvRequestMicTips = tvRequestMicTips;
    this.tvRequestMicTotal = tvRequestMicTotal;
    this.tvRequestMicTotalHongdou = tvRequestMicTotalHongdou;
    this.tvSetMicPriceHostHost = tvSetMicPriceHostHost;
    this.tvSwitchMicList = tvSwitchMicList;
    // Each field is assigned once here and is final, so a binding keeps pointing at these view
    // objects; calling bind again is the only way to pick up replaced views.
    this.tvVoiceConn = tvVoiceConn;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestMicListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestMicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own RCRelativeLayout root; with true, it
    // would return the parent, and bind would then work on the parent instead.
    View root = inflater.inflate(R.layout.fragment_request_mic_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestMicListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The labelled block stands in for 25 separate throw sites: each break leaves id holding the
    // id of the child that was not found.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // and returns null if rootView is not a ViewGroup, so a non-group root fails at this first
      // lookup.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_switch_mic;
      ImageView ivSwitchMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMic == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout_host;
      // Each typed lookup casts the view it finds, so an id that is present on a different widget
      // class throws ClassCastException here instead of breaking out.
      LinearLayout llBottomLayoutHost = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayoutHost == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout_viewer;
      LinearLayout llBottomLayoutViewer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayoutViewer == null) {
        break missingId;
      }

      id = R.id.ll_host_current_connect_info;
      LinearLayout llHostCurrentConnectInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHostCurrentConnectInfo == null) {
        break missingId;
      }

      id = R.id.ll_host_switch_mic;
      LinearLayout llHostSwitchMic = ViewBindings.findChildViewById(rootView, id);
      if (llHostSwitchMic == null) {
        break missingId;
      }

      id = R.id.ll_request_mic_total;
      LinearLayout llRequestMicTotal = ViewBindings.findChildViewById(rootView, id);
      if (llRequestMicTotal == null) {
        break missingId;
      }

      id = R.id.mic_diliver_line;
      View micDiliverLine = ViewBindings.findChildViewById(rootView, id);
      if (micDiliverLine == null) {
        break missingId;
      }

      id = R.id.rb_share_weibo;
      CheckBox rbShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (rbShareWeibo == null) {
        break missingId;
      }

      id = R.id.rl_mic_switch;
      RelativeLayout rlMicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlMicSwitch == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      // If two views in the tree share an id, the one the search reaches first is the one bound.
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_host_current_connect_info;
      TextView tvHostCurrentConnectInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHostCurrentConnectInfo == null) {
        break missingId;
      }

      id = R.id.tv_host_current_connect_info_hongdou;
      TextView tvHostCurrentConnectInfoHongdou = ViewBindings.findChildViewById(rootView, id);
      if (tvHostCurrentConnectInfoHongdou == null) {
        break missingId;
      }

      id = R.id.tv_mic_manage_list;
      AppCompatTextView tvMicManageList = ViewBindings.findChildViewById(rootView, id);
      if (tvMicManageList == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_action_viewer;
      TextView tvRequestMicActionViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicActionViewer == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_set_reason_viewer;
      TextView tvRequestMicSetReasonViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicSetReasonViewer == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_tips;
      TextView tvRequestMicTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicTips == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_total;
      TextView tvRequestMicTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicTotal == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_total_hongdou;
      TextView tvRequestMicTotalHongdou = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicTotalHongdou == null) {
        break missingId;
      }

      id = R.id.tv_set_mic_price_host_host;
      TextView tvSetMicPriceHostHost = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMicPriceHostHost == null) {
        break missingId;
      }

      id = R.id.tv_switch_mic_list;
      TextView tvSwitchMicList = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMicList == null) {
        break missingId;
      }

      id = R.id.tv_voice_conn;
      TextView tvVoiceConn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceConn == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root must be an RCRelativeLayout or this cast
      // throws ClassCastException.
      return new RequestMicListBinding((RCRelativeLayout) rootView, container, ivSwitchMic,
          llBottomLayoutHost, llBottomLayoutViewer, llHostCurrentConnectInfo, llHostSwitchMic,
          llRequestMicTotal, micDiliverLine, rbShareWeibo, rlMicSwitch, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvHostCurrentConnectInfo,
          tvHostCurrentConnectInfoHongdou, tvMicManageList, tvRequestMicActionViewer,
          tvRequestMicSetReasonViewer, tvRequestMicTips, tvRequestMicTotal,
          tvRequestMicTotalHongdou, tvSetMicPriceHostHost, tvSwitchMicList, tvVoiceConn);
    }
    // Example: if tv_request_mic_tips is missing while the 19 lookups before it succeed, id holds
    // R.id.tv_request_mic_tips and the message ends with that entry's package:type/entry name; the
    // five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
