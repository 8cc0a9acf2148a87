package com.solrino.room.crown.open;

import com.solrino.room.crown.data.DataCrownPanelDetail;

/**
 * The crown dialog as its inner panels (CrownOpenFragment, WinCrownFragment) call it back.
 */
public interface CrownOpenDialogCallback {

    /** The panel detail changed: the dialog refreshes the panel shown. */
    void onStateUpdate(DataCrownPanelDetail dataCrownPanelDetail);

    /** Asks the room to open the crown dialog again. */
    void reOpenWinCrownDialog();

    void dismissDialog();
}
