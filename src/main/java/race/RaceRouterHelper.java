package race;

import androidx.fragment.app.FragmentManager;

import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.person.prinolia.racemap.GiftRaceTierNoteDialog;

/**
 * Shared steps of the {@link RaceRouter} implementations.
 */
public final class RaceRouterHelper {
    private RaceRouterHelper() {
    }

    /**
     * Shows the global race tier note for tierInfo.
     */
    public static void showTierInfo(RaceRouter router, FragmentManager fragmentManager, DataGlobalRaceTierInfo tierInfo) {
        GiftRaceTierNoteDialog.Companion.newInstance(tierInfo).show(fragmentManager, GiftRaceTierNoteDialog.TAG);
    }
}
