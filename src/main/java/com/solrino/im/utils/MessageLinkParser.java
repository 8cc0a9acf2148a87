/*
 * Turns text with embedded links of the form "<$uri*$$*label$>" into a SpannableString. parseLinks
 * splits the text recursively into an ordered list of plain and link segments. buildLinkText joins
 * the segment texts and marks each segment that has a uri as clickable, colored and not
 * underlined. Span offsets come from walking the same list again, so they line up with the joined
 * text because both loops advance by each segment's text length.
 */
package com.solrino.im.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.log.AppLogger;

import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.DataSuperLink;
import com.solrino.im.R;
import com.solrino.ui.span.NoUnderlineSpan;

import java.util.ArrayList;
import java.util.List;

public class MessageLinkParser {

    public static final String TAG = "MessageConverBeanHelper";

    /**
     * The listener receives the whole raw text passed in, not the uri of the link that was tapped.
     */
    public static SpannableString buildLinkText(final String text, String str,
                                                final Context context,
                                                final OnLinkClickListener listener) {
        List<DataSuperLink> linkList = new ArrayList<>();
        // A null default name makes each link show its own label.
        parseLinks(text, linkList, "<$", "*$$*", "$>", null);
        StringBuilder showText = new StringBuilder();
        for (DataSuperLink sLink : linkList) {
            if (!TextUtils.isEmpty(sLink.getTxt())) {
                showText.append(sLink.getTxt());
            }
        }
        SpannableString ss = new SpannableString(showText.toString());
        // Offset of the current segment within the joined text.
        int start = 0;
        for (final DataSuperLink sLink : linkList) {
            if (!TextUtils.isEmpty(sLink.getUri())) {
                // For "Hi <$u*$$*go$> end" the segments are "Hi ", "go" with uri "u", and " end".
                // The text shown is "Hi go end", and the link span covers offsets 3 to 5.
                int end = start + sLink.getTxt().length();
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteUtils.jump(context, sLink.getUri());
                        if (null != listener) {
                            listener.onLinkClick(text);
                        }
                    }
                };
                ss.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_7FA6FA)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start += sLink.getTxt().length();

        }

        return ss;
    }

    /***
     * 解析超链接
     */
    public static void parseLinks(String str, List<DataSuperLink> linkList, String startSym,
                                  String centreSym,
                                  String endSym, String defaultLinkName) {
        // Empty input adds no segments.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        int linkStart = str.indexOf(startSym);
        String leftStr;
        if (linkStart == -1) {
            leftStr = str;
        } else {
            leftStr = str.substring(0, linkStart);
        }
        // When the text starts with the start marker, leftStr is empty and str already begins at
        // the marker, so it is not cut.
        if (!TextUtils.isEmpty(leftStr)) {
            DataSuperLink sLink = new DataSuperLink();
            sLink.setTxt(leftStr);
            linkList.add(sLink);
            if (linkStart == -1) {
                return;
            }
            str = str.substring(linkStart);
        }
        final int symStartlen = startSym.length();
        int symEndlen = endSym.length();
        int linkEnd = str.indexOf(endSym);
        AppLogger.common(TAG, "str: " + str + "linkStart: " + symStartlen + " linkEnd: " + linkEnd);

        // True when there is no end marker (-1) or it sits inside the start marker. Parsing then
        // stops, and the rest of the text is dropped, including the unmatched start marker.
        if (linkEnd < symStartlen) {
            return;
        }
        String link = str.substring(symStartlen, linkEnd);
        if (!TextUtils.isEmpty(link)) {
            DataSuperLink sLink = new DataSuperLink();
            int divIndex = link.indexOf(centreSym);
            AppLogger.common(TAG, "link: " + link + " divIndex: " + divIndex);
            // A link without the middle separator also stops parsing, which drops this link and
            // everything after it.
            if (divIndex < 0) {
                return;
            }
            String linkUrl = link.substring(0, divIndex);
            String linkShow = link.substring(divIndex + centreSym.length());
            if (!TextUtils.isEmpty(linkUrl)) {
                sLink.setUri(linkUrl);
            }
            if (!TextUtils.isEmpty(linkShow)) {
                if (TextUtils.isEmpty(defaultLinkName)) {
                    sLink.setTxt(linkShow);
                } else {
                    // The default name replaces the label only when the link has a non-empty label
                    // of its own.
                    sLink.setTxt(defaultLinkName);
                }
            }
            linkList.add(sLink);
            // indexOf finds the same position as linkEnd, so this skips past the end marker to the
            // remaining text.
            str = str.substring(str.indexOf(endSym) + symEndlen);
        }
        if (!TextUtils.isEmpty(str)) {
            // Each link found adds one level of recursion, so the stack depth grows with the
            // number of links.
            parseLinks(str, linkList, startSym, centreSym, endSym, defaultLinkName);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(String uri);
    }
}
