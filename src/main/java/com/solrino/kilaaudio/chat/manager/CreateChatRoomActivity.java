/*
 * Bottom-sheet screen for creating a chat room inside a group. The panel slides up after first
 * layout and slides down before finish, and a tap outside it or a back press runs the same exit.
 * The user types a name, may pick and upload a 16:9 background, and chooses public or private
 * mode; choosing private scales in an extra options panel. Public rooms go straight to the
 * presenter, while private rooms first need VIP status and a question/answer dialog. When the
 * presenter reports success, a sticky ToggleState is posted and the new room is opened.
 */
package com.solrino.kilaaudio.chat.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.chatroom.groupchat.EmojiInputFilter;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.chat.group.ChatRoomNavigator;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import chat.state.ToggleState;
import noble.ActionRequest;
import skin.support.SkinCompat;
import ui.click.DebouncedClickListener;

public class CreateChatRoomActivity extends BasePhotoMVPActivity<CreateChatRoomPresenter>
        implements CreateChatRoomView, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "CreateChatRoomActivity";
    /**
     * Source label passed with the room id when navigating into the newly created room.
     */
    public static final String SOURCE_TAG = "Android_CreateChatRoomActivity";
    /**
     * Intent key for the owning group's id; a missing extra is read as 0.
     */
    public static final String EXTRA_GROUP_ID = "group_id";

    /**
     * Each limit is the denominator shown by its character counter; only the room name also gets a
     * LengthFilter here.
     */
    public static final int MAX_ROOM_NAME_LENGTH = 15;
    public static final int MAX_QUESTION_LENGTH = 20;
    public static final int MAX_ANSWER_LENGTH = 5;
    /**
     * 房间背景图的宽高比
     */
    public static final float ROOM_BG_ASPECT_RATIO = 16 / 9f;

    /**
     * Latest picked local image, used to match upload results against the most recent pick.
     */
    private Uri imageUri;
    /**
     * Server file name of the uploaded background, sent as the room cover; null until the latest
     * pick's upload succeeds.
     */
    private String uploadedImageUrl;

    private RadioGroup chatModeGroup;
    private RadioGroup passByGroup;
    private View panelView;

    /**
     * Both sets are built lazily on the first setPanelVisible call and reused afterwards.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    private int topOffsetPx;

    private RelativeLayout panelContainer;
    private TextView createButton;

    private int groupId;

    private EditText roomNameEdit;
    private TextView roomNameCount;
    private RelativeLayout bgLayout;
    private ImageView bgImage;
    /**
     * Created once and reused, so text typed into the question dialog is still there when it
     * reopens.
     */
    private CommonUseDialog questionDialog;

    public static void start(Context context, int groupId) {
        Intent intent = new Intent();
        intent.setClass(context, CreateChatRoomActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Turns off the window transition so the panel's own slide-in is the only entry effect.
        overridePendingTransition(0, 0);
        super.onCreateExecute(savedInstanceState);

        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
        setContentView(R.layout.fragment_create_chat_room);
        initView();
        // Hands the 16:9 ratio to the photo base class for the background pick flow.
        setImageCropRatio(ROOM_BG_ASPECT_RATIO);

        // Posted so the slide-in runs after layout, when getHeight() returns the real panel height
        // instead of 0.
        panelContainer.post(new Runnable() {
            @Override
            public void run() {
                animatePanelIn();
            }
        });
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Guards against being called before bindViews has assigned panelContainer; the drawable
        // is rebuilt with the current skin's background color.
        if (panelContainer != null) {
            GradientDrawable drawable = new GradientDrawable();
            // The eight values are four corner pairs: the top-left and top-right corners get a 9px
            // radius, and the bottom corners stay square.
            drawable.setCornerRadii(new float[]{9, 9, 9, 9, 0, 0, 0, 0});
            drawable.setColor(SkinCompat.getColor(R.color.color_background));
            panelContainer.setBackground(drawable);
        }
    }

    @Override
    protected CreateChatRoomPresenter createPresenter() {
        return new CreateChatRoomPresenter();
    }

    private void initView() {
        bindViews();
        bindRoomNameInput();
        bindBackground();

        topOffsetPx = DensityUtils.dip2px(this, 40);
    }

    private void bindBackground() {
        bgLayout = (RelativeLayout) findViewById(R.id.rl_chat_room_bg_layout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareImageUriAndShowChoiceDialog(true);
            }
        });
        bgImage = (ImageView) findViewById(R.id.iv_chat_room_bg);
    }

    private void bindRoomNameInput() {
        roomNameEdit = (EditText) findViewById(R.id.chat_room_name_et);
        roomNameCount = (TextView) findViewById(R.id.chat_room_name_et_num);
        // 添加字数勾子
        roomNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_ROOM_NAME_LENGTH)});
        // Sets the counter and button state before any typing, since the watchers fire only on
        // changes.
        updateCounter(roomNameEdit, roomNameCount, MAX_ROOM_NAME_LENGTH);
        updateCreateButtonState();
        roomNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter(roomNameEdit, roomNameCount, MAX_ROOM_NAME_LENGTH);
                updateCreateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        roomNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter(roomNameEdit, roomNameCount, MAX_ROOM_NAME_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateCreateButtonState() {
        // Trimming makes a whitespace-only name count as empty; for example, three spaces keep the
        // button disabled.
        if (TextUtils.isEmpty(roomNameEdit.getText().toString().trim())) {
            createButton.setEnabled(false);
        } else {
            createButton.setEnabled(true);
        }
    }

    private void updateCounter(EditText editText, TextView countText, int maxCount) {
        Editable editText1 = editText.getText();
        if (editText1 == null) {
            return;
        }

        String text = editText1.toString();

        countText.setText(getResources().getString(
                R.string.numerator_and_denominator, text.length(), maxCount));
        // Resets the base color on each call; the red span is applied again only while the text is
        // at the limit.
        SkinCompat.setTextColor(countText, R.color.color_text_2nd);

        // At the limit the span covers characters 0 to 2 of the counter text, which is the count
        // itself when it has two digits, as with 15 of 15.
        if (text.length() >= maxCount) {
            CharSequence result = countText.getText();

            SpannableString spannableResult = new SpannableString(result);
            spannableResult.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8383")), 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countText.setText(spannableResult);
        }
    }

    private void bindViews() {
        chatModeGroup = (RadioGroup) findViewById(R.id.rg_chat_mode);
        passByGroup = (RadioGroup) findViewById(R.id.rg_pass_by);
        panelView = findViewById(R.id.ll_2);
        chatModeGroup.setOnCheckedChangeListener(this);
        passByGroup.setOnCheckedChangeListener(this);

        panelContainer = (RelativeLayout) findViewById(R.id.fl_create_chat_room_container);
        createButton = (TextView) findViewById(R.id.tv_create_chat_room);
        // Debounced to limit repeated taps on create.
        createButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Private rooms need VIP and then the question dialog, whose confirm button
                // creates the room; public rooms are created directly.
                if (chatModeGroup.getCheckedRadioButtonId() == R.id.rb_private) {

                    if (checkVipOrPrompt()) {
                        showPrivateQuestionDialog();
                    }
                } else {
                    submitPublic();
                }
            }
        });

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{9, 9, 9, 9, 0, 0, 0, 0});
        drawable.setColor(SkinCompat.getColor(R.color.color_background));
        panelContainer.setBackground(drawable);
        // Taps on the panel only hide the keyboard, while the root layout's listener below
        // dismisses the screen.
        panelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击空白处关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(roomNameEdit.getWindowToken(), 0);
            }
        });

        // Gives the title the initial focus instead of the name field.
        final View titleLayout = findViewById(R.id.tv_create_chat_room_title);
        titleLayout.setFocusableInTouchMode(true);
        titleLayout.requestFocus();

        findViewById(R.id.rl_root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void cancelAnimator(Animator animator) {
        // Only a running animator is cancelled; an idle or null one is left alone.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the slide-out animation instead of finishing immediately.
        dismiss();
    }

    @Override
    public void dismiss() {
        animatePanelOutAndFinish();
    }

    @Override
    public void setPanelVisible(boolean chatMode) {

        // Both sets are built together the first time: scale 0 to 1 for showing and 1 to 0 for
        // hiding, each over 300 ms.
        if (hideAnimator == null || showAnimator == null) {
            ObjectAnimator downAnimator =
                    ObjectAnimator.ofFloat(panelView, "scaleX", 0.0f, 1.0f);
            ObjectAnimator upAnimator =
                    ObjectAnimator.ofFloat(panelView, "scaleY", 0.0f, 1.0f);
            showAnimator = new AnimatorSet();
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility is set as the show starts, so the panel grows from zero scale
                    // instead of popping in.
                    panelView.setVisibility(View.VISIBLE);
                }
            });
            showAnimator.setDuration(300);
            showAnimator.playTogether(downAnimator, upAnimator);

            ObjectAnimator downAnimator1 =
                    ObjectAnimator.ofFloat(panelView, "scaleX", 1.0f, 0.0f);
            ObjectAnimator upAnimator1 =
                    ObjectAnimator.ofFloat(panelView, "scaleY", 1.0f, 0.0f);

            hideAnimator = new AnimatorSet();
            hideAnimator.setDuration(300);
            hideAnimator.playTogether(downAnimator1, upAnimator1);
        }
        // Cancelling both before starting one stops a quick public/private toggle from running the
        // two scales against each other.
        cancelAnimator(showAnimator);
        cancelAnimator(hideAnimator);

        // Pivot at the top-right corner, so the panel grows from that corner and shrinks toward
        // it.
        panelView.setPivotX(panelView.getMeasuredWidth());
        panelView.setPivotY(0);

        if (chatMode) {
            showAnimator.start();
        } else {
            hideAnimator.start();
        }
    }

    private void animatePanelIn() {
        // Starts one full panel height below its place and slides up over 200 ms; both cancel and
        // end snap the translation back to 0.
        float height = panelContainer.getHeight();
        panelContainer.setTranslationY(height);
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(
                panelContainer, "TranslationY", height, 0f);
        panelAnimator.setDuration(200);
        panelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                panelContainer.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                panelContainer.setTranslationY(0);
            }
        });
        panelAnimator.start();
    }

    private void animatePanelOutAndFinish() {
        // Slides down by its own height and then finishes with no window transition; a cancelled
        // slide still finishes the activity.
        float height = panelContainer.getHeight();
        panelContainer.setTranslationY(0);
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(
                panelContainer, "TranslationY", 0f, height);
        panelAnimator.setDuration(200);
        panelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        panelAnimator.start();
    }

    /**
     * 提交公共聊天室创建参数
     */
    private void submitPublic() {
        // A null question and answer send createRoom down the public branch.
        createRoom(null, null, false);
    }

    /**
     * 检查用户是否为Vip，不是则弹窗提示（确认后跳转到购买页面）并返回false，是则直接返回true
     */
    private boolean checkVipOrPrompt() {
        if (!LoginInfoManager.getInstance().isKVip()) {
            new CommonUseDialog(this)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.dialog_per_msg_limit_second_btn)
                    .setMessge(R.string.buy_vip_for_private_chat_room)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .hideTitleView()
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            jumpToBuyVip();
                        }
                    }).show();
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, but only the mode ids are handled, so the pass-by
        // group's ids fall through with no effect.
        switch (checkedId) {
            case R.id.rb_private:
                setPanelVisible(true);
                break;
            case R.id.rb_public:
                setPanelVisible(false);
                break;
        }
    }

    /**
     * 弹出创建私有聊天室时的问题/答案 对话框
     */
    private void showPrivateQuestionDialog() {
        if (questionDialog == null) {
            questionDialog = new CommonUseDialog(this)
                    .justShowConfirmBtn()
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setTitle(getString(R.string.set_private_chat_room_question));
            TextView confirmBtn = questionDialog.getConfirmBtn();
            View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_private_question_edit, null);
            final EditText question = (EditText) rootView.findViewById(R.id.et_question);
            final TextView questionCount = (TextView) rootView.findViewById(R.id.tv_count_question);
            updateCounter(question, questionCount, MAX_QUESTION_LENGTH);
            final EditText answer = (EditText) rootView.findViewById(R.id.et_answer);
            final TextView answerCount = (TextView) rootView.findViewById(R.id.tv_count_answer);
            updateCounter(answer, answerCount, MAX_ANSWER_LENGTH);
            // Confirm starts disabled and is re-evaluated on every change to either field; it is
            // enabled only while both trimmed texts are non-empty.
            confirmBtn.setEnabled(false);
            question.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateCounter(question, questionCount, MAX_QUESTION_LENGTH);
                    if (question.getText().toString().trim().length() > 0
                            && answer.getText().toString().trim().length() > 0) {
                        confirmBtn.setEnabled(true);
                    } else {
                        confirmBtn.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateCounter(answer, answerCount, MAX_ANSWER_LENGTH);
                    if (question.getText().toString().trim().length() > 0
                            && answer.getText().toString().trim().length() > 0) {
                        confirmBtn.setEnabled(true);
                    } else {
                        confirmBtn.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // 过滤表情
            InputFilter[] filters = answer.getFilters();
            // Appends the emoji filter after any existing filters, because setFilters replaces the
            // whole array.
            if (filters != null && filters.length > 0) {
                InputFilter[] resultFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, resultFilters, 0, filters.length);
                resultFilters[filters.length] = new EmojiInputFilter();
                answer.setFilters(resultFilters);
            } else {
                answer.setFilters(new InputFilter[]{new EmojiInputFilter()});
            }

            questionDialog
                    .setCustomCenterView(rootView)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            String a = answer.getText().toString();
                            String q = question.getText().toString();
                            // These checks use the raw text, and no trimming is done, so padded
                            // text is sent as typed.
                            if (TextUtils.isEmpty(q)) {
                                ToastUtils.show4(getString(R.string.question_cant_empty));
                                return;
                            } else if (TextUtils.isEmpty(a)) {
                                ToastUtils.show4(getString(R.string.answer_cant_empty));
                                return;
                            }
                            // Review is true only when the pass-by group has rb_yes checked;
                            // createRoom turns it into 1 or 0.
                            createRoom(q, a, passByGroup.getCheckedRadioButtonId() == R.id.rb_yes);
                        }
                    });
        }
        questionDialog.show();
    }

    public void jumpToBuyVip() {
        // The same scene value goes both to the consume reporter and to the request.
        ConsumeReporter.getInstance().setSubScene("7");
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.selectId = -1;
        actionRequest.invokeScene = "7";
        JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(this, actionRequest);
        AppLogger.common(TAG, "jumpToBuyVip");
    }

    private void createRoom(String q, String a, boolean review) {

        String roomName = roomNameEdit.getText().toString();
        // Only a fully empty name is rejected here; the button state already blocks names that are
        // only whitespace.
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.showRateLimited(getResources().getString(R.string.create_chat_room_name_empty_tip));
            return;
        }

        // Stops here when the phone-binding check reports that it launched its flow.
        if (BindPhoneGuard.launchBindIfNeeded(this)) {
            return;
        }

        // Private rooms send the question, the answer and the review as 1 or 0, while public rooms
        // send nulls, including the rule.
        if (q != null && a != null) {
            // uploadedImageUrl is null when no background was picked or the latest upload has not
            // succeeded.
            getPresenter().createChatRoom(groupId, roomName, uploadedImageUrl, true, q, a, review ? 1 : 0);
        } else {
            // 创建公有房间
            getPresenter().createChatRoom(groupId, roomName, uploadedImageUrl, false, null, null, null);
        }
    }

    @Override
    public int getImageUploadType() {
        return 53;
    }

    @Override
    public void imageCallBack(Uri imageUri) {
        this.imageUri = imageUri;
        // Clears the previous upload so a new pick cannot be submitted with the old cover.
        uploadedImageUrl = null;
        if (this.imageUri != null) {
            // Shows the local image right away, resized to 40dp, before the upload finishes.
            UxinImageLoader.getInstance().displayWithOptions(bgImage, imageUri.toString()
                    , ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.color.color_f4f4f4).setResizeSizeDp(40, 40));
        }
        uploadImageToOSS(this.imageUri);
    }

    @Override
    public void imageUploadOSSCallBack(int flag, String imgFile, String fileName, String fileUrl) {
        dismissWaitingDialogIfShowing();
        // A result counts only when flag is 2 and its file matches the latest pick, so a late
        // result for an older image is ignored.
        if (flag == 2 && this.imageUri.toString().equals(imgFile)) {
            uploadedImageUrl = fileName;
        }
        updateCreateButtonState();
    }

    @Override
    public void onChatRoomCreated(DataChatRoomInfo data) {
        // The same sticky event is posted after a successful group join; the presenter dismisses
        // this screen right after this call.
        EventBusHelper.postSticky(new ToggleState(true));
        ChatRoomNavigator.enterChatRoom(this, data.getId(), SOURCE_TAG);
    }
}
