/*
 * Off-air announcement card on which the owner can edit and save the text. The view's tag holds
 * the current edit flag. A tap on the button container either enters edit mode or, when already
 * editing, sends the text to LiveRestModelManager, whose onNoticeUpdated callback returns the card
 * to read-only. Non-owners see disabled text with no buttons. The start-live button forwards to
 * the callback's onBackClick.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.ServiceHub;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;

/**
 * 下播页公告
 */
public class LiveRestCardNoticeView extends LiveRestCardBase implements View.OnClickListener {
    private EditText noticeEditText;
    private TextView editButton;
    private TextView saveButton;
    private TextView startLiveButton;
    private View optButtonContainer;
    /**
     * Leaves edit mode only when the manager calls onNoticeUpdated; until then the card stays
     * editable.
     */
    private LiveRoomCallbacks.EmptyFollowCallback noticeCallback = new LiveRoomCallbacks.EmptyFollowCallback() {
        @Override
        public void onNoticeUpdated() {
            setEditState(false);
        }
    };

    public LiveRestCardNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRestCardNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRestCardNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This private initLayout is separate from the base class's own private initLayout, which
        // ran in super; this one inflates the notice layout and wires the clicks.
        initLayout();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        View.inflate(getContext(), R.layout.layout_live_rest_notice, this);
        optButtonContainer = findViewById(R.id.container_opt_btn);
        editButton = findViewById(R.id.tv_notice_edit);
        saveButton = findViewById(R.id.tv_notice_save);
        noticeEditText = findViewById(R.id.edt_notice_content);
        startLiveButton = findViewById(R.id.tv_start_live_now);

        startLiveButton.setOnClickListener(this);

        optButtonContainer.setOnClickListener(this);
    }

    /*
     保存公告 信息
     */
    private void saveNotice() {
        // Falls back to the signed-in account id when no room is bound.
        long uid = roomInfo == null ? ServiceHub.getInstance().getAccountService().getAccountId() : roomInfo.getUid();
        LiveRestModelManager.getInstance().updateRestNotice(uid, noticeEditText.getText().toString(), noticeCallback);
    }

    @Override
    public void bindData(DataLiveRoomInfo roomInfo, Object extraData) {
        super.bindData(roomInfo, extraData);
        // extraData must be a String or null, or the cast throws; the text is set here even when
        // the base ignored null arguments.
        noticeEditText.setText((String) extraData);
        setEditState(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container_opt_btn) {
            // The tag holds the Boolean written by setEditState; null before the first call counts
            // as not editing, so the first tap enters edit mode.
            Boolean isEdit = (Boolean) getTag();
            if (isEdit != null && isEdit) {
                saveNotice();
            } else {
                setEditState(true);
            }
        } else if (v.getId() == R.id.tv_start_live_now) {
            if (callback != null) {
                callback.onBackClick();
            }
        }
    }

    /**
     * @param isEdit 编辑状态
     */
    public void setEditState(boolean isEdit) {
        // Non-owners get a read-only card, and the tag is left as it was; the hidden container
        // cannot be tapped.
        if (!isSelf()) {
            //只能编辑自己的下播页公告
            optButtonContainer.setVisibility(GONE);
            startLiveButton.setVisibility(GONE);
            noticeEditText.setEnabled(false);
            noticeEditText.setBackgroundDrawable(null);
            return;
        }
        startLiveButton.setVisibility(VISIBLE);
        optButtonContainer.setVisibility(VISIBLE);
        setTag(isEdit);//记录当前状态
        if (isEdit) {
            editButton.setVisibility(GONE);
            saveButton.setVisibility(VISIBLE);
            noticeEditText.setEnabled(true);
            noticeEditText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_live_notice_edit_content));
            if (noticeEditText.getText() != null) {
                // Moves the cursor to the end of the existing text before focusing, so typing
                // appends.
                noticeEditText.setSelection(noticeEditText.getText().length());
                noticeEditText.requestFocus();
            }
        } else {
            editButton.setVisibility(VISIBLE);
            saveButton.setVisibility(GONE);
            noticeEditText.setEnabled(false);
            noticeEditText.setBackgroundDrawable(null);
        }
    }
}
