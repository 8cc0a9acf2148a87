/*
 * Declares a routed service that initializes an SDK with the Application, toggles debugging and
 * binds an activity. enableDebug returns the service, so calls can be chained.
 */
package com.solrino.sharedbox.route.conver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface IBDConvertService extends IUxProvider {
    void initSdk(@NotNull Application application);
    @NotNull IBDConvertService enableDebug(boolean debug);
    void bindActivity(@NotNull Context context, @NotNull Activity activity);
}
