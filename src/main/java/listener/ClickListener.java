package listener;

import android.view.View;

import ui.click.DebouncedClickListener;

/**
 * A click listener that drops repeated taps within DebouncedClickListener's interval and hands
 * the rest to onViewClick.
 */
public abstract class ClickListener extends DebouncedClickListener {

    @Override
    public void onDebouncedClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
