/*
 * Reports a click on an item, passing the clicked view and its position.
 */
package app.ui.callback2;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
