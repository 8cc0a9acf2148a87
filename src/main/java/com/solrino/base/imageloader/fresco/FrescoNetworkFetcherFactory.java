/*
 * Fetches Fresco's network images through an injected OkHttp Call.Factory. For each request, fetch
 * turns the image uri into a GET call, ties Fresco's cancellation to that call and enqueues it.
 * The OkHttp callback then reports success with the body stream, a failure, or a cancellation back
 * to Fresco.
 */
package com.solrino.base.imageloader.fresco;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fresco's network fetcher over the app's call factory (ImageLoaderImpl.initFresco hands it a
 * CallFactoryWrapper), so image requests go through the same client and call hook as the rest.
 */
public class FrescoNetworkFetcherFactory extends BaseNetworkFetcher<FetchState> {

    private final Call.Factory callFactory;

    public FrescoNetworkFetcherFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        final Call call;
        // Building the request throws for a uri that OkHttp cannot parse as a url; the catch
        // reports this as a failure and returns before anything is enqueued.
        try {
            Request request = new Request.Builder().url(fetchState.getUri().toString()).get().build();
            call = callFactory.newCall(request);
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        // Registered before enqueue, so a cancellation from Fresco stops the HTTP call, and the
        // call's onFailure then sees isCanceled.
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                call.cancel();
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The try-with-resources closes the body as soon as callback.onResponse returns,
                // so the stream can only be read inside that call.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure(new IOException("Unexpected HTTP code " + response));
                        return;
                    }
                    long length = body.contentLength();
                    // contentLength is -1 when the size is unknown and is passed on as 0; a body
                    // of 2048 bytes passes 2048.
                    callback.onResponse(body.byteStream(), length < 0 ? 0 : (int) length);
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call arrives here with an IOException; checking isCanceled reports
                // it as a cancellation, so Fresco does not treat it as an error.
                if (call.isCanceled()) {
                    callback.onCancellation();
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }
}
