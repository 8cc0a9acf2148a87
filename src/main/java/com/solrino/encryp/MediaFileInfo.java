package com.solrino.encryp;

/**
 * What LocalMediaEncrypt found in a local media file: its type, how many leading bytes a player
 * must skip (the header and any dirty block), and whether it is encrypted or corrupted.
 */
public class MediaFileInfo {

    private final EncryptHeader.EncryptType mediaType;
    private final int dirtyDataLength;
    private final boolean encrypted;
    private final boolean corrupted;

    public MediaFileInfo(EncryptHeader.EncryptType mediaType, int dirtyDataLength, boolean encrypted,
                         boolean corrupted) {
        this.mediaType = mediaType;
        this.dirtyDataLength = dirtyDataLength;
        this.encrypted = encrypted;
        this.corrupted = corrupted;
    }

    public EncryptHeader.EncryptType getMediaType() {
        return mediaType;
    }

    public EncryptHeader.EncryptType getType() {
        return mediaType;
    }

    public int getDirtyDataLength() {
        return dirtyDataLength;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isCorrupted() {
        return corrupted;
    }
}
