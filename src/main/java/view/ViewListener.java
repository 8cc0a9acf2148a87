/*
 * Notified when a view is shown or hidden, under Infer's local nullsafe checking.
 */
package view;

import android.view.View;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface ViewListener {

    void onViewShown(View view) ;

    void onViewHidden(View view) ;
}
