/*
 * Implemented by objects that need an Activity handed to them through attachActivity.
 */
package app.host;

import android.app.Activity;

public interface ActivityAware {

    void attachActivity(Activity activity);

}
