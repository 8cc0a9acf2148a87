/*
 * Callback that receives a non-null ApiResponse.
 */
package app.session;

import com.solrino.base.network.ApiResponse;

import org.jetbrains.annotations.NotNull;

public interface NetworkEventListener {
    void onNetworkEvent(@NotNull ApiResponse apiResponse);
}
