/*
 * Declares a subscriber that receives a result reference with an optional error, reports
 * cancellation, and accepts a nullable callback whose method matches onResult.
 */
package app.callback4;

import com.facebook.common.references.CloseableReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 结果订阅者接口
 */
public interface ResultSubscriber {
    void onResult(@NotNull CloseableReference<Object> result, @Nullable Throwable error);
    
    boolean isCancelled();
    
    void setCallback(@Nullable ResultCallback callback);
    
    interface ResultCallback {
        void onResult(@NotNull CloseableReference<Object> result, @Nullable Throwable error);
    }
}
