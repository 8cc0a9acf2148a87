/*
 * Binds a RelativeLayout-rooted control area that holds eight BottomControlView buttons, a
 * bottom-bar LinearLayout and a prompt-container LinearLayout. inflate loads the include layout
 * and passes its root to bind. bind resolves the ten children one by one in declaration order and
 * builds the instance only if all of them are found. A caller binding an already inflated include
 * must pass the include's RelativeLayout root itself, not its parent, or the cast in bind fails.
 * All fields point into the tree that getRoot returns, so hiding or moving the root carries them
 * along.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveCtrlAreaHostBackUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomControlView btnConnectMicHost;

  @NonNull
  public final BottomControlView btnFinishPk;

  @NonNull
  public final BottomControlView btnGiftHost;

  @NonNull
  public final BottomControlView btnLiveMsgHost;

  @NonNull
  public final BottomControlView btnLivePersonalMsgHost;

  @NonNull
  public final BottomControlView btnLiveShowMoreHost;

  @NonNull
  public final BottomControlView btnQuestionViewersHost;

  @NonNull
  public final BottomControlView btnSelectPicHost;

  /**
   * The field bottomBar comes from id ll_bottom_bar, and promptContainer comes from
   * ll_prompt_container_host. The field names drop parts of the ids, so match them by id when
   * tracing them in layouts.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout promptContainer;

  /**
   * Ten child arguments in a fixed order. Eight share the BottomControlView type, so swapping two
   * of them here would still compile but would attach the wrong view to a field.
   */
  private LiveCtrlAreaHostBackUpBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomControlView btnConnectMicHost, @NonNull BottomControlView btnFinishPk,
      @NonNull BottomControlView btnGiftHost, @NonNull BottomControlView btnLiveMsgHost,
      @NonNull BottomControlView btnLivePersonalMsgHost,
      @NonNull BottomControlView btnLiveShowMoreHost,
      @NonNull BottomControlView btnQuestionViewersHost,
      @NonNull BottomControlView btnSelectPicHost, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout promptContainer) {
    this.rootView = rootView;
    this.btnConnectMicHost = btnConnectMicHost;
    this.btnFinishPk = btnFinishPk;
    this.btnGiftHost = btnGiftHost;
    this.btnLiveMsgHost = btnLiveMsgHost;
    this.btnLivePersonalMsgHost = btnLivePersonalMsgHost;
    this.btnLiveShowMoreHost = btnLiveShowMoreHost;
    this.btnQuestionViewersHost = btnQuestionViewersHost;
    this.btnSelectPicHost = btnSelectPicHost;
    this.bottomBar = bottomBar;
    this.promptContainer = promptContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCtrlAreaHostBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCtrlAreaHostBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding a required view to this layout also needs a field, a constructor parameter and a
    // lookup step in bind, in matching positions.
    View root = inflater.inflate(R.layout.include_live_ctrl_area_host_back_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCtrlAreaHostBackUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Example: if a root lacks both btn_gift_host and ll_bottom_bar, the third step breaks first,
    // so the exception names only btn_gift_host. The bottom bar's absence shows up only after that
    // is fixed.
    missingId: {
      id = R.id.btn_connect_mic_host;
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

      id = R.id.btn_live_personal_msg_host;
      BottomControlView btnLivePersonalMsgHost = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePersonalMsgHost == null) {
        break missingId;
      }

      id = R.id.btn_live_show_more_host;
      BottomControlView btnLiveShowMoreHost = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveShowMoreHost == null) {
        break missingId;
      }

      id = R.id.btn_question_viewers_host;
      BottomControlView btnQuestionViewersHost = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionViewersHost == null) {
        break missingId;
      }

      id = R.id.btn_select_pic_host;
      BottomControlView btnSelectPicHost = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPicHost == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_prompt_container_host;
      LinearLayout promptContainer = ViewBindings.findChildViewById(rootView, id);
      if (promptContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all ten lookups have
      // already passed.
      return new LiveCtrlAreaHostBackUpBinding((RelativeLayout) rootView, btnConnectMicHost,
          btnFinishPk, btnGiftHost, btnLiveMsgHost, btnLivePersonalMsgHost, btnLiveShowMoreHost,
          btnQuestionViewersHost, btnSelectPicHost, bottomBar, promptContainer);
    }
    // Uses the resource entry name, so the exception text names the layout id instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
