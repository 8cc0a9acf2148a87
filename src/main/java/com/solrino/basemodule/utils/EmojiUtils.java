/*
 * Builds, once at class load, a set of one-code-point strings that count as emoji, and hands out
 * copies of it. The static block fills the set through addCodePoint and addCodePointRange.
 * getEmojiSet returns a new HashSet on each call, so callers can change their copy without
 * touching the shared set.
 */
package com.solrino.basemodule.utils;

import java.util.HashSet;
import java.util.Set;

public class EmojiUtils {
    /**
     * Holds strings rather than ints so callers can test a character string directly. Several
     * ranges below overlap and add the same strings more than once, which the set absorbs.
     */
    private final static Set<String> emojiCodePoints = new HashSet<String>();
    static {
        addCodePointRange(emojiCodePoints, 0x1f901, 0x1f9ff); //emoji补充
        addCodePointRange(emojiCodePoints, 0x1f601, 0x1f64f); // emoticons
        addCodePointRange(emojiCodePoints, 0x2702, 0x27B0); // Dingbats
        addCodePointRange(emojiCodePoints, 0x1F680, 0x1F6C0); // Transport
        // and
        // map
        // symbols
        addCodePoint(emojiCodePoints, 0x24c2);
        addCodePointRange(emojiCodePoints, 0x1f170, 0x1f251);
        addCodePointRange(emojiCodePoints, 0x1f600, 0x1f636);
        addCodePointRange(emojiCodePoints, 0x1f681, 0x1f6c5);
        addCodePointRange(emojiCodePoints, 0x1f30d, 0x1f567);
        addCodePoint(emojiCodePoints, 0x1f004);
        addCodePoint(emojiCodePoints, 0x1f0cf);
        addCodePointRange(emojiCodePoints, 0x1f300, 0x1f30d);
        addCodePointRange(emojiCodePoints, 0x1f5fb, 0x1f5ff);
        addCodePoint(emojiCodePoints, 169);
        addCodePoint(emojiCodePoints, 174);
        addCodePoint(emojiCodePoints, 35);
        addCodePoint(emojiCodePoints, 8252);
        addCodePoint(emojiCodePoints, 8265);
        addCodePoint(emojiCodePoints, 8419);
        addCodePoint(emojiCodePoints, 8482);
        addCodePoint(emojiCodePoints, 8505);
        addCodePointRange(emojiCodePoints, 8596, 8601);
        addCodePointRange(emojiCodePoints, 8617, 8618);
        addCodePointRange(emojiCodePoints, 8986, 8987);
        addCodePointRange(emojiCodePoints, 9193, 9196);
        addCodePoint(emojiCodePoints, 9200);
        addCodePoint(emojiCodePoints, 9203);
        addCodePointRange(emojiCodePoints, 9642, 9643); // [▪..▫]
        addCodePointRange(emojiCodePoints, 9723, 9726);
        addCodePointRange(emojiCodePoints, 9728, 9982);
        addCodePointRange(emojiCodePoints, 10548, 10549);
        addCodePointRange(emojiCodePoints, 11013, 11015);
        addCodePointRange(emojiCodePoints, 11035, 11036);
        addCodePoint(emojiCodePoints, 11088);
        addCodePoint(emojiCodePoints, 11093);
        addCodePoint(emojiCodePoints, 12336);
        addCodePoint(emojiCodePoints, 12349);
        addCodePoint(emojiCodePoints, 12951);
        addCodePoint(emojiCodePoints, 12953);
    }

    /**
     * add emoji code point
     *
     * @param set
     *            代码点集合
     * @param codePoint
     *            emoji对应的代码点
     */
    public static void addCodePoint(Set<String> set, int codePoint) {
        if (set == null) {
            return;
        }
        // new String(int[], 0, 1) encodes one code point. Values above 0xFFFF become a two-char
        // surrogate pair, so entries are not all of length 1.
        set.add(new String(new int[] { codePoint }, 0, 1));
    }

    /**
     * add a range of emoji code points
     * @param set 代码点集合
     * @param begin 范围开始
     * @param end 范围结尾
     */
    public static void addCodePointRange(Set<String> set, int begin, int end) {
        // Both bounds are inclusive: 0x2702 to 0x27B0 adds 175 strings. A null set or a reversed
        // range adds nothing.
        if (set == null) {
            return;
        }
        if (begin > end) {
            return;
        }
        while (begin <= end) {
            set.add(new String(new int[] { begin++ }, 0, 1));
        }
    }

    /**
     * Copies on each call, so repeated calls each pay for a full copy of the set.
     */
    public static Set<String> getEmojiSet() {
        return new HashSet<>(emojiCodePoints);
    }
}
