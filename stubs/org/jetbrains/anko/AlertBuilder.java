// Stand-in for Anko Commons (org.jetbrains.anko), not served by any registry: a dialog builder, as the app's dialog helpers use it.
package org.jetbrains.anko;

import android.content.DialogInterface;

public interface AlertBuilder<D extends DialogInterface> {
    void setIcon(int iconResource);

    void setTitle(int titleResource);

    void setTitle(CharSequence title);

    void setMessage(CharSequence message);

    D build();

    D show();
}
