/*
 * Binds include_yuehua_live_ctrl_area, a FrameLayout root holding a LinearLayout and eight
 * BottomControlView children. inflate inflates the layout detached, attaches it on request and
 * calls bind. bind resolves the nine ids in declaration order inside the labelled block missingId
 * and returns a binding only if all of them are found. The first missing id breaks out with id set
 * to it, and its resource name goes into the thrown NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

public final class YuehuaLiveCtrlAreaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomControlView btnConnectMicHost;

  @NonNull
  public final BottomControlView btnFinishPk;

  @NonNull
  public final BottomControlView btnGiftHost;

  @NonNull
  public final BottomControlView btnLiveMsgHost;

  @NonNull
  public final BottomControlView btnPiaChange;

  @NonNull
  public final BottomControlView btnQuestionViewersHost;

  @NonNull
  public final BottomControlView btnQuickGiftHost;

  @NonNull
  public final BottomControlView btnSelectPicHost;

  /**
   * Looked up from the root like the buttons, so it is a descendant; because the search covers the
   * whole subtree, the lookups do not depend on which of the other children sit inside it.
   */
  @NonNull
  public final LinearLayout llBottomBar;

  /**
   * Private; bind is the only caller, and it passes the views in the same order it checks their
   * ids.
   */
  private YuehuaLiveCtrlAreaBinding(@NonNull FrameLayout rootView,
      @NonNull BottomControlView btnConnectMicHost, @NonNull BottomControlView btnFinishPk,
      @NonNull BottomControlView btnGiftHost, @NonNull BottomControlView btnLiveMsgHost,
      @NonNull BottomControlView btnPiaChange,
      @NonNull BottomControlView btnQuestionViewersHost,
      @NonNull BottomControlView btnQuickGiftHost, @NonNull BottomControlView btnSelectPicHost,
      @NonNull LinearLayout llBottomBar) {
    this.rootView = rootView;
    this.btnConnectMicHost = btnConnectMicHost;
    this.btnFinishPk = btnFinishPk;
    this.btnGiftHost = btnGiftHost;
    this.btnLiveMsgHost = btnLiveMsgHost;
    this.btnPiaChange = btnPiaChange;
    this.btnQuestionViewersHost = btnQuestionViewersHost;
    this.btnQuickGiftHost = btnQuickGiftHost;
    this.btnSelectPicHost = btnSelectPicHost;
    this.llBottomBar = llBottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YuehuaLiveCtrlAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YuehuaLiveCtrlAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root, so bind and its FrameLayout cast
    // see that root rather than the parent.
    View root = inflater.inflate(R.layout.include_yuehua_live_ctrl_area, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YuehuaLiveCtrlAreaBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_connect_mic_host;
      // The assignment to BottomControlView casts the found view, so an id bound to another widget
      // class throws ClassCastException rather than breaking out.
      BottomControlView btnConnectMicHost = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectMicHost == null) {
        break missingId;
      }

      id = R.id.btn_finish_pk;
      BottomControlView btnFinishPk = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishPk == null) {
        break missingId;
      }

      id = R.id.btn_gift_host;
      BottomControlView btnGiftHost = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftHost == null) {
        break missingId;
      }

      id = R.id.btn_live_msg_host;
      BottomControlView btnLiveMsgHost = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMsgHost == null) {
        break missingId;
      }

      id = R.id.btn_pia_change;
      BottomControlView btnPiaChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPiaChange == null) {
        break missingId;
      }

      id = R.id.btn_question_viewers_host;
      BottomControlView btnQuestionViewersHost = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionViewersHost == null) {
        break missingId;
      }

      id = R.id.btn_quick_gift_host;
      BottomControlView btnQuickGiftHost = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickGiftHost == null) {
        break missingId;
      }

      id = R.id.btn_select_pic_host;
      BottomControlView btnSelectPicHost = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPicHost == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null; the root must be a FrameLayout or this
      // cast throws ClassCastException.
      return new YuehuaLiveCtrlAreaBinding((FrameLayout) rootView, btnConnectMicHost, btnFinishPk,
          btnGiftHost, btnLiveMsgHost, btnPiaChange, btnQuestionViewersHost, btnQuickGiftHost,
          btnSelectPicHost, llBottomBar);
    }
    // Example: with btn_pia_change missing, the first four lookups succeed, id holds
    // R.id.btn_pia_change, and the last four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
