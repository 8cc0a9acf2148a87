/*
 * Acts as a dynamic-proxy handler in front of an IAvgNovelStage. It intercepts showNextLines and
 * addLines to settle condition dialogs and variable formulas before the real stage method runs.
 * Content type 5 goes to showConditionDialog: in preview mode the reader picks a branch in
 * SelectDialog, otherwise CheckConditionCallback asks the server. Other dialogs with formulas
 * first upload variables through VariableUploadCallback. executeBranch reports the chosen branch
 * to the presenter and then plays the next dialog or invokes the held stage method with its
 * original args.
 */
package com.solrino.novel.read.avg;

import android.content.Context;
import android.view.View;

import app.log.AppLogger;
import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.novel.DataNovelDialogCondition;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;
import com.solrino.novel.read.role.IAvgNovelStage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 小说条件分支剧情的Proxy
 */
public class NovelStageConditionsProxy implements InvocationHandler {

    public static final String TAG = "NovelStageProxy";

    /**
     * Matched by name only, so every overload with these names is routed the same way.
     */
    private static final String SHOW_NEXT_LINES_METHOD = "showNextLines";
    private static final String ADD_LINES_METHOD = "addLines";

    /**
     * The stage, presenter and view are package-visible because the callback classes read them
     * directly.
     */
    IAvgNovelStage stage;

    AvgNovelPresenter controller;

    AvgView view;

    private SelectDialog selectDialog;

    /**
     * Created lazily by CheckConditionCallback and kept for reuse.
     */
    NovelGoodsDialog goodsDialog;

    public NovelStageConditionsProxy(IAvgNovelStage avgStage, AvgView avgView,
            AvgNovelPresenter controller) {
        stage = avgStage;
        this.controller = controller;
        view = avgView;
    }

    /**
     * 两个分支是否都未选择
     */
    private boolean hasUnselectedBranches(DataChapterDetail.DialogRespsBean dialog) {
        // Returns true only for exactly two branches with neither selected; any other shape makes
        // showConditionDialog skip the condition and play on.
        if (dialog == null || dialog.getConditionResp() == null
                || dialog.getConditionResp().getConditionList() == null
                || dialog.getConditionResp().getConditionList().size() != 2) {
            return false;
        }
        DataChapterDetail.BranchJumpBean b1 = dialog.getConditionResp().getConditionList()
                .get(0);
        DataChapterDetail.BranchJumpBean b2 = dialog.getConditionResp().getConditionList()
                .get(1);
        if (b1.isSelect() || b2.isSelect()) {
            return false;
        }
        return true;
    }

    final void handleDialogLines(DataChapterDetail.DialogRespsBean dialog,
            Method method, Object[] args) {
        // Preview mode and content type 4 skip the variable upload and call the stage at once.
        if (controller.isPreviewMode() || dialog.getContentType() == 4) {
            invokeTarget(stage, method, args);
        } else {
            if ((dialog.getFormulaList() != null) && (dialog.getFormulaList().size() > 0)) {
                controller.onRequestStart();
                AppLogger.novel(
                        TAG,
                        "should upload variable, dialog = " + dialog);
                // Loading stays shown until VariableUploadCallback hides it, and the stage method
                // runs only after a successful response with data.
                view.showLoading();
                NovelApiClient.getInstance().fetchVariableListDataByIds(controller.getNovelId(),
                        dialog.getChapterId(), dialog.getDialogId(), null, 0L,
                        controller.isPreviewMode() ? 2L : 1L,
                        1, controller.getRequestPage(), new VariableUploadCallback(this, method, args, dialog));
            } else {
                invokeTarget(stage, method, args);
            }
        }
    }

    final void executeBranch(DataChapterDetail.BranchJumpBean branchJumpBean,
            Method method, Object[] args) {
        // Target types 1 and 3 pass the target chapter to the presenter and stop there: no stage
        // method is invoked and refreshState is not called from this method.
        if (branchJumpBean.getTargetType() == 1
                || branchJumpBean.getTargetType() == 3) {
            controller.onBranchSelected(branchJumpBean.getTargetChapterId(), 0L, 0L,
                    branchJumpBean.getOptionNum());
        } else {
            // Other target types stay in the current chapter, so the chapter id is passed as 0.
            controller.onBranchSelected(0L, 0L, 0L, branchJumpBean.getOptionNum());
            // For addLines, target type 0 plays the next dialog and any other type lets the
            // intercepted addLines through; for showNextLines or a null method, the next dialog is
            // always played.
            if ((method != null) && (method.getName().equals("addLines"))) {
                if (branchJumpBean.getTargetType() == 0) {
                    controller.playNext();
                } else {
                    invokeTarget(stage, method, args);
                }
            } else {
                controller.playNext();
            }

            controller.refreshState(false, false);
        }
    }

    final void showConditionDialog(DataChapterDetail.DialogRespsBean dialog,
            Method method, Object[] args) {
        // A dialog whose branches are not both unselected, or whose list is malformed, is passed
        // over and playback moves on.
        if (hasUnselectedBranches(dialog)) {
            if ((controller.isPreviewMode())) {
                // One SelectDialog is reused; showChoices rewires its buttons for each dialog.
                if (selectDialog == null) {
                    selectDialog = new SelectDialog(view.getStage().getContext());
                }
                selectDialog.showChoices(dialog, method, args);
                selectDialog.show();
            } else {
                controller.onRequestStart();
                view.showLoading();
                NovelApiClient.getInstance().fetchCheckCondition(controller.getRequestPage(),
                        dialog.getDialogId(), new CheckConditionCallback(this, dialog, method, args));
            }
        } else {
            AppLogger.novel(TAG, "checkConditionAvailable = false.");
            controller.playNext();
        }
    }

    /**
     * Reflection failures, including exceptions thrown inside the stage method, are logged and
     * turned into null, so callers never see them.
     */
    final Object invokeTarget(Object obj, Method method, Object[] args) {
        try {
            AppLogger.novel(TAG,  "method invoke :" + method.getName() + ", args = " + args);
            return method.invoke(obj, args);
        } catch (Exception e) {
            AppLogger.novel(TAG,  String.format("method %1$s invoke fail = %2$s", method.getName(), e.getMessage()));
            return null;
        }
    }

    final boolean isViewAlive() {
        return view != null && !view.isDestoryed();
    }

    final void uploadVariablesAndExecute(long dialogId, DataChapterDetail.BranchJumpBean branchJumpBean,
            Method method, Object[] args) {
        view.showLoading();
        NovelApiClient.getInstance().fetchVariableListDataByIds(controller.getNovelId(), controller.getChapterId(),
                dialogId, branchJumpBean.getOptionNum(), 0L, (controller.isPreviewMode()) ? 2L : 1L,
                1, controller.getRequestPage(), new VariableFetchCallback(this, branchJumpBean, method, args, dialogId));
    }

    @Override
    public Object invoke(Object object, Method method, Object[] args) throws Throwable {
        Object ret = null;
        AppLogger.novel(
                TAG,
                "method = " + method.getName() + ",args = "
                        + args[0].toString());
        String methodName = method.getName();
        // The argument type is checked as well as the name, so a showNextLines call with another
        // argument type falls through to the plain pass-through.
        if(methodName.equals(SHOW_NEXT_LINES_METHOD) && args[0] instanceof DataChapterDetail.DialogRespsBean){
            DataChapterDetail.DialogRespsBean dialog = (DataChapterDetail.DialogRespsBean) args[0];
            if (dialog.getContentType() == 5) {
                showConditionDialog(dialog, method, args);
            } else {
                handleDialogLines(dialog, method, args);
            }
        } else if(methodName.equals(ADD_LINES_METHOD) && args[0] instanceof List){
            List list = (List) args[0];
            if (list.size() == 0) {
                return ret;
            }
            // Only the last dialog of the batch decides. If it is a condition dialog, the whole
            // addLines call waits for a branch and this returns null. An empty list returns null
            // without reaching the stage.
            DataChapterDetail.DialogRespsBean dialog = (DataChapterDetail.DialogRespsBean) list.get(list.size() - 1);
            if (dialog.getContentType() != 5) {
                ret = invokeTarget(stage, method, args);
            } else {
                showConditionDialog(dialog, method, args);
            }
        } else {
            // Any other method goes straight to the stage.
            AppLogger.common(TAG, "target method no find, method = " + methodName);
            ret = invokeTarget(stage, method, args);
        }
        return ret;
    }

    class NovelGoodsDialog extends CommonUseDialog {

        public NovelGoodsDialog(Context context) {
            super(context);
            this.setTitleIntRes(R.string.unlock_plot)
                    .setCancelBtnText(R.string.miss_this_story_line)
                    .setConfirmBtnText(R.string.unlock_immediately);
        }

        /**
         * Goods names are bracketed and joined with "或"; goods A and B give 【A】或【B】, which fills
         * the message resource's placeholder. A null list leaves whatever message the dialog
         * already had.
         */
        public void showGoodsDialog(DataChapterDetail.DialogRespsBean dialog,
                List<DataNovelGoods> goodsList, Method method, Object[] args) {
            String originMsg = getContext()
                    .getString(R.string.novel_goods_conditions_dialog_msg);
            if (goodsList != null) {
                StringBuilder goodsNameBuilder = new StringBuilder();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsNameBuilder.length() > 0) {
                        goodsNameBuilder.append("或");
                    }
                    goodsNameBuilder.append("【").append(goodsList.get(i).getGoodsName()).append("】");
                }
                setMessge(String.format(originMsg, goodsNameBuilder.toString()));
            }
            setCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view) {
                    if (dialog.getConditionResp() != null
                            && (dialog.getConditionResp().getConditionList() != null
                            & dialog.getConditionResp().getConditionList().size() == 2)) {
                        List<DataChapterDetail.BranchJumpBean> conditionList = dialog.getConditionResp().getConditionList();
                        // Cancelling gives up the unlock and runs the not-met branch: entry 1 when
                        // entry 0 is the met one, otherwise entry 0.
                        DataChapterDetail.BranchJumpBean bean = conditionList.get(0).isMeet() ? conditionList.get(1) : conditionList.get(0);
                        executeBranch(bean, method, args);
                    }

                }
            }).setConfirmClickListener(new OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    // Confirming runs no branch here; the presenter's unlock flow takes over.
                    controller.onUnlockPlot(dialog);
                }
            });

            show();
        }
    }

    static class RetryDialog extends CommonUseDialog {

        RetryDialog(Context context) {
            super(context);
            // With only a confirm button and no back-dismiss, the reader must retry; each callback
            // wires confirm to repeat its own request.
            setMessge(R.string.oops_plz_retry).justShowConfirmBtn();
            setCancelable(false);
        }
    }

    private class SelectDialog extends CommonUseDialog {

        SelectDialog(Context context) {
            super(context, 1);
            setTitleIntRes(R.string.condition_dialog_title)
                    .setConfirmBtnText(R.string.condition_meet)
                    .setCancelBtnText(R.string.condition_not_meet)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setCloseBtnClickListener(new OnCloseClickListener() {
                        @Override
                        public void onCloseClick(View v) {
                            // Closing only hides progress, so no branch runs and the intercepted
                            // call stays pending.
                            view.setProgressVisible(false);
                        }
                    })
                    .setCancelable(false);
        }

        public void showChoices(DataChapterDetail.DialogRespsBean dialog,
                Method method, Object[] args) {
            DataNovelDialogCondition dialogCondition = dialog.getConditionResp();
            // A malformed condition shows an error message and clears both button listeners, so
            // neither button runs a branch.
            if (dialogCondition == null || dialogCondition.getConditionList() == null
                    || dialogCondition.getConditionList().size() != 2) {
                setMessge(R.string.oops);
                setCancelClickListener(null).setConfirmClickListener(null);
                return;
            }
            setMessge(dialogCondition.getConditionDesc());

            DataChapterDetail.BranchJumpBean tmpMeetBean = null;
            DataChapterDetail.BranchJumpBean tmpNotMeetBean = null;
            List<DataChapterDetail.BranchJumpBean> conditionList = dialogCondition.getConditionList();
            // Splits the pair by meet flag, so confirm always maps to the met branch and cancel to
            // the other, whatever the list order.
            if (conditionList.get(0).isMeet()) {
                tmpMeetBean = conditionList.get(0);
                tmpNotMeetBean = conditionList.get(1);
            } else {
                tmpMeetBean = conditionList.get(1);
                tmpNotMeetBean = conditionList.get(0);
            }
            // Copied into new locals because the anonymous listeners below can only capture
            // effectively final variables.
            DataChapterDetail.BranchJumpBean meetBean = tmpMeetBean;
            DataChapterDetail.BranchJumpBean notMeetBean = tmpNotMeetBean;

            setConfirmClickListener(new OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    executeBranch(meetBean, method, args);
                }
            }).setCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View v) {
                    executeBranch(notMeetBean, method, args);
                }
            });
        }

        protected int getVerticalLayoutRes() {
            return R.layout.layout_common_dialog_vertical_2;
        }
    }
}
