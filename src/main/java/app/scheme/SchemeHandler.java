/*
 * Adds intent-driven callbacks to the scheme processor contract: extracting a scheme, start,
 * result with an error code, error, finish and intent handling.
 */
package app.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface SchemeHandler extends SchemeProcessor {

    String extractScheme(Intent intent);

    void onStart(Context context);

    void onResult(Context context, int errorCode);

    void onError(Exception e);

    void onFinish();

    boolean handleIntent(Activity activity, Intent intent);
}
