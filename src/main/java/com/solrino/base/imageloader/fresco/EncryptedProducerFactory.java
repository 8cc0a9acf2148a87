package com.solrino.base.imageloader.fresco;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.q_2;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.core.n_2;
import com.facebook.imagepipeline.core.p_2;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * ProducerFactory supporting local encrypted file loading
 *
 * Creates an EncryptedLocalFileFetchProducer to support loading locally encrypted images
 */
public class EncryptedProducerFactory extends ProducerFactory {

    /**
     * Passes every argument unchanged to ProducerFactory. The order must match the super
     * constructor exactly, because several neighbouring parameters share a type and a swap would
     * still compile.
     */
    public EncryptedProducerFactory(
        Context context,
        com.facebook.common.memory.a_2 pooledByteBufferFactory,
        ImageDecoder imageDecoder,
        com.facebook.imagepipeline.decoder.f_2 progressiveJpegConfig,
        n_2 decodeExecutorSupplier,
        boolean downsampleEnabled,
        boolean resizeAndRotateEnabledForNetwork,
        p_2 imageTranscoderFactory,
        PooledByteBufferFactory poolFactory,
        MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
        MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
        q_2<com.facebook.imagepipeline.core.c_2> mMemoryCacheParamsSupplier,
        com.facebook.imagepipeline.cache.n_2 cacheKeyFactory,
        com.facebook.imagepipeline.bitmaps.e_2 platformBitmapFactory,
        int downsampleMode,
        int bitmapPrepareToDraw,
        boolean isDecodeCancellationEnabled,
        int threadPoolCount,
        com.facebook.imagepipeline.core.a_2 closeableReferenceFactory,
        boolean partialImageCachingEnabled,
        int circularByteBufferPoolSize) {

        super(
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

    /**
     * Create EncryptedLocalFileFetchProducer
     */
    public EncryptedLocalFileFetchProducer createFetchProducer() {
        // Each call builds a new producer from two inherited fields of the base factory.
        // EncryptedProducerSequenceFactory calls it for every encrypted request.
        return new EncryptedLocalFileFetchProducer(j.c(), k);
    }
}
