package com.solrino.base.imageloader.fresco;

import androidx.annotation.Nullable;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.core.i2_2;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.n_2;
import com.facebook.imagepipeline.producers.t1_2;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Builds a sequence only for requests whose source EncryptedFileUtils reports as encrypted. Every
 * other request gets null here.
 */
public class EncryptedProducerSequenceFactory extends n_2{

    @Override
    @Nullable
    public Producer<CloseableReference<CloseableImage>> b(
        ImageRequest imageRequest,
        i2_2 producerFactory,
        ProducerFactory factory,
        t1_2 producerContext,
        boolean isPostprocessEnabled,
        boolean isBitmapResult) {

        // Returns null for sources that are not encrypted.
        if (!EncryptedFileUtils.isEncrypted(imageRequest.z())) {
            return null;
        }

        // Fails fast unless EncryptedProducerFactoryProvider supplied the factory, because only
        // EncryptedProducerFactory offers createFetchProducer.
        if (!(factory instanceof EncryptedProducerFactory)) {
            throw new IllegalStateException("ProducerFactory is not EncryptedProducerFactory");
        }

        EncryptedProducerFactory encryptedFactory = (EncryptedProducerFactory) factory;

        Producer<EncodedImage> fetchProducer = encryptedFactory.createFetchProducer();

        return producerFactory.s0(fetchProducer);
    }

    @Override
    @Nullable
    public Producer<CloseableReference<PooledByteBuffer>> c(
        ImageRequest imageRequest,
        i2_2 producerFactory,
        ProducerFactory factory,
        t1_2 producerContext) {
        return null;

    }
}
