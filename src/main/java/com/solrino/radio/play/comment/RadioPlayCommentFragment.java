/*
 * Shows the comments for the set now playing inside the radio player: a MainTalkView header ("main
 * talk") sits above a CommonCommentAdapter list. RadioCommentPresenter loads the data and calls
 * back into updateCommentList, showMainContent and the send, like and delete callbacks. Each
 * callback sends its result either to the header's own list, when containsComment finds the target
 * id there, or to the main adapter. Comments are written in one InputCommentDialog that is reused
 * and opened from the new-comment button or from showCommentDialog. Short top-level comments are
 * also passed to a CommentCallback, and several screens and actions are reported to analytics.
 */
package com.solrino.radio.play.comment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.utils.CommentStyle;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.comment.view.MainTalkView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.comment.DataComment;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.RadioPlayToastListener;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.event2.ActivityFinishEvent;
import app.ui.LoginClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import radio.RadioPlayReporter;
import interceptor.ClickInterceptor;

import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class RadioPlayCommentFragment extends BaseMVPFragment<RadioCommentPresenter>
        implements RadioCommentView, OnLoadMoreListener, CommentSortView.OnSortChangeListener {

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView newCommentView;
    private AvatarImageView userHeaderView;
    public static final String TAG = "RadioPlayCommentFragment";

    /**
     * Kotlin lambda given to MainTalkView.setMoreClick; it opens the full talk page and returns
     * null in place of Unit.
     */
    private final Function0<Unit> moreClickAction = () -> {
        openMainTalkPage();
        return null;
    };

    /**
     * Does nothing when the fragment has no context; otherwise opens the talk page with the
     * presenter's radio id, set id, biz type and author uid.
     */
    private Unit openMainTalkPage() {
        if (getContext() == null) {
            return null;
        }
        MainTalkActivity.Companion.startActivity(
                getContext(),
                getPresenter().getRadioId(),
                getPresenter().getSetId(),
                getPresenter().getBizType(),
                getPresenter().getAuthorUid()
        );
        return null;
    }
    /**
     * Main-looper handler used by onRadioSetChanged, so bindSet always runs on the UI thread.
     */
    private LeakSafeHandler mainHandler = new LeakSafeHandler(Looper.getMainLooper());

    /**
     * Created on the first showCommentDialog call and then reused; its send listener is replaced
     * on every open, so it always targets the latest comment.
     */
    private InputCommentDialog commentDialog;
    /**
     * Receives short top-level comments from notifyCommentPosted; may stay null, in which case
     * nothing is forwarded.
     */
    private CommentCallback commentListener;

    /* 评论过长，无法在主楼上墙的临界值 */
    public static final int MAX_COMMENT_LENGTH = 30;

    /**
     * Main comment list adapter. Its first row is the header, which is why getCommentPosition adds
     * one to a list index.
     */
    private CommonCommentAdapter commentAdapter;

    /**
     * Skin built in initView and given to the header too, so both lists share colours and icons.
     */
    private CommentStyle mainAdapterStyle;

    /**
     * Built lazily on the first bindMainContent; until then containsComment treats every id as
     * absent.
     */
    private MainTalkView mainTalkView;

    public static RadioPlayCommentFragment newInstance() {
        RadioPlayCommentFragment fragment = new RadioPlayCommentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RadioCommentPresenter createPresenter() {
        return new RadioCommentPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {

        // Views and the adapter must exist before listeners attach to them and before initData
        // fills the avatar.
        View rootView = inflater.inflate(R.layout.radio_fragment_play_comment, null);
        initView(rootView);
        initListeners();
        initData();
        return rootView;
    }

    /**
     * Runs on every bindMainContent, so each delivery of main data reports one exposure with the
     * radio id.
     */
    private void reportCommentExposure() {
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("radioId", String.valueOf(getPresenter().getRadioId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "consume", "radio_play_comment_creatorssaid_show")
                .setParams(eventMap)
                .setType("3")
                .report();
    }

    /**
     * Shows the logged-in account's avatar; with no account the header image is left unchanged.
     */
    private void initData() {
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            userHeaderView.setData(userInfo);
        }
    }

    private void initView(View rootView) {
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        newCommentView = rootView.findViewById(R.id.tv_new_comment);
        userHeaderView = rootView.findViewById(R.id.iv_user_header);
        commentAdapter = new CommonCommentAdapter(getContext(), getPresenter());
        //皮肤单独设置
        CommentStyle commentStyle = new CommentStyle()
                .setNicknameColor(R.color.color_FFFFFF)
                .setContentColor(R.color.color_80FFFFFF)
                .setTimeColor(R.color.color_66FFFFFF)
                .setCheckAllTextColor(R.color.radio_color_AFC8FF)
                .setChildTextColor(R.color.color_FFFFFF)
                .setDividerColor(R.color.color_66FFFFFF)
                .setOriginColor(R.color.white_60alpha)
                .setLikedColor(R.color.radio_play_comment_praised_text)
                .setAuthorLikeBgRes(R.drawable.radio_rect_1af2f2f3_c6)
                .setUnlikedIcon(R.drawable.radio_icon_praise_small_comment_details_n)
                .setLikedIcon(R.drawable.radio_icon_praise_small_comment_details_s)
                .setReplyIconRes(R.drawable.radio_icon_comment_small_comment_details)
                .setResponseBgRes(R.drawable.base_rect_1ff2f2f3_c2)
                .setEmptyTextColor(R.color.color_99FFFFFF)
                .setMoreBackground(R.color.color_1AFFFFFF)
                .setHeaderTextColor(R.color.color_white);

        // Adds sort and author-like settings to the skin above and keeps the result so the header
        // can use it as well.
        mainAdapterStyle = commentStyle.setSortBgRes(R.drawable.bg_1ff2f2f3_c4)
                .setSortSelectBgRes(R.drawable.bg_1ff2f2f3_c4)
                .setSortColorCurrent(R.color.color_B3FFFFFF)
                .setSortColorNormal(R.color.color_66FFFFFF)
                .setAuthorLikeTextColor(R.color.color_FFFFFF);
        commentAdapter.setSkinConfig(mainAdapterStyle);
        commentAdapter.setHeaderShown(true);
        commentAdapter.setFooterShown(false);
        commentAdapter.setLowRamPhone(DeviceUtils.isMemoryLow());
        //解决 recyclerview刷新时闪烁的问题
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnSortChangeListener(this);
    }

    private void initListeners() {
        // Pull-to-refresh stays off for good; load more starts off and is switched on later by the
        // presenter through setLoadMoreEnable.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows that return no comment are ignored; any other row opens the presenter's
                // action dialog.
                DataComment comment = commentAdapter.getComment(position);
                if (comment != null) {
                    getPresenter().showMoreDialog(comment, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        newCommentView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View v) {
                // Runs the pay-state check first; the dialog opens from onRelease as a new
                // top-level comment, with a null target and position -1.
                RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {
                    @Override
                    public void onRelease() {
                        super.onRelease();
                        showCommentDialog(null, -1, false);
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityFinishEvent event) {
        // Uses the same reset-then-dismiss pair as a successful send, so a finishing activity does
        // not leave the dialog open.
        if (commentDialog != null) {
            commentDialog.markPendingReset();
            commentDialog.dismissDialog();
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadComments();
    }

    @Override
    public void onSortChanged(int sortType) {
        // Sort changes can arrive after the presenter is gone; they are dropped then.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setListModeAndRefresh(sortType);
    }

    public void reloadComments() {
        // Marks the page exposed before comments are enabled.
        getPresenter().onPageExposed();
        getPresenter().setCommentEnabled(true);
    }

    public void setCommentListener(CommentCallback listener) {
        this.commentListener = listener;
    }

    @Override
    public void showCommentDialog(DataComment commentInfoBean,
                                  int position, boolean isTempComment) {
        // A null commentInfoBean means a new top-level comment on the current set; otherwise the
        // text is a reply to that comment.
        if (getContext() == null) {
            return;
        }

        if (commentDialog == null) {
            commentDialog = InputCommentDialog.Companion.newInstance(
                    getPageName(), false, getPresenter().getRootType());
            commentDialog.setCancelableOnTouchOutside(true);
        }

        // Set before the isAdded check, so a detached fragment still updates the cached dialog's
        // target but does not show it.
        commentDialog.setSendListener(new InputCommentDialog.OnSendListener() {
            @Override
            public void onSend(@Nullable CharSequence content,
                               @Nullable List<? extends Image> selectedImages) {
                // An intercepted click sends nothing and reports nothing.
                if (ClickInterceptor.intercept(getContext(), null)) {
                    return;
                }
                // Null input becomes an empty string; surrounding whitespace is removed.
                String inputText = content == null ? "" : content.toString().trim();
                if (commentInfoBean == null) {
                    RadioPlayServiceManager radioPlayManager = RadioPlayServiceManager.getInstance();
                    // Top-level comments are tied to the presenter's set id and the player's
                    // current set index.
                    int radioSetIndex = radioPlayManager.getCurrentSetIndex();
                    getPresenter().sendReplyImages(inputText, (List) selectedImages,
                            getPresenter().getSetId(), radioSetIndex);
                } else {
                    long commentId = commentInfoBean.getCommentId();
                    // Replies are grouped under the first-level comment: replying to a reply whose
                    // first-level id is 500 sends parent 500, while replying to top-level comment
                    // 42 (first-level id 0) sends parent 42.
                    long parentId = commentInfoBean.getFirstLevelCommentId() > 0
                            ? commentInfoBean.getFirstLevelCommentId() : commentId;
                    getPresenter().sendImgCommentInternal(commentInfoBean.getRootId(),
                            commentInfoBean.getRootType(), commentInfoBean.getRootSubId(),
                            commentInfoBean.getCommentId(), 66,
                            inputText, (List) selectedImages, parentId, 0, 0);
                }
                // Counts the send as text when no image was picked, whether the list is null or
                // empty.
                reportClickSendComment(selectedImages == null || selectedImages.isEmpty());
            }
        });
        if (!isAdded()) {
            return;
        }
        // The hint names the author being replied to; otherwise it shows the generic prompt, or is
        // empty when there is no activity.
        if (commentInfoBean != null && commentInfoBean.getUserInfo() != null) {
            String name = getString(R.string.replying) + "@" + commentInfoBean.getUserInfo().getNickname();
            commentDialog.setInputHint(name);
        } else {
            commentDialog.setInputHint(
                    getActivity() == null ? "" : getActivity().getString(R.string.say_something));
        }
        commentDialog.show(getChildFragmentManager());
    }

    private void reportClickSendComment(boolean isTextComment) {
        RadioCommentPresenter presenter = getPresenter();
        // Skips reporting once the presenter or context is gone.
        if (presenter == null || getContext() == null) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<>(8);
        eventMap.put("radioId", String.valueOf(presenter.getRadioId()));
        eventMap.put("biz_type", String.valueOf(presenter.getBizType()));
        DataRadioDrama drama = null;
        // Set type and the original drama are taken from the player's current set; with no set,
        // the common params get null for both.
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set != null) {
            eventMap.put("setType", String.valueOf(set.getType()));
            drama = set.getOriginRadioDramaResp();
        }
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            eventMap.put("member_type", String.valueOf(userInfo.getMemberType()));
        }
        RadioPlayReporter.fillCommonParams(eventMap, drama, set);
        eventMap.put("function_name", "radio_send_comment");
        eventMap.put("comment_type", isTextComment ? "text" : "pic");
        AnalyticsManager.getInstance().createEventBuilderForPage(
                getContext(), "consume",
                "click_send_comment_button").setParams(eventMap).setType("1").report();
    }

    @Override
    public void showDeleteConfirmDialog(DataComment comment, int position) {
        // Deletion happens only after confirmation, through the presenter.
        CommonUseDialog.showCommonDialog(getActivity(), R.string.comment_kindly_reminder,
                R.string.delete_comment_confirm, R.string.dynamic_delete_confirm, 0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().deleteComment(comment, position);
                    }
                }).show();
    }

    @Override
    public void deleteCommentSuccess(DataComment comment) {
        // Comments in the header's list are handed back to mainTalkView.addComment; other comments
        // are removed from the main adapter at the position found with parent id 0.
        if (containsComment(comment.getCommentId())) {
            mainTalkView.addComment(comment, commentAdapter);
        } else {
            if (commentAdapter != null) {
                commentAdapter.removeComment(getCommentPosition(comment, 0L));
            }
        }
    }

    @Override
    public void showCover(String url) {
    }

    /**
     * Central handler for all three send callbacks. Text success passes (close, insert, parent) =
     * (true, true, true). Image placeholder insert passes (true, false, true), which adds the row
     * silently. Image success passes (false, true, false) with the placeholder id as
     * regionCommentId, so the same row is overwritten in place. Only insertMainTalk triggers the
     * listener, the count bump and the toast.
     */
    public void onSendCommentSuccess(DataComment comment,
                                     int commentPosition, Long originalCommentId,
                                     boolean closeCommentDialog, boolean insertMainTalk,
                                     boolean isCommentParent, long regionCommentId) {
        if (getContext() == null) {
            return;
        }

        if (getPresenter() == null) {
            return;
        }

        if (commentAdapter == null) {
            return;
        }

        // A null or non-positive original id makes this a top-level comment; for example, text
        // success with parent id 0 takes the else branch further down.
        boolean isReply = originalCommentId != null && originalCommentId > 0;
        if (insertMainTalk) {
            notifyCommentPosted(comment, isReply);
        }

        if (commentDialog != null && closeCommentDialog) {
            commentDialog.markPendingReset();
            commentDialog.dismissDialog();
        }
        if (isReply) {
            // Replies whose parent appears in the header's list update the header; all other
            // replies update the main adapter.
            if (containsComment(originalCommentId)) {
                if (isCommentParent) {
                    mainTalkView.updateCommentAt(comment, commentPosition, insertMainTalk);
                } else {
                    mainTalkView.refreshCommentAt(comment, commentPosition, regionCommentId);
                }
                if (insertMainTalk) {
                    // Only a final reply adds one to the main adapter's count; a placeholder does
                    // not.
                    commentAdapter.setCommentCount(commentAdapter.getCommentCount() + 1);
                }
            } else {
                if (isCommentParent) {
                    commentAdapter.addChildComment(comment, commentPosition, insertMainTalk);
                } else {
                    commentAdapter.replaceChildComment(comment, commentPosition, regionCommentId);
                }
            }
        } else {
            if (isCommentParent) {
                // New top-level comments go to index 0 of the presenter's data and into the
                // adapter.
                getPresenter().addComment(0, comment);
                commentAdapter.addComment(comment, insertMainTalk);
            } else {
                // The server result overwrites the placeholder row at the given adapter position;
                // replaceComment takes a list index, so the header row is taken off.
                commentAdapter.replaceComment(comment, commentPosition - commentAdapter.getCommentStartPosition());
            }
        }
        // Placeholders (insertMainTalk false) produce no toast; only the final result does.
        if (insertMainTalk) {
            CommentSendToast.showCommentSentToast(comment);
        }
    }

    /**
     * 将不超过长度上限的一级评论回调给监听者
     */
    private void notifyCommentPosted(DataComment comment, boolean isReply) {
        // A 30-character comment is forwarded but a 31-character one is not; replies, null
        // comments and empty text are never forwarded.
        if (isReply) {
            return;
        }
        if (comment == null) {
            return;
        }
        if (TextUtils.isEmpty(comment.getContent())) {
            return;
        }
        String content = comment.getContent();
        //评论长度超过30，就不在主楼上墙了
        if (content.length() > MAX_COMMENT_LENGTH) {
            return;
        }
        if (commentListener != null) {
            // The danmaku time is widened to long for the callback.
            commentListener.onCommentSent(comment.getCommentId(), content, (long) comment.getDanmakuTime());
        }
    }

    /**
     * Reports whether a comment with this id is a row of the header's list, using a linear scan.
     * Id 0 means no target, and a missing header, header adapter or item list all count as absent.
     * Every item is cast to DataComment.
     */
    private boolean containsComment(long parentId) {
        if (parentId == 0) {
            return false;
        }
        if (mainTalkView == null) {
            return false;
        }
        BaseRecyclerAdapter commentAdapter = mainTalkView.getCommentAdapter();
        if (commentAdapter == null) {
            return false;
        }
        List items = commentAdapter.getItems();
        if (items == null) {
            return false;
        }

        boolean isReference = false;
        for (Object obj : items) {
            DataComment dataComment = (DataComment) obj;

            if (dataComment.getCommentId() == parentId) {
                isReference = true;
                break;
            }
        }
        return isReference;
    }

    @Override
    public void onSendTxtCommentSuccess(DataComment comment, Long parentId) {
        if (commentAdapter == null) {
            return;
        }
        // The position is computed in the main list using the reply's parent id.
        onSendCommentSuccess(comment, getCommentPosition(comment, parentId),
                parentId, true, true, true, 0L);
    }

    @Override
    public void onSendImgCommentSuccess(DataComment temp,
                                        DataComment comment, Long parentId) {
        if (commentAdapter == null) {
            return;
        }
        if (temp == null) {
            return;
        }
        // The placeholder's position and id are used, not the server comment's, because the
        // placeholder row is the one being replaced.
        onSendCommentSuccess(comment, getCommentPosition(temp, parentId), parentId, false,
                true, false, temp.getCommentId());
    }

    /**
     * Turns the list index from indexOfComment into an adapter position by adding one for the
     * header; for example, list index 2 gives position 3. Returns -1 when there is no adapter.
     */
    public int getCommentPosition(DataComment comment, Long parentId) {
        if (commentAdapter == null) {
            return -1;
        }
        return CommentTextUtils.indexOfComment(
                commentAdapter.getItems(), comment, parentId) + 1;
    }

    @Override
    public void onSendImgCommentFailed(DataComment tempComment, Long parentId) {
        // A failed image reply whose parent is in the header's list goes to mainTalkView.addReply;
        // otherwise the placeholder is removed from the main list.
        if (containsComment(parentId)) {
            mainTalkView.addReply(tempComment, parentId, commentAdapter);
        } else {
            if (commentAdapter == null) {
                return;
            }
            BaseRecyclerAdapter adapter = commentAdapter;
            CommentTextUtils.removeCommentFromList(
                    adapter.getItems(), tempComment, parentId, commentAdapter);
        }
    }

    @Override
    public void onSendImgCommentInsert(DataComment tempComment, Long parentId) {
        if (commentAdapter == null) {
            return;
        }

        // Inserts the placeholder and closes the dialog, without a toast, listener call or count
        // change.
        onSendCommentSuccess(tempComment, getCommentPosition(tempComment, parentId),
                parentId, true, false, true, 0L);
    }

    @Override
    public void onClickCommentLikeSuccess(boolean isLiked, DataComment commentStructBean) {
        // The like state is updated in the header when the comment appears there; otherwise in the
        // main adapter at the position found with parent id 0.
        if (containsComment(commentStructBean.getCommentId())) {
            mainTalkView.updateCommentState(isLiked, commentStructBean);
        } else {
            if (commentAdapter != null) {
                commentAdapter.updateLikeState(isLiked, getCommentPosition(commentStructBean, 0L));
            }
        }
    }

    @Override
    public void overRefreshAndLoderMore() {
        // Stops whichever spinner is running; either can be active when a load ends.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {
        swipeLayout.setLoadMoreEnabled(enabled);
    }

    @Override
    public String getCurrentPageId() {

        return "radio_play_playing_comments";
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Depends on swipeLayout, which is set only once initView has run.
        SkeletonParams skeletonParams = new SkeletonParams.SkeletonBuilder()
                .setTargetView(swipeLayout)
                .setLayoutRes(R.layout.comment_skeleton_layout_comment_list)
                .build();
        return skeletonParams;
    }

    private void bindMainContent(boolean mainDataError, @NonNull List<DataComment> mainData) {
        // A late delivery after the fragment is destroyed is dropped.
        if (isDestoryed()) {
            return;
        }

        // The header is built once; talk info is reapplied on each delivery because the set can
        // change between loads.
        if (mainTalkView == null) {
            initMainTalkView();
        }
        mainTalkView.setTalkInfo(getPresenter().getRadioId(), getPresenter().getSetId(),
                getPresenter().getBizType(), getPresenter().getAuthorUid());
        mainTalkView.setMainData(mainData, mainDataError);
        // Reattaches the header view on every delivery, then reports the exposure.
        commentAdapter.setHeaderView(mainTalkView);
        reportCommentExposure();
    }

    private void initMainTalkView() {
        mainTalkView = new MainTalkView(getActivity());
        mainTalkView.setMoreClick(moreClickAction);
        mainTalkView.getTvTitle().setTextColor(Color.parseColor("#FFFFFF"));
        mainTalkView.getTvMore().setTextColor(Color.parseColor("#FFFFFF"));
        mainTalkView.getTvMore().setBackground(ResourceUtils.getDrawable(R.drawable.radio_rect_1ff2f2f3_c13));
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.base_icon_arrow_right_white_s);
        // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mainTalkView.getTvMore().setCompoundDrawables(null,
                null, drawable, null);
        // The presenter handles both comment actions and main-content events raised by the header.
        mainTalkView.setCommentListener(getPresenter());
        mainTalkView.setMainContentListener(getPresenter());
        mainTalkView.setMainAdapterStyle(mainAdapterStyle);
        mainTalkView.getCommentAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataComment comment = mainTalkView.getCommentAdapter().getComment(position);
                // Header rows whose id is not positive do not open the action dialog.
                if (comment != null && comment.getCommentId()>0) {
                    getPresenter().showMoreDialog(comment, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void showMainContent(boolean mainDataError, @NonNull List<DataComment> mainData) {
        bindMainContent(mainDataError, mainData);
    }

    @Override
    public CommonCommentAdapter getCommentAdapter() {
        return commentAdapter;
    }

    @Override
    public void updateCommentList(List<DataComment> list) {
        // Ignores results once the fragment is detached or has lost its context.
        if (isDetached() || getContext() == null) {
            return;
        }
        if (commentAdapter == null) {
            return;
        }
        // Only a refresh, not a load-more, resets the empty placeholder and author data and also
        // reloads the header comments.
        if (getPresenter().isRefreshing()) {
            commentAdapter.setHasEmptyPlaceholder(true);
            commentAdapter.setAuthorUid(getPresenter().getAuthorUid());
            commentAdapter.setBizType(getPresenter().getBizType());
            getPresenter().loadMainComments();
        }
        // The items are applied on the RecyclerView's next message-queue pass rather than during
        // the current call.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                commentAdapter.setItems(list);
            }
        });
    }

    @Override
    public void updateCommentCount(int count) {
        if (commentAdapter != null) {
            commentAdapter.updateCommentCount(count);
        }
    }

    /**
     * Does nothing once the presenter is gone.
     */
    public void refreshCommentsData() {
        if (getPresenter() != null) {
            getPresenter().reloadComments();
        }
    }

    public void reportPlayingCommentShow() {
        HashMap<String, String> map = new HashMap<>(4);
        // Without a current set, neither event is sent.
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set == null) {
            return;
        }
        map.put("radioId", String.valueOf(set.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(set.getSetId()));
        map.put("setType", String.valueOf(set.getType()));
        if (set.getRadioDramaResp() != null) {
            map.put("radio_charge_type", String.valueOf(set.getRadioDramaResp().getChargeType()));
        }
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            map.put("member_type", String.valueOf(userInfo.getMemberType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "consume",
                "radio_play_playing_comment_show").setParams(map).setType("7").report();

        HashMap<String, String> eventMap = new HashMap<>(4);
        // The second event goes through AnalyticsUtil and carries the source page id along with
        // the radio id and set type.
        eventMap.put("Um_Key_NowPage", AnalyticsTracker.getSourcePageId2(getContext()));
        eventMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
        eventMap.put("Um_Key_setType", String.valueOf(set.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_radio_playing_comment_show", eventMap);
    }

    public void onRadioSetChanged(DataRadioDramaSet set) {
        // Posted to the main looper so callers on any thread can switch sets; the presenter is
        // checked again when the task runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenter() == null) {
                    return;
                }
                getPresenter().bindSet(set);
            }
        });
    }
}
