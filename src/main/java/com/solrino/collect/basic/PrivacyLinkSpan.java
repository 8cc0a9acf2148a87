package com.solrino.collect.basic;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.solrino.common.utils.RouteUtils;

/**
 * A phrase of the basic-mode privacy text that opens its agreement page when tapped. The colour
 * comes from the ForegroundColorSpan laid over the same range; the link is drawn without an
 * underline. An empty url makes the tap do nothing.
 */
public class PrivacyLinkSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public PrivacyLinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        RouteUtils.openUrl(context, url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
