/*
 * Static entry points for deep-link lookup and helper setup. As written, every lookup returns null
 * for any helper, and setup performs no work, so callers must handle a null result.
 */
package torlelia;

import com.solrino.sharedbox.torlelia.ITorleLiaHelper;
import com.solrino.sharedbox.torlelia.SolarDeepLinkData;

import org.jetbrains.annotations.Nullable;

public final class TorleLiaUtils {
    @Nullable
    public static SolarDeepLinkData findDeepLinkData(ITorleLiaHelper helper) {
        return null;
    }

    public static SolarDeepLinkData loadDeepLinkData(ITorleLiaHelper helper) {
        // Delegates to findDeepLinkData, so it returns the same null.
        return findDeepLinkData(helper);
    }

    public static void initHelper(ITorleLiaHelper iTorleLiaHelper) {
    }

    public static void initHelperAndLoad(ITorleLiaHelper iTorleLiaHelper) {
        // Calls only initHelper; no data is loaded.
        initHelper(iTorleLiaHelper);
    }
}
