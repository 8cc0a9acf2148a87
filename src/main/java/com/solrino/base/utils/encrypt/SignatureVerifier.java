package com.solrino.base.utils.encrypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Checks that the installed package is signed with the expected certificate: the SHA-1 of each
 * signing certificate, written as colon-separated upper-case hex pairs (the form keytool prints),
 * is compared with the fingerprint given. The check passes only when a certificate of the package
 * itself matches; no signature, an unreadable package or a digest failure all fail it.
 */
public class SignatureVerifier {

    private final Context context;
    private final String expectedSha1;

    public SignatureVerifier(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    public boolean verify() {
        if (context == null || expectedSha1 == null) {
            return false;
        }
        Signature[] signatures = getSignatures();
        if (signatures == null) {
            return false;
        }
        String expected = expectedSha1.trim().toUpperCase(Locale.US);
        for (Signature signature : signatures) {
            if (signature != null && expected.equals(sha1Fingerprint(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    private Signature[] getSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    return null;
                }
                return info.signingInfo.hasMultipleSigners()
                        ? info.signingInfo.getApkContentsSigners()
                        : info.signingInfo.getSigningCertificateHistory();
            }
            return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    private static String sha1Fingerprint(byte[] certificate) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate);
            StringBuilder sb = new StringBuilder(digest.length * 3);
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.US, "%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
