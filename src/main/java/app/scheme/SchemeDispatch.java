/*
 * Exposes a static dispatch method whose body is empty, so calling it does nothing.
 */
package app.scheme;

import android.content.Context;

public final class SchemeDispatch {

    public static void dispatch(SchemeHandler schemeHandler, Context context, int timeout) {
    }


}
