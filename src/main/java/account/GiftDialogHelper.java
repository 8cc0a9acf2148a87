/*
 * A final class holding one static method that takes a gift service, a fragment manager, a tier
 * and a uid.
 */
package account;

import androidx.fragment.app.FragmentManager;

public final class GiftDialogHelper {
    public static void showTaskDialog(GiftPanelService service, FragmentManager manager, long tier, long uid) {
    }
}
