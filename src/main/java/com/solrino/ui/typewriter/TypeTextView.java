/*
 * Reveals a string one character per timer tick, driven by a Handler bound to the looper of the
 * thread that creates the view, which re-sends itself every typeTimeDelay milliseconds.
 * startTyping resets the run state inside a posted Runnable and sends the first tick. Each tick
 * either advances the reveal through typeNextChar or ends the run by showing the full text and
 * notifying the listener. In the default spannable mode the whole text is set at once and a
 * transparent span hides the unrevealed tail, so line wrapping stays fixed while characters
 * appear; plain mode grows the text by substring instead.
 */
package com.solrino.ui.typewriter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description: 带打字效果的 {@link TypeTextView}
 */
public class TypeTextView extends AppCompatTextView {

    /**
     * Callbacks for the start of a run and its end; onTypeFinished also fires from stopTyping
     * whenever a listener is set.
     */
    public interface OnTypeViewListener {
        void onTypeStarted();

        void onTypeFinished();
    }

    private final static int MSG_TYPE = 0;

    private int MODE_PLAIN = 0;//就只是用普通TextView来播放效果
    private int MODE_SPANNABLE = 1;//用了Spannable数据类型的改变来播放效果

    /**
     * Chooses between substring growth and span-based hiding; getPrintNum and typeNextChar both
     * branch on it.
     */
    private int typeMode = MODE_SPANNABLE;//播放模式

    private SpannableString spannableText;
    /**
     * Text of the current run, replaced only inside startTyping's posted Runnable; null until the
     * first run.
     */
    private String fullText = null;
    private OnTypeViewListener listener = null;
    //每个字符打印出来的间隔时间
    private int typeTimeDelay = 40;
    //暂定全部内容打印完成还是只打印一部分停止，不设置的话为-1，打印全部内容后停止
    private int maxTypingCount = -1;

    //用handler实现
    @SuppressLint("HandlerLeak")
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages other than MSG_TYPE are ignored. For "abc" the ticks at counts 0, 1 and 2
            // call typeNextChar, and the tick at count 3 ends the run, where completeTyping
            // reveals the whole string.
            if (msg.what == MSG_TYPE) {
                if (getPrintNum() < fullText.length() && !exceedsMaxCount(getPrintNum())) {
                    typeNextChar();
                    sendEmptyMessageDelayed(MSG_TYPE, typeTimeDelay);
                } else {
                    typing = false;
                    completeTyping();
                    if (null != listener) {
                        listener.onTypeFinished();
                    }
                }
            }
        }
    };

    //没打印的设置为透明色
    private ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.transparent));
    /**
     * Optional first-line indent, re-applied over the whole text on every redraw; null means no
     * indent.
     */
    private LeadingMarginSpan leadingMarginSpan;
    /**
     * Set when a run begins, or when typeTextDelayed schedules one, and cleared when a run ends or
     * is stopped; only isTyping reads it.
     */
    private boolean typing = false;
    //记录已经打印了多少字
    private int printedCount = 0;

    /**
     * Indents the first line by margin pixels and later lines by 0; it takes effect at the next
     * tick or full reveal.
     */
    public void setLeadingMargin(int margin) {
        leadingMarginSpan = new LeadingMarginSpan.Standard(margin, 0);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public TypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public TypeTextView(Context context) {
        super(context);
    }


    /**
     * Plain mode extends the shown text by one character, so the displayed length doubles as the
     * counter. Spannable mode moves the transparent span to start at printedCount before
     * incrementing it, so on the first tick (count 0) nothing is visible and tick n shows n-1
     * characters; the last character appears through showFullText.
     */
    private void typeNextChar() {
        if (typeMode == MODE_PLAIN) {
            setText(fullText.substring(0, getText().toString().length() + 1));
            return;
        }
        if (null == spannableText) {
            spannableText = new SpannableString(fullText);
        }
        spannableText.removeSpan(colorSpan);
        spannableText.setSpan(colorSpan, printedCount, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (null != leadingMarginSpan) {
            spannableText.setSpan(leadingMarginSpan, 0, spannableText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setText(spannableText);
        printedCount++;
    }

    /**
     * Removes the hiding span from the cached SpannableString, building one from fullText when
     * none exists, as in plain mode; does nothing before any run has set fullText.
     */
    private void showFullText() {
        if (null == fullText) {
            return;
        }
        if (null == spannableText) {
            spannableText = new SpannableString(fullText);
        }
        if (null != leadingMarginSpan) {
            spannableText.setSpan(leadingMarginSpan, 0, spannableText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableText.removeSpan(colorSpan);
        setText(spannableText);
    }

    /**
     * 获取已经打印了多少的内容
     */
    private int getPrintNum() {
        // Plain mode counts the characters on screen; spannable mode uses printedCount, which
        // counts ticks rather than visible characters.
        return typeMode == MODE_PLAIN ? getText().toString().length() : printedCount;
    }

    /**
     * 在不能超过最大值条件下，返回是否已经超过
     *
     * @param index 已打印字数
     * @return true 超过
     */
    private boolean exceedsMaxCount(int index) {
        // -1 disables the cap. The comparison is strict, so with a cap of 3 ticks still run at
        // counts 0 through 3 and the run ends at 4, where completeTyping shows the remaining text
        // at once.
        return maxTypingCount != -1 && maxTypingCount < index;
    }

    /**
     * 文本播放完成处理
     */
    private void completeTyping() {
        showFullText();
    }

    /**
     * 每个字符显示时间间隔默认为40ms
     *
     * @param text 待显示文字
     */
    public void typeText(String text) {
        // Passes the current typeTimeDelay, so the interval is whatever the last run or
        // setTypeTimeDelay left.
        startTyping(text, typeTimeDelay);
    }

    /**
     * 重新设置数据并开始逐字显示
     *
     * @param text          待显示文字
     * @param typeTimeDelay 每个字符显示时间间隔
     */
    public void startTyping(final String text, final int typeTimeDelay) {
        // A pending tick counts as busy. Of starts still waiting in post(), the first to run wins.
        if (typeHandler.hasMessages(MSG_TYPE)) {
            return;
        }
        // Null or empty text and negative delays are ignored without any callback.
        if (TextUtils.isEmpty(text) || typeTimeDelay < 0) {
            return;
        }
        // Clearing the cache makes the next tick build a SpannableString from the new text;
        // fullText itself only changes inside the posted Runnable.
        spannableText = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (typeHandler.hasMessages(MSG_TYPE)) {
                    return;
                }
                // All run state is reset on the view's thread just before the first tick is sent,
                // so the handler never sees a new text with an old count.
                printedCount = 0;
                fullText = text;
                TypeTextView.this.typeTimeDelay = typeTimeDelay;
                // Clearing the text matters for plain mode, where the on-screen length is the
                // counter.
                setText(null);

                if (null != listener) {
                    listener.onTypeStarted();
                }
                typing = true;
                typeHandler.sendEmptyMessage(MSG_TYPE);
            }
        });
    }

    /**
     * Marks the view as typing at once so isTyping reports true during the wait; the later
     * typeText still applies startTyping's guards.
     */
    public void typeTextDelayed(final String text, int delayMills) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        typing = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                typeText(text);
            }
        }, delayMills);
    }

    /**
     * Cancels the next tick, reveals the whole text and fires onTypeFinished even if no run was
     * active.
     */
    public void stopTyping() {
        typing = false;
        typeHandler.removeMessages(MSG_TYPE);
        showFullText();
        if (null != listener) {
            listener.onTypeFinished();
        }
    }

    public int getTypeTimeDelay() {
        return typeTimeDelay;
    }

    public void setMaxTypingCount(int count) {
        this.maxTypingCount = count;
    }

    public void setOnTypeViewListener(OnTypeViewListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the interval from the next tick of a running sequence; startTyping overwrites it
     * with its own argument.
     */
    public void setTypeTimeDelay(int typeTimeDelay) {
        this.typeTimeDelay = typeTimeDelay;
    }

    public boolean isTyping() {
        return typing;
    }
}
