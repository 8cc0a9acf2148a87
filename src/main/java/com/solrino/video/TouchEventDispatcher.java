/*
 * Process-wide registry of FragmentTouchListener instances, held by a holder class the JVM
 * initializes on first access; callers add and remove listeners and read the list.
 */
package com.solrino.video;

import java.util.ArrayList;

public class TouchEventDispatcher {

    private ArrayList<FragmentTouchListener> listeners = new ArrayList<>();

    public static TouchEventDispatcher getInstance() {
        return TouchEventDispatcher.SingletonHolder.getInstance();
    }

    /**
     * Returns the backing list itself, not a copy, so edits by a caller change the registry.
     */
    public ArrayList<FragmentTouchListener> getListeners() {
        return listeners;
    }

    public void addListener(FragmentTouchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FragmentTouchListener listener) {
        listeners.remove(listener);
    }

    private static class SingletonHolder {
        private static TouchEventDispatcher instance = new TouchEventDispatcher();

        static TouchEventDispatcher getInstance() {
            return SingletonHolder.instance;
        }
    }


}
