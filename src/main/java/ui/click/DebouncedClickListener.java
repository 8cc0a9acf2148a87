/*
 * Wraps View clicks so that onDebouncedClick runs only when more than the minimum interval, 1000
 * ms by default, has passed since the last accepted click; rejected clicks do not reset the timer.
 */
package ui.click;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final int DEFAULT_INTERVAL_MILLIS = 1000;

    private long lastClickTime = 0;
    private int minIntervalMillis;

    public DebouncedClickListener(){
        this.minIntervalMillis = DEFAULT_INTERVAL_MILLIS;
    }

    public DebouncedClickListener(int minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public void onClick(View v) {

        long currentTime = System.currentTimeMillis();
        // Because lastClickTime starts at 0, the first click passes; a click exactly
        // minIntervalMillis after the last accepted one is dropped, since the test is strictly
        // greater.
        if (currentTime - lastClickTime > minIntervalMillis) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);

}
