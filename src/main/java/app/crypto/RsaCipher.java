/*
 * RSA helpers with PKCS#1 padding that encrypt with a private key and decrypt with the matching
 * public key, carrying ciphertext as Base64 text. Each key-string overload parses a Base64 key and
 * delegates to its key-object twin. The segmented pair cuts UTF-8 data into 245-byte blocks,
 * encrypts each alone and joins the Base64 blocks with '|'; the plain pair handles one block only.
 * Generated keys convert to and from Base64 strings that round-trip.
 */
package app.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * A 2048-bit key gives the 256-byte RSA block that the segmented chunk size assumes.
     */
    private static final int KEY_SIZE = 2048;

    public static String decryptSegmentedByPublicKeyString(String encrypted, String publicKeyString) throws Exception {
        PublicKey publicKey = parsePublicKey(publicKeyString);
        return decryptSegmentedByPublicKey(encrypted, publicKey);
    }

    public static String decryptSegmentedByPublicKey(String encrypted, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        // The pipe is escaped because split takes a regex; Base64 never contains '|', so each
        // piece is exactly one encrypted block.
        String[] segments = encrypted.split("\\|");
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        for (String segment : segments) {

            byte[] encryptedData = Base64.decode(segment, Base64.NO_WRAP);
            // One cipher serves every segment, since doFinal returns it to its initialized state.
            byte[] decryptedData = cipher.doFinal(encryptedData);
            result.write(decryptedData, 0, decryptedData.length);
        }

        // Bytes of all blocks are joined before UTF-8 decoding, so a multi-byte character cut at a
        // block boundary is rebuilt intact.
        return new String(result.toByteArray(), "UTF-8");
    }

    public static String decryptByPublicKeyString(String encrypted, String publicKeyString) throws Exception {
        PublicKey publicKey = parsePublicKey(publicKeyString);
        return decryptByPublicKey(encrypted, publicKey);
    }

    public static String decryptByPublicKey(String encrypted, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        // Expects one Base64 block as encryptByPrivateKey makes; '|'-joined text needs the
        // segmented method.
        byte[] encryptedData = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] decryptedData = cipher.doFinal(encryptedData);

        return new String(decryptedData, "UTF-8");
    }

    public static String encryptSegmentedByPrivateKeyString(String data, String privateKeyString) throws Exception {
        PrivateKey privateKey = parsePrivateKey(privateKeyString);
        return encryptSegmentedByPrivateKey(data, privateKey);
    }

    public static String encryptSegmentedByPrivateKey(String data, PrivateKey privateKey) throws Exception {

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);

        byte[] dataBytes = data.getBytes("UTF-8");

        // 245 is the 256-byte block of a 2048-bit key minus 11 bytes of PKCS#1 padding.
        int BLOCK_SIZE = 245;
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < dataBytes.length; i += BLOCK_SIZE) {

            // The last chunk takes the remainder: 600 bytes give chunks of 245, 245 and 110, so
            // three segments.
            int length = Math.min(BLOCK_SIZE, dataBytes.length - i);
            byte[] block = new byte[length];
            System.arraycopy(dataBytes, i, block, 0, length);

            byte[] encryptedBlock = cipher.doFinal(block);
            String b64Block = Base64.encodeToString(encryptedBlock, Base64.NO_WRAP);

            result.append(b64Block);
            // The separator goes only between segments: for 600 bytes after i=0 and i=245, not
            // after i=490. Empty data skips the loop and yields an empty string.
            if (i + BLOCK_SIZE < dataBytes.length) {
                result.append("|");
            }
        }

        return result.toString();
    }

    public static String encryptByPrivateKeyString(String data, String privateKeyString) throws Exception {
        PrivateKey privateKey = parsePrivateKey(privateKeyString);
        return encryptByPrivateKey(data, privateKey);
    }

    public static String encryptByPrivateKey(String data, PrivateKey privateKey) throws Exception {

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);

        byte[] dataBytes = data.getBytes("UTF-8");

        // The whole input goes through one doFinal, so it must fit one block, at most 245 UTF-8
        // bytes for a 2048-bit key.
        byte[] encryptedData = cipher.doFinal(dataBytes);
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    // 生成RSA密钥对
    public static KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(ALGORITHM);
        keyGen.initialize(KEY_SIZE);
        return keyGen.generateKeyPair();
    }

    // 将PrivateKey转为字符串
    public static String privateKeyToString(PrivateKey privateKey) {
        // Private keys encode as PKCS#8, the format parsePrivateKey reads back.
        return Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);
    }

    // 将PublicKey转为字符串
    public static String publicKeyToString(PublicKey publicKey) {
        return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    }

    // 字符串转换为PrivateKey
    public static PrivateKey parsePrivateKey(String keyString) throws Exception {
        byte[] keyBytes = Base64.decode(keyString, Base64.NO_WRAP);
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance(ALGORITHM);
        return kf.generatePrivate(spec);
    }

    // 字符串转换为PublicKey
    public static PublicKey parsePublicKey(String keyString) throws Exception {
        byte[] keyBytes = Base64.decode(keyString, Base64.NO_WRAP);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance(ALGORITHM);
        return kf.generatePublic(spec);
    }

}
