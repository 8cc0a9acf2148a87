/*
 * Types text into the view over time. startTypewriteWithChunk splits the text into chunks on a
 * queue, and the view, as its own Runnable, appends one chunk per run and reposts itself after
 * typeDelay. When the queue is empty, the next run calls the listener and stops. setTypewriteText
 * starts from empty text, while startTypewrite appends to what is already shown. Any setText call
 * cancels the scheduled run but leaves the queued chunks.
 */
package com.solrino.gift.guide.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedList;

public class TypewriteSupportTextView extends AppCompatTextView implements Runnable {

    private LinkedList<String> pendingChunks = new LinkedList<>();

    private long typeDelay;

    private TypewriteListener typewriteListener;

    public TypewriteSupportTextView(@NonNull Context context) {
        super(context);
    }

    public TypewriteSupportTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void splitIntoChunks(String text, int chunk) {
        // Example: "abcde" with chunk 2 queues "ab", "cd" and "e"; the last chunk is cut at the
        // end of the text.
        int length = text.length();
        for (int i = 0; i < length; i += chunk) {
            pendingChunks.add(text.substring(i, i + chunk > text.length() ? text.length() : i + chunk));
        }
    }

    public void startTypewrite(String text, long delay) {
        startTypewriteWithChunk(text, delay, 1);
    }

    /**
     * 分块打字效果
     *
     * @param text  文字
     * @param delay 间隔
     * @param chunk 块大小，一次显示的文字数量
     */
    public void startTypewriteWithChunk(String text, long delay, int chunk) {
        // Appends to the current text and queues behind any pending chunks. With nothing pending, empty
        // or one-character text appears at once without calling the listener.
        typeDelay = delay;
        // Drops any scheduled run, so that only one chain of posts remains when this is called
        // while typing.
        removeCallbacks(this);
        if ((TextUtils.isEmpty(text) || text.length() == 1) && pendingChunks.isEmpty()) {
            append(text == null ? "" : text);
        } else {
            splitIntoChunks(text == null ? "" : text, chunk);
            post(this);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // Finishing is reported on the run after the last chunk, one typeDelay after that chunk
        // appears.
        if (pendingChunks.isEmpty()) {
            if (typewriteListener != null) {
                typewriteListener.onTypewriteFinished();
            }
            return;
        }
        String remove = pendingChunks.removeFirst();
        if (!TextUtils.isEmpty(remove)) {
            append(remove);
        }
        postDelayed(this, typeDelay);
    }

    public void setOnTypewriteListener(TypewriteListener listener) {
        typewriteListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any direct text change stops the typing chain. Queued chunks stay and resume on the next
        // startTypewriteWithChunk.
        removeCallbacks(this);
        super.setText(text, type);
    }

    public void setTypewriteText(String text, long delay) {
        setTypewriteText(text, delay, 1);
    }

    /**
     * 分块打字效果
     *
     * @param text  文字
     * @param delay 间隔
     * @param chunk 块大小，一次显示的文字数量
     */
    public void setTypewriteText(String text, long delay, int chunk) {
        // The queue is cleared before setText empties the view, so no leftover chunks are typed
        // after the new text starts.
        pendingChunks.clear();
        removeCallbacks(this);
        setText("");
        startTypewriteWithChunk(text, delay, chunk);
    }

    public interface TypewriteListener {
        void onTypewriteFinished();
    }
}
