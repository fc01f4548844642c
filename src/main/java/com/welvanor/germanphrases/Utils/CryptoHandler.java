package com.welvanor.germanphrases.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request key sent with the config request and fingerprints the app's signing
 * certificate. decrypt is a stand-in that decodes nothing (see there).
 */
public class CryptoHandler {
    private static CryptoHandler mInstance;

    public static CryptoHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CryptoHandler();
        }
        return mInstance;
    }

    /**
     * AES/CBC with the first 16 characters of SharedManager's encrypt key as key and IV, Base64
     * without line breaks, as Payment.Utils.encryptPayment does with the payment key.
     */
    public String encrypt(String str, Context context) throws NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
            InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException {
        String encryptKey = SharedManager.getInstance(context).getEncryptKey();
        byte[] toByteArray = str.getBytes("UTF8");

        SecretKeySpec key = new SecretKeySpec(encryptKey.substring(0, 16).getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(encryptKey.substring(0, 16).getBytes());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);

        return Base64.encodeToString(cipher.doFinal(toByteArray), Base64.NO_WRAP);
    }

    /**
     * STAND-IN: decodes nothing. The given value (R.string.my_url, the hidden config address) is
     * not read and no address is produced: this returns null, so the config request goes to no
     * config server and fails, and SplashActivity carries on with the config it cached earlier.
     */
    public String decrypt(String str, Context context) {
        return null;
    }

    /**
     * SHA1 of the first signing certificate as upper-case hex pairs joined by ':', e.g.
     * "0A:FF:...". Null when the package has no signature to read.
     */
    public String getCertificateSHA1Fingerprint(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0)
            return null;
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        String hexString = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    private String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }
}
