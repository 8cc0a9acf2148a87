/*
 * Offers AES helpers for strings and bytes, plus an Android Keystore layer for the configured AES
 * key and IV. init keeps the application context, then wraps the configured key and IV with an RSA
 * pair held in AndroidKeyStore, one pair per alias and made on demand. Only the Base64 RSA
 * ciphertext is kept in static fields. When useKeyStore is true, encrypt and decrypt ignore the
 * key argument and use getSecretKey and getSecretIv, which unwrap those values once and cache the
 * plaintext. Otherwise they use the caller's key with the configured IV in CBC mode and Base64
 * text. init must run before storeSecretKey or any keystore path; without it they throw a
 * RuntimeException.
 */
package com.solrino.base.utils.encrypt;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.app.StringUtils;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Its non-null value is the check that storeSecretKey, encryptStoredValue and
     * decryptStoredValue use to require init.
     */
    private static Context context;

    public static void init(Context context){
        if (context == null) {
            throw new RuntimeException("context can not be null!");
        }
        CryptoUtil.context = context.getApplicationContext();
        // The context must be set first, because storeSecretKey throws while it is null; any wrap
        // failure is printed and leaves the wrapped field null.
        storeSecretKey(EncryptConfigHolder.getEncryptConfig().getAesKey());
        storeSecretIv(EncryptConfigHolder.getEncryptConfig().getAesIv());
    }
    private static final String SECRET_KEY_ALIAS = "key_alias_secret_key";
    private static final String SECRET_IV_ALIAS = "key_alias_secret_iv";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * encryptedKey and encryptedIv hold Base64 RSA ciphertext; secretKey and secretIv hold the
     * unwrapped plaintext once first used.
     */
    private static String encryptedKey;
    private static String encryptedIv;
    private static String secretKey;
    private static String secretIv;

    // 是否使用KeyStore存储的AES KEY和IV进行数据加解密
    public static boolean useKeyStore = false;

    /**
     * Tries to unwrap the stored value first and falls back to the config key if that is empty.
     * Once the result is non-empty it is cached, so a later storeSecretKey or config change does
     * not affect it.
     */
    private static String getSecretKey() throws Exception {
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = decryptStoredValue(SECRET_KEY_ALIAS, encryptedKey);
        }
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = EncryptConfigHolder.getEncryptConfig().getAesKey();
        }
        return secretKey;
    }

    private static String getSecretIv() throws Exception {
        if (TextUtils.isEmpty(secretIv)) {
            secretIv = decryptStoredValue(SECRET_IV_ALIAS, encryptedIv);
        }
        if (TextUtils.isEmpty(secretIv)) {
            secretIv = EncryptConfigHolder.getEncryptConfig().getAesIv();
        }
        return secretIv;
    }


    private static void storeSecretIv(String iv) {
        try {
            encryptedIv = encryptStoredValue(SECRET_IV_ALIAS, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces only the wrapped copy; a secretKey that is already cached is not cleared.
     */
    public static void storeSecretKey(String key) {
        if (context == null) {
            throw new RuntimeException("Please init AESUtil!");
        }
        try {
            encryptedKey = encryptStoredValue(SECRET_KEY_ALIAS, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an RSA pair in AndroidKeyStore under the alias for PKCS1 encryption and decryption,
     * with a certificate valid from now until 999 years ahead.
     */
    private static void generateRsaKeyPair(String keyAlias) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 999);

        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .build();

        kpg.initialize(spec);
        kpg.generateKeyPair();
    }

    private static boolean containsKeyAlias(String keyAlias) throws Exception {
        KeyStore ks = KeyStore.getInstance(ANDROID_KEY_STORE);
        // AndroidKeyStore must be loaded with a null parameter before it can be queried.
        ks.load(null);
        return ks.containsAlias(keyAlias);
    }


    /**
     * Encrypts with the public key from the entry's certificate; returns null if the alias holds
     * no private-key entry. The input must fit in a single RSA block.
     */
    private static byte[] rsaPublicEncrypt(String keyAlias, byte[] data) throws Exception {
        if (!containsKeyAlias(keyAlias)) {
            //如果密钥对不存在,先生成密钥对
            generateRsaKeyPair(keyAlias);
        }
        KeyStore ks = KeyStore.getInstance(ANDROID_KEY_STORE);
        ks.load(null);
        KeyStore.Entry entry = ks.getEntry(keyAlias, null);
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, publicKey);
            return c.doFinal(data);
        }
        return null;
    }

    private static byte[] rsaPrivateDecrypt(String keyAlias, byte[] data) throws Exception {
        // A new pair made here cannot decrypt data wrapped by an earlier pair, so doFinal then
        // throws.
        if (!containsKeyAlias(keyAlias)) {
            //没有该密钥则重新生成密钥,说明之前已经将之前的key清除了，或者手机首次启动该app
            generateRsaKeyPair(keyAlias);
        }
        KeyStore ks = KeyStore.getInstance(ANDROID_KEY_STORE);
        ks.load(null);
        KeyStore.Entry entry = ks.getEntry(keyAlias, null);
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey);
            return c.doFinal(data);
        }
        return null;
    }

    private static String decryptStoredValue(String key, String encryptedValue) throws Exception {
        if (context == null) {
            throw new RuntimeException("Please init AESUtil!");
        }

        if (TextUtils.isEmpty(encryptedValue)) {
            return null;
        }
        // Reverses encryptStoredValue: it decodes the Base64, decrypts with the private key and
        // builds the string with the platform default charset.
        byte[] decryptBytes = rsaPrivateDecrypt(key, Base64.decode(encryptedValue.getBytes(), Base64.DEFAULT));
        return new String(decryptBytes);
    }

    private static String encryptStoredValue(String key, String originValue) throws Exception {
        if (context == null) {
            throw new RuntimeException("Please init AESUtil!");
        }

        // An empty input returns null, so the wrapped field stays null and the getter falls back
        // to config.
        if (TextUtils.isEmpty(originValue)) {
            return null;
        }
        byte[] encryptByte = rsaPublicEncrypt(key, originValue.getBytes());
        // Base64.DEFAULT inserts line breaks, which the DEFAULT decode in decryptStoredValue
        // accepts.
        return new String(Base64.encode(encryptByte, Base64.DEFAULT));
    }


    /**
     * 生成AES 128密钥
     */
    public static byte[] generateAes128Key() throws GeneralSecurityException {
        return generateAesKey(128);
    }

    /**
     * 生成AES 192密钥
     */
    public static byte[] generateAes192Key() throws GeneralSecurityException {
        return generateAesKey(192);
    }

    /**
     * 生成AES 256密钥
     */
    public static byte[] generateAes256Key() throws GeneralSecurityException {
        return generateAesKey(256);
    }

    /**
     * Only 128, 192 and 256 call init; any other size leaves the generator with the provider's
     * default key size.
     */
    private static byte[] generateAesKey(int size) throws GeneralSecurityException {
        //生成密钥生成器
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");

        //当需要是用128位的时候
        if (size == 128) {
            keyGen.init(128);
        }

        if (size == 192) {
            keyGen.init(192);
        }

        if (size == 256) {
            keyGen.init(256);
        }

        //生成密钥
        SecretKey key = keyGen.generateKey();

        //返回密钥
        return key.getEncoded();
    }

    /**
     * 加密string
     */
    public static String encrypt(String plainText, String key) throws Exception {
        if (useKeyStore) {
            return encryptAes(plainText);
        }

        // The key string's default-charset bytes must be 16, 24 or 32 bytes long, so a
        // 16-character ASCII key gives AES-128. The configured IV must give 16 bytes for CBC.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/Pkcs5Padding");
        IvParameterSpec iv = new IvParameterSpec(EncryptConfigHolder.getEncryptConfig().getAesIv().getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        // NO_WRAP gives single-line Base64; decrypt decodes it with DEFAULT, which also accepts
        // it.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static String encryptAes(String originValue) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(getSecretKey().getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/Pkcs5Padding");
        IvParameterSpec iv = new IvParameterSpec(getSecretIv().getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        byte[] encryptedByte = cipher.doFinal(originValue.getBytes("UTF-8"));
        return Base64.encodeToString(encryptedByte, Base64.NO_WRAP);
    }

    /**
     * 加密byte[]
     */
    public static String encryptWithKey(byte[] content, String key) throws GeneralSecurityException {
        // The key is given as hex, so 32 hex characters become 16 bytes, which is AES-128. A bare
        // "AES" transformation uses the provider's default mode and padding, and the result is
        // lowercase hex.
        SecretKeySpec keySpec = new SecretKeySpec(hexToBytes(key), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encryptedByte = cipher.doFinal(content);
        return toHexString(encryptedByte);
    }

    /**
     * byte[] 转换 16进制string
     */
    private static String toHexString(byte[] arrB) {
        StringBuilder sb = new StringBuilder();
        for (byte anArrB : arrB) {
            int intTmp = anArrB;
            // Maps a signed byte to 0..255: -1 becomes 255, which prints as "ff"; the loop body
            // runs at most once.
            while (intTmp < 0) {//把负数转化为正数
                intTmp = intTmp + 256;
            }
            // Pads single hex digits, so 10 becomes "a" and then "0a", which keeps two characters
            // per byte.
            if (Integer.toHexString(intTmp).length() == 1) {//小于0F的数需要在前面补0
                sb.append(0);
                sb.append(Integer.toHexString(intTmp));
            } else {
                sb.append(Integer.toHexString(intTmp));
            }
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(String str) {
        // A blank string gives an empty array, which SecretKeySpec rejects with
        // IllegalArgumentException.
        if (StringUtils.isBlank(str))
            return new byte[0];
        // Reads two characters per byte, so an odd length drops the last one: "abc" gives the
        // single byte 0xab. A non-hex pair throws NumberFormatException.
        byte[] ret = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i ++) {
            ret[i] = (byte)(Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16));
        }
        return ret;
    }

    /**
     * 加密byte[]
     */
    public static byte[] aesEncryptBytes(byte[] originalBytes, byte[] rawAesKey) throws GeneralSecurityException {
        // Uses the raw key bytes and the provider's default "AES" transformation; aesDecryptBytes
        // with the same key reverses it.
        SecretKeySpec skeySpec = new SecretKeySpec(rawAesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(originalBytes);
        return encrypted;
    }

    /**
     * 解密byte[]
     */
    public static byte[] aesDecryptBytes(byte[] originalBytes, byte[] rawAesKey) throws GeneralSecurityException {
        SecretKeySpec skeySpec = new SecretKeySpec(rawAesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(originalBytes);
        return decrypted;
    }

    /**
     * 解密byte[]
     */
    public static String decryptWithKey(byte[] dataBytes, String aesKey) throws GeneralSecurityException {
        SecretKeySpec keySpec = new SecretKeySpec(hexToBytes(aesKey), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        byte[] orginBytes = cipher.doFinal(dataBytes);
        // Builds the string with the platform default charset.
        return new String(orginBytes);
    }

    /**
     * 解密string
     */
    public static String decrypt(String encryptedText, String key) throws Exception {
        // Mirrors encrypt: with useKeyStore set, the key argument is ignored and the cached
        // keystore values are used.
        if (useKeyStore) {
            return decryptAes(encryptedText);
        }

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/Pkcs5Padding");
        IvParameterSpec iv = new IvParameterSpec(EncryptConfigHolder.getEncryptConfig().getAesIv().getBytes());
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        byte[] decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        return new String(decrypted);
    }

    private static String decryptAes(String encryptedText) throws Exception {
        // Uses the same cached key and IV as encryptAes, so text encrypted there decrypts here.
        SecretKeySpec keySpec = new SecretKeySpec(getSecretKey().getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/Pkcs5Padding");
        IvParameterSpec iv = new IvParameterSpec(getSecretIv().getBytes());
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        byte[] decryped = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        return new String(decryped);
    }
}
