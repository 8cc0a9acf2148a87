/*
 * Shows a bottom sheet of operations on one timeline item inside a group, and routes the chosen
 * one to a confirmation step that calls DynamicOperator. buildOptions picks the options from the
 * manager flag and from whether the logged-in account published the item. renderOptions inflates
 * one row per option and tags the row with it, and onClick reads that tag back to choose an
 * action. setData and onCreate both call buildOptions, so data set before or after the sheet is
 * first created ends up rendered. setListeners must run before a confirmation is accepted, or the
 * confirmed action is skipped.
 */
package com.solrino.group.groupdetail.dynamic.operation;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.basemodule.view.InputDialog;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import account.ServiceHub;

import java.util.ArrayList;
import java.util.List;

public class DynamicMoreDialog extends Dialog implements View.OnClickListener {

  /**
   * Option codes used below: 100 pin, 101 unpin, 102 mark as essence, 103 remove essence, 104
   * remove from the group list, 105 delete, 106 report.
   */
  public static final int TYPE_NONE = 0;
  public static final int TYPE_TOP = 1;

  public static final int TYPE_ESSENCE = 2;
  public static final int MODE_TOP = 1;
  public static final int MODE_ESSENCE = 1;
  public static final int MODE_DELETE = 2;
  private LinearLayout optionsContainer;
  private List<OptionItem> options;
  private TimelineItemResp timelineItem;
  private boolean isGroupManager;
  private Context context;
  private DynamicOperator dynamicOperator;
  private OperationCallback operationCallback;
  /**
   * List index of the item. Confirm handlers read this field when they are clicked, so a later
   * setData call changes the index they report.
   */
  private int position;
  /**
   * Defaults to 1 and is overwritten by the three-argument constructor. It is forwarded to the pin
   * and remove requests.
   */
  private int sourceType = 1;
  /**
   * Kept in a field so the confirm handler can read the reason typed into it.
   */
  private InputDialog topDialog;
  private Resources resources;

  private int bizType;

  /**
   * Only this constructor sets resources, which every option title and confirmation text is read
   * from. It also sets bizType and sourceType, which are sent with each request.
   */
  public DynamicMoreDialog(@NonNull Context context, int bizType,int sourceType) {
    this(context, R.style.liveDialog);
    resources = context.getResources();
    this.bizType = bizType;
    this.sourceType = sourceType;
  }

  public DynamicMoreDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  /**
   * Returns early until onCreate has created the container, and when there is no item. An empty or
   * null list also returns before removeAllViews, so earlier rows stay on screen.
   */
  private void renderOptions(List<OptionItem> options) {
    if (optionsContainer == null || timelineItem == null) {
      return;
    }
    if (options == null || options.size() <= 0) {
      return;
    }
    optionsContainer.removeAllViews();
    for (int i = 0; i < options.size(); i++) {
      OptionItem option = options.get(i);
      if (option == null) {
        continue;
      }
      View view = LayoutInflater.from(getContext()).inflate(R.layout.group_layout_more_operation_item, null);
      TextView textView = view.findViewById(R.id.tv_title_more_operation);
      String title = option.getTitle();
      textView.setText(title);
      // onClick recovers the option from this tag to decide which action to start.
      view.setTag(option);
      view.setOnClickListener(this);
      optionsContainer.addView(view);
    }
  }

  /**
   * Offers unpin (101) for an item that is already pinned, and pin (100) otherwise.
   */
  private OptionItem createTopOption() {
    boolean isTop = timelineItem != null && timelineItem.isTop();
    return isTop ?
            new OptionItem(101, resources.getString(R.string.group_dynamic_option_top_remove))
            : new OptionItem(100, resources.getString(R.string.group_dynamic_option_top));
  }

  /**
   * Reads the essence flag from whichever payload matches the item type: image-text, video or
   * audio. Any other type, or a missing payload, counts as not essence and yields option 102.
   */
  private OptionItem createEssenceOption() {
    boolean isEssence = false;
    if (timelineItem != null) {
      if (timelineItem.isItemTypeImgtxt()) {
        DataImgTxtResp dataImgTxtResp = timelineItem.getImgTxtResp();
        if (dataImgTxtResp != null) {
          isEssence = dataImgTxtResp.isEssenceDynamic();
        }
      }else if(timelineItem.isItemTypeVideo()){
        DataHomeVideoContent dataHomeVideoContent = timelineItem.getVideoResp();
        if(dataHomeVideoContent != null){
          isEssence = dataHomeVideoContent.isEssenceDynamic();
        }
      }else if(timelineItem.isItemTypeAudio()){
        DataAudioResp dataAudioResp = timelineItem.getAudioResp();
        if(dataAudioResp != null){
          isEssence = dataAudioResp.isEssenceDynamic();
        }
      }
    }
    return isEssence ?
            new OptionItem(103, resources.getString(R.string.group_cancel_selected))
            : new OptionItem(102, resources.getString(R.string.group_dynamic_option_selected));
  }

  /**
   * Returns without rebuilding when the item or its publisher is missing. The list is reused and
   * cleared, so repeated calls never accumulate options.
   */
  public void buildOptions() {
    if (timelineItem == null || timelineItem.getDataLogin() == null) {
      return;
    }
    DataLogin userResp = timelineItem.getDataLogin();
    if (userResp == null) {
      return;
    }

    if(options == null){
      options = new ArrayList<>();
    }else{
      options.clear();
    }
    long uid = ServiceHub.getInstance().getAccountService().getAccountId(); //当前登录用户uid
    long publisherUid = userResp.getUid();                                  //作品发布者uid
    // Example: a manager viewing someone else's pinned post gets 101, then 102 or 103, then 104
    // and 106. A manager viewing their own post gets 105 instead of 106. A non-manager gets only
    // 105 for their own post and only 106 for anyone else's.
    if(isGroupManager && publisherUid != uid){                              //管理员且不是本人的作品
      options.add(createTopOption());
      options.add(createEssenceOption());
      options.add(new OptionItem(104, resources.getString(R.string.group_remove_content_from_group)));
      options.add(new OptionItem(106, resources.getString(R.string.group_more_options_report)));
    }else if(isGroupManager && publisherUid == uid){
      options.add(createTopOption());
      options.add(createEssenceOption());
      options.add(new OptionItem(104, resources.getString(R.string.group_remove_content_from_group)));
      options.add(new OptionItem(105, resources.getString(R.string.video_common_delete)));
    }else{
      if(publisherUid == uid){
        options.add(new OptionItem(105, resources.getString(R.string.video_common_delete)));
      }else {
        options.add(new OptionItem(106, resources.getString(R.string.group_more_options_report)));
      }
    }
    renderOptions(options);
  }

  /**
   * Stores the item and rebuilds the options at once. If the sheet has not been created yet, the
   * rows are drawn later, when onCreate runs.
   */
  public void setData(boolean isGroupManager, TimelineItemResp timelineItem, int position) {
    this.isGroupManager = isGroupManager;
    this.timelineItem = timelineItem;
    this.position = position;

    buildOptions();
  }

  public void setListeners(DynamicOperator dynamicOperator, OperationCallback operationCallback) {
    this.dynamicOperator = dynamicOperator;
    this.operationCallback = operationCallback;
  }

  @Override
  public void onClick(View v) {
    // When the guard returns true, the sheet closes without running any option.
    if (VisitorLoginGuard
            .getInstance()
            .checkLoginOrRedirect(context)) {
      dismiss();
      return;
    }
    OptionItem optionItem = (OptionItem) v.getTag();
    if (timelineItem == null || optionItem == null) {
      return;
    }
    int type = optionItem.getType();
    switch (type) {
      case 100:
        // The flag is 1 when the item is not yet pinned and 0 when it is. For a pin tap on an
        // unpinned item, isTop is false, so the flag is 1.
        boolean isTop = !timelineItem.isTop();
        int cancelTopFlag = isTop ? 1 : 0;
        showTopDialog(timelineItem.getContentId(), timelineItem.getBizType(), cancelTopFlag, type);
        break;
      case 101:
        // An unpin tap comes from a pinned item, so the flag here is 0.
        boolean isTop2 = !timelineItem.isTop();
        int cancelTopFlag2 = isTop2 ? 1 : 0;
        showCancelTopConfirm(timelineItem.getContentId(), timelineItem.getBizType(), cancelTopFlag2, type);
        break;
      case 102:
        showSelectedConfirm(timelineItem.getContentId(),timelineItem.getBizType(),MODE_ESSENCE,type);
        break;
      case 103:
        showCancelSelectedConfirm(timelineItem.getContentId(),timelineItem.getBizType(),MODE_DELETE,type);
        break;
      case 104:
        showRemoveConfirm(timelineItem.getContentId(), type);
        break;
      case 106:
        if (dynamicOperator != null) {
          dynamicOperator.reportItem(timelineItem);
        }
        break;
      case 105:
        showDeleteConfirm(timelineItem.getContentId(), timelineItem.getItemType(), type);
        break;
      default:
        break;
    }
    // Closes the sheet after every option. Any confirmation dialog has already been shown as its
    // own window, and it keeps working through this object's fields.
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.group_layout_more_operation);

    optionsContainer = findViewById(R.id.ll_item);
    Window window = getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.LibraryAnimFade);
      window.setGravity(Gravity.BOTTOM);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width sheet sized to its rows, pinned
      // to the bottom of the screen, with the content behind it dimmed.
      window.setLayout(-1, -2);
      window.setDimAmount(0.6f);
    }
    findViewById(R.id.cancel_more_operation).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    // Renders options supplied by setData before the sheet was shown, since renderOptions had no
    // container before this point.
    buildOptions();
  }

  /**
   * Collects a pin reason of at most 20 characters. The itemType parameter receives the item's biz
   * type from onClick.
   */
  private void showTopDialog(long contentId, int itemType, int cancelTopFlag, int optionType) {
    topDialog = new InputDialog(getContext());
    topDialog.enableInput()
            .setTitleText(resources.getString(R.string.group_title_dynamic_top_dialog))
            .setMaxLength(20)
            .setHintText(resources.getString(R.string.group_content_top_dialog_hint))
            .setConfirmText(resources.getString(R.string.common_confirm))
            .setInputSize(DensityUtils.dip2px(getContext(), 267f), DensityUtils.dip2px(getContext(), 84f))
            .setDialogSize(DensityUtils.dip2px(getContext(), 295f), DensityUtils.dip2px(getContext(), 227f));
    topDialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
      @Override
      public boolean onConfirmClick(View view) {
        if (dynamicOperator == null || operationCallback == null) {
          return false;
        }
        // Arguments map by position onto setTopStatus: sourceType fills its itemType parameter,
        // and this method's itemType fills its bizSubType parameter.
        dynamicOperator.setTopStatus(operationCallback, bizType, contentId, sourceType, itemType, topDialog.getInputText(),
                cancelTopFlag, position, optionType);
        return false;
      }
    });
    topDialog.show();
  }

  /**
   * Marks the item as essence through setEssence. onClick passes MODE_ESSENCE (1) as the extra
   * flag.
   */
  private void showSelectedConfirm(long contentId, int itemType, int extra, int optionType) {
    CommonDialogUtils.showConfirmDialog(getContext(), "",
            resources.getString(R.string.group_selected_msg),
            resources.getString(R.string.hand_slipped),
            resources.getString(R.string.group_selected_confirm),
            8, null, new CommonUseDialog.OnConfirmClickListener() {
              @Override
              public void onConfirmClick(View view) {
                if (dynamicOperator == null || operationCallback == null) {
                  return;
                }
                dynamicOperator.setEssence(operationCallback, bizType, contentId, itemType, extra, position, optionType);
              }
            });
  }

  /**
   * Removes the essence mark through the same setEssence call. onClick passes MODE_DELETE (2) as
   * the extra flag.
   */
  private void showCancelSelectedConfirm(long contentId,int itemType,int extra, int optionType){
    CommonDialogUtils.showConfirmDialog(getContext(), "",
            resources.getString(R.string.group_selected_cancel_msg),
            resources.getString(R.string.hand_slipped),
            resources.getString(R.string.group_selected_cancel_confirm),
            8, null, new CommonUseDialog.OnConfirmClickListener() {
              @Override
              public void onConfirmClick(View view) {
                if (dynamicOperator == null || operationCallback == null) {
                  return;
                }
                dynamicOperator.setEssence(operationCallback, bizType, contentId, itemType, extra, position, optionType);
              }
            });
  }

  /**
   * Removes the item from the group list. The constants 2 and 1 go to removeFromList's extra and
   * status parameters.
   */
  private void showRemoveConfirm(long contentId, int optionType) {
    CommonDialogUtils.showConfirmDialog(getContext(), "",
            resources.getString(R.string.group_confirm_remove_from_dynamic_list),
            resources.getString(R.string.hand_slipped),
            resources.getString(R.string.group_confirm_remove_from_list),
            8, null, new CommonUseDialog.OnConfirmClickListener() {
              @Override
              public void onConfirmClick(View view) {
                if (dynamicOperator == null || operationCallback == null) {
                  return;
                }
                // Nothing is sent when either listener is missing, so setListeners must have been
                // called before the user confirms.
                dynamicOperator.removeFromList(operationCallback, bizType, 2, 1, contentId, sourceType, position, optionType);
              }
            });
  }

  /**
   * Builds the dialog directly instead of through CommonDialogUtils. The itemType here is the
   * item's own type from onClick, not its biz type.
   */
  private void showDeleteConfirm(long contentId, int itemType, int optionType) {
    CommonUseDialog confirmDialog = new CommonUseDialog(getContext(), 0, R.style.customDialog);
    confirmDialog.setCloseBtnVisibility(View.GONE);
    confirmDialog.setMessge(resources.getString(R.string.group_msg_delete_dialog));
    confirmDialog.hideTitleView();
    confirmDialog.setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
      @Override
      public void onCloseClick(View v) {
        if (confirmDialog.isShowing()) {
          confirmDialog.dismiss();
        }
      }
    });
    confirmDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
      @Override
      public void onConfirmClick(View view) {
        if (dynamicOperator == null || operationCallback == null) {
          return;
        }
        // The result reaches operationCallback with the stored position, and deleteItem decides
        // between success and error from the response.
        dynamicOperator.deleteItem(operationCallback, contentId, itemType, position, optionType);
      }
    });
    confirmDialog.show();
  }

  /**
   * 取消置顶
   *
   * @param contentId     作品id
   * @param itemType      作品类型
   * @param cancelTopFlag 置顶操作标志
   * @param optionType    当前操作类型
   */
  private void showCancelTopConfirm(long contentId, int itemType, int cancelTopFlag, int optionType) {
    CommonDialogUtils.showConfirmDialog(getContext(), "",
            resources.getString(R.string.group_message_cancel_dynamic_top),
            resources.getString(R.string.hand_slipped),
            resources.getString(R.string.group_cancel_dynamic_top_confirm),
            8, null, new CommonUseDialog.OnConfirmClickListener() {
              @Override
              public void onConfirmClick(View view) {
                if (dynamicOperator == null || operationCallback == null) {
                  return;
                }
                // Sends an empty reason together with the flag from onClick, which is 0 for a
                // pinned item.
                dynamicOperator.setTopStatus(operationCallback, bizType, contentId, sourceType, itemType, "", cancelTopFlag, position, optionType);
              }
            });
  }

}
