/*
 * Shows a dialog with a paged comment list, an input bar, a gift entry and an optional
 * original-picture strip, all placed according to style and scene arguments. newInstance and
 * newInstanceWithScene pack the arguments into a Bundle. onCreateViewExecute inflates the views,
 * binds listeners and then passes that Bundle to NovelCommentPresenter, which loads and changes
 * comments and reports back through the NovelCommentView callbacks here. Taps on rows, the edit
 * bar, the close button and the gift views go through onClick and onItemClick into presenter calls
 * or secondary dialogs. OnCommentStateListener hears about dismissal and count changes, and
 * setDialogData has to be called before the view is created for the picture animation to run.
 */
package com.solrino.novel.read.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.dynamic.comment.CommentAdapter;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.comment.DataComment;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.read.role.DialogActionListener;
import com.solrino.sharedbox.dynamic.InputCommentDialog;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import app.comment.callback.CommentActionListener;
import dismiss.DismissEvent;
import interceptor.ClickInterceptor;
import app.config7.SchemeUrls;

/**
 * The same instance is the MVP view (getUI returns this), the adapter's action listener, the swipe
 * listener and the click listener, so every callback arrives here.
 */
public class NovelDialogCommentFragment extends BaseMVPDialogFragment<NovelCommentPresenter>
        implements NovelCommentView, CommentActionListener, SwipeRefreshListener, OnLoadMoreListener, View.OnClickListener, OnItemClickListener {

    /**
     * Passed to InputCommentDialog.newInstance as its business tag.
     */
    public static final String BIZ_TYPE = "Android_NovelDialogCommentFragment";

    /**
     * 大气泡位置样式
     */
    public static final int STYLE_LEFT = 0;
    public static final int STYLE_CENTER = 1;
    public static final int STYLE_RIGHT = 2;

    /**
     * Scene values choose the strip's top margin in applyLayoutStyle: SHORT gives 62dp, TALL gives
     * 175dp, and DEFAULT keeps whatever margin the layout already defines.
     */
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_SHORT = 1;
    public static final int SCENE_TALL = 2;

    private ImageView upTriangleView;
    private RecyclerView recyclerView;
    private TextView totalCountView;
    private SwipeToLoadLayout swipeLayout;

    private View editContainer;
    private ImageView closeView;
    private View commentContainer;
    private View feedButton;
    private View feedContainer;
    private View emptyView;

    private CommentAdapter commentAdapter;
    /**
     * Receives onDismiss from onDismiss and every count from updateCommentCount; when it is null,
     * nobody is notified.
     */
    private OnCommentStateListener dismissListener;
    private OnGiftSelectListener goodsListener;
    /**
     * Created on the first showCommentDialog call and reused afterwards; onSendTxtCommentSuccess
     * resets and closes it.
     */
    private InputCommentDialog inputDialog;

    /**
     * The four fields below are written together by setDialogData; onClick uses the listener and
     * dialogResp only when both are non-null.
     */
    private DialogActionListener originPicListener;
    private RelativeLayout originPicLayout;
    private ImageView originPicView;
    private DataChapterDetail.DialogRespsBean dialogResp;
    private int dialogStyle;
    private boolean showOriginPicAnim = false;
    /**
     * Inflated root; its touch listener in bindListeners closes the dialog when the user taps
     * outside the content.
     */
    private View rootView9;

    /**
     * Must run after initView, because it dereferences every view and commentAdapter created
     * there. Pull-to-refresh is switched off, while load-more stays enabled until
     * setLoadMoreEnable changes it.
     */
    private void bindListeners() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshEnabled(false);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        editContainer.setOnClickListener(this);
        closeView.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(this);
        originPicView.setOnClickListener(this);
        feedButton.setOnClickListener(this);
        feedContainer.setOnClickListener(this);

        rootView9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch-down is checked. Raw screen coordinates are used because
                // isPointInView is given views that sit in different parents.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    float rawX = event.getRawX();
                    float rawY = event.getRawY();

                    // A down event outside both the list container and the edit bar closes the
                    // dialog and is consumed (true); a touch inside either one returns false so
                    // the child views still get it.
                    if (!DensityUtils.isPointInView(commentContainer, (int) rawX, (int) rawY)
                            && !DensityUtils.isPointInView(editContainer, (int) rawX, (int) rawY)) {
                        //全屏点击
                        dismissAllowingStateLoss();
                        return true;
                    }
                }
                return false;
            }

        });

    }

    /**
     * True when the signed-in account is either the presenter's author uid or the comment's
     * writer. For example, with author 7 and account 7, every comment counts as own. A null
     * comment or null user info gives false. This decides whether the delete option appears.
     */
    private boolean isOwnComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }

        long authorId = getPresenter().getAuthorUid();
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();

        return authorId == accountId || comment.getUserInfo().getUid() == accountId;
    }

    /**
     * True only when the comment's writer differs from the signed-in account; a null comment or
     * null user info gives false.
     */
    private boolean isReportable(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }
        long authorId = comment.getUserInfo().getUid();
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        return accountId != authorId;
    }


    /**
     * 创建评论浮层
     * @param sceneType SCENE_SHORT短内容 SCENE_TALL 长内容 SCENE_DEFAULT默认
     * @param styleType STYLE_LEFT左 STYLE_CENTER中 STYLE_RIGHT右
     */
    public static NovelDialogCommentFragment newInstanceWithScene(long authorUid, long rootId,
                                                         int rootType,
                                                         long parentId, int parentType,
                                                         long chapterId, int type, int styleType, int sceneType,
                                                         long novelId) {
        // initData reads styleType and sceneType from these keys, and the presenter's init reads
        // chapterId, novelId and the rest.
        Bundle args = new Bundle();
        args.putLong("authorUid", authorUid);
        args.putLong("rootId", rootId);
        args.putInt("rootType", rootType);
        args.putLong("parentId", parentId);
        args.putInt("parentType", parentType);
        args.putInt("type", type);
        args.putLong("chapterId", chapterId);
        args.putInt("styleType", styleType);
        args.putInt("sceneType", sceneType);

        args.putLong("novelId", novelId);

        NovelDialogCommentFragment fragment = new NovelDialogCommentFragment();
        // Stored so that initData can read it back through getData once the view is built.
        fragment.setData(args);
        return fragment;
    }

    /**
     * 使用默认场景创建评论浮层
     */
    public static NovelDialogCommentFragment newInstance(long authorUid, long rootId,
                                                         int rootType,
                                                         long parentId, int parentType,
                                                         long chapterId, int type, int styleType, long novelId) {
        // Uses SCENE_DEFAULT, so the strip keeps the top margin from the layout.
        return newInstanceWithScene(authorUid,rootId,rootType,parentId,parentType,
                chapterId,type,styleType, SCENE_DEFAULT, novelId);
    }



    /**
     * Moves the pointer triangle and the picture strip to the same side. For example, STYLE_RIGHT
     * puts the triangle 82dp and the strip 52dp from the right edge and zeroes both left margins.
     * Any value other than LEFT or RIGHT centers both views with no side margins.
     */
    private void applyLayoutStyle(int styleType, int sceneType) {
        int triangleTurningOffset = DensityUtils.dpToPx(getContext(), 82.0F);
        int rightStripOffset = DensityUtils.dpToPx(getContext(), 52.0F);

        RelativeLayout.LayoutParams triangleParams = (RelativeLayout.LayoutParams) upTriangleView.getLayoutParams();
        RelativeLayout.LayoutParams stripParams = (RelativeLayout.LayoutParams) originPicLayout.getLayoutParams();

        //小气泡距离屏幕左右边框的宽度不同
        if (styleType == STYLE_LEFT) {
            // The opposite margin is set to 0 so that a margin left from an earlier style does not
            // shift the view.
            triangleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            triangleParams.leftMargin = triangleTurningOffset;
            triangleParams.rightMargin = 0;

            stripParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            stripParams.leftMargin = rightStripOffset;
            stripParams.rightMargin = 0;
        } else if (styleType == STYLE_RIGHT) {
            triangleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            triangleParams.rightMargin = triangleTurningOffset;
            triangleParams.leftMargin = 0;

            stripParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            stripParams.rightMargin = rightStripOffset;
            stripParams.leftMargin = 0;
        } else {
            triangleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            triangleParams.leftMargin = 0;
            triangleParams.rightMargin = 0;

            stripParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            stripParams.leftMargin = 0;
            stripParams.rightMargin = 0;
        }

        //段评大气泡位置高度根据弹层布局位置所决定
        if (sceneType == SCENE_SHORT) {
            stripParams.topMargin = DensityUtils.dpToPx(getContext(), 62.0F);
        } else if (sceneType == SCENE_TALL) {
            stripParams.topMargin = DensityUtils.dpToPx(getContext(), 175.0F);
        }

        // Setting the params again asks the views to lay out with the new rules and margins.
        upTriangleView.setLayoutParams(triangleParams);
        originPicLayout.setLayoutParams(stripParams);
    }

    /**
     * Builds a five-slot option array: slot 0 is a grey "nickname:content" header, slot 1 is reply
     * (always present), slot 2 is copy (only when there is text), slot 3 is report (only for other
     * users' comments), and slot 4 is delete (only for own comments or when the viewer is the
     * author). Slots that don't apply stay null. The case numbers in the click listener match
     * these slot indices.
     */
    private void showCommentMenu(DataComment comment, int position) {
        if (getContext() == null) {
            return;
        }

        CommonDialog dialog = new CommonDialog(getContext());

        CharSequence[] charSequences = new CharSequence[5];

        if (comment != null && comment.getUserInfo() != null) {
            String content = comment.getUserInfo().getNickname() + ":" + comment.getContent();
            SpannableString spannableString = new SpannableString(content);
            // The grey color span covers the whole header text, from index 0 to its length.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_9B9898)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            charSequences[0] = spannableString;
        }

        charSequences[1] = getContext().getString(com.solrino.collect.R.string.comment_response);
        if (comment != null && !TextUtils.isEmpty(comment.getContent())) {
            charSequences[2] = getContext().getString(R.string.common_copy);
        }

        if (isReportable(comment)) {
            charSequences[3] = getContext().getString(R.string.report);
        }
        if (isOwnComment(comment)) {
            charSequences[4] = getContext().getString(R.string.common_delete);
        }

        dialog.addOptions(charSequences, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case 1:
                            // When the guard returns true, the click ends here, before the action
                            // runs and without dismissing the menu.
                            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                return;
                            }

                            if (comment != null && comment.getUserInfo() != null) {
                                showCommentDialog(comment, position, true);
                            }
                            break;
                        case 2:
                            Context context = getContext();
                            if (context == null) {
                                return;
                            }
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboard != null) {
                                // Copies the raw comment text as plain text and confirms with a
                                // toast.
                                ClipData clip = ClipData.newPlainText("text", comment.getContent());
                                clipboard.setPrimaryClip(clip);
                                showToast(R.string.copy_uid_to_cliboad);
                            }

                            break;
                        case 3:
                            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                return;
                            }
                            // The report slot sends the comment to the presenter's forwardComment.
                            getPresenter().forwardComment(comment);
                            break;
                        case 4:
                            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                return;
                            }
                            // Delete first opens a confirmation, and only its confirm button calls
                            // the presenter.
                            showDeleteConfirmDialog(comment, position);
                            break;
                        default:
                            break;
                    }
                    // Reached after any case that did not return early, including clicks that
                    // match no case.
                    dialog.dismiss();
                }
            });

        dialog.setCancelButton(getContext().getString(R.string.common_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
        });

        // The bottom-sheet window setup is applied before showDialog, so it is in place when the
        // dialog first appears.
        AnimationHelper.setupBottomSheetWindow(dialog);

        dialog.showDialog(true);
    }

    /**
     * The presenter is initialised before setReferenceTime, because getAuthorUid reads what init
     * stored. When a key is missing, styleType falls back to 1 (STYLE_CENTER) and sceneType to 0
     * (SCENE_DEFAULT).
     */
    private void initData() {
        Bundle params = getData();
        getPresenter().init(params);

        int styleType = params.getInt("styleType", 1);
        int sceneType = params.getInt("sceneType", 0);
        applyLayoutStyle(styleType, sceneType);

        // The adapter receives the presenter's author uid through setReferenceTime.
        commentAdapter.setReferenceTime(getPresenter().getAuthorUid());
    }

    private void initView(View rootView) {
        //评论浮层
        upTriangleView = rootView.findViewById(R.id.iv_up_triangle);
        totalCountView = (TextView) rootView.findViewById(R.id.tv_total_dialog_comment_count);
        commentContainer = rootView.findViewById(R.id.rl_dialog_comment_container);
        closeView = (ImageView) rootView.findViewById(R.id.iv_close_dialog_comment);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        originPicLayout = (RelativeLayout) rootView.findViewById(R.id.ly_novel_dialog_check);
        originPicView = (ImageView) rootView.findViewById(R.id.iv_novel_dialog_check_origin_pic);

        //评论列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this makes the fragment receive like, reply, share and more-actions callbacks
        // from each row.
        commentAdapter = new CommentAdapter(getContext(), this, 0);
        recyclerView.setAdapter(commentAdapter);
        // Returning true lets change animations, such as a like-state update, rebind the existing
        // holder in place instead of cross-fading a copy.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });

        //暂无评论布局
        feedButton = rootView.findViewById(R.id.feed_btn_view);
        feedContainer = rootView.findViewById(R.id.ll_feed_container);
        editContainer = rootView.findViewById(R.id.fl_comment_edit_container);
        emptyView = rootView.findViewById(R.id.message_list_empty_view);
        // The empty message is set once here; its visibility is switched later by
        // updateCommentList, onSendTxtCommentSuccess and deleteCommentSuccess.
        TextView emptyTx = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTx.setText(R.string.comment_empty_msg);

        //段评底栏段评大图查看假动画
        if (showOriginPicAnim) {
            // Shows the strip with its entry animation after 300ms; the getContext check skips
            // this if the fragment was detached in the meantime.
            originPicView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        originPicView.setVisibility(View.VISIBLE);
                        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.novel_dialog_check_image_in);
                        originPicView.startAnimation(loadAnimation);
                    }
                }
            }, 300);
        }

    }

    /**
     * A null comment means a new top-level comment; otherwise the input replies to that comment.
     */
    private void showCommentDialog(final DataComment comment, int position, boolean isReply) {
        if (getContext() == null) return;

        if (inputDialog == null) {
            inputDialog = InputCommentDialog.Companion.newInstance(BIZ_TYPE, false, 0);
            inputDialog.setCancelableOnTouchOutside(true);
        }

        // The send listener is replaced on every call so that a reused dialog sends to the comment
        // chosen most recently.
        inputDialog.setSendListener(new InputCommentDialog.OnSendListener() {
            @Override
            public void onSend(@Nullable CharSequence text, @Nullable List<? extends Image> images) {

                // A true result from the interceptor cancels the send.
                if (ClickInterceptor.intercept(getContext(), null)) return;

                // Null text becomes an empty string; any other text is trimmed.
                String newText = text == null ? "" : text.toString().trim();
                //根评论或回复
                if (comment == null) {
                    getPresenter().sendImages(newText, (List) images);
                } else {
                    // The reply takes the root id and root type from the target comment and passes
                    // the target's comment id both as the parent and again as the seventh
                    // argument.
                    getPresenter().sendImgComment(
                            comment.getRootId(),
                            comment.getRootType(),
                            comment.getCommentId(),
                            66,
                            newText,
                            (List) images,
                            comment.getCommentId(), 0);
                }
            }
        });

        //回复一级或二级评论
        if (comment != null && comment.getUserInfo() != null) {
            // The hint reads as the reply label, "@" and the target's nickname.
            String hint = getString(R.string.common_response) + "@" + comment.getUserInfo().getNickname();
            inputDialog.setInputHint(hint);
        } else {
            // The hint is cleared because the dialog object is reused and could otherwise show an
            // earlier reply hint.
            inputDialog.setInputHint("");
        }

        inputDialog.show(getChildFragmentManager());
    }

    private void showDeleteConfirmDialog(final DataComment comment, int position) {
        if (getActivity() == null) {
            return;
        }

        // The presenter's deleteComment runs only from the confirm click; the two 0 arguments are
        // passed on unchanged.
        CommonUseDialog.showCommonDialog(getActivity(),
                R.string.kindly_reminder,
                R.string.delete_comment_confirm,
                0,
                0, new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().deleteComment(comment, position);
                    }
                }).show();

    }

    @Override
    public void onCommentLike(DataComment object, int index) {
        getPresenter().onCommentLike(object, index);
    }

    @Override
    public void onCommentReplyClick(DataComment object, int index) {
        // Replying from a row opens the input aimed at that row's comment.
        showCommentDialog(object, index, true);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView creates the views and the adapter, bindListeners attaches to
        // them, and initData then styles views that must already exist.
        rootView9 = inflater.inflate(R.layout.dialog_comment_fragment, container, false);
        initView(rootView9);
        bindListeners();
        initData();
        return rootView9;
    }

    @Override
    protected NovelCommentPresenter createPresenter() {
        return new NovelCommentPresenter();
    }

    @Override
    public void onCommentShare(DataComment object, int index) {
        if (getActivity() == null) {
            return;
        }

        // Opens the child-comments page for this comment through a scheme URL; every argument
        // apart from root id and comment id is fixed.
        RouteUtils.openUrl(getContext(), SchemeUrls.childCommentsUrl(object.getRootId(), object.getCommentId(), 0, 0L,0L, 9));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style is set in onCreate, before the dialog window is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host is told after the base class has finished its own dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent event) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter rows are one ahead of data items: position 0 is ignored, and row 3, for example,
        // opens the menu for item 2.
        if (position <= 0) {
            return;
        }
        DataComment comment = commentAdapter.getItem(position - 1);
        if (comment != null) {
            showCommentMenu(comment, position);
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter loads the next page; overRefreshAndLoderMore later clears the loading
        // indicator.
        getPresenter().loadComments();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The edit bar opens a root-comment input after the visitor login check.
        if (id == R.id.fl_comment_edit_container) {
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                return;
            }

            showCommentDialog(null, -1, false);
        } else if (id == R.id.iv_close_dialog_comment) {
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_novel_dialog_check_origin_pic) {
            // Needs both the listener and the data from setDialogData; otherwise the tap does
            // nothing.
            if (originPicListener != null && dialogResp != null) {
                originPicListener.onCheckOriginPicClick(dialogResp, dialogStyle);
            }
        } else if (id == R.id.feed_btn_view || id == R.id.ll_feed_container) {
            getPresenter().showGiftPanel(getChildFragmentManager());
        }
    }

    /**
     * Long presses on rows have no effect.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    /**
     * The image-comment callbacks leave this dialog's list and count unchanged.
     */
    @Override
    public void onSendImgCommentFailed(DataComment object, Long rootId) {

    }

    @Override
    public void onSendImgCommentInsert(DataComment object, Long rootId) {
    }

    @Override
    public void onSendImgCommentSuccess(DataComment object, DataComment data, Long rootId) {

    }

    /**
     * Shows the sent toast, resets and closes the input, then puts the comment in place. A rootId
     * of 42, for example, inserts a child under the item that indexOfComment finds; a null or 0
     * rootId adds a top-level comment.
     */
    @Override
    public void onSendTxtCommentSuccess(DataComment object, Long rootId) {
        CommentSendToast.showCommentSentToast(object);
        if (inputDialog != null) {
            inputDialog.markPendingReset();
            inputDialog.dismissDialog();
        }
        boolean isReply = rootId != null && rootId > 0L;
        if (commentAdapter != null) {
            if (isReply) {
                int position = CommentTextUtils.indexOfComment(commentAdapter.getItems(), object, rootId);
                commentAdapter.addChildComment(object, position, true);
            } else {
                // The new comment goes to the head of both the presenter's list and the adapter so
                // they stay in step, and then the list scrolls to the top.
                getPresenter().addComment(0, object);
                commentAdapter.addComment(object, true);
                recyclerView.smoothScrollToPosition(0);
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            // The adapter's new total goes to the label and to the host listener.
            updateCommentCount(commentAdapter.getTotalCount());
        }
    }

    @Override
    public void overRefreshAndLoderMore() {
        // Guards against calls made before the view exists; after that, only an active indicator
        // is stopped.
        if (swipeLayout == null) {
            return;
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public OnGiftSelectListener getGoodsListener() {
        return goodsListener;
    }

    /**
     * Returns null, because this fragment keeps its rows in its own CommentAdapter.
     */
    @Override
    public CommonCommentAdapter getCommentAdapter() {
        return null;
    }

    @Override
    public void onLogin(DataLogin userInfo) {
        // Opens the profile page for the given user's uid.
        if (userInfo != null) {
            RouteUtils.openUrl(getContext(), SchemeUrls.userInfoUrl(userInfo.getUid()));
        }
    }

    @Override
    public void deleteCommentSuccess(DataComment object) {
        if (commentAdapter != null) {
            // The item is looked up with root id 0 and removed. The empty view appears once the
            // adapter has no rows, and the remaining total is then pushed out.
            int position = CommentTextUtils.indexOfComment(commentAdapter.getDataList(), object, 0L);
            commentAdapter.removeComment(position);
            int totalCount = commentAdapter.getTotalCount();
            if (commentAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

            updateCommentCount(totalCount);
        }
    }

    @Override
    public void onClickCommentLikeSuccess(final boolean isLike, DataComment object) {
        if (commentAdapter != null) {
           final int position = CommentTextUtils.indexOfComment(commentAdapter.getDataList(), object, 0L);
           // When the RecyclerView is in the middle of a layout pass, the update is posted to run
           // afterwards, because the list rejects item changes during layout.
           if (recyclerView.isComputingLayout()) {
               recyclerView.post(new Runnable() {
                   @Override
                   public void run() {
                       commentAdapter.updateLikeState(isLike, position);
                   }
               });
           } else {
               commentAdapter.updateLikeState(isLike, position);
           }
        }
    }

    @Override
    public void setLoadMoreEnable(boolean flag) {
        // Dereferences swipeLayout directly, so it must only be called after the view has been
        // created.
        swipeLayout.setLoadMoreEnabled(flag);
    }

    @Override
    public void updateCommentCount(int count) {
        // Skipped when the fragment is detached. Otherwise the formatted count feeds the label,
        // the adapter total and the host listener.
        if (getContext() == null) return;

        totalCountView.setText(getContext().getString(R.string.common_comment_txt, NumberFormatUtil.formatNumber(count)));
        if (commentAdapter != null) {
            commentAdapter.setTotalCount(count);
        }

        if (dismissListener != null) {
            dismissListener.onCommentCountChanged(count);
        }
    }

    @Override
    public void updateCommentList(List<DataComment> objects) {
        if (commentAdapter != null) {
            commentAdapter.setItems(objects);
        }

        if (objects == null || objects.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Only calls the base class; no extra cleanup happens here.
        super.onDestroy();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public interface OnCommentStateListener {
        void onDismiss();

        void onCommentCountChanged(int commentCount);
    }

    public void setDismissListener(OnCommentStateListener listener) {
        this.dismissListener = listener;
    }

    public void setGoodsListener(@Nullable OnGiftSelectListener listener) {
        goodsListener = listener;
    }

    /**
     * Ignores the call when the listener or the bean is null, which leaves any earlier values in
     * place; showAnim is only read in initView.
     */
    public void setDialogData(int styleType, DialogActionListener listener, DataChapterDetail.DialogRespsBean dialogRespsBean, boolean showAnim) {
        if (listener == null || dialogRespsBean == null) return;
        originPicListener = listener;
        dialogResp = dialogRespsBean;
        dialogStyle = styleType;
        showOriginPicAnim = showAnim;
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(DataGoods goods);
    }

    /**
     * Builds a two-slot menu: slot 0 is report for other users' comments, and slot 1 is delete for
     * own comments. Unlike showCommentMenu, delete here calls the presenter at once, with no
     * confirmation and no login check.
     */
    @Override
    public void onCommentMore(DataComment object, int index) {

        CommonDialog dialog = new CommonDialog(getContext());

        String[] options = new String[2];

        if (isReportable(object)) {
            options[0] = getContext().getString(R.string.report);
        }
        if (isOwnComment(object)) {
            options[1] = getContext().getString(R.string.common_delete);
        }

        dialog.addOptions(options, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case 0:
                            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                return;
                            }
                            // Report goes through the login guard and then to the presenter's
                            // forwardComment.
                            getPresenter().forwardComment(object);
                            break;
                        case 1:
                            getPresenter().deleteComment(object, index);
                            break;
                        default:
                            break;
                    }
                    // Dismissed after any handled or unmatched click, unless the login guard
                    // returned early.
                    dialog.dismiss();
                }
            });

        dialog.setCancelButton(getContext().getString(R.string.common_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
        });

        // The bottom-sheet window setup is applied before showing, as in showCommentMenu.
        AnimationHelper.setupBottomSheetWindow(dialog);

        dialog.showDialog(true);
    }
}
