/*
 * Notified with the new DataRadioDramaSet when the set changes, and separately on dismissal.
 */
package app.radio.callback;

import com.solrino.data.radio.DataRadioDramaSet;

public interface RadioDramaSetListener {
    void onRadioDramaSetChanged(DataRadioDramaSet dataRadioDramaSet);

    void onDismiss();
}
