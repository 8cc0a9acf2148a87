/*
 * Shows a dialog that asks the room's question and sends the typed answer as a request to join the
 * chat room. The constructor inflates the layout, attaches an extra input filter to the answer
 * field and wires the confirm and close buttons. Pressing confirm calls joinRoom, which reaches
 * the OnJoinListener only on success. For an honored guest, checkHonoredGuest skips the question
 * and joins straight away with a null answer. The dialog and its callbacks share the roomInfo,
 * logTag and listener fields.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;

import account.ServiceHub;
import app.im.ChatRoomApi;
import app.log.AppLogger;

public class AnswerQuestionDialog extends CommonUseDialog {

    private View rootView;
    private TextView questionTextView;
    private TextView wrongTipTextView;
    private EditText answerEditText;

    private OnJoinListener listener;

    /**
     * Tag passed to every log call and also sent with the join request.
     */
    private String logTag;
    /**
     * Room being joined; the server call uses its id and question, and on success its role is set
     * before it goes to the listener.
     */
    DataChatRoomInfo roomInfo;

    /**
     * Callbacks to the host: onJoinSuccess gets the updated room info, and onClose fires when the
     * user taps the close button.
     */
    public interface OnJoinListener {

        void onJoinSuccess(DataChatRoomInfo roomInfo);

        void onClose();
    }

    public AnswerQuestionDialog(final Context context, String logTag, DataChatRoomInfo roomInfo, OnJoinListener joinListener) {
        super(context);

        this.listener = joinListener;
        this.roomInfo = roomInfo;
        this.logTag = logTag;
        rootView = LayoutInflater.from(context).inflate(R.layout.im_dialog_private_answer, null);
        questionTextView = rootView.findViewById(R.id.tv_question);
        questionTextView.setText(roomInfo.getQuestion());
        wrongTipTextView = rootView.findViewById(R.id.tv_wrong);
        answerEditText = rootView.findViewById(R.id.et_answer);
        // Appends the extra filter after any filters the layout already set, such as a length
        // limit, so those keep working; an empty or null array gets just the new filter.
        InputFilter[] filters = answerEditText.getFilters();
        if (null != filters && filters.length > 0) {
            InputFilter[] mFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, mFilters, 0, filters.length);
            mFilters[filters.length] = new EmojiInputFilter();
            answerEditText.setFilters(mFilters);
        } else {
            answerEditText.setFilters(new InputFilter[]{new EmojiInputFilter()});
        }
        //答案输入变更时隐藏错误提示，答案为空时确认按钮不可用
        answerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s; whitespace-only text counts as non-empty,
                // because TextUtils.isEmpty only checks the length.
                String answer = answerEditText.getText().toString();
                // Any edit hides the wrong-answer tip from the last attempt.
                setWrongTipVisible(false);
                if (TextUtils.isEmpty(answer)) {
                    getConfirmBtn().setEnabled(false);
                } else {
                    getConfirmBtn().setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The field starts empty, so confirm stays disabled until the watcher sees text.
        getConfirmBtn().setEnabled(false);
        // Not cancelable, so back and outside taps do nothing; the dialog closes only through the
        // close button or a successful join.
        setTitle(context.getString(R.string.im_plz_answer))
                .setCloseBtnVisibility(View.VISIBLE)
                .justShowConfirmBtn()
                .setCloseBtnClickListener(new CommonUseDialog.CloseBtnClickListener() {
                    @Override
                    public void onCloseClick(View view) {
                        // The listener is told first and the keyboard hidden after; the closing
                        // itself is left to the base dialog.
                        if (listener != null) {
                            listener.onClose();
                        }
                        hideKeyboard();
                    }
                })
                .setCustomCenterView(rootView)
                .setCancelable(false);

        // Set after the builder calls so this listener is the one the confirm button keeps.
        getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinRoom(answerEditText.getText().toString());
            }
        });

    }

    private void joinRoom(String answer) {
        // The answer is null for an honored guest; getGuestToken adds the share channel only in
        // that case.
        ChatRoomApi.getInstance().joinChatRoom(this.roomInfo.getId(), logTag, answer, getGuestToken(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // Header code 84046 shows the wrong-answer tip and leaves the dialog open for
                // another try; any other code counts as joined.
                if (data.getBaseHeader().getCode() == 84046) {
                    setWrongTipVisible(true);
                } else {
                    if (null != listener) {
                        // The role is set to 2 only when a listener exists, just before it
                        // receives the room info.
                        roomInfo.setChatRoomRole((byte) 2);
                        listener.onJoinSuccess(roomInfo);
                    }
                    AppLogger.common(logTag, "join chat room success = " + answerEditText.getText().toString());
                    hideKeyboard();
                    dismiss();
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                // A failure is only logged; the dialog stays open with the answer intact.
                AppLogger.common(logTag, "join chat room fail = " + (null == e ? "null" : e.getMessage()));
            }

            @Override
            public boolean isCustomErrorCode(int i, String s) {
                // Marks 84046 as a code this callback handles itself, to match the check in
                // onSuccess.
                return i == 84046;
            }
        });
    }

    private String getGuestToken() {
        String token = null;
        // Non-guests get null.
        if (roomInfo.isHonoredGuest()) {
            token = ServiceHub.getInstance().getShareService().getShareChannel();
        }
        return token;
    }

    private void updateWrongCount(int wrongCount) {
        wrongTipTextView.setTextColor(getContext().getResources().getColor(R.color.im_color_FF9B9898));
        wrongTipTextView.setText(getContext().getResources().getString(R.string.numerator_and_denominator, wrongCount, 5));
        if (wrongCount >= 5) {
            CharSequence charSequence = wrongTipTextView.getText();
            SpannableString spannableString = new SpannableString(charSequence);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8383"));
            spannableString.setSpan(colorSpan, 0, 2, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wrongTipTextView.setText(spannableString);
        }
    }

    private void setWrongTipVisible(boolean b) {
        wrongTipTextView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 贵宾无需答题，直接加入聊天室
     */
    public boolean checkHonoredGuest() {
        // Call this before showing the dialog; a true result means a join request has already been
        // sent.
        if (roomInfo.isHonoredGuest()) {
            AppLogger.common(logTag, "checkIsHonoredGuest = true");
            joinRoom(null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the answer field's window token, so it hides the keyboard that field opened.
            imm.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0);
        }
    }
}
