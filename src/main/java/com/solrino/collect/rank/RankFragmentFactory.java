/*
 * Maps a rank tab's numeric type id to a creator object that builds the page fragment for that
 * tab. A caller looks up a creator with getCreator and then calls createFragment with the tab's
 * DataRankTabResp and its position. Each creator reads some of the id, description and sub-list
 * from the response and passes them to a fragment factory method or to a module service obtained
 * through ServiceHub. Any id with no registered creator falls back to a board-style
 * RadioRankListFragment, so the lookup never returns null.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.R;
import com.solrino.collect.rank.book.BookHotRankListFragment;
import com.solrino.data.rank.DataRankTabResp;

import account.ServiceHub;

import java.util.HashMap;

public class RankFragmentFactory {
    public static final int TAB_LIVE_RANK = 101;
    public static final int TAB_GUARD_RANK = 102;
    public static final int TAB_MUSICIAN_RANK = 103;
    public static final int TAB_PARTY_RANK = 104;
    public static final int TAB_FAIRY_MASTER_RANK = 105;
    public static final int TAB_PK_RANK = 106;

    /**
     * 视频 tab
     */
    public static final int TAB_VIDEO_RANK = 108;
    public static final int TAB_AUDIO_RANK = 109;
    /**
     * The private ids 1 to 7 and the public ids in the 100s share one map, so an id must not be
     * reused across the two ranges.
     */
    private static final int TAB_RADIO_LIST = 1;
    private static final int TAB_LIVE_RANK_LIST = 2;
    private static final int TAB_FEED_RANK = 3;
    private static final int TAB_LEADERBOARD_HOT = 4;
    private static final int TAB_RADIO_LIST_ALT = 5;
    private static final int TAB_RADIO_LIST_DEFAULT = 6;
    /**
     * 出售榜
     */
    private static final int TAB_TOP_SALES = 7;
    /**
     * Public and mutable, and set to 300, which has no entry in the map, so getCreator(300)
     * returns the fallback creator.
     */
    public static int defaultTabId = 300;
    private static final int TAB_BOOK_HOT_RANK = 301;
    private static final int TAB_CHANNEL_RANK = 302;
    private static final int TAB_LEADERBOARD_HOT_ID = 303;
    private static final int TAB_BOOK_RANK = 305;
    /**
     * No creator is registered for 999; RankLeaderboardAdapter compares an item's uiType to this
     * value to decide whether to report a banner impression.
     */
    public static final int TAB_BANNER_TYPE = 999;

    /**
     * Filled once for each factory instance by the initializer below. Every value is non-null, so
     * containsKey and get agree.
     */
    private HashMap<Integer, RankTabCreator> creatorsByType = new HashMap<>();
    private RadioRankFallbackCreator defaultCreator;

    {
        // This block must stay below the map field, because field initializers and initializer
        // blocks run in textual order; otherwise put would run on a null map. Most creators are
        // inner classes, so they are built here with this factory as their enclosing instance.
        creatorsByType.put(TAB_RADIO_LIST, new RadioRankListCreator());
        creatorsByType.put(TAB_LIVE_RANK_LIST, new RadioLiveRankListCreator());
        creatorsByType.put(TAB_FEED_RANK, new RadioFeedRankListCreator());

        creatorsByType.put(TAB_RADIO_LIST_ALT, new RadioRankListAltCreator());
        creatorsByType.put(TAB_LEADERBOARD_HOT, new RadioLeaderboardHotCreator());
        creatorsByType.put(TAB_RADIO_LIST_DEFAULT, new RadioRankListDefaultCreator());
        creatorsByType.put(TAB_TOP_SALES, new RadioRankTopSalesCreator());
        // Id 101 gets its own instance of the same creator type that id 2 uses.
        creatorsByType.put(TAB_LIVE_RANK, new RadioLiveRankListCreator());
        creatorsByType.put(TAB_GUARD_RANK, new GuardRankListCreator());
        creatorsByType.put(TAB_MUSICIAN_RANK, new RadioMusicianRankCreator());
        creatorsByType.put(TAB_PARTY_RANK, new RadioPartyRankCreator());
        creatorsByType.put(TAB_FAIRY_MASTER_RANK, new RadioFairyMasterRankCreator());
        creatorsByType.put(TAB_PK_RANK, new RadioPkRankCreator());
        creatorsByType.put(TAB_BOOK_HOT_RANK, new BookHotRankCreator());
        creatorsByType.put(TAB_CHANNEL_RANK, new ChannelRankCreator());
        // Ids 303 and 4 both produce RadioLeaderboardHotFragment.
        creatorsByType.put(TAB_LEADERBOARD_HOT_ID, new RadioLeaderboardHotCreator());
        // Ids 305 and 301 both produce BookHotRankListFragment from the sub-list and position.
        creatorsByType.put(TAB_BOOK_RANK, new BookRankCreator());
        creatorsByType.put(TAB_VIDEO_RANK, new VideoRankCreator());
        creatorsByType.put(TAB_AUDIO_RANK, new AudioRankCreator());
    }

    { defaultCreator = new RadioRankFallbackCreator(); }

    public RankFragmentFactory() {
    }

    /**
     * For example, getCreator(2) and getCreator(101) both return a RadioLiveRankListCreator, while
     * getCreator(999) finds no key and returns the fallback.
     */
    public RankTabCreator getCreator(int id) {
        if (creatorsByType.containsKey(id)) {
            return creatorsByType.get(id);
        }
        return defaultCreator;
    }

    /**
     * The alt, default and fallback creators have the same body: a board list keyed by the tab id,
     * with the description passed through.
     */
    private class RadioRankListCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioRankListFragment.newInstanceForBoard(data.getId(), data.getDesc());
        }
    }

    /**
     * Passes the id, the sub-list and the tab position, so the fragment can build its own
     * sub-tabs.
     */
    public class RadioLiveRankListCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioLiveRankListFragment.newInstance(data.getId(), data.getSubList(),
                    position);
        }
    }

    /**
     * Uses only the sub-list and position; the tab id is not passed.
     */
    private class RadioFeedRankListCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioFeedRankListFragment.newInstance(
                    data.getSubList(), position);
        }
    }

    private class RadioRankListAltCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioRankListFragment.newInstanceForBoard(data.getId(), data.getDesc());
        }
    }

    private class RadioLeaderboardHotCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioLeaderboardHotFragment
                    .newInstance(data.getId(), data.getDesc());
        }
    }

    private class RadioRankListDefaultCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioRankListFragment
                    .newInstanceForBoard(data.getId(), data.getDesc());
        }
    }

    /**
     * Passes the sub-list and position, and not the tab id.
     */
    private class RadioRankTopSalesCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioRankTopSalesFragment
                    .newInstanceWithTab(data.getSubList(), position);
        }
    }

    /**
     * The fragment comes from the live module service rather than this package. It passes a fixed
     * 2 as the last argument, so the position is not used.
     */
    public class GuardRankListCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return ServiceHub.getInstance().getLiveModuleService()
                    .getGuardRankFragment(data.getId(), data.getSubList(), 2);
        }
    }

    public class RadioMusicianRankCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioMusicianRankListContainFragment.newInstance(data.getId(),
                    data.getSubList(), position);
        }
    }

    public class RadioPartyRankCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioPartyRankListContainFragment.newInstance(data.getId(),
                    data.getSubList(), position);
        }
    }

    /**
     * The stealth switcher from the response is given to the factory, and the stealth state is set
     * on the fragment before it is returned to the caller.
     */
    public class RadioFairyMasterRankCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            RadioFairyMasterRankListFragment radioFairyMasterRankListFragment =
                    RadioFairyMasterRankListFragment.Factory.newInstance(data.getId(),
                            data.getSubList(), position, data.getStealthSwitcher());
            radioFairyMasterRankListFragment.setStealthState(R.color.color_background);
            return radioFairyMasterRankListFragment;
        }
    }

    /**
     * Built through the fragment's Factory from the id, sub-list and position, then configured
     * before it is returned.
     */
    public class RadioPkRankCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            //PK榜
            RadioPKRankListFragment radioPKRankListFragment = RadioPKRankListFragment.Factory.newInstance(data.getId(), data.getSubList(), position);
            radioPKRankListFragment.setSubTabId(R.color.color_background);
            return radioPKRankListFragment;
        }
    }

    /**
     * Static nested creators need no enclosing factory instance.
     */
    public static class BookHotRankCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return BookHotRankListFragment.newInstance(data.getSubList(), position);
        }
    }

    /**
     * Widens the int id to long for the reader module service, and passes the description and
     * true.
     */
    public static class ChannelRankCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return ServiceHub.getInstance().getReaderModuleService().createFragment(
                    (long) data.getId(), data.getDesc(), true);
        }
    }

    public static class BookRankCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return BookHotRankListFragment.newInstance(data.getSubList(), position);
        }
    }

    /**
     * Passes 0 as the last argument, so the position given to createFragment is not used.
     */
    public static class VideoRankCreator extends RankTabCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return VideoRankListFragment.Companion.newInstance(
                    data.getId(),
                    data.getSubList(),
                    0);
        }
    }

    /**
     * Like the video creator, passes 0 in place of the position.
     */
    public static class AudioRankCreator extends RankTabCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return AudioRankListFragment.Factory.newInstance(
                    data.getId(),
                    data.getSubList(),
                    0);
        }
    }

    /**
     * Returned by getCreator for every id missing from the map.
     */
    private class RadioRankFallbackCreator extends RankTabCreator {
        @Override
        public BaseFragment createFragment(DataRankTabResp data, int position) {
            return RadioRankListFragment.newInstanceForBoard(data.getId(), data.getDesc());
        }
    }

    /**
     * One method per tab type; implementations must return a fragment for any response passed to
     * them.
     */
    public abstract static class RankTabCreator {
        public abstract BaseFragment createFragment(DataRankTabResp data, int position);
    }
}
