/*
 * Decodes Base64 input and either decrypts it with AES in CBC mode using a fixed IV, decrypts it
 * with an RSA public key, or checks a SHA256-with-RSA signature over a string. Both RSA paths
 * rebuild the public key from its Base64 X.509 form through parsePublicKey on every call, with no
 * caching. Bad keys, bad Base64 or corrupt data surface as exceptions from the JCA or Base64 calls
 * rather than as a null result.
 */
package com.solrino.collect.certpin

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CertCrypto {
    private const val SIGNATURE_ALGORITHM = "SHA256WithRSA"
    private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    const val PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlWJSv1Kdm8jXNudyY7TK0sA6bRJnVg2Gcd7Bwmv8g7r3CVWSkz5JhjtJK6hqN5sjRoWFjtGcndQjbtVqO1PYuu/pet0uiHbXMTG30htGrvn6Qfg8vfaizV3PeCj8AmkvKLVMXZq2KjpeY1R9RoCwCTRfSoTqoXGRcCgZe+zed+z++GpXyMiTpjS5zhIYVbY8tWMj56E6y+/EX564w95qRlw1feCq5sJqwFPxF7zZdVIdDFC7J/3vhmnPoi1ZBQGKsV/VL45EKVC7nFsoCrUodcPlDdZQWGgZWP9Hs3uhmcXKLQEO4HoR9O7uUSMqy384bD1d5CZNBQib282H6RQXQQIDAQAB"

    private const val RSA_ALGORITHM = "RSA"
    private val AES_IV = "93x0ue23c2c9h8km"
    /**
     * The string must be Base64 of an X.509 SubjectPublicKeyInfo encoding, and malformed key bytes
     * make generatePublic throw InvalidKeySpecException.
     */
    private fun parsePublicKey(pubKeyBase64: String): PublicKey {
        val keyBytes = Base64.decode(pubKeyBase64, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        return KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(keySpec)
    }

    fun decryptAes(encryptedData: String?, key: String): String? {
        // The key string's UTF-8 bytes are the AES key, so they must be 16, 24 or 32 bytes long.
        // For example, a 16-character ASCII key selects AES-128, and any other length makes init
        // throw.
        val sKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher: Cipher = Cipher.getInstance("AES/CBC/Pkcs5Padding")
        // CBC needs a 16-byte IV, which is taken from the UTF-8 bytes of AES_IV.
        cipher.init(Cipher.DECRYPT_MODE, sKeySpec, IvParameterSpec(AES_IV.toByteArray()))
        // A wrong key, a wrong IV or corrupted data usually breaks the padding, so doFinal throws
        // BadPaddingException here.
        val bytes: ByteArray = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
        return String(bytes, Charsets.UTF_8)
    }

    fun decryptRsa(data: String, publicKeyStr: String): String {
        val publicKey = parsePublicKey(publicKeyStr)
        val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
        // Decrypting with the public key only undoes encryption done with the matching private
        // key. The decoded input must be exactly one block, for example 256 bytes for a 2048-bit
        // key.
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)),Charsets.UTF_8)
    }

    fun verifySignature(content: String, sign: String, publicKey: String): Boolean {
        val key = parsePublicKey(publicKey)
        val signature = Signature.getInstance(SIGNATURE_ALGORITHM)
        signature.initVerify(key)
        signature.update(content.toByteArray())
        // Returns false for a signature that does not match. The content is hashed as UTF-8 bytes,
        // so the signer must use the same encoding.
        return signature.verify(android.util.Base64.decode(sign, android.util.Base64.DEFAULT))
    }
}
