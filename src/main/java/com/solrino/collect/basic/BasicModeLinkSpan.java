package com.solrino.collect.basic;

import android.content.Context;

/**
 * The basic-mode phrase of the privacy text: a link like the agreement phrases, with the url of
 * the basic-mode explanation (none yet, so its caller hands in an empty one).
 */
public class BasicModeLinkSpan extends PrivacyLinkSpan {

    public BasicModeLinkSpan(Context context, String url) {
        super(context, url);
    }
}
