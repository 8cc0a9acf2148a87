package com.solrino.anonymous;

/**
 * An encryptor the host hands to AnonymousTool.setExtEncryptor; the native encoder then asks it,
 * through encodeWithExtEncryptor, to encrypt a string.
 */
public interface ExternalEncryptor {
    String encrypt(String plain);
}
