/*
 * Shows a loading dialog with an optional top message, an upload status line, an optional second
 * title and a cancel button; the back key and outside touches cannot close it. The views are
 * looked up in onCreate, which Dialog runs during the first show, so showLoading calls
 * super.show() before touching any view. showCancelButton, showSecondTitle and setLoadingText use
 * those views directly, so they need the dialog to have been shown at least once. dismiss swallows
 * anything the platform dismiss throws.
 */
package com.solrino.video.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrino.video.R;

public class LoadingProgressDialog extends Dialog {

    private TextView loadingTextView;
    private TextView uploadingTextView;
    private TextView cancelView;
    private TextView secondTitleView;

    private View bottomLine;

    private String pendingUploadText;

    public LoadingProgressDialog(Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * Before the views exist, the text is held and applied in showLoading. The held text is
     * cleared once applied, so later showLoading calls keep the current text.
     */
    public void setUploadingText(String text) {
        if (uploadingTextView != null) {
            uploadingTextView.setText(text);
        } else {
            pendingUploadText = text;
        }
    }

    public void showLoading(String textOnTop, View.OnClickListener cancelListener) {
        // Must come first: onCreate runs inside the first show and fills in the view fields, so
        // without it cancelView below would still be null.
        super.show();
        // Only attaches the listener; the cancel view and its divider become visible through
        // showCancelButton.
        cancelView.setOnClickListener(cancelListener);
        // With both flags off, the back key and outside touches do nothing, so the dialog closes
        // only through dismiss, for example from the cancel listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A null or empty message hides the top line, so it takes no space.
        if (TextUtils.isEmpty(textOnTop)) {
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingTextView.setText(textOnTop);
            loadingTextView.setVisibility(View.VISIBLE);
        }
        // An empty held text is not applied, so the layout's own text stays.
        if (!TextUtils.isEmpty(pendingUploadText)) {
            uploadingTextView.setText(pendingUploadText);
            pendingUploadText = null;
        }
    }

    public void showCancelButton(View.OnClickListener cancelListener) {
        cancelView.setOnClickListener(cancelListener);
        cancelView.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
    }

    public void showSecondTitle(String text) {
        secondTitleView.setVisibility(View.VISIBLE);
        secondTitleView.setText(text);
    }

    @Override
    public void dismiss() {
        // Callers can call dismiss at any time; any failure from the platform dismiss is dropped.
        try {
            super.dismiss();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same rule as showLoading: empty text hides the line. Calling this before the first show
     * fails because loadingTextView is still null.
     */
    public void setLoadingText(String text) {
        if (TextUtils.isEmpty(text)) {
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingTextView.setText(text);
            loadingTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout_loading_progress_dialog);
        loadingTextView = (TextView) findViewById(R.id.tv_loading);
        uploadingTextView = (TextView) findViewById(R.id.tv_uploading);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        secondTitleView = (TextView) findViewById(R.id.tv_second_title);
        bottomLine = findViewById(R.id.bottom_line);
    }
}
