/*
 * Shows a full-screen dialog announcing an hourly ranking result: the anchor's avatar and name, a
 * medal for places 1 to 3, the time period, award and message, and, when the payload carries a
 * user, an MVP avatar and name. newInstance puts the payload into the arguments, and onViewCreated
 * reads it back after looking up the views and then binds it; every bind step tolerates a missing
 * payload. After binding, the HOURLY_RANK pet animation plays on the dialog's root view through
 * the live room's controller, and the dialog registers itself as that controller's callback so
 * later requests replay it. Dismissal stops the animation before notifying the optional
 * DismissListener.
 */
package com.solrino.collect.rank.hourly;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.WindowCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.FragmentPresenter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.rank.DataHourlyRankPopMsgBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.live.PetAnimController;
import com.solrino.sharedbox.live.PetAnimationListener;
import com.solrino.sharedbox.live.PetAnimationUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.base.utils.toast.ToastUtils;

import hj.UserCardClickListener;

import java.util.List;

public class HourlyRankDialogFragment extends BaseMVPDialogFragment<FragmentPresenter>
    implements View.OnClickListener, PetAnimationListener {
  public static final String ANALYTICS_PAGE_NAME = "Android_HourlyRankDialogFragment";
  public static final String HOURLY_RANK_FRAGMENT_TAG = "hourly_rank_fragment_tag";

  public static final String GUIDE_RECEIVE_GIFT_TAG = "GuideReceiveGiftFragment";
  private static final String DATA_POP_MSG_KEY = "DATA_POP_MSG";

  private ImageView backgroundView;
  // 主持人
  private ShapeableImageView avatarView;
  private TextView nameView;
  private ImageView rankIconView;
  private TextView rankTimeView;
  private TextView conditionView;
  private TextView awardView;
  private AvatarImageView mvpAvatarView;
  private TextView mvpNameView;

  /**
   * Null when no arguments were set or the key held nothing; each bind step and click branch
   * checks for this.
   */
  private DataHourlyRankPopMsgBean popMsg;
  /**
   * Optional; without it, taps on the MVP avatar do nothing.
   */
  private UserCardClickListener userCardListener;

  private DismissListener dismissListener;
  private Group mvpGroup;

  /**
   * The bean travels as a Serializable argument, so the framework keeps it with the fragment's
   * arguments when the fragment is recreated, unlike a plain field.
   */
  public static HourlyRankDialogFragment newInstance(DataHourlyRankPopMsgBean dataPopMsg) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(DATA_POP_MSG_KEY, dataPopMsg);
    HourlyRankDialogFragment fragment = new HourlyRankDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate because the dialog style must be fixed before the dialog itself is created.
    setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog);
  }

  @Override
  protected View onCreateViewExecute(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.rank_fragment_hourly_rank_pop, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    initData();
    // Passing true makes this dialog the controller's callback before the first play; later
    // replays through onPetAnimationPlay pass false.
    showPetAnimation(true);
  }

  private void initViews() {
    View bgView = rootView.findViewById(R.id.view_bg);
    backgroundView = rootView.findViewById(R.id.iv_background);
    avatarView = rootView.findViewById(R.id.iv_avatar);
    nameView = rootView.findViewById(R.id.tv_name);
    rankIconView = rootView.findViewById(R.id.iv_rank);
    rankTimeView = rootView.findViewById(R.id.tv_rank_time);
    conditionView = rootView.findViewById(R.id.tv_condition);
    awardView = rootView.findViewById(R.id.tv_award);
    mvpAvatarView = rootView.findViewById(R.id.aiv_mvp);
    mvpNameView = rootView.findViewById(R.id.tv_mvp_name);
    ImageView ivBack = rootView.findViewById(R.id.library_card_close);
    mvpGroup = rootView.findViewById(R.id.group_mvp);

    // iv_background matches no branch in onClick, so taps on the card are consumed without
    // dismissing the dialog.
    backgroundView.setOnClickListener(this);
    bgView.setOnClickListener(this);
    ivBack.setOnClickListener(this);
    conditionView.setOnClickListener(this);
    mvpAvatarView.setOnClickListener(this);
  }

  private void initData() {
    if (getArguments() != null) {
      popMsg = (DataHourlyRankPopMsgBean) getArguments().getSerializable(DATA_POP_MSG_KEY);
    }
    bindPopData();
    bindAnchorInfo();
    bindRankInfo();
  }

  private void bindPopData() {
    // Without a user, the MVP group is hidden and the card switches to the no-MVP artwork, resized
    // to 302 dp high by 303 dp wide.
    if (popMsg == null || popMsg.getUserInfo() == null) {
      // 无 MVP
      mvpGroup.setVisibility(View.GONE);
      backgroundView.setBackgroundResource(R.drawable.rank_bg_hourly_rank_no_mvp);
      Context context = getContext();
      // The resize is skipped while the fragment has no context, leaving the layout's own size.
      if (context != null) {
        ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPxInt(302);
        layoutParams.width = DisplayUtils.dpToPxInt(303);
        backgroundView.setLayoutParams(layoutParams);
      }
      return;
    }
    // The background is set in both branches because the artwork depends on whether an MVP is
    // present.
    backgroundView.setBackgroundResource(R.drawable.rank_bg_hourly_rank);
    mvpGroup.setVisibility(View.VISIBLE);

    DataLogin userInfo = popMsg.getUserInfo();
    mvpAvatarView.setData(userInfo);
    mvpNameView.setText(userInfo.getNickname());
  }

  private void bindAnchorInfo() {
    // Without anchor info, the avatar and name keep their layout defaults.
    if (popMsg != null && popMsg.getAnchorInfo() != null) {
      DataLogin dataAnchor = popMsg.getAnchorInfo();
      // Loaded at 74 dp, with the default avatar as both placeholder and error image.
      UxinImageLoader.getInstance()
          .displayWithOptions(
              avatarView,
              dataAnchor.getHeadPortraitUrl(),
              ImageLoadOptions.create()
                  .setResizeSizeDp(74)
                  .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
      nameView.setText(dataAnchor.getNickname());
    }
  }

  private void bindRankInfo() {
    if (popMsg == null) {
      return;
    }
    rankTimeView.setText(popMsg.getTimePeriod());
    awardView.setText(popMsg.getAward());
    conditionView.setText(popMsg.getMessage());
    int rank = popMsg.getRanking();
    // Only ranks 1 to 3 get a medal; any other value, including 0, leaves the icon from the layout
    // untouched.
    switch (rank) {
      case 1:
        rankIconView.setBackgroundResource(R.drawable.live_icon_list_remind_one);
        break;
      case 2:
        rankIconView.setBackgroundResource(R.drawable.live_icon_list_remind_two);
        break;
      case 3:
        rankIconView.setBackgroundResource(R.drawable.live_icon_list_remind_three);
        break;
      default:
    }
  }

  @Override
  protected FragmentPresenter createPresenter() {
    return new FragmentPresenter();
  }

  @Override
  protected BaseView getUI() {
    return this;
  }

  public void setUserCardListener(UserCardClickListener listener) {
    this.userCardListener = listener;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The window is configured here, after the dialog exists. Turning off decor fitting and using
    // MATCH_PARENT lets the dimmed dialog span the whole screen, including behind the system bars.
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.rank_dialog_anim_alpha);
        window.setDimAmount(0.48f);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.view_bg || id == R.id.library_card_close) {
      // 点击外侧空白区域或关闭按钮
      dismissAllowingStateLoss();
    } else if (id == R.id.tv_condition) {
      // The link opens and the dialog closes only when both context and payload exist; otherwise
      // the tap is ignored.
      if (getContext() != null && popMsg != null) {
        RouteUtils.openLink(getContext(), popMsg.getLink());
        // 跳转之后关闭弹窗
        dismissAllowingStateLoss();
      }
    } else if (id == R.id.aiv_mvp) {
      if (popMsg == null || popMsg.getUserInfo() == null || userCardListener == null) {
        return;
      }
      // A user in stealth state gets a toast instead of a user card, and the dialog stays open.
      if (popMsg.getUserInfo().isStealthState()) {
        ToastUtils.postResource(R.string.invisible_enter_tip);
        return;
      }
      userCardListener.onShowUserCardClick(popMsg.getUserInfo().getId(), popMsg.getUserInfo().getNickname());
      // 点击mvp关闭弹窗（人员卡片弹窗依旧会显示）
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void onPetAnimationPlay(@Nullable PetAnimationType animationType) {
    // Only a repeated HOURLY_RANK request replays the animation, without registering the callback
    // again; null and all other types are ignored here.
    if (animationType == null) {
      return;
    }

    if (animationType == PetAnimationType.HOURLY_RANK) {
      showPetAnimation(false);
    }
  }

  @Override
  public void onPetAnimationStop() {
    // Stopping and batch playback are handed to PetAnimationUtils with this fragment as the host.
    PetAnimationUtils.stopAnimation(this);
  }

  @Override
  public void onPetAnimationBatchPlay(List batchList, PetAnimationType endType) {
    PetAnimationUtils.playBatchAnimation(this, batchList, endType);
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);

    // Null outside a live room host, in which case only the DismissListener runs.
    PetAnimController petAnimController = getPetAnimController();

    if (petAnimController != null) {
      // Read before stopAnim so the restore below compares against the type that was playing when
      // the dialog closed.
      PetAnimationType currentAnimType = petAnimController.getCurrentAnimType();
      PetAnimationType type = PetAnimationType.HOURLY_RANK;
      petAnimController.stopAnim(type);
      // 16 is the same value passed to setAnimCallback when the animation started.
      petAnimController.cancelAnim(16);
      if (currentAnimType == type) {
        // 当前动画仍为小时榜时重新设回当前类型
        petAnimController.setCurrentType(type);
      }
    }

    // Called after the animation cleanup, so the listener sees the controller already stopped.
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  @Nullable
  private PetAnimController getPetAnimController() {
    Context context = getContext();
    if (context instanceof LiveCallBackProvider) {
      LiveRoomHost liveCallBack = ((LiveCallBackProvider) context).getLiveCallBack();
      if (liveCallBack != null) {
        return liveCallBack.getPetAnimController();
      }
    }

    return null;
  }

  private void showPetAnimation(boolean needCallBack) {
    ViewGroup animRoot = null;
    // The animation needs a ViewGroup to attach to, so a missing or non-group root skips it.
    if (rootView != null && rootView instanceof ViewGroup) {
      animRoot = (ViewGroup) rootView;
    }

    if (animRoot == null) {
      return;
    }

    PetAnimController petAnimController = getPetAnimController();

    if (petAnimController == null) {
      return;
    }

    if (needCallBack) {
      petAnimController.setAnimCallback(16, this);
    }
    petAnimController.playAnim(PetAnimationType.HOURLY_RANK, animRoot);
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * Called from onDismiss after the pet animation is stopped, whichever click or system action
   * closed the dialog.
   */
  public interface DismissListener {
    void onDismiss();
  }
}
