// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku settings; g() makes them:
// F = the factory; F(style[, value]) style, J merging, V speed factor, U text scale, B(stuffer, proxy),
// Q max lines per type, w overlapping per type, a0 "+1" items shown, c/z block/unblock a user,
// b/y block/unblock a word, O/Y set the whole blocked-word / blocked-user list, a(ids) remove danmakus by id.
package master.flame.danmaku.danmaku.model.android;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * No setter here tells anyone of a change, whereas DanmakuFlameMaster's context notifies its
 * registered config callbacks on each change so a running view updates.
 */
public class DanmakuContext {
    public final DanmakuFactory F = new DanmakuFactory(this);
    int style;
    float styleValue;
    boolean duplicateMerging;
    float scrollSpeedFactor = 1f;
    float scaleTextSize = 1f;
    j_2 cacheStuffer;
    j_2.Proxy cacheProxy;
    final Map<Integer, Integer> maxLines = new HashMap<>();
    final Map<Integer, Boolean> overlapping = new HashMap<>();
    boolean addOneVisible = true;
    final Set<String> blockedUsers = new HashSet<>();
    final Set<String> blockedWords = new HashSet<>();
    final Set<Long> removedIds = new HashSet<>();

    public static DanmakuContext g() {
        return new DanmakuContext();
    }

    public DanmakuContext F(int style) {
        this.style = style;
        return this;
    }

    public DanmakuContext F(int style, float value) {
        this.style = style;
        this.styleValue = value;
        return this;
    }

    public DanmakuContext J(boolean duplicateMerging) {
        this.duplicateMerging = duplicateMerging;
        return this;
    }

    /**
     * This only stores the factor, whereas DanmakuFlameMaster's setScrollSpeedFactor also updates
     * the factory's scroll duration so danmakus change speed.
     */
    public DanmakuContext V(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext U(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    public DanmakuContext B(j_2 stuffer, j_2.Proxy proxy) {
        this.cacheStuffer = stuffer;
        this.cacheProxy = proxy;
        return this;
    }

    public DanmakuContext Q(Map<Integer, Integer> maxLines) {
        this.maxLines.clear();
        if (maxLines != null) {
            this.maxLines.putAll(maxLines);
        }
        return this;
    }

    public DanmakuContext w(Map<Integer, Boolean> overlapping) {
        this.overlapping.clear();
        if (overlapping != null) {
            this.overlapping.putAll(overlapping);
        }
        return this;
    }

    public DanmakuContext a0(boolean visible) {
        this.addOneVisible = visible;
        return this;
    }

    public DanmakuContext c(String userId) {
        blockedUsers.add(userId);
        return this;
    }

    public DanmakuContext z(String userId) {
        blockedUsers.remove(userId);
        return this;
    }

    public DanmakuContext b(String word) {
        blockedWords.add(word);
        return this;
    }

    public DanmakuContext y(String word) {
        blockedWords.remove(word);
        return this;
    }

    /** Replaces the blocked words with these. */
    public DanmakuContext O(List<String> words) {
        blockedWords.clear();
        if (words != null) {
            blockedWords.addAll(words);
        }
        return this;
    }

    /** Replaces the blocked users with these. */
    public DanmakuContext Y(List<String> userIds) {
        blockedUsers.clear();
        if (userIds != null) {
            blockedUsers.addAll(userIds);
        }
        return this;
    }

    public DanmakuContext a(List<Long> ids) {
        if (ids != null) {
            removedIds.addAll(ids);
        }
        return this;
    }

    /** Whether the settings filter this danmaku out. */
    public boolean isFiltered(BaseDanmaku danmaku) {
        if (removedIds.contains(danmaku.h) || (danmaku.E != null && blockedUsers.contains(danmaku.E))) {
            return true;
        }
        String text = danmaku.d == null ? "" : danmaku.d.toString();
        for (String word : blockedWords) {
            if (word != null && !word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public int maxLinesOf(int type) {
        Integer lines = maxLines.get(type);
        return lines == null || lines <= 0 ? Integer.MAX_VALUE : lines;
    }

    public boolean overlappingAllowed(int type) {
        Boolean prevent = overlapping.get(type);
        return prevent == null || !prevent;
    }

    public float scrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public j_2 cacheStuffer() {
        return cacheStuffer;
    }
}
