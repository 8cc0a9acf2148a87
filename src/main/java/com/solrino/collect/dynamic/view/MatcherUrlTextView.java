/*
 * When URL matching is on, web addresses in the text become clickable spans. Tapping one opens it
 * only if its host lies within a set of internal domains read from shared preferences; any other
 * tap shows a toast. setText first colours a leading origin or pia flag and then linkifies, so
 * both steps run again on every text change. Background, text colour, compound drawable and text
 * appearance changes are passed to the skin-support helpers, which lets applySkin reapply them
 * later. setMatchUrl and setContentAheadColored take effect only at the next setText.
 */
package com.solrino.collect.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.ui.view.FolderTextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import app.helper.Skinnable;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatTextHelper;

public class MatcherUrlTextView extends FolderTextView implements Skinnable {
    /**
     * These prefixes give a scheme-less "www" address a scheme, both before it is opened and
     * before its host is parsed.
     */
    private static final String HTTPS_PREFIX = "https://";
    private static final String WWW_PREFIX = "www";
    private static final String URL_PATTERN = "((http[s]{0,1})://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])|(www.[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";

    /**
     * When true, setText replaces the text with a linkified copy. It is false until setMatchUrl is
     * called.
     */
    private boolean matchUrl;
    private boolean contentAheadColored;
    private int colorValueContentAhead;
    /**
     * Holds 0 until the first link is drawn, then the resource colour is cached here.
     */
    private int linkColor;
    /**
     * Stays null until the first link tap, then keeps whatever preferences returned. An empty set
     * is cached as well, so preferences are not read again for this view.
     */
    private Set<String> internalDomains;

    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatTextHelper textHelper;

    public MatcherUrlTextView(Context context) {
        this(context, null);
    }

    public MatcherUrlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatcherUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both helpers are created after the superclass constructor returns. The overrides below
        // check them for null because calls can reach those overrides before these assignments.
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void openUrl(String url) {
        String targetUrl = url;
        if (url.regionMatches(true, 0, WWW_PREFIX, 0, WWW_PREFIX.length())) {
            targetUrl = HTTPS_PREFIX + url;
        }
        RouteUtils.jumpToUrl(getContext(), targetUrl);
        // Passing 0 and 0 removes the enter and exit animations of the screen just started. This
        // applies only when the view sits directly in an Activity context.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).overridePendingTransition(0, 0);
        }
    }

    /**
     * Copies the text, spans included, and puts one ClickableSpan over each regex match. The spans
     * cover exactly the matched characters. The pattern is compiled again on every call.
     */
    private SpannableStringBuilder linkifyUrls(CharSequence text) {
        // Without LinkMovementMethod the ClickableSpans never receive touches. It is set once: setting
        // another instance makes TextView set the text again, which comes back here.
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        Pattern pattern = Pattern.compile(URL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(ssb);

        while (matcher.find()) {
            // Captured as final so that each span's click handler checks the exact text it covers.
            final String url = matcher.group();
            int start = matcher.start();

            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    // A tap never opens the address directly. It always goes through the
                    // internal-domain check first.
                    checkInternalUrl(url);
                }

                @Override
                public void updateDrawState(@NotNull TextPaint ds) {
                    // A colour value of 0 is used as the "not loaded yet" marker for this field.
                    if (linkColor == 0) {
                        linkColor = getResources().getColor(R.color.color_FF8383);
                    }
                    ds.setColor(linkColor);
                }
            }, start, start + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Checks run in a fixed order. Empty text returns without a toast. Next, the domain set is
     * loaded once. An empty set or a URL with no host shows the toast. Only a host that matches
     * some domain opens the URL, and every other case ends in the toast.
     */
    private void checkInternalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (internalDomains == null) {
            // The preference is read as a set of strings. An empty HashSet is given as the default
            // when the key is absent.
            internalDomains =
                    (Set<String>) SpUtils.get(
                            getContext(),
                            "SP_KEY_INTERNAL_DOMAIN",
                            new HashSet<String>(0));
        }
        // The null test covers a stored value that comes back as null.
        if (internalDomains == null || internalDomains.isEmpty()) {
            showNotOfficeToast();
            return;
        }
        String host = getUrlHost(url);
        if (TextUtils.isEmpty(host)) {
            showNotOfficeToast();
            return;
        }
        for (String domain : internalDomains) {
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            if (isHostInDomain(host, domain)) {
                openUrl(url);
                return;
            }
        }
        showNotOfficeToast();
    }

    private static String getUrlHost(String url) {
        String targetUrl = url.regionMatches(true, 0, WWW_PREFIX, 0, WWW_PREFIX.length())
                ? HTTPS_PREFIX + url : url;
        String host = Uri.parse(targetUrl).getHost();
        // The ROOT locale keeps lower-casing independent of the device language.
        return host == null ? null : host.toLowerCase(Locale.ROOT);
    }

    /**
     * Normalises the configured domain by trimming it, lower-casing it and stripping leading dots,
     * so ".Example.com" becomes "example.com". The host must then equal the domain or end with "."
     * plus the domain. So "m.example.com" matches, while "badexample.com" does not. A domain made
     * only of dots reduces to empty and never matches.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String d = domain.trim().toLowerCase(Locale.ROOT);
        while (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.isEmpty()) {
            return false;
        }
        return host.equals(d) || host.endsWith("." + d);
    }

    private void showNotOfficeToast() {
        ToastUtils.postResource(R.string.base_not_office_url);
    }

    /**
     * Re-reads the recorded background and text resources from the current skin.
     */
    @Override
    public void applySkin() {
        if (null != backgroundHelper) {
            backgroundHelper.applySkin();
        }
        if (null != textHelper) {
            textHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // The resource id is recorded as well, so a later skin change can reload the background.
        super.setBackgroundResource(resId);
        if (null != backgroundHelper) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * The colour goes through the helper instead of setTextColor, so the text colour follows skin
     * changes.
     */
    public void setColorId(int resId) {
        if (null != textHelper) {
            textHelper.setTextColorId(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(
            @DrawableRes int start,
            @DrawableRes int top,
            @DrawableRes int end,
            @DrawableRes int bottom) {
        // The drawable ids are recorded in the helper so that applySkin can reload them.
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (null != textHelper) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(
            @DrawableRes int left,
            @DrawableRes int top,
            @DrawableRes int right,
            @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (null != textHelper) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * The text already shown is not changed. Call refreshLinks to apply the new value.
     */
    public void setMatchUrl(boolean matchUrl) {
        this.matchUrl = matchUrl;
    }

    /**
     * Whether the flag that heads the text (the origin or pia flag a video title starts with) is
     * drawn in the colour given to setColorValueContentAhead. Affects only later setText calls.
     */
    public void setContentAheadColored(boolean contentAheadColored) {
        this.contentAheadColored = contentAheadColored;
    }

    /**
     * The field stays 0 if this is never called, and 0 as a colour int is fully transparent.
     */
    public void setColorValueContentAhead(int color) {
        this.colorValueContentAhead = color;
    }

    /**
     * The text with its heading flag coloured, or the text as given when colouring is off or the
     * text starts with no flag.
     */
    private CharSequence colorContentAhead(CharSequence text) {
        if (!contentAheadColored || TextUtils.isEmpty(text)) {
            return text;
        }
        String content = text.toString();
        // The origin flag is tried before the pia flag, and the first one that prefixes the text
        // is coloured.
        for (int flagRes : new int[]{R.string.origin_flag, R.string.pia_flag}) {
            String flag = getContext().getString(flagRes);
            // Empty flags are skipped because every string starts with the empty string.
            if (!TextUtils.isEmpty(flag) && content.startsWith(flag)) {
                // The builder is created from the original CharSequence rather than the String
                // copy, so spans already on the text are kept.
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ssb.setSpan(new ForegroundColorSpan(colorValueContentAhead), 0, flag.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return ssb;
            }
        }
        return text;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Colouring runs before linkifying, and linkifyUrls copies spans into its builder, so the
        // flag colour survives. If this runs before the constructor body, both flags are still
        // false and the text passes through unchanged.
        text = colorContentAhead(text);
        if (matchUrl) {
            super.setText(linkifyUrls(text), type);
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Routes to the two-argument form, so the helper records the appearance on either path.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (null != textHelper) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    public boolean isMatchUrl() {
        return matchUrl;
    }

    /**
     * Sets the shown text again, so it is linkified as matchUrl now says.
     */
    public void refreshLinks() {
        setText(getText());
    }
}
