/*
 * Provides one screen that both creates a new anime entry and edits an existing one, with the mode
 * taken from the launching intent. readIntent sets editType and animeInfo, and initViews then
 * builds the title bar, cover picker, two length-limited text fields and submit button from that
 * state. Picking a cover stores its Uri, shows it and starts an upload, and the upload callback
 * copies the returned url into uploadedCoverUrl and animeInfo. submitAnime checks the cover, title
 * and intro, may divert to phone binding, then hands the values to the presenter, whose success
 * callbacks post a sticky event and close the page.
 */
package com.solrino.video.anime.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.eventbus.EventBusHelper;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.video.R;

public class CreateAnimeActivity
        extends BasePhotoMVPActivity<CreateAnimePresenter>
        implements CreateAnimeView {

    private final static String TAG = "CreateAnimeActivity";
    private static final String LOG_TAG = "CreateAnimeActivity";
    /**
     * The presenter passes this with both network calls; it evaluates to
     * "Android_CreateAnimeActivity".
     */
    public static final String SOURCE_ID = "Android_" + TAG;
    public static final String EXTRA_EDIT_TYPE = "edit_type";
    public static final String EXTRA_ANIME_INFO = "anime_info";

    /**
     * Values for EXTRA_EDIT_TYPE; every branch here compares only against EDIT_TYPE_CREATE, so any
     * other value behaves as edit.
     */
    public static final int EDIT_TYPE_CREATE = 1;
    public static final int EDIT_TYPE_EDIT = 2;
    /**
     * Limits enforced by a LengthFilter on each field and shown as the denominator of its counter.
     */
    private static final int TITLE_MAX_LENGTH = 20;
    private static final int INTRO_MAX_LENGTH = 60;

    private TextView titleView;
    private ImageView backButton;
    private ImageView coverImage;
    private LinearLayout coverContainer;
    private TextView changeCoverView;
    private EditText titleEdit;
    private TextView titleCountView;
    private EditText introEdit;
    private TextView introCountView;
    private TextView submitView;

    /**
     * Edit is the fallback when the intent lacks the extra.
     */
    private int editType = EDIT_TYPE_EDIT;
    /**
     * Never null: it starts as an empty instance and is replaced only by a non-null intent extra.
     */
    private DataAnimeInfo animeInfo = new DataAnimeInfo();
    /**
     * Local image picked on this page; null until imageCallBack runs, and when set it wins over
     * the stored cover url in updateCoverImage.
     */
    private Uri coverUri;
    /**
     * Url returned by the upload of the current coverUri; it is cleared on each pick, so the cover
     * check fails until the matching upload callback arrives.
     */
    private String uploadedCoverUrl;
    private long animeId = -1;

    /**
     * Passes a null info, so readIntent keeps the empty default and the fields start blank.
     */
    public static final void startCreate(Context context, int editType) {
        launch(context, editType, null);
    }

    /**
     * The info carries only id and title, so getCoverPic is empty and submitting fails the cover
     * check until a new cover is uploaded.
     */
    public static final void startEditWithTitle(Context context, int editType, long animeId, String title) {
        DataAnimeInfo info = new DataAnimeInfo();
        info.setId(animeId);
        info.setTitle(title);
        launch(context, editType, info);
    }

    private void closePage() {
        finish();
    }

    /**
     * Checks run in order: cover, title, intro, phone binding; each failure shows a toast or opens
     * binding and returns before the presenter is called.
     */
    private void submitAnime() {
        // A cover carried in from the intent passes while uploadedCoverUrl is null, unless a new
        // image was picked or the page is in create mode.
        if (TextUtils.isEmpty(animeInfo.getCoverPic())
                || ((editType == EDIT_TYPE_CREATE || coverUri != null)
                && TextUtils.isEmpty(uploadedCoverUrl))) {
            showToast(R.string.video_anime_cover_upload_tip);
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.video_anime_title_tip);
            return;
        }
        // The title is stored before the intro is checked, so a rejected submit can still leave
        // the new title in animeInfo.
        animeInfo.setTitle(title);
        String introduce = introEdit.getText().toString().trim();
        if (TextUtils.isEmpty(introduce)) {
            showToast(R.string.video_anime_description_tip);
            return;
        }
        // Runs only after every field check passes; when it returns true nothing is queued, and
        // the user must tap submit again.
        if (BindPhoneGuard.launchBindIfNeeded(this)) {
            return;
        }

        // onEditSuccess posts this same animeInfo, so it must hold the final title and intro
        // before the request goes out.
        animeInfo.setIntroduce(introduce);

        if (editType == EDIT_TYPE_CREATE) {
            getPresenter().createAnime(title, introduce, uploadedCoverUrl);
        } else {
            // The id comes from animeInfo as read from the intent, not from the animeId field.
            long animeId = animeInfo.getId();
            // In edit mode with no new pick, uploadedCoverUrl is still null here and is sent as
            // the cover unchanged.
            getPresenter().editAnime(animeId, title, introduce, uploadedCoverUrl);
        }
    }

    /**
     * Must run before initViews, since the title bar, submit label and fillExistingData all read
     * editType and animeInfo.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        editType = intent.getIntExtra(EXTRA_EDIT_TYPE, EDIT_TYPE_EDIT);
        // launch puts a DataAnimeInfo, or null from startCreate, in which case the default empty
        // instance stays.
        DataAnimeInfo serializable = (DataAnimeInfo) intent.getSerializableExtra(EXTRA_ANIME_INFO);
        if (serializable != null) {
            animeInfo = serializable;
        }
    }

    /**
     * The empty-state container and the change-cover label open the same picker; updateCoverImage
     * decides which of the two is visible.
     */
    private void initCoverViews() {
        coverImage = findViewById(R.id.rciv_animate_cover);
        coverContainer = findViewById(R.id.ll_create_anime_head);
        changeCoverView = findViewById(R.id.tv_anime_change_cover);
        updateCoverImage();
        coverContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareImageUriAndShowChoiceDialog(true);
            }
        });
        changeCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareImageUriAndShowChoiceDialog(true);
            }
        });
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from a context
     * that is not an Activity.
     */
    public static final void launch(Context context, int editType, DataAnimeInfo animeInfo) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_EDIT_TYPE, editType);
        intent.putExtra(EXTRA_ANIME_INFO, animeInfo);
        intent.setClass(context, CreateAnimeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * initCoverViews needs the views found before updateCoverImage runs, and initEditFields fills
     * saved text only after its watchers are attached.
     */
    private void initViews() {
        initTitleBar();
        initCoverViews();
        initEditFields();
        initSubmitButton();
    }

    /**
     * With neither a picked Uri nor a stored url, the placeholder container shows and the
     * change-cover label hides; otherwise the reverse.
     */
    private void updateCoverImage() {
        String coverPic = animeInfo.getCoverPic();
        if (TextUtils.isEmpty(coverPic) && coverUri == null) {
            coverContainer.setVisibility(View.VISIBLE);
            changeCoverView.setVisibility(View.GONE);
        } else {
            if (coverUri != null) {
                // The 120 by 165 dp box matches the crop ratio set in onCreateExecute.
                UxinImageLoader.getInstance().displayWithOptions(
                        coverImage,
                        coverUri.toString(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(120, 165));
            } else {
                UxinImageLoader.getInstance().display(
                        coverImage,
                        coverPic,
                        DisplayUtils.dpToPx(120),
                        DisplayUtils.dpToPx(165));
            }
            coverContainer.setVisibility(View.GONE);
            changeCoverView.setVisibility(View.VISIBLE);
        }
    }

    private void initSubmitButton() {
        submitView = findViewById(R.id.tv_create_anime);
        if (editType == EDIT_TYPE_CREATE) {
            submitView.setText(R.string.video_create_text);
        } else {
            submitView.setText(R.string.save_text);
        }
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnime();
            }
        });
    }

    private void initEditFields() {
        titleEdit = findViewById(R.id.et_edit_anime_title);
        titleCountView = findViewById(R.id.tv_title_num);
        // The filter also applies to setText, so a longer saved title from fillExistingData is cut
        // to 20 characters.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TITLE_MAX_LENGTH)});
        // Sets the counter before any text exists, showing zero against the limit.
        updateCounter(titleEdit, titleCountView, TITLE_MAX_LENGTH);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "abc" gives a length of 3, so the counter is formatted from 3 and 20.
                updateCounter(titleEdit, titleCountView, TITLE_MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        introEdit = findViewById(R.id.et_edit_anime_des);
        introCountView = findViewById(R.id.tv_des_num);
        introEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(INTRO_MAX_LENGTH)});
        updateCounter(introEdit, introCountView, INTRO_MAX_LENGTH);
        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter(introEdit, introCountView, INTRO_MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        fillExistingData();
    }

    private void initTitleBar() {
        titleView = findViewById(R.id.tv_create_anime_title);
        if (editType == EDIT_TYPE_CREATE) {
            titleView.setText(R.string.video_create_anime_text);
        } else {
            titleView.setText(R.string.video_edit_anime_text);
        }
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    /**
     * Counts String.length, the same unit LengthFilter limits, so the numerator never passes the
     * limit; the text is untrimmed, unlike in submitAnime.
     */
    private void updateCounter(EditText editText, TextView counterView, int limit) {
        Editable editable = editText.getText();
        if (null == editable) {
            return;
        }
        String str = editable.toString();
        int len = str.length();
        String string = getResources().getString(R.string.numerator_and_denominator, len, limit);
        counterView.setText(string);
    }

    /**
     * Only non-empty values are set, and each setText fires the watcher added just before,
     * refreshing the counters.
     */
    private void fillExistingData() {
        String title = animeInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
        }
        String introduce = animeInfo.getIntroduce();
        if (!TextUtils.isEmpty(introduce)) {
            introEdit.setText(introduce);
        }
    }

    @Override
    protected CreateAnimePresenter createPresenter() {
        return new CreateAnimePresenter();
    }

    @Override
    public void onCreateSuccess(DataAnimeInfo animeInfo) {
        // Posts the info returned by the server for the new entry, then closes the page.
        EventBusHelper.postSticky(animeInfo);
        finish();
    }

    @Override
    public void onEditSuccess() {
        // Posts the page's own animeInfo, which submitAnime updated and which holds the uploaded
        // url if a new cover was picked.
        EventBusHelper.postSticky(animeInfo);
        finish();
    }

    @Override
    public String getCurrentPageId() {
        return "create_fanvideo";
    }

    @Override
    public String getPageName() {
        return "CreateAnimeActivity";
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.video_activity_create_animate);
        readIntent();
        initViews();
        // cover crop aspect ratio, 165 / 120
        mRatio = 1.375f;
    }

    @Override
    public void imageCallBack(Uri uri) {
        coverUri = uri;
        // Clearing the old url makes submitAnime block until this pick's upload reports back.
        uploadedCoverUrl = null;
        if (coverUri != null) {
            updateCoverImage();
        }
        uploadImageToOSS(coverUri);
    }

    @Override
    public void imageUploadOSSCallBack(int photoType, String path, String url, String downLoadType) {
        // The path check drops stale callbacks: after picking A then B, A's callback path no
        // longer equals coverUri and is ignored.
        if (photoType == getImageUploadType() && coverUri != null && coverUri.toString().equals(path)) {
            uploadedCoverUrl = url;
            // Setting the cover here is what lets the first condition in submitAnime pass.
            animeInfo.setCoverPic(url);
        }
    }

    /**
     * Compared with photoType in imageUploadOSSCallBack so that only callbacks carrying this value
     * are accepted.
     */
    @Override
    public int getImageUploadType() {
        return 2;
    }
}
