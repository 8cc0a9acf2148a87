/*
 * Types text into the view one character per tick, with an optional cap after which the rest of
 * the text appears at once. startTyping and typeTextAfterDelay post the start to the view's queue.
 * The posted runnable resets state and sends the first message to typeHandler, which appends a
 * character and re-sends itself every typeDelay ms. stopTyping bumps startGeneration so posted
 * starts drop out, and pendingText lets it show the text of a start still waiting.
 */
package com.solrino.novel.read.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.novel.R;

public class TypeTextView extends AppCompatTextView {

    public interface OnTypeViewListener {
        void onTypeStarted();
        void onTypeFinished();
    }

    private static final int TYPE_MESSAGE_WHAT = 0;
    private int MODE_PLAIN = 0;
    private int MODE_SPAN = 1;
    private int currentMode = MODE_PLAIN;
    private String fullText = null;
    private SpannableString spannableText;
    private OnTypeViewListener typeViewListener = null;

    private int typeDelay = 40;

    /**
     * Cap on typed characters; -1 means no cap.
     */
    private int maxTypingCount = -1;

    /**

     * The Handler for typing text.

     */

    @SuppressLint("HandlerLeak")

    private Handler typeHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {


            if (msg.what == TYPE_MESSAGE_WHAT) {


                // Stops when the whole text is out or the cap is passed; in both cases the full
                // text is then shown and onTypeFinished fires.
                if (getPrintNum() < fullText.length() && !isTypingLimitReached(getPrintNum())) {

                    typeNextChar();

                    // typeDelay is read on each tick, so setTypeTimeDelay changes the pace of
                    // typing already under way.
                    sendEmptyMessageDelayed(0, typeDelay);

                } else {

                    typing = false;
                    showFullText();
                    if (typeViewListener != null) {
                        typeViewListener.onTypeFinished();
                    }

                }

            }

        }

    };

    private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.transparent));

    private boolean typing = false;
    private int printIndex = 0;
    /**
     * A posted start compares this with the value it captured and drops itself on a mismatch.
     */
    private int startGeneration = 0;
    /**
     * Text of a start that is posted but has not run yet; cleared when the start runs or is
     * cancelled.
     */
    private String pendingText = null;

    private int overScrollHeight;

    public TypeTextView(Context context) {
        this(context, null);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypeTextView);
        float height = typedArray.getDimension(R.styleable.TypeTextView_overScrollHeight, 0);
        typedArray.recycle();
        // Visible text height. For example, 200px with 10px padding at top and bottom gives 180px.
        overScrollHeight = (int) (height - getPaddingTop() - getPaddingBottom());
    }

    private void typeNextChar() {


        if (currentMode == MODE_PLAIN) {

            // The displayed text is the typed prefix of fullText, so its length is the next cut
            // point.
            setText(fullText.substring(0, getText().toString().length() + 1));
            int lineNum = getLineCount();
            int textHeight = lineNum * getLineHeight();
            // Keeps the last line in view: 5 lines of 40px against 180px scrolls by 20px.
            if (textHeight > overScrollHeight) {
                scrollTo(0, textHeight - overScrollHeight);
            }
        } else {

            if (spannableText == null) {

                spannableText = new SpannableString(fullText);
            }
            spannableText.removeSpan( highlightSpan);

            spannableText.setSpan(highlightSpan, printIndex, fullText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            setText( spannableText);
            printIndex++;
        }


    }

    private int getPrintNum() {

        if (currentMode == MODE_PLAIN) {

            return getText().toString().length();
        } else {

            return printIndex;
        }


    }

    private boolean isTypingLimitReached(int printIndex) {
        // With a cap of 3, counts 0 to 3 still type, so four characters appear one by one before
        // the full text shows.
        return maxTypingCount != -1 && maxTypingCount < printIndex;
    }

    private void showFullText() {

        setText(fullText);
    }

    public void typeText(String text) {

        startTyping(text, typeDelay);

    }

    public void startTyping(final String text, final int delay) {


        // A queued tick means typing is under way; the new text is dropped, not queued.
        if (typeHandler.hasMessages(TYPE_MESSAGE_WHAT)) {

            return;

        }

        // Empty text or a negative delay only clears the typing flag.
        if (TextUtils.isEmpty(text) || delay < 0) {

            typing = false;
            return;

        }

        spannableText = null;
        pendingText = text;

        final int generation = startGeneration;
        post(new Runnable() {
            @Override
            public void run() {

                // Skips if stopTyping ran since the post, or if another start already queued its
                // first tick.
                if (generation != startGeneration || typeHandler.hasMessages(TYPE_MESSAGE_WHAT)) {
                    return;
                }
                pendingText = null;
                printIndex = 0;
                fullText = text;
                // The given delay replaces typeDelay for this run and later runs.
                typeDelay = delay;
                setText(null);
                if (typeViewListener != null) {
                    typeViewListener.onTypeStarted();
                }
                typing = true;
                typeHandler.sendEmptyMessage(0);
            }
        });


    }

    public void typeTextAfterDelay(final String fullText, int delayTime) {
        if (TextUtils.isEmpty(fullText)) {
            return;
        }
        // Reports typing during the wait, before any character appears.
        typing = true;
        pendingText = fullText;
        final int generation = startGeneration;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation == startGeneration) {
                    pendingText = null;
                    // Goes through typeText, so the start is posted again and uses the current
                    // typeDelay.
                    typeText(fullText);
                }
            }
        }, delayTime);
    }

    /**
     * Shows the full text at once, or the text of a start still waiting, and does not call
     * onTypeFinished.
     */
    public void stopTyping() {
        startGeneration++;
        typing = false;
        typeHandler.removeMessages(TYPE_MESSAGE_WHAT);
        // A waiting start has not set fullText yet, so its text is taken from here. If nothing was
        // ever started, fullText is null and the view is cleared.
        if (pendingText != null) {
            fullText = pendingText;
            pendingText = null;
        }
        setText(fullText);
    }

    public int getTypeTimeDelay() {
        return typeDelay;
    }

    public void setMaxTypingCount(int maxTypingCount) {
        this.maxTypingCount = maxTypingCount;
    }

    public void setOnTypeViewListener(OnTypeViewListener listener) {
        this.typeViewListener = listener;
    }

    public void setTypeTimeDelay(int typeTimeDelay) {
        this.typeDelay = typeTimeDelay;
    }

    public boolean isTyping() {
        return typing;
    }
}
