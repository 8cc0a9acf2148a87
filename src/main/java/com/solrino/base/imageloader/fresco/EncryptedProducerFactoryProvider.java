/*
 * Plugs encrypted-file support into Fresco. As an ImagePipelineExperiments.ProducerFactoryMethod,
 * it is called while the image pipeline is built and returns an EncryptedProducerFactory in place
 * of the stock ProducerFactory. EncryptedProducerSequenceFactory requires that factory type, so
 * this provider must be registered wherever the sequence factory is.
 */
package com.solrino.base.imageloader.fresco;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;

public class EncryptedProducerFactoryProvider implements ImagePipelineExperiments.ProducerFactoryMethod {

    /**
     * Forwards every argument to EncryptedProducerFactory in the order its constructor expects,
     * except memoryTrimmableRegistry, which is dropped because that constructor has no parameter
     * for it. Any change to the factory's constructor signature must be mirrored here.
     */
    @Override
    public ProducerFactory createProducerFactory(
        Context context,
        ByteArrayPool pooledByteBufferFactory,
        ImageDecoder imageDecoder,
        ProgressiveJpegConfig progressiveJpegConfig,
        ExecutorSupplier decodeExecutorSupplier,
        boolean downsampleEnabled,
        boolean resizeAndRotateEnabledForNetwork,
        ImageTranscoderFactory imageTranscoderFactory,
        PooledByteBufferFactory poolFactory,
        MemoryTrimmableRegistry memoryTrimmableRegistry,
        MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
        MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
        Supplier<MemoryCacheParams> mMemoryCacheParamsSupplier,
        CacheKeyFactory cacheKeyFactory,
        PlatformBitmapFactory platformBitmapFactory,
        int downsampleMode,
        int bitmapPrepareToDraw,
        boolean isDecodeCancellationEnabled,
        int threadPoolCount,
        CloseableReferenceFactory closeableReferenceFactory,
        boolean partialImageCachingEnabled,
        int circularByteBufferPoolSize) {

        // Builds a new factory each time Fresco asks for one.
        return new EncryptedProducerFactory(
            context,
            pooledByteBufferFactory,
            imageDecoder,
            progressiveJpegConfig,
            decodeExecutorSupplier,
            downsampleEnabled,
            resizeAndRotateEnabledForNetwork,
            imageTranscoderFactory,
            poolFactory,
            bitmapMemoryCache,
            encodedMemoryCache,
            mMemoryCacheParamsSupplier,
            cacheKeyFactory,
            platformBitmapFactory,
            downsampleMode,
            bitmapPrepareToDraw,
            isDecodeCancellationEnabled,
            threadPoolCount,
            closeableReferenceFactory,
            partialImageCachingEnabled,
            circularByteBufferPoolSize
        );
    }
}
