package com.solrino.gift.tarot;

/**
 * The host of the tarot pages: relayout, close, and the explain text and shell-mall url of the
 * loaded tabs.
 */
public interface TarotFragmentCallback {
    void noticeRequestLayout();

    void onFinish();

    void setExplainString(String explainString);

    void setShellMallUrl(String shellMallUrl);
}
