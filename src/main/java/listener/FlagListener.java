/*
 * Callback that receives an ErrorReport that is never null, plus a boolean flag.
 */
package listener;

import app.model.ErrorReport;

import org.jetbrains.annotations.NotNull;

public interface FlagListener {
   void onError(@NotNull ErrorReport report, boolean flag);
}
