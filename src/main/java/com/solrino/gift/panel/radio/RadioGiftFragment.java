/*
 * Builds and configures the radio-drama gift panel on the shared panel base, with a purple style
 * and a RadioGiftPresenter. newInstance puts the biz type, the anchor id, the drama and set ids,
 * the download entrance and the sub-panel id into the arguments, and the presenter reads them in
 * initArguments. Drama details reach the presenter by a different route. The host calls
 * setRadioDramaInfo, and onCreateViewExecute then copies those fields into the presenter, so that
 * call must come before the view is created. Pressing send opens the noble center and dismisses
 * the panel.
 */
package com.solrino.gift.panel.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.gift.DataPetUnlockGiftInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import app.gift.ui.GiftPanelStyle;
import app.log.AppLogger;

public class RadioGiftFragment extends BaseGiftPanelFragment<RadioGiftPresenter> implements RadioGiftView {
    public static final String TAG = "RadioGiftFragment";

    /**
     * These keys are read back by RadioGiftPresenter.initArguments.
     */
    public static final String ARG_BIZ_TYPE = "biz_type";
    public static final String ARG_DOWNLOAD_ENTRANCE = "download_entrance";

    /**
     * Held only until onCreateViewExecute hands them to the presenter. Setting them after that has
     * no effect on the presenter.
     */
    private DataRadioDrama radioDrama;
    private DataRadioDramaSet radioDramaSet;
    private boolean isDramaNeedChargeFee;
    private boolean isFreeTrial;

    public static RadioGiftFragment newInstance(int bizType, long anchorId, long dramaId, long setId, String downloadEntrance,
                                                int rootFromPageHashcode, int subPanelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("default_tab_id", 1);
        bundle.putInt(ARG_BIZ_TYPE, bizType);
        // The drama id and set id are stored under the generic content and sub-content keys, not
        // under radio-specific ones.
        bundle.putLong("anchor_id", anchorId);
        bundle.putLong("content_id", dramaId);
        bundle.putLong("sub_content_id", setId);
        bundle.putString(ARG_DOWNLOAD_ENTRANCE, downloadEntrance);
        bundle.putInt("sub_panel_id", subPanelId);
        bundle.putString("request_page_from", TAG);
        bundle.putInt("root_from_page_hashcode", rootFromPageHashcode);
        RadioGiftFragment fragment = new RadioGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public GiftPanelStyle getPanelStyleConfig() {
        GiftConfig.setSelectedGiftBg(R.drawable.rect_915af6_c9);
        GiftPanelStyle giftPanelStyle = new GiftPanelStyle()
                .setRectRes(R.drawable.shape_915af6_c100)
                .setPressedBtnRes(R.drawable.selector_drawable_pressed_purple_btn)
                .setSendBtnRes(R.drawable.selector_gift_send_btn_purple)
                .setArrowRes(R.drawable.base_kl_icon_live_gift_panel_arrow_purple)
                .setNumBgRes(R.drawable.shape_bg_gift_num_purple)
                .setColorRes(R.color.color_915af6);
        return giftPanelStyle;
    }

    @Override
    public void onGiftUsersUpdated() {

    }

    @Override
    public LiveGiftPageFragmentListener getPanelListener() {
        return null;
    }

    @Override
    public long getReceiveId() {
        // Returns the presenter's receiver uid only when that uid belongs to a non-null loaded
        // user whose feed role is 2, and -1 otherwise. For example, with receiver uid 100 and
        // users [{uid 100, role 3}], the result is -1.
        if (getPresenter() != null && getReceiveUsers() != null && getReceiveUsers().size() > 0) {
            long receiverUid = getPresenter().getReceiverUid();
            for (DataLogin login : getReceiveUsers()) {
                if (login != null && receiverUid == login.getUid() && login.getRadioDramaFeedRole() == 2) {
                    return receiverUid;
                }
            }
        }
        return -1;
    }

    @Override
    public String getTrackParams(boolean isAll) {
        String trackParams;
        // Maps the state to a code. "5" means one receiver is expected but none is chosen. When a
        // receiver is chosen or isAll is set, the code is "1" for a CV, "2" for anyone else, and
        // "0" when the chosen uid has no loaded login.
        if (isAll || getPresenter().hasSelectedReceiver()) {
            DataLogin receiver = getPresenter().getReceiverLogin();
            if (receiver != null) {
                trackParams = receiver.isRadioCV() ? "1" : "2";
            } else {
                trackParams = "0";
            }
        } else {
            trackParams = "5";
        }
        return trackParams;
    }

    @Override
    protected RadioGiftPresenter createPresenter() {
        RadioGiftPresenter radioGiftPresenter = new RadioGiftPresenter();
        return radioGiftPresenter;
    }

    /**
     * Only stores the values; the presenter receives them in onCreateViewExecute, so callers must
     * invoke this before the view is created.
     */
    public void setRadioDramaInfo(DataRadioDrama dataRadioDrama, DataRadioDramaSet dataRadioDramaSet, boolean isDramaNeedChargeFee, boolean isFreeTrial) {
        this.radioDrama = dataRadioDrama;
        this.radioDramaSet = dataRadioDramaSet;
        this.isDramaNeedChargeFee = isDramaNeedChargeFee;
        this.isFreeTrial = isFreeTrial;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Copies the drama state into the presenter before super builds the view, so presenter
        // work started during creation already sees it.
        if (getPresenter() != null) {
            getPresenter().setRadioDrama(radioDrama);
            getPresenter().setRadioDramaSet(radioDramaSet);
            getPresenter().setPaidDrama(isDramaNeedChargeFee);
            getPresenter().setFreeTrial(isFreeTrial);
        }
        return super.onCreateViewExecute(inflater, container, savedInstanceState);
    }

    @Override
    public void onPanelShown() {

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onGachaGoClick(long giftId) {

    }

    @Override
    public void onSendGiftClick(long giftId) {
        // The gift id becomes the noble center's selected id. dismissAllowingStateLoss still
        // closes the panel if the state has already been saved.
        getPresenter().openNobleDialog(giftId);
        dismissAllowingStateLoss();
    }

    @Override
    protected void showPetUnlockDialog(DataPetUnlockGiftInfo data) {
        // The base dialog handling runs first. The unlock tip below is skipped, with a log line,
        // when there is no context or no data.
        super.showPetUnlockDialog(data);

        Context context = getContext();
        if (context == null) {
            AppLogger.common(TAG, "context is null");
            return;
        }

        if (data == null) {
            AppLogger.common(TAG, "data is null");
            return;
        }
        // Shows a confirm-only dialog whose message names the pet, the level needed to send, and
        // the goods.
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitleTextBold(true)
                .setMessge(StringResUtil.format(R.string.gift_unlock_pet_gift_tip,
                        data.getPetName(), data.getPetCanSendLevel(), data.getGoodsName()))
                .setConfirmBtnText(R.string.gift_pet_unlock_know_tip)
                .setTitleIntRes(R.string.live_gift_unlock_course)
                .justShowConfirmBtn()
                .show();
    }

    @Override
    public DataLogin getCurrentLogin() {
        // Reads the presenter's selected receiver. RadioGiftPresenter.getOrderType calls this
        // through the view to pick the order type.
        return getPresenter().getReceiverLogin();
    }

    @Override
    public void rotateScreen() {

    }
}
