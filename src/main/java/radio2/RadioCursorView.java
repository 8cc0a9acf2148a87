/*
 * Receives a Cursor, possibly null, for the view to display, on top of BaseView.
 */
package radio2;

import android.database.Cursor;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface RadioCursorView extends BaseView {

    void showCursorData(@Nullable Cursor cursor);
}
