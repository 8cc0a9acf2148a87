/*
 * Callback that receives one ErrorReport, which must not be null.
 */
package listener;

import app.model.ErrorReport;

import org.jetbrains.annotations.NotNull;

public interface SingleArgListener {
   void onError(@NotNull ErrorReport report);
}
