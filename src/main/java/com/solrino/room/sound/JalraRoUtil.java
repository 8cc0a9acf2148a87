package com.solrino.room.sound;

import android.view.View;

/**
 * Holds the listener through which JalraRoAdapter reports a tapped sound effect.
 */
public class JalraRoUtil {

    public interface OnEffectClickListener {
        /**
         * @param position the tapped effect's position in the adapter
         */
        void onEffectClick(View view, int position);
    }
}
