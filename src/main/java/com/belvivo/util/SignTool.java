/*
 * Checks whether the installed app was signed by an expected certificate. It reads the package's
 * signing certificates, using the newer API from Android 9 and the older one before that. It
 * hashes each certificate with SHA-1 and formats the hash as colon-separated uppercase hex. The
 * hash is compared, ignoring case, with the fingerprint given to the constructor. Any failure to
 * read or hash a certificate counts as no match.
 */
package com.belvivo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * 签名校验：取本应用签名证书的 SHA-1 指纹与给定的指纹比较
 */
public class SignTool {
    private final Context context;
    /**
     * 形如 "76:2F:D1:..." 的 SHA-1 指纹
     */
    private final String fingerprint;

    public SignTool(Context context, String fingerprint) {
        this.context = context;
        this.fingerprint = fingerprint;
    }

    /**
     * 有任一签名证书的指纹与给定指纹相同时为 true；读不到证书或出错时为 false
     */
    public boolean check() {
        // Missing inputs fail the check instead of throwing.
        if (context == null || fingerprint == null) {
            return false;
        }
        Signature[] signatures = getSignatures();
        if (signatures == null) {
            return false;
        }
        for (Signature signature : signatures) {
            String sha1 = getSha1(signature);
            // The expected value is trimmed and compared ignoring case, so " ab:cd " matches
            // "AB:CD"; one matching certificate is enough.
            if (sha1 != null && sha1.equalsIgnoreCase(fingerprint.trim())) {
                return true;
            }
        }
        return false;
    }

    private Signature[] getSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            // From API 28, GET_SIGNING_CERTIFICATES and getApkContentsSigners are used; without
            // signingInfo, null is returned and the check fails.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    return null;
                }
                return info.signingInfo.getApkContentsSigners();
            }
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Below API 28, the older GET_SIGNATURES flag and its signatures array are used.
            return info.signatures;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 证书的 SHA-1，大写十六进制，每字节以冒号分隔
     */
    private String getSha1(Signature signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking with 0xFF turns a signed byte into 0 to 255, so byte -66 prints as "BE"
                // and not as a sign-extended value. A 20-byte digest gives a 59-character string.
                sb.append(String.format("%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
