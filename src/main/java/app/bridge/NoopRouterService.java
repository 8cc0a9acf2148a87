/*
 * Fills the RaceRouter slot with stubs that build no fragment, shortcut or cursor, while the
 * tier-info dialog and noble joining still go to their shared implementations. Neither delegating
 * method keeps state here: each openJoinNoble call builds its own JoinNobleManager.
 */
package app.bridge;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.noble.JoinNobleManager;
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.data.noble.DataJoinNobleBean;
import com.solrino.data.person.DataShortcut;

import java.util.List;

import race.NobleJoinCallback;
import race.RaceCallback;
import race.RaceFragmentCallback;
import race.RaceRouter;
import race.RaceRouterHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Every RaceRouter method here does nothing or returns null, except showGlobalRaceTierDialog, which hands off
 * to RaceRouterHelper, and openJoinNoble, which hands off to JoinNobleManager.
 */
public final class NoopRouterService implements RaceRouter {
    /**
     * Null for any race and context id; the callback is neither stored nor called.
     */
    @Override
    @Nullable
    public BaseMVPFragment<?> createRaceFragment(long raceId, long contextId, @Nullable RaceFragmentCallback callback) {
        return null;
    }

    @Override
    @Nullable
    public BaseMVPFragment<?> createRaceFragmentWithTier(@Nullable Context context, int tier, long raceId, int extra) {
        return null;
    }

    /**
     * Null panel for any race id, and the RaceCallback is dropped unused.
     */
    @Override
    @Nullable
    public BaseMVPFragment<?> createRacePanel(long raceId, @Nullable RaceCallback callback) {
        return null;
    }

    @Override
    public void showGlobalRaceTierDialog(FragmentManager fragmentManager, DataGlobalRaceTierInfo tierInfo) {
        // Passes this instance along with the fragment manager and tier info, so any router calls
        // the helper makes come back to these stubs.
        RaceRouterHelper.showTierInfo(this, fragmentManager, tierInfo);
    }

    @Override
    public void openJoinNoble(@Nullable BaseActivity activity, @Nullable String roomId, @Nullable String tag, @Nullable DataJoinNobleBean joinNobleBean, @Nullable NobleJoinCallback callback) {
        // The callers pass their page id and buy-from code: the order's page and the consume report's sub scene.
        JoinNobleManager manager = new JoinNobleManager();
        // attach runs before joinNoble so the activity, room id, tag and callback are set on the
        // manager when it handles the bean; the manager is local, so nothing outlives the call on
        // this side.
        manager.attach(activity, roomId, tag, callback);
        manager.joinNoble(joinNobleBean);
    }

    @Override
    @Nullable
    public DataShortcut getShortcut(@Nullable Context context) {
        return null;
    }

    @Override
    public void openRaceList(@Nullable Context context, @Nullable String title, @Nullable List<String> tags) {
    }

    /**
     * Null cursor for any context, so there is nothing to close and callers must null-check before
     * reading.
     */
    @Override
    @Nullable
    public Cursor queryCursor(@Nullable Context context) {
        return null;
    }

    /**
     * Empty, as this class holds no cache.
     */
    @Override
    public void clearCache() {
    }
}
