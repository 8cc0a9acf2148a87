/*
 * The whole view tree is built in code: a horizontal bar holding the mode switch, the text field,
 * a hidden record button and the emoji, picture and send controls, with the emoji panel stacked
 * under the bar. bindListeners then wires every control. Three pieces of state decide what the
 * user can do: voiceMode chooses between the text field and the record button, sendStatus decides
 * whether sending is allowed, and setInputEnabled turns every control on or off. The send
 * control's enabled state is worked out again wherever one of its inputs changes: on each text
 * edit, in setmSendStatus and in setInputEnabled. send() repeats the sendStatus and empty-text
 * checks and also needs a listener, so a direct call does nothing when those checks fail.
 */
package com.solrino.im.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.KeyboardUtils;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatInput;
import com.solrino.im.chat.base.ChatView;
import com.solrino.im.chat.emoji.widget.EmojiIconPanel;
import com.solrino.im.chat.emoji.widget.EmojiIconPanelBase;
import com.solrino.im.emoji.entity.EmojiItem;
import com.solrino.im.emoji.entity.EmoticonItem;

/**
 * The chat pages' input bar: a text field with a send button, a switch between typing and voice
 * recording (hold to record), an emoji panel (its emoticons go into the text) and a picture
 * button. What the user does goes to the
 * SendListener (the chat presenter); the page is told nothing else. Sending can be switched off
 * (a silenced group), and the whole input disabled.
 */
public class ChatInputLayout extends LinearLayout implements ChatInput {

    /**
     * What the input bar hands to the chat page.
     */
    public interface SendListener {
        void sendText(CharSequence text);

        void onPicClick();

        void onEmojiPanelShow();

        void onVoiceRecorded(long duration, String voicePath);

        /** The text field was tapped. */
        void onClick(View v);
    }

    /**
     * Tapping it toggles voiceMode, and setVoiceMode swaps its icon to match the new mode.
     */
    private final ImageView ivKeyOrBoard;
    private final EditText editText;
    private final RecordingButton recordingButton;
    private final ImageView ivEmoji;
    private final ImageView ivPicture;
    private final TextView tvSend;
    private final EmojiIconPanel emojiPanel;

    private SendListener sendListener;
    private ChatView chatUI;
    private boolean voiceMode;
    /**
     * Starts true, so sending is allowed until setmSendStatus(false) is called.
     */
    private boolean sendStatus = true;

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivKeyOrBoard = new ImageView(context);
        ivKeyOrBoard.setImageResource(android.R.drawable.ic_btn_speak_now);
        bar.addView(ivKeyOrBoard);

        editText = new EditText(context);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        recordingButton = new RecordingButton(context);
        // voiceMode starts false, so text mode is shown first and the record button stays hidden
        // until the switch is tapped.
        recordingButton.setVisibility(GONE);
        bar.addView(recordingButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ivEmoji = new ImageView(context);
        ivEmoji.setImageResource(android.R.drawable.ic_menu_add);
        bar.addView(ivEmoji);

        ivPicture = new ImageView(context);
        ivPicture.setImageResource(android.R.drawable.ic_menu_gallery);
        bar.addView(ivPicture);

        tvSend = new TextView(context);
        tvSend.setText(R.string.im_chat_send);
        // Starts disabled because the field starts empty; afterTextChanged enables it once there
        // is text.
        tvSend.setEnabled(false);
        bar.addView(tvSend);

        emojiPanel = new EmojiIconPanel(context);
        emojiPanel.setVisibility(GONE);
        // The panel goes into the vertical root below the bar, not into the bar, so opening it
        // pushes content rather than squeezing the row.
        addView(emojiPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bindListeners();
    }

    private void bindListeners() {
        ivKeyOrBoard.setOnClickListener(v -> setVoiceMode(!voiceMode));
        ivEmoji.setOnClickListener(v -> {
            // When the panel is open, a tap closes it and brings back the keyboard. Otherwise
            // voice mode is left first so the text field is visible, and the keyboard is hidden so
            // keyboard and panel are not shown together.
            if (isEmojiPanelVisible()) {
                resetIcons();
                KeyboardUtils.showKeyboard(getContext(), editText);
            } else {
                setVoiceMode(false);
                hideKeyboard();
                emojiPanel.setVisibility(VISIBLE);
                if (sendListener != null) {
                    sendListener.onEmojiPanelShow();
                }
            }
        });
        ivPicture.setOnClickListener(v -> {
            if (sendListener != null) {
                sendListener.onPicClick();
            }
        });
        tvSend.setOnClickListener(v -> send());
        editText.setOnClickListener(v -> {
            // Tapping the field closes the emoji panel before the listener hears of the tap.
            resetIcons();
            if (sendListener != null) {
                sendListener.onClick(v);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both conditions must hold: typing "a" while sendStatus is false keeps send
                // disabled, and deleting the last character disables it again.
                tvSend.setEnabled(sendStatus && !TextUtils.isEmpty(s));
            }
        });
        recordingButton.setOnRecordFinishListener((recordTime, filePath) -> {
            if (sendListener != null) {
                sendListener.onVoiceRecorded(recordTime, filePath);
            }
        });
        emojiPanel.setEmojiIconMenuListener(new EmojiIconPanelBase.EmojiIconMenuListener() {
            @Override
            public void onEmojiClicked(EmojiItem item) {
                // Text emoticons go into the text at the cursor.
                if (item instanceof EmoticonItem && ((EmoticonItem) item).getEmoticon() != null) {
                    // getSelectionStart() is -1 when the field has no cursor, so the emoticon then
                    // goes in at position 0.
                    editText.getText().insert(Math.max(0, editText.getSelectionStart()), ((EmoticonItem) item).getEmoticon());
                }
            }

            @Override
            public void onDeleteClicked() {
                int start = editText.getSelectionStart();
                // Removes the single character before the cursor; a cursor at 0, or no cursor
                // (-1), removes nothing.
                if (start > 0) {
                    editText.getText().delete(start - 1, start);
                }
            }
        });
    }

    /** Voice mode shows the hold-to-record button in place of the text field. */
    private void setVoiceMode(boolean voice) {
        voiceMode = voice;
        // Entering voice mode also closes the panel and keyboard; leaving it only shows the field
        // again and does not open the keyboard.
        editText.setVisibility(voice ? GONE : VISIBLE);
        recordingButton.setVisibility(voice ? VISIBLE : GONE);
        ivKeyOrBoard.setImageResource(voice ? android.R.drawable.ic_menu_edit : android.R.drawable.ic_btn_speak_now);
        if (voice) {
            emojiPanel.setVisibility(GONE);
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        // Prefers the chat page's content view when one is set and non-null, falling back to the
        // edit text, as the view the keyboard is hidden through.
        View view = chatUI != null && chatUI.getContentView2() != null ? chatUI.getContentView2() : editText;
        KeyboardUtils.hideKeyboard(getContext(), view);
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setIChatUI(ChatView chatUI) {
        this.chatUI = chatUI;
    }

    public EditText getEditText() {
        return editText;
    }

    /** The typing / voice switch; hidden where voice messages are not offered. */
    public ImageView getIVKeyOrBoard() {
        return ivKeyOrBoard;
    }

    public boolean isEmojiPanelVisible() {
        return emojiPanel.getVisibility() == VISIBLE;
    }

    /** Closes the emoji panel. */
    public void resetIcons() {
        emojiPanel.setVisibility(GONE);
    }

    /** Whether sending is allowed (false while the group is silenced). */
    public void setmSendStatus(boolean sendStatus) {
        this.sendStatus = sendStatus;
        // Recomputed here as well, so a change of sendStatus takes effect at once without waiting
        // for a text edit.
        tvSend.setEnabled(sendStatus && !isEmpty());
    }

    /** True while the user is typing: the text field has the focus and holds text. */
    public boolean getIsInputing() {
        return editText.hasFocus() && !isEmpty();
    }

    public void enableInput() {
        setInputEnabled(true);
    }

    public void disableInput() {
        setInputEnabled(false);
    }

    private void setInputEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        ivKeyOrBoard.setEnabled(enabled);
        recordingButton.setEnabled(enabled);
        ivEmoji.setEnabled(enabled);
        ivPicture.setEnabled(enabled);
        // While input is disabled send stays off whatever the text is; enabling again restores the
        // usual sendStatus and empty-text rule.
        tvSend.setEnabled(enabled && sendStatus && !isEmpty());
        if (!enabled) {
            // Disabling also closes the panel and returns to text mode, so the record button is
            // hidden too.
            resetIcons();
            setVoiceMode(false);
        }
    }

    @Override
    public String getContent() {
        return editText.getText().toString();
    }

    @Override
    public void setContent(String content) {
        // A null content clears the field; a non-null one leaves the cursor at its end, for
        // example at index 5 for "hello".
        editText.setText(content);
        if (content != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void clear() {
        editText.setText("");
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(editText.getText());
    }

    @Override
    public void send() {
        // Silenced, empty or without a listener, the call is ignored and the text is kept.
        if (!sendStatus || isEmpty() || sendListener == null) {
            return;
        }
        sendListener.sendText(getContent());
        // Clearing comes after the text has been handed over; the empty field then disables send
        // again through afterTextChanged.
        clear();
    }
}
