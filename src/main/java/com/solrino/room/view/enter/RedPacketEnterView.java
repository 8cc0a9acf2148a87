/*
 * Shows a text-only site-wide broadcast banner built from a DataGlobalBroadcast, with any keywords
 * from its data list tinted. initViews binds the layout's children, updateContent builds and sets
 * the text, and the width estimate reads that text with a fixed margin. Only the background view
 * is animated, and not under low memory.
 */
package com.solrino.room.view.enter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.room.R;

import java.util.List;

/**
 * 全站红包入场
 */
public class RedPacketEnterView extends BaseEnterView {
    private TextView messageView;

    public RedPacketEnterView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_red_packet_enter;
    }

    @Override
    protected void initViews() {
        backgroundView = findViewById(R.id.view_bg);
        messageView = findViewById(R.id.tv_message);
        animBgView = findViewById(R.id.view_anim_bg);
        vapPetContainer = findViewById(R.id.vap_pet_container);
    }

    @Override
    protected void startContentAnimation() {
        // Under low memory the background stays still.
        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        animBgView.startAnimation();
    }

    @Override
    public void stopAnimation() {
        // Unlike the gift banner there is no null check, so this expects initViews to have bound
        // animBgView.
        animBgView.stopAnimation();
    }

    @Override
    protected int getViewMinWidth() {
        // Cached after the first call as 372dp converted to pixels.
        if (minWidth <= 0) {
            minWidth = DisplayUtils.dp2px(AppResources.getInstance().getContext(), 372);
        }
        return minWidth;
    }

    @Override
    protected int getViewComputeWidth() {
        if (null == messageView) {
            return 0;
        } else {
            // With no image the margin is always 80dp; e.g. 15 characters at 30px on a 3x screen
            // gives 240 + 450 = 690px.
            return (int) (getTextMargin() + getContentLength() * messageView.getTextSize());
        }
    }

    protected int getTextMargin() {
        return DisplayUtils.dp2px(AppResources.getInstance().getContext(), 80);
    }

    @Override
    protected int getContentLength() {
        if (null == messageView) {
            return 0;
        } else {
            String content = messageView.getText().toString().trim();
            return content.length();
        }
    }

    @Override
    protected void updateContent(Object dataObject) {
        if (dataObject instanceof DataGlobalBroadcast) {
            // Set before the content check, so even an empty broadcast is marked as type 9.
            floatNoticeType = 9;
            DataGlobalBroadcast bean = (DataGlobalBroadcast) dataObject;
            String content;
            // The prefix is joined with no separator, and keyword positions are found in the
            // joined string, so keywords inside the prefix are tinted too.
            if (TextUtils.isEmpty(bean.getPrefix())) {
                content = bean.getContent();
            } else {
                content = bean.getPrefix() + bean.getContent();
            }
            AppLogger.common(tag, "setSiteWideBroadcastData : " + content);
            // Empty content blanks the text and returns, leaving the width estimate at the margin
            // alone.
            if (TextUtils.isEmpty(content)) {
                messageView.setText("");
                return;
            }

            SpannableString stringBuilder = new SpannableString(content);
            List<String> data = bean.getData();
            if (null != data) {
                int length = data.size();
                int fromIndex = 0;
                int endIndex;
                for (int i = 0; i < length; i++) {
                    try {
                        String keyString = data.get(i);
                        if (!TextUtils.isEmpty(keyString)) {
                            // Each keyword is searched from the start and every occurrence gets
                            // its own span.
                            fromIndex = 0;
                            while ((fromIndex = content.indexOf(keyString, fromIndex)) >= 0) {
                                endIndex = fromIndex + keyString.length();
                                stringBuilder.setSpan(new ForegroundColorSpan(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FFDD6F)), fromIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // Jumping to the match end ends the loop and keeps matches of one
                                // keyword from overlapping.
                                fromIndex = endIndex;
                            }
                        }
                    } catch (Exception e) {
                        // An exception skips the remaining keywords; spans already set stay and
                        // the text is still shown.
                        AppLogger.common(tag, "catch a exception:" + e.getMessage());
                        e.printStackTrace();
                        break;
                    }
                }
            }
            messageView.setText(stringBuilder);
        } else {
            // Other data types are only logged; the banner keeps its previous text.
            AppLogger.common(tag, "data type error");
        }
    }
}
