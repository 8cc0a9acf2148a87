/*
 * Fresco fetch producer for local encrypted images. It maps the request URI to a file through
 * EncryptedFileUtils, opens the file and wraps the stream with ImageEncryptor.decrypt. It then
 * hands the decrypted stream to LocalFetchProducer, which builds the EncodedImage on the
 * local-read executor supplied by EncryptedProducerFactory.
 */
package com.solrino.base.imageloader.fresco;

import androidx.annotation.Nullable;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.solrino.base.imageloader.glide.encrypt.ImageEncryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class EncryptedLocalFileFetchProducer extends LocalFetchProducer {

    public static final String PRODUCER_NAME = "EncryptedLocalFileFetchProducer";

    public EncryptedLocalFileFetchProducer(
        Executor executor,
        PooledByteBufferFactory pooledByteBufferFactory) {
        super(executor, pooledByteBufferFactory);
    }

    /**
     * Name that Fresco reports for this producer in its listener events.
     */
    @Override
    protected String getProducerName() {
        return PRODUCER_NAME;
    }

    @Nullable
    @Override
    protected EncodedImage getEncodedImage(ImageRequest imageRequest) throws IOException {
        // A missing mapping or a missing file fails the request with an IOException instead of
        // returning null.
        File encryptedFile = EncryptedFileUtils.getEncryptedFile(imageRequest.getSourceUri());

        if (encryptedFile == null || !encryptedFile.exists()) {
            throw new IOException("Encrypted file not found: " + imageRequest.getSourceUri());
        }

        InputStream inputStream = null;
        InputStream decryptedStream = null;

        try {
            inputStream = new FileInputStream(encryptedFile);
            decryptedStream = ImageEncryptor.decrypt(inputStream);

            // -1 tells the base class that the stream length is unknown.
            return getEncodedImage(decryptedStream, -1);

        } catch (Throwable t) {
            // On any failure, this closes the decrypting stream if it was created, otherwise the
            // raw file stream. Close errors are swallowed, an IOException is rethrown as it is,
            // and any other throwable is wrapped.
            try {
                if (decryptedStream != null) {
                    decryptedStream.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                // ignore
            }
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            throw new IOException("Decrypt local encrypted image failed", t);
        }
    }
}
