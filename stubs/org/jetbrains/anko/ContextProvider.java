// Stand-in for Anko Commons (org.jetbrains.anko), not served by any registry: something that holds a context (ctx).
package org.jetbrains.anko;

import android.content.Context;

public interface ContextProvider<T> {
    Context getCtx();
}
