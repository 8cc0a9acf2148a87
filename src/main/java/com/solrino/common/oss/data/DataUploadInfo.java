/*
 * Holds the credentials and destination of one cloud upload, with four credential fields kept
 * encrypted and decrypted again on every getter call. Each decrypting getter first gets a key from
 * getOspk, which RSA-decrypts the stored ospk with the configured public key and falls back to a
 * configured default key. That key then goes to CryptoUtil.decrypt, and any failure gives an empty
 * string instead of an exception. The expiration string is checked against the device clock to
 * decide whether the credentials have lapsed.
 */
package com.solrino.common.oss.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.encrypt.CryptoUtil;

import app.crypto.RsaCipher;
import app.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 上传信息
 *
 */

public class DataUploadInfo implements BaseData {

    private final String TAG = "DataUploadInfo";

    private String expiration;
    private String ctxd;
    private String ctxs;
    private String bucketName;
    private String appLogPath;
    private String headPortraitPath;
    private String region;
    private String filePath;

    private String ctep;
    private String ctx;
    private String ospk; // 加密上传需要用rsa公钥解密获取到的私钥
    private int provider;

    /**
     * Gets the key used by the decrypting getters. It RSA-decrypts ospk with the public key from
     * EncryptConfigHolder, and returns the configured default key when that throws or gives null
     * or empty. Nothing is cached, so every decrypting getter repeats the RSA step.
     */
    private String getOspk() {
        String openPkey = null;
        try {
            openPkey = RsaCipher.decryptByPublicKeyString(ospk, EncryptConfigHolder.getEncryptConfig().getRsaPublicKey());
            if (!TextUtils.isEmpty(openPkey)) {
                return openPkey;
            }
        } catch (Exception error) {
            AppLogger.common(TAG, "getOspk error = " + error.getMessage());
        }
        return EncryptConfigHolder.getEncryptConfig().getDefaultOspk();
    }
    public String getAppLogPath() {
        return appLogPath;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Unlike the other decrypting getters, a failure here is only printed to the stack trace and
     * not logged. The caller still gets "" either way.
     */
    public String getCtep(){
        try {
            String ospk =getOspk();
            return CryptoUtil.decrypt(ctep, ospk);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decrypts ctx with the key from getOspk. A null field or a wrong key ends in the catch, so
     * callers see "" and cannot tell it apart from an empty decrypted value.
     */
    public String getCtx() {
        try {
            String openPkey = getOspk();
            return CryptoUtil.decrypt(ctx, openPkey);
        } catch (Exception error) {
            AppLogger.common(TAG, "getCtx error = " + error.getMessage());
        }
        return "";
    }

    public String getCtxd() {
        try {
            String ospk =getOspk();
            return CryptoUtil.decrypt(ctxd, ospk);
        } catch (Exception error) {
            AppLogger.common(TAG, "getCtxd error = " + error.getMessage());
        }
        return "";
    }

    public String getCtxs() {
        try {
            String ospk =getOspk();
            return CryptoUtil.decrypt(ctxs, ospk);
        } catch (Exception error) {
            AppLogger.common(TAG, "getCtxs error = " + error.getMessage());
        }
        return "";
    }


    public String getExpiration() {
        return expiration;
    }

    public String getFilePath() {
        return filePath;
    }


    public String getHeadPortraitPath() {
        return headPortraitPath;
    }

    public int getProvider() {
        return provider;
    }

    /**
     * 是否OSS上传
     *
     * @return true的时候走OSS上传
     */
    public boolean isOssUpload() {
        // Any provider value other than 2 selects OSS, including 0 when setProvider was never
        // called.
        return provider != 2;
    }


    public String getRegion() {
        return region;
    }

    /**
     * 判断是否过期
     *
     * @return true 过期，false 没过期
     */
    public boolean isTokenExpired() {
        // The quoted T and Z are literal characters, so the expiration must be a second-precision
        // UTC timestamp in exactly this shape. Forcing GMT below makes the trailing Z mean UTC
        // when parsed.
        String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long time;
        // Starts as true, so a null or unparsable expiration counts as expired.
        boolean isExpire = true;
        try {
            time = sdf.parse(expiration).getTime();
            // Expired only when the current time is strictly past the expiration. An equal
            // millisecond still counts as valid.
            isExpire = System.currentTimeMillis() - time <= 0 ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExpire;
    }

    public void setAppLogPath(String appLogPath) {
        this.appLogPath = appLogPath;

    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCtxs(String ctxs) {
        this.ctxs = ctxs;
    }

    public void setCtxd(String ctxd) {
        this.ctxd = ctxd;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public void setCtep(String ctep) {
        this.ctep = ctep;

    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public void setHeadPortraitPath(String headPortraitPath) {
        this.headPortraitPath = headPortraitPath;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
