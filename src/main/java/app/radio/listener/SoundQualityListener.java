/*
 * Notified with a new radio sound quality and a callBackToPage flag.
 */
package app.radio.listener;

import com.solrino.data.radio.DataRadioSoundQuality;

public interface SoundQualityListener {
    void onSoundQualityChanged(boolean callBackToPage, DataRadioSoundQuality soundQuality);
}
