/*
 * Declares no behaviour of its own. Implementations build race fragments and panels and show the
 * global tier dialog, which RaceRouterHelper.showTierInfo also shows from the same arguments. They
 * also open the join-noble flow, which reports back through NobleJoinCallback, and expose the
 * shortcut, a cursor and a cache reset.
 */
package race;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.data.noble.DataJoinNobleBean;
import com.solrino.data.person.DataShortcut;

import java.util.List;

/**
 * The person module's service for races, the global race tiers, noble joining and the shortcut.
 */
public interface RaceRouter {
    /**
     * The created fragment reports finishing, layout changes and report-data requests to the host
     * through callback.
     */
    BaseMVPFragment<?> createRaceFragment(long raceId, long contextId, RaceFragmentCallback callback);

    BaseMVPFragment<?> createRaceFragmentWithTier(Context context, int tier, long raceId, int extra);

    BaseMVPFragment<?> createRacePanel(long raceId, RaceCallback callback);

    void showGlobalRaceTierDialog(FragmentManager fragmentManager, DataGlobalRaceTierInfo tierInfo);

    /**
     * Returns nothing, so the join result and any cancel reach the caller only through callback.
     */
    void openJoinNoble(BaseActivity activity, String roomId, String tag, DataJoinNobleBean joinNobleBean, NobleJoinCallback callback);

    DataShortcut getShortcut(Context context);

    void openRaceList(Context context, String title, List<String> tags);

    Cursor queryCursor(Context context);

    void clearCache();
}
