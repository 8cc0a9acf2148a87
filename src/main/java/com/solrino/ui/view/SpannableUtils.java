/*
 * Builds coloured text by wrapping a string in a SpannableStringBuilder and adding a foreground
 * colour span over each non-overlapping occurrence of a keyword, up to a cap. The two convenience
 * methods only pick a colour resource through the app-wide context and delegate to highlightText
 * with the default cap.
 */
package com.solrino.ui.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import app.appinit.AppResources;

import com.solrino.ui.R;

public class SpannableUtils {

    /**
     * Cap passed by highlightDefault and highlightByFlag.
     */
    public static final int MAX_HIGHLIGHTS = 10;

    /**
     * 在 fullText 中，高亮显示 searchKeyword 匹配的关键词，使用指定 color
     *
     * @param highLightColor 高亮颜色
     * @param fullText       全部文本
     * @param searchKeyword  需要高亮的关键词
     * @param maxHighlights  最多高亮的次数
     * @return 高亮后的文本
     */
    public static SpannableStringBuilder highlightText(int highLightColor, String fullText,
                                                       String searchKeyword, int maxHighlights) {

        if (fullText == null) return null;

        SpannableStringBuilder style = new SpannableStringBuilder(fullText);

        // 未设置要高亮的关键词，直接返回fullText文本
        if (searchKeyword == null) return style;

        // The search resumes at the end of each match, so matches never overlap: keyword "aa" in
        // "aaaa" is coloured at 0 and 2 only.
        int start = fullText.indexOf(searchKeyword);
        int count = 0;
        while (start >= 0) {

            // The cap is checked before each span, so a maxHighlights of 0 returns the text with
            // no colour and 10 colours at most ten matches.
            if (count >= maxHighlights) {
                return style;
            }

            style.setSpan(new ForegroundColorSpan(highLightColor), start, start + searchKeyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = fullText.indexOf(searchKeyword, start + searchKeyword.length());
            count++;
        }

        return style;
    }

    /**
     * 在 fullText 中，高亮显示 searchKeyword 匹配的关键词，使用默认的 color
     *
     * @param fullText      全部文本
     * @param searchKeyword 需要高亮的关键词
     * @return 高亮后的文本
     */
    public static SpannableStringBuilder highlightDefault(String fullText, String searchKeyword) {

        return highlightText(ContextCompat.getColor(AppResources.getInstance().getContext(),
                        R.color.color_FF8383), fullText, searchKeyword, MAX_HIGHLIGHTS);
    }



   /**
    * topFlag chooses between two colour resources; everything else matches highlightDefault.
    */
   public static SpannableStringBuilder highlightByFlag(String fullText, String highlightText,boolean topFlag){
       int color = ContextCompat.getColor(AppResources.getInstance().getContext(),
               topFlag ? R.color.color_9D46F9 : R.color.color_FF8383);
        return highlightText(color, fullText, highlightText, MAX_HIGHLIGHTS);
   }

}
