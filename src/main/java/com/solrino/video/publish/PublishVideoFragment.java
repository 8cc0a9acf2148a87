/*
 * Screen for composing and submitting a video post. It shows the chosen video's cover in a
 * three-column grid, title and description fields with live counters, an optional tag badge and an
 * optional anime choice. The static launch helpers pack arguments into a Bundle and open
 * ContainerActivity hosting this fragment; onCreateViewExecute binds views before initData reads
 * that Bundle. A publish tap passes an auth-level check, a Wi-Fi check, content and
 * concurrent-upload guards, an optional tag check and a sensitive-word check before onCheckPassed
 * builds PublishVideoParams for the presenter. The presenter answers through the PublishSubmitView
 * callbacks, and anime choices arrive over EventBus.
 */
package com.solrino.video.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.basemodule.utils.ProductWordsChecker;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.publish.PublishFileManager;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.publish.group.utils.PublishCheckTagHelper;
import com.solrino.collect.publish.params.PublishVideoParams;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.sharedbox.video.RecyclerClickListener;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.unitydata.LocalMaterialData;
import com.solrino.video.HomeVideosFragment;
import com.solrino.video.R;
import video.network.VideoConstants;
import com.solrino.video.anime.SelectAnimeFragment;
import com.solrino.video.network.data.DataOutlinkResult;
import com.solrino.video.preview.PreviewVideoActivity;

import account.UserSession;
import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;
import decoration.GridSpaceDecoration;
import interceptor.ClickInterceptor;
import app.publish.builder.PublishVideoBuilder;
import uxa.UxaPageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the sensitive-word checker's callback (onCheckPassed) and as
 * the picker adapter's listener for delete, add and item clicks.
 */
public class PublishVideoFragment extends BaseMVPFragment<PublishVideoPresenter>
        implements PublishSubmitView, ProductWordsChecker.OnWordsCheckListener,
        PublishPickOperateAdapter.PickOperateListener {

    /**
     * Request code handed to ImagePickerHelper.pickImages in onAddClick; the host activity is
     * finished right after that launch.
     */
    public static final int REQUEST_SELECT_VIDEO = 2;

    private static final int REQUEST_SELECT_IMAGE = 0x1;
    /**
     * Scene code passed unchanged to ProductWordsChecker.checkProductWords.
     */
    private static final int WORDS_CHECK_SCENE = 12;
    private static final String TAG = "PublishVideoFragment";

    public static final String PAGE_NAME = "Android_PublishVideoFragment";
    private EditText descriptionEdit;
    private TextView descriptionCountText;
    private RecyclerView videoPickerRecycler;
    private PublishPickOperateAdapter pickerAdapter;
    private TextView guideView;
    private View publishButton;
    private View.OnClickListener clickListener;

    private RelativeLayout animeSelectLayout;
    private TextView selectedAnimeNameText;
    private ImageView animeArrowView;
    private ImageView animeDeleteView;
    private EditText titleEdit;
    private TextView titleCountText;
    public static final String KEY_VIDEO_WIDTH = "videowidth";
    public static final String KEY_VIDEO_HEIGHT = "videoheight";
    public static final String KEY_LOCAL_VIDEO_PATH = "local_video_path";
    public static final String KEY_INTRODUCE = "introduce";
    public static final String KEY_TAG_ID = "tag_id";
    public static final String KEY_TAG_NAME = "tag_name";
    /**
     * Same key string as KEY_FROM_WHERE, so a Bundle written with either constant is read by
     * initData through this one.
     */
    public static final String ARG_FROM_WHERE = "from_where";
    public static final String KEY_FROM_WHERE = "from_where";

    // anime
    private static final String SELECT_ANIME_FRAGMENT_TAG = "select_anime_fragment";


    /**
     * Denominator shown by both the title and description counters; the title is also hard-capped
     * by a LengthFilter with the literal 30.
     */
    public static final int MAX_INPUT_LENGTH = 30;


    // 标签
    private RCRelativeLayout groupTagLayout;
    private RCImageView groupIconView;
    private TextView groupNameText;


    public static final String KEY_SOURCE_PAGE = "key_source_page";

    /**
     * Text captured from titleEdit at publish time, not live; submitPublishRequest reads this
     * copy, which may be stale if the field changes afterwards.
     */
    private String title;
    private String introduce;
    /**
     * String form of the selected tag id, or null when PublishParams holds no tag; it stays
     * unchanged when the tag's id is 0 or negative.
     */
    private String tagId;
    private boolean allowComment;
    private boolean allowShare;
    /**
     * Latched true on the first onCheckPassed so a repeated check result cannot submit twice;
     * nothing in this class resets it.
     */
    private boolean publishing;
    /**
     * Read from the arguments under ARG_FROM_WHERE and sent as the media type of the publish
     * request.
     */
    private int fromWhere = 0;

    public static final int FROM_DEFAULT = 0;
    public static final int FROM_OUTLINK = 1;
    public static final int FROM_VIDEO_SELECTOR = 2;

    // anime
    private long groupActivityId = 0;
    /**
     * Set by updateSelectedAnime; its id is copied into groupActivityId on every publish attempt,
     * and 0 is used when it is null.
     */
    private DataAnimeInfo selectedAnime;

    // 话题
    private DataTag selectedTag;
    public static final String KEY_VIDEO_PARAMS = "video_params";


    /**
     * Resolved once when the class is loaded, so AppResources must already hold a context at that
     * point or this initializer throws.
     */
    public static String ADD_LABEL_TEXT = AppResources.getInstance().getContext().getString(
            R.string.video_add_label);
    public static final int MAX_CONTENT_LENGTH = 300;
    public static final int STEP_SELECT = 0x1;
    public static final int STEP_EDIT = 0x2;
    public static final int STEP_PUBLISH = 0x3;

    /**
     * Opens the screen with only local material; outlink, intro and tag name are null and the tag
     * id is 0.
     */
    public static void launchWithLocalMaterial(int fromWhere, Context context,
                                               LocalMaterialData localMaterialData) {
        launchFragment(fromWhere, context, null, localMaterialData, null, null, 0);
    }

    public static void launchWithOuterVideo(int fromWhere, Context context,
                                            DataOutlinkResult outlinkResult) {
        launchFragment(fromWhere, context, outlinkResult, null, null, null, 0);
    }

    /**
     * Every argument is written even when null or 0, so the fragment always finds each key present
     * in its Bundle.
     */
    public static void launchFragment(int fromWhere,
                                      Context context,
                                      DataOutlinkResult outlinkResult,
                                      LocalMaterialData localMaterialData,
                                      String introduce,
                                      String tagName,
                                      long tagId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("outer_video_info", outlinkResult);
        bundle.putSerializable("local_video_info", localMaterialData);
        bundle.putString(KEY_INTRODUCE, introduce);
        bundle.putString(KEY_TAG_NAME, tagName);
        bundle.putLong(KEY_TAG_ID, tagId);
        bundle.putInt(ARG_FROM_WHERE, fromWhere);

        // The source page id is recorded only when the launching context can report one; otherwise
        // KEY_SOURCE_PAGE is absent.
        if (context instanceof UxaPageProvider) {
            bundle.putString(KEY_SOURCE_PAGE,
                    ((UxaPageProvider) context).getUxaPageId());
        }
        ContainerActivity.start(context, PublishVideoFragment.class, bundle);
    }


    /**
     * Must run after initView because it writes into descriptionEdit and the tag views; it expects
     * arguments to be set, since getArguments() is dereferenced at once.
     */
    private void initData() {
        Bundle bundle = getArguments();
        introduce = bundle.getString(KEY_INTRODUCE);
        fromWhere = bundle.getInt(ARG_FROM_WHERE);
        // Prefills the description and puts the cursor at the end, so "abc" leaves the cursor at
        // index 3; this setText also goes through the counter watcher.
        if (!StringUtils.isBlank(introduce)) {
            descriptionEdit.setText(introduce);
            descriptionEdit.setSelection(introduce.length());
        }

        // The tag comes from the PublishParams singleton, not from the KEY_TAG_ID or KEY_TAG_NAME
        // entries of the Bundle.
        selectedTag = PublishParams.getInstance().getTag();
        if (selectedTag != null) {
            int id = selectedTag.getId();
            if (id > 0) {
                tagId = String.valueOf(id);
            }
        } else {
            tagId = null;
        }
        AppLogger.common(TAG, "tagId when publishVideoFragment init = " + tagId);
        // 绑定标签
        bindGroupTag();

        // 上传进度条恢复
        setProgress(0);
        // The presenter gets the Bundle last, after the views and the picker adapter exist, so any
        // view callback it makes during setup reaches bound widgets.
        setLoading(false);
        getPresenter().initFromBundle(bundle);

    }

    /**
     * Requires clickListener to be built first, since the anime row and its delete icon both
     * register it here; initView calls initClickListener before this.
     */
    private void bindAnimeViews(View view) {
        animeSelectLayout = (RelativeLayout) view.findViewById(R.id.rl_anime_select_item);
        animeSelectLayout.setOnClickListener(clickListener);
        selectedAnimeNameText = (TextView) view.findViewById(R.id.tv_selected_anime_name);
        animeArrowView = (ImageView) view.findViewById(R.id.iv_select_anime_arrow);
        animeDeleteView = (ImageView) view.findViewById(R.id.iv_selected_anime_delete);
        animeDeleteView.setOnClickListener(clickListener);
    }

    /**
     * Binds every view and wires the adapter and text watchers; initClickListener is invoked
     * midway because the cancel, guide and anime views that follow need the shared listener.
     */
    private void initView(View view) {
        descriptionEdit = view.findViewById(R.id.video_des_et);
        videoPickerRecycler = (RecyclerView) view.findViewById(R.id.rlv_video_picker);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        videoPickerRecycler.setLayoutManager(layoutManager);
        videoPickerRecycler.addItemDecoration(
                new GridSpaceDecoration(3, DensityUtils.dp2px(getContext(), 7f),
                        DensityUtils.dp2px(getContext(), 7f), false));
        // Returning true makes change animations reuse the same ViewHolder instead of cross-fading
        // a copy, so repeated progress updates on an item do not flicker.
        videoPickerRecycler.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });

        pickerAdapter = new PublishPickOperateAdapter(getContext());
        pickerAdapter.setOperateListener(this);
        // The same ItemTouchHelper is kept so the long-press handler below can start a drag on it.
        ItemTouchHelper itemTouchHelper = pickerAdapter.getItemTouchHelper();
        itemTouchHelper.attachToRecyclerView(videoPickerRecycler);
        videoPickerRecycler.addOnItemTouchListener(new RecyclerClickListener(videoPickerRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Only rows whose view type equals ImagePickAdapter.TYPE_IMAGE can be dragged;
                // other row types ignore long presses.
                if (vh.getItemViewType() == ImagePickAdapter.TYPE_IMAGE) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        videoPickerRecycler.setAdapter(pickerAdapter);
        initClickListener();
        view.findViewById(R.id.iv_cancle).setOnClickListener(clickListener);

        descriptionCountText = view.findViewById(R.id.video_des_et_num);

        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Formats the current length against MAX_INPUT_LENGTH through the
                // numerator_and_denominator resource, e.g. 12 typed characters are shown with 12
                // and 30.
                String count =
                        getResources().getString(R.string.numerator_and_denominator,
                                editable.length(), MAX_INPUT_LENGTH);
                descriptionCountText.setText(count);
            }
        });
        // Sets the counter once by hand because the watcher only fires on later edits; the field
        // is still empty here, since initData fills it afterwards.
        String descriptionCount =
                descriptionEdit.getText().toString();
        String count = getResources().getString(R.string.numerator_and_denominator,
                        descriptionCount.length(), MAX_INPUT_LENGTH);
        descriptionCountText.setText(count);


        publishButton = view.findViewById(R.id.tv_publish);
        LiveMainViewsContainer mainViewsContainer = view.findViewById(R.id.main_view);

        // Lifting a finger anywhere in the main container closes the soft keyboard through the
        // description field's window token, which serves both text fields of this window.
        mainViewsContainer
                .setActionDownUpListener(new LiveMainViewsContainer.MainViewActionListener() {
                    @Override
                    public void onMainViewActionUp(int x, int y) {
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
                    }

                    @Override
                    public void onMainViewActionDown() {

                    }
                });

        // anime
        bindAnimeViews(view);

        guideView = (TextView) view.findViewById(R.id.tv_publish_guide);
        guideView.setOnClickListener(clickListener);

        titleEdit = view.findViewById(R.id.et_video_title);
        titleCountText = view.findViewById(R.id.tv_video_title_num);
        // Caps the title at 30 characters, matching MAX_INPUT_LENGTH, so the title counter never
        // exceeds 30/30.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String count =
                        getResources().getString(R.string.numerator_and_denominator,
                                editable.length(), MAX_INPUT_LENGTH);
                titleCountText.setText(count);
            }
        });
        String titleCount =
                titleEdit.getText().toString();
        String count1 = getResources().getString(R.string.numerator_and_denominator,
                titleCount.length(), MAX_INPUT_LENGTH);
        titleCountText.setText(count1);

        // Tag badge views are only looked up here; bindGroupTag fills or hides them later.
        groupTagLayout = view.findViewById(R.id.ll_grouptag_video);
        groupIconView = view.findViewById(R.id.iv_groupicon_video);
        groupNameText = view.findViewById(R.id.tv_groupname_video);
    }

    /**
     * One debounced listener serves all tappable views and dispatches on the view id; the publish
     * button only receives it through setSubmitEnabled(true).
     */
    private void initClickListener() {
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final int id = v.getId();

                if (id == R.id.tv_publish) {
                    onPublishClick();
                } else if (id == R.id.iv_cancle) {
                    showCoverEditor();
                } else if (id == R.id.tv_publish_guide) {
                    // Opens a fixed rules page in the app's web view.
                    RouteUtils.openWebPage(getContext(),
                            "https://live.videoapp.example/rule/ktips");
                } else if (id == R.id.rl_anime_select_item) {
                    showAnimeSelector();
                } else if (id == R.id.iv_selected_anime_delete) {
                    // Clears the anime choice, which restores the grey placeholder text and the
                    // arrow icon.
                    updateSelectedAnime(null);

                }
            }
        };
    }


    /**
     * Order matters: views first, then argument data that fills them, then the leave-confirm hook,
     * then the page-show analytics event.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.video_fragment_publish_video, null);
        initView(contentView);
        initData();
        showLeaveConfirmDialog();
        reportPageShow();
        return contentView;
    }

    private void reportPageShow() {
        getPresenter().trackEvent("default", "content_post_page_show", "7",
                getCurrentPageId());
    }

    /**
     * Does nothing once detached; on Wi-Fi it checks and publishes at once with the current tagId,
     * otherwise it shows a confirmation dialog whose confirm button re-reads the fields.
     */
    public void publishWithNetworkCheck(final String title, final String introduce) {
        if (getContext() == null) {
            return;
        }
        if (DisplayUtils.isWifiConnected(getContext())) {
            checkAndPublish(tagId, title, introduce);
        } else {
            showPublishDialog();
        }

    }

    /**
     * Guards run in order and the first failure shows a toast and stops: blank description, then
     * an empty picker list, an active video upload, an active image-text upload, a phone-binding
     * redirect, then the optional async tag check. A blank description is rejected even when no
     * video is picked.
     */
    private void checkAndPublish(String tagId, final String title, final String introduce) {
        if (StringUtils.isBlank(introduce)) {
            ToastUtils.showToast(getString(R.string.video_add__video_introduce));
            return;
        }
        if (pickerAdapter.getDataList() != null && pickerAdapter.getDataList().size() > 0) {
            if (PublishVideoManager.getInstance().getPublishingCount() > 0) {
                ToastUtils.showToast(getString(R.string.video_has_one_video_publishing));
                return;
            }
            if (PublishFileManager.getInstance().getState() > 0) {
                ToastUtils.showToast(getString(R.string.video_has_one_img_txt_publishing));
                return;
            }
            // A true result means the binding flow was launched instead, so publishing waits for
            // the user to try again.
            if (BindPhoneGuard.launchBindIfNeeded(getContext())) {
                return;
            }
            if (!StringUtils.isBlank(tagId)) {
                PublishCheckTagHelper.checkSelectedGroups(tagId, getPageName(), getContext(),
                        new PublishCheckTagHelper.PublishCheckCallback() {
                            @Override
                            public void onStateCleared() {
                                // The tag check answers asynchronously, so the fragment may have
                                // been detached by then; in that case nothing continues.
                                if (isDetached()) {
                                    return;
                                }
                                checkSensitiveWords(title, introduce);
                            }
                        });
            } else {
                checkSensitiveWords(title, introduce);
            }
            return;
        }
        ToastUtils.showToast(getString(R.string.video_add_one_video_at_least));
    }

    /**
     * Content that is blank skips the word check and goes straight to onCheckPassed; otherwise
     * ProductWordsChecker calls back through this fragment's listener methods.
     */
    private void checkSensitiveWords(String title, String introduce) {
        String content = buildCheckContent(title, introduce);
        if (StringUtils.isBlank(content)) {
            onCheckPassed();
        } else {
            ProductWordsChecker.checkProductWords(getContext(),
                    getString(R.string.video_publish_product_have_sensitive_words),
                    getString(R.string.tv_create_group_success_confirm), getPageName(), content,
                    WORDS_CHECK_SCENE, this);
        }
    }

    // 标题和简介用逗号拼接后做敏感词检测
    private String buildCheckContent(String title, String introduce) {
        // Examples: title "A" and intro "B" give "A,B"; only title "A" gives "A"; only intro "B"
        // gives "B"; both empty give null.
        String content = null;
        if (!TextUtils.isEmpty(title)) {
            content = title;
        }
        if (TextUtils.isEmpty(introduce)) {
            return content;
        }
        return content == null ? introduce : content + "," + introduce;
    }

    /**
     * With a tag it sets display type 1, shows a 24dp cover icon or, with no cover, hides the icon
     * and pads the name 6dp by 3dp; the name is hidden when blank. Without a tag the whole badge
     * is hidden.
     */
    public void bindGroupTag() {
        if (selectedTag != null) {
            groupTagLayout.setVisibility(View.VISIBLE);
            selectedTag.setDisplayType(1);
            if (!StringUtils.isBlank(selectedTag.getCoverPicUrl())) {
                //有图
                groupIconView.setVisibility(View.VISIBLE);

                int width = DensityUtils.dp2px(getContext(), 24);
                int height = DensityUtils.dp2px(getContext(), 24);

                UxinImageLoader.getInstance()
                        .displayWithSize(groupIconView, selectedTag.getCoverPicUrl(),
                                R.drawable.pic_me_avatar, width, height);
            } else {
                //无图
                groupIconView.setVisibility(View.GONE);
                int horizontal = DensityUtils.dp2px(getContext(), 6);
                int vertical = DensityUtils.dp2px(getContext(), 3);
                groupNameText.setPadding(horizontal, vertical, horizontal, vertical);
            }

            boolean words = !StringUtils.isBlank(selectedTag.getName());
            if (words) {
                groupNameText.setVisibility(View.VISIBLE);
                groupNameText.setText(selectedTag.getName());
            } else {
                groupNameText.setVisibility(View.GONE);
            }
        } else {
            groupTagLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Removes the entry from the adapter's own list, then notifies that position; an out-of-range
     * position, e.g. 1 in a one-item list, changes nothing.
     */
    @Override
    public void onDelete(int position, String path) {
        List<String> pathList = pickerAdapter.getDataList();
        int size = pathList.size() - 1;
        if (position >= 0 && position <= size) {
            pathList.remove(position);
            pickerAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Navigates to HomeVideosFragment when PublishParams marks the main target, otherwise lets
     * PublishParams start its target activity with code 7; nothing happens when detached.
     */
    @Override
    public void showEmptyState() {
        if (getContext() == null) {
            return;
        }
        if (PublishParams.getInstance().isMainTarget()) {
            ContainerActivity.start(getContext(), HomeVideosFragment.class, null);
        } else {
            PublishParams.getInstance().startTargetActivity(getContext(), 7);
        }
    }

    /**
     * Forwards the text and progress to the picker adapter as a new path entry; skipped before
     * initView has created the adapter.
     */
    @Override
    public void setTagText(String tagText, int progress) {
        if (pickerAdapter != null) {
            pickerAdapter.addPath(tagText, progress);
        }
    }


    /**
     * Resets the picker progress to 0 and closes the host activity; getActivity() must be non-null
     * here.
     */
    @Override
    public void setTitleCount(int titleCount) {
        setProgress(0);
        getActivity().finish();
    }

    /**
     * Non-Wi-Fi confirmation; on confirm it refreshes the anime id, title and description from the
     * views before running the same checks as the Wi-Fi path. Cancel only closes the dialog.
     */
    @Override
    public void showPublishDialog() {
        CommonUseDialog.showCommonDialog(getActivity(), 0,
                R.string.video_current_net_is_not_wifi,
                R.string.msg_sure,
                R.string.msg_cancel, new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        groupActivityId = 0;
                        if (selectedAnime != null) {
                            groupActivityId = selectedAnime.getId();
                        }
                        title = titleEdit.getText().toString();
                        introduce = descriptionEdit.getText().toString();
                        checkAndPublish(tagId, title, introduce);
                    }
                }).hideTitleView().show();
    }

    /**
     * Submits at most once per fragment and never after destruction, but the click analytics event
     * is sent on every call, including repeats.
     */
    @Override
    public void onCheckPassed() {
        if (!publishing && !isDestoryed()) {
            publishing = true;
            submitPublishRequest();
        }

        reportPublishClick(getCurrentPageId(), getSourcePageId());

    }

    /**
     * fromWhere is sent as the media type, groupActivityId as the anime id and PublishParams'
     * source id as the group activity id. A blank title is left out, the description is always
     * sent, and a tag id only when non-blank.
     */
    private void submitPublishRequest() {
        PublishVideoBuilder publishVideoBuilder = new PublishVideoBuilder();
        publishVideoBuilder.withSaveVideo(allowComment)
                .withOriginVideo(allowShare)
                .withMediaType(fromWhere)
                .withAnimeId(groupActivityId)
                .withGroupActivityId(PublishParams.getInstance().getSourceId());
        if (!StringUtils.isBlank(title)) {
            publishVideoBuilder.withTitle(title);
        }
        publishVideoBuilder.withIntroduce(introduce);
        if (!StringUtils.isBlank(tagId)) {
            publishVideoBuilder.withTagId(String.valueOf(tagId));
        }

        PublishVideoParams params = publishVideoBuilder.build();
        getPresenter().publish(params);
    }

    /**
     * Copies the non-empty paths as the picker's preselection, launches the image picker with
     * REQUEST_SELECT_VIDEO, then finishes the host activity, so no result returns to this
     * instance.
     */
    @Override
    public void onAddClick() {
        List<String> pathList = (ArrayList<String>) pickerAdapter.getDataList();
        ArrayList<String> tempPathList = new ArrayList<>();
        int size = pathList.size();
        for (int i = 0; i < size; i++) {
            String s = pathList.get(i);
            if (!TextUtils.isEmpty(s)) {
                tempPathList.add(s);
            }
        }
        if (getActivity() != null) {
            ImagePickerHelper.pickImages(
                    MultiImageSelector.h()
                            .n()
                            .b(4)
                            .g(9)
                            .t(false)
                            .v(true)
                            .u(false)
                            .f(new ImageSelectorIntentFactory(getContext().getApplicationContext()))
                            .C(getResources().getString(R.string.video_select_video_title))
                            .p(tempPathList)
                            .l(true)
                            .k(true), getActivity(), REQUEST_SELECT_VIDEO);
            getActivity().finish();
        }

    }

    /**
     * Ignores the tapped position; it always previews the presenter's preview path together with
     * its outlink result, using code 5.
     */
    @Override
    public void onImageClick(int position, String data) {
        if (getContext() != null) {
            PreviewVideoActivity.launchWithOuterInfo(getContext(), 5, getPresenter().getPreviewPath(), getPresenter().getOutlinkResult());
        }
    }

    /**
     * Disabling removes the click listener rather than changing the view's enabled state, so the
     * button still looks the same but taps do nothing.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            publishButton.setOnClickListener(clickListener);
        } else {
            publishButton.setOnClickListener(null);
        }
    }

    /**
     * Left empty; calls from initData and hideKeyboard have no effect.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setProgress(int progress) {
        if (pickerAdapter != null) {
            pickerAdapter.onItemSelected(progress);
        }
    }

    /**
     * An empty url falls back to the local material's original cover, else the outlink cover; if
     * still empty the grid is left unchanged, otherwise its items are replaced by that single
     * path.
     */
    @Override
    public void setCoverUrl(String coverUrl) {
        if (TextUtils.isEmpty(coverUrl)) {
            if (getPresenter().hasLocalVideo()) {
                coverUrl = getPresenter().getLocalMaterial().getOriginVideoCoverPath();
            } else if (getPresenter().hasOutlink()) {
                coverUrl = getPresenter().getOutlinkResult().getCoverPic();
            }
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            List<String> pathList = new ArrayList<>();
            pathList.add(coverUrl);
            if (pickerAdapter != null) {
                pickerAdapter.setItems(pathList);
            }
        }
    }

    /**
     * Despite its name, it marks loading, re-enables the publish button and sets the picker
     * progress to 100.
     */
    @Override
    public void hideKeyboard() {
        setLoading(true);
        setSubmitEnabled(true);
        setProgress(100);
    }

    @Override
    protected PublishVideoPresenter createPresenter() {
        return new PublishVideoPresenter();
    }

    /**
     * Cancel confirmation; confirming closes the host activity, the other button only dismisses
     * the dialog.
     */
    @Override
    public void showCoverEditor() {

        CommonUseDialog.showCommonDialog(getActivity(), 0,
                R.string.video_really_want_to_cancle_release,
                R.string.video_reluctantly_cancle,
                R.string.hand_slipped, new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getActivity().finish();
                    }
                }).hideTitleView().show();
    }

    @Override
    public String getCurrentPageId() {
        return "publish_video";
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Returning true consumes the back key so the cancel confirmation appears instead of leaving
     * at once.
     */
    @Override
    public boolean onBackKeyPressed() {
        showCoverEditor();
        return true;
    }


    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The anime id is resolved before the auth check, and the text fields are captured only when
     * the check passes. Both analytics events are sent whether or not the check passes.
     */
    private void onPublishClick() {
        groupActivityId = 0;
        if (selectedAnime != null) {
            groupActivityId = selectedAnime.getId();
        }
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService != null
                && accountService.checkIsAuthContentLevel(getActivity(), getPageName(),
                        "operational_publish_works", VideoConstants.AUTH_LEVEL_PUBLISH)) {
            title = titleEdit.getText().toString();
            introduce = descriptionEdit.getText().toString();

            publishWithNetworkCheck(title, introduce);
        }
        reportGroupJoin();
        getPresenter().trackEvent("default", "post_finish_click", "1", getCurrentPageId());
    }

    /**
     * Re-reads the tag from PublishParams through a local that shadows the field. Example: tag id
     * 15 with source id 0 sends {"group":"15"}; with no tag and no source id the map stays null.
     */
    private void reportPublishClick(String currentPageId, String sourcePageId) {
        if (TextUtils.isEmpty(currentPageId)) return;
        PublishParams params = PublishParams.getInstance();
        DataTag selectedTag = params.getTag();
        long sourceId = params.getSourceId();
        boolean tagEnabled = selectedTag != null || sourceId > 0;
        HashMap<String, String> map = null;
        if (tagEnabled) {
            map = new HashMap<>(2);
            if (selectedTag != null) {
                map.put("group", String.valueOf(selectedTag.getId()));
            }
            if (sourceId > 0) {
                map.put("group_activity_id", String.valueOf(sourceId));
            }
        }
        AnalyticsTracker.trackWithParamsNoContext(
                "produce", "click_publish_video", "1", map, currentPageId, sourcePageId
        );
    }


    /**
     * Any previous selector with the same tag is removed in the same transaction, so at most one
     * instance is attached; commitAllowingStateLoss keeps the commit from throwing after state has
     * been saved.
     */
    private void showAnimeSelector() {
        final SelectAnimeFragment fragment = new SelectAnimeFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction =
                childFragmentManager.beginTransaction();
        Fragment oldF = childFragmentManager.findFragmentByTag(SELECT_ANIME_FRAGMENT_TAG);
        if (oldF != null) {
            fragmentTransaction.remove(oldF);
        }
        fragmentTransaction.add(fragment, SELECT_ANIME_FRAGMENT_TAG).commitAllowingStateLoss();
    }


    /**
     * Registers a confirm action with ClickInterceptor that closes the host activity, checking
     * first that the fragment is still attached.
     */
    private void showLeaveConfirmDialog() {
        ClickInterceptor.intercept(getContext(), new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Delivered on the main thread because isBindEventBus returns true; a null payload is logged
     * and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataAnimeInfo info) {
        AppLogger.common(TAG, "onEventAnimeSelected");
        if (info == null) {
            AppLogger.common(TAG, "onEventAnimeSelected info is null");
            return;
        }
        updateSelectedAnime(info);
    }

    /**
     * null shows the grey placeholder with the arrow; a value shows its title in white with the
     * delete icon, which clears it again through clickListener.
     */
    private void updateSelectedAnime(DataAnimeInfo selectedAnime) {
        this.selectedAnime = selectedAnime;
        if (selectedAnime == null) {
            selectedAnimeNameText.setTextColor(getResources().getColor(R.color.color_9B9898));
            selectedAnimeNameText.setText(getResources().getString(R.string.video_select_anime_text));
            animeDeleteView.setVisibility(View.GONE);
            animeArrowView.setVisibility(View.VISIBLE);
        } else {
            selectedAnimeNameText.setTextColor(Color.WHITE);
            selectedAnimeNameText.setText(selectedAnime.getTitle());
            animeArrowView.setVisibility(View.GONE);
            animeDeleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relation data carries the tag id only when tagId is non-blank; the event is sent either way.
     */
    private void reportGroupJoin() {
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilder("relation",
                "click_publish_group_join").setNowPageId(getCurrentPageId()).setEventType("1");
        if (!StringUtils.isBlank(tagId)) {
            HashMap<String, String> relationData = new HashMap<>(2);
            relationData.put("group", String.valueOf(this.tagId));
            builder.setRelationData(relationData);
        }
        builder.send();
    }


    /**
     * Holds the context weakly so this factory does not keep it alive; each builder returns null
     * once that context has been collected.
     */
    protected static class ImageSelectorIntentFactory implements MultiImageSelector.a_2 {
        private WeakReference<Context> contextRef;

        public ImageSelectorIntentFactory(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        /**
         * Builds a ContainerActivity intent that hosts this fragment with from_where 2, the value
         * of FROM_VIDEO_SELECTOR, and the selector activity's class name as source page.
         */
        @Override
        public Intent a() {
            Context context = contextRef.get();
            if (context == null) {
                return null;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, ContainerActivity.class);
            bundle.putInt(PublishVideoFragment.KEY_FROM_WHERE, 2);
            bundle.putString(KEY_SOURCE_PAGE, MultiImageSelectorActivity.class.getName());
            intent.putExtra("fragment_data", bundle);
            intent.putExtra("fragment_class_name",
                    PublishVideoFragment.class.getName());
            return intent;
        }

        /**
         * Builds a bare intent for PreviewVideoActivity with no extras.
         */
        @Override
        public Intent b() {
            Context context = contextRef.get();
            if (context == null) {
                return null;
            }
            Intent intent = new Intent();
            intent.setClass(context, PreviewVideoActivity.class);
            return intent;
        }
    }
}
