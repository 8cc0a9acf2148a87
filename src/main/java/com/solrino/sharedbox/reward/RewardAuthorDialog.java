/*
 * Lets the user tip the owner of a novel, video or audio item from a grid of priced goods, and
 * shows who has tipped so far. onCreate inflates the layout, and bindData then picks the
 * description, button text and event name from rewardType and fills in the owner, tip count, goods
 * and tippers from the DataNovelFeed. Tapping the feed button runs submitReward, which blocks
 * repeats, shows a loading dialog and calls the API matching rewardType. Each failure and success
 * callback ends in handleSubmitFailure or handleSubmitResponse, which clear the guard and notify
 * the listeners. A 4002 reply fetches the balance and opens NotEnoughGoldDialog.
 */
package com.solrino.sharedbox.reward;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import account.ServiceHub;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.common.ResponseCreateAudioReward;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.response.ResponseCreateVideoReward;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.List;

public class RewardAuthorDialog extends Dialog implements View.OnClickListener {

    /**
     * bindData chooses one of these three event names by rewardType, and it is passed as the first
     * argument of every reward and balance request.
     */
    public static final String NOVEL_REWARD_EVENT = "Android_RewardAuthorDialog_Novel";
    public static final String VIDEO_REWARD_EVENT = "Android_RewardAuthorDialog_Video";
    public static final String AUDIO_REWARD_EVENT = "Android_RewardAuthorDialog_Audio";
    private View closeButton;
    private AvatarImageView authorAvatar;
    private LinearLayout contentLayout;
    private TextView authorNameText;
    private UserIdentificationInfoLayout identifyLayout;
    private RecyclerView feedList;
    private TextView feedButton;
    private TextView feedCountText;
    private RelativeLayout feederContainer;
    /**
     * Supplies the owner, tip count, goods and tippers. If it is null when bindData runs, only the
     * type-dependent texts are set and no goods adapter is created.
     */
    private DataNovelFeed novel;
    /**
     * Passed unchanged to openCollection when the tipper row is tapped.
     */
    private String source;
    private OnFeedListener feedListener;
    /**
     * Recreated by each showGoods call; the submit methods read the selected price and goods id
     * from it.
     */
    private PriceAdapter adapter;
    /**
     * Blocks a double submit while a request is in flight. The failure and response handlers, and
     * a submit rejected before sending, clear it.
     */
    private boolean submitting = false;
    private TextView descText;
    private OnRewardListener rewardListener;
    /**
     * Defaults to the novel event and is overwritten in bindData.
     */
    private String rewardEvent = NOVEL_REWARD_EVENT;
    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so each submit gets a
     * new loading dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Selects the request in submitReward (8, 12 or 37) and the texts in bindData, and is also
     * forwarded to openCollection.
     */
    private int rewardType;
    /**
     * Id of the item being tipped; the submit methods send nothing when it is 0 or negative.
     */
    private long targetId;

    public RewardAuthorDialog(@NonNull Context context,DataNovelFeed novel,long targetId,int rewardType) {
        super(context);
        this.novel = novel;
        this.targetId = targetId;
        this.rewardType = rewardType;
    }

    private void findViews() {
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        authorAvatar = (AvatarImageView) findViewById(R.id.aiv_author_headimg);
        contentLayout = (LinearLayout) findViewById(R.id.lly_container);
        authorNameText = (TextView) findViewById(R.id.tv_author_name);
        identifyLayout = (UserIdentificationInfoLayout) findViewById(R.id.user_identify);
        feedList = (RecyclerView) findViewById(R.id.ryv_feed_bean_list);
        feedButton = (TextView) findViewById(R.id.tv_feed);
        feedCountText = (TextView) findViewById(R.id.tv_feed_count);
        feederContainer = (RelativeLayout) findViewById(R.id.rly_feeder_list);
        closeButton = findViewById(R.id.iv_close);
        descText = (TextView) findViewById(R.id.tv_desc);
        feedList.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    private void bindListeners() {
        feedButton.setOnClickListener(this);
        // The whole tipper row is clickable and opens the tipper collection in onClick.
        findViewById(R.id.rly_feeder_container).setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void bindData() {
        // 8: 小说, 37: 音频, 其余: 视频
        if (rewardType == 8) {
            descText.setText(R.string.author_nice_give_encourage);
            rewardEvent =NOVEL_REWARD_EVENT;
            feedButton.setText(getContext().getString(R.string.feed_to_update));
        }else if(rewardType == 37){
            descText.setText(R.string.audio_reward_desc);
            rewardEvent =AUDIO_REWARD_EVENT;
            feedButton.setText(getContext().getString(R.string.feed));
        }else {
            descText.setText(R.string.video_reward_desc);
            rewardEvent =VIDEO_REWARD_EVENT;
            feedButton.setText(getContext().getString(R.string.feed));
        }
        if (novel == null) {
            return;
        }
        List<DataLogin> feeders = novel.getUserRespList();
        // With no tippers, the content area is fixed at 400dp, because showFeeders hides the
        // tipper row.
        if (feeders == null || feeders.size() == 0) {
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(getContext(), 400);
            contentLayout.setLayoutParams(layoutParams);
        }
        DataLogin owner = novel.getOwner();
        authorAvatar.setData(owner);
        authorNameText.setText(owner.getNickname());
        identifyLayout.bindLoginDefault(owner);
        // The tip count is built as three spans, with only the number highlighted between the two
        // dark labels.
        String tipCountStr = String.valueOf(novel.getTipCount());
        SpanUtils spanUtils = new SpanUtils().
                append(getContext().getString(R.string.reward_recevier_feed))
                .setForegroundColor(getContext().getResources().getColor(R.color.black_27292B))
                .append(tipCountStr)
                .setForegroundColor(getContext().getResources().getColor(R.color.color_FF8383))
                .append(getContext().getString(R.string.feed_count)).setForegroundColor(getContext().getResources().getColor(R.color.black_27292B));
        SpannableStringBuilder stringBuilder = spanUtils.create();
        feedCountText.setText(stringBuilder);
        showGoods(novel.getGoodsRespList());
        showFeeders(novel.getUserRespList());
    }

    /**
     * Adds one avatar view per tipper to the tipper container, each shifted right by 26dp times
     * its index so that they overlap in a row; the third avatar (index 2) starts 52dp from the
     * left.
     */
    private void showFeeders(List<DataLogin> feeders) {
        if (feeders == null || feeders.size() == 0) {
            findViewById(R.id.rly_feeder_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rly_feeder_container).setVisibility(View.VISIBLE);
            for (int i = 0; i < feeders.size(); i++) {

                DataLogin user = feeders.get(i);
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_novel_feed_users, feederContainer, false);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inflate.getLayoutParams();
                layoutParams.setMargins(i * DensityUtils.dp2px(getContext(), 26), 0, 0, 0);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.civ_user_headimg);
                UxinImageLoader.getInstance().displayWithOptions(imageView, user.getHeadPortraitUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setResizeSizeDp(38));
                feederContainer.addView(inflate, layoutParams);
            }
        }
    }

    /**
     * A new PriceAdapter resets the selection to its default position, and the goods list is
     * handed over after the adapter is attached.
     */
    public void showGoods(List<DataNovelFeed.GoodsRespBean> goods) {
        adapter = new PriceAdapter(getContext());
        feedList.setAdapter(adapter);
        adapter.setItems(goods);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_feed) {
            submitReward();

        } else if (i == R.id.rly_feeder_container) {
            // Opens the tipper collection for this item, passing the source from setSource (null
            // if it was never set) and the reward type.
            JumpServiceLocator.getInstance().getAppJumpService().openCollection(getContext(), targetId, source, rewardType);

        } else if (i == R.id.iv_close) {
            if (feedListener != null) {
                feedListener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, as Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_feed_author, null, false));
        // Views are looked up first because bindListeners and bindData dereference them.
        findViews();
        bindListeners();
        bindData();
        if (getWindow() != null) {
            // A transparent window background means only the inflated layout is drawn, without the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Only takes effect if called before the dialog is first shown, since bindData reads novel
     * once in onCreate.
     */
    public void setNovel(DataNovelFeed novel) {
        this.novel = novel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFeedListener(OnFeedListener feedListener) {
        this.feedListener = feedListener;
    }

    public void setRewardListener(OnRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    private void submitReward(){

        if (submitting) {
            return;
        }
        submitting = true;
        // Loading is shown before validation, and each submit method dismisses it again when it
        // rejects the selection.
        showLoading();
        if (rewardType == 8) {
            submitNovelReward();
        }else if(rewardType == 12){
            submitVideoReward();
        }else if(rewardType == 37){
            submitAudioReward();
        }
    }

    private void submitAudioReward() {
        // The selected goods id, the target and the price must all be positive; otherwise the
        // guard and loading are undone and nothing is sent.
        int goodsId = adapter.getSelectedGoodsId();
        int price = adapter.getSelectedPrice();
        if (goodsId <= 0 || targetId <= 0 || price <= 0) {
            submitting = false;
            dismissLoading();
            return;
        }
        if (feedListener != null) {
            // Only the audio path reports the chosen price to the feed listener before sending.
            feedListener.onPriceSelected(price);
        }
        ApiClient.getInstance().fetchCreateAudioReward(rewardEvent, ServiceHub.getInstance().getAccountService().getAccountId(), targetId, goodsId,
                new ApiResponseCallback<ResponseCreateAudioReward>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (feedListener != null) {
                            // A null throwable is reported with an empty message, and the code
                            // here is always 0.
                            feedListener.onFeedError(0, throwable == null ? "" : throwable.getMessage());
                        }
                        handleSubmitFailure();
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMessage) {
                        // Marks 4002 as a custom code, the same code handleSubmitResponse branches
                        // on; the novel and video paths do the same.
                        return errorCode == 4002;
                    }

                    @Override
                    public void onSuccess(ResponseCreateAudioReward response) {
                        // Every audio response that has a header is reported to onFeedError with
                        // its code and message, successful ones included, before the shared
                        // handling.
                        if (feedListener != null && response.getBaseHeader() != null) {
                            feedListener.onFeedError(response.getBaseHeader().getCode(), response.getBaseHeader().getMsg());
                        }
                        handleSubmitResponse(response, price);
                    }
                });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    /**
     * Shared network-failure path: clears the guard and loading, shows the failure toast, tells
     * the reward listener and closes this dialog.
     */
    private void handleSubmitFailure() {
        submitting = false;
        dismissLoading();
        ToastUtils.showShort( getContext().getString(R.string.feed_fail));
        if (rewardListener != null) {
            rewardListener.onRewardFailed();
        }
        dismiss();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Clears the guard and loading for any response, then takes one of two branches. Code 4002
     * reports failure and starts the balance check, while a success reports the reward and closes
     * the dialog. A response that is neither leaves the dialog open, so the user can retry.
     */
    private void handleSubmitResponse(BaseResponse response, int price) {
        submitting = false;
        dismissLoading();
        // 4002: 余额不足
        if (response.getBaseHeader().getCode() == 4002) {
            submitting = false;
            if (rewardListener != null) {
                rewardListener.onRewardFailed();
            }
            // The failure toast is skipped for audio (37) and video (12) tips, leaving the dialog
            // opened by loadBalance to inform the user.
            if (rewardType!=37 && rewardType!= 12) {
                ToastUtils.showShort( getContext().getString(R.string.feed_fail));
            }
            // The balance fetch starts before this dialog closes, and its result opens
            // NotEnoughGoldDialog separately.
            loadBalance();
            dismiss();
            return;
        }
        if (response.isSuccess()) {
            if (rewardListener != null) {
                if(response instanceof ResponseCreateVideoReward){
                    DataCreateVideoReward data = ((ResponseCreateVideoReward) response).getData();
                    if (data == null) {
                        rewardListener.onReward(null, price);
                    }else {
                        // The paid price is written into the video data as its tip diamond count
                        // before the data is passed on.
                        data.setVideoTipDiamond(price);
                        rewardListener.onReward(data, price);
                    }
                }else if(response instanceof ResponseCreateAudioReward){
                    // The listener takes video reward data only, so an audio reward reports just
                    // the paid price.
                    rewardListener.onReward(null, price);
                }else {
                    // Other responses, such as the novel tip, report only the price.
                    rewardListener.onReward(null, price);
                }

            }
            ToastUtils.showShort( getContext().getString(R.string.feed_success));
            dismiss();
        }
    }

    /**
     * Fetches the current gold balance. If data comes back, it shows NotEnoughGoldDialog with the
     * selected price as the needed gold and the returned gold as the remaining amount; a failed
     * fetch shows nothing.
     */
    private void loadBalance() {
        ApiClient.getInstance().fetchBalanceSimple(rewardEvent, new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance response) {
                if (response != null && response.getData() != null) {
                    long gold = response.getData().getGold();
                    GoldNotEnoughInfo info = new GoldNotEnoughInfo();
                    info.needGold = adapter.getSelectedPrice();
                    info.remainGold = gold;
                    // Video tips (12) get their own title, and every other type uses the
                    // author-tipping title.
                    info.title = rewardType == 12 ? getContext().getResources().getString(R.string.video_reward_not_enough) :
                            getContext().getString(R.string.feed_author_gold_no_enough);
                    NotEnoughGoldDialog.show(getContext(), info);
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    private void submitNovelReward() {
        // Novel tips send only the price and the target, so no goods id is checked.
        int price = adapter.getSelectedPrice();
        if (price <= 0 || targetId <= 0) {
            submitting = false;
            dismissLoading();
            return;
        }
        ApiClient.getInstance().fetchCreateFeed(rewardEvent, targetId, price, new ApiResponseCallback<ResponseCreateFeed>() {
            @Override
            public void onFailure2(Throwable throwable) {
                handleSubmitFailure();
            }

            @Override
            public boolean isCustomErrorCode(int errorCode, String errorMessage) {
                return errorCode == 4002;
            }


            @Override
            public void onSuccess(ResponseCreateFeed response) {
                handleSubmitResponse(response, price);
            }
        });
    }


    private void submitVideoReward() {
        // Same checks as the audio path, but without the price and error reports to the feed
        // listener.
        int goodsId = adapter.getSelectedGoodsId();
        int price = adapter.getSelectedPrice();
        if (goodsId <= 0 || targetId <= 0 || price <= 0) {
            submitting = false;
            dismissLoading();
            return;
        }
        ApiClient.getInstance().fetchCreateVideoReward(rewardEvent, ServiceHub.getInstance().getAccountService().getAccountId(), targetId, goodsId,
                new ApiResponseCallback<ResponseCreateVideoReward>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        handleSubmitFailure();
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMessage) {
                        return errorCode == 4002;
                    }

                    @Override
                    public void onSuccess(ResponseCreateVideoReward response) {
                        handleSubmitResponse(response, price);
                    }
                });
    }

    /**
     * Feedback to the hosting screen: onCancel is called only from the close button, and
     * onFeedError and onPriceSelected only from the audio submit.
     */
    public interface OnFeedListener {
        void onCancel();

        void onFeedError(int errCode, String errMsg);

        void onPriceSelected(int price);
    }

    /**
     * Result of a submit: onReward with the paid price on success, carrying data only for video
     * responses, and onRewardFailed on a network failure or a 4002 reply.
     */
    public interface OnRewardListener {
        void onReward(DataCreateVideoReward video, int price);

        void onRewardFailed();
    }
}
