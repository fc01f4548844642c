/*
 * Computes the short hash of this app that an SMS Retriever message must end with.
 * getAppSignatures reads the package's signing certificates and passes each one, with the package
 * name, to hash. hash digests "packageName signature" with SHA-256, keeps the first 9 bytes and
 * Base64-encodes them down to 11 characters. Failures are logged and give a shorter or empty list
 * rather than an exception.
 */
package com.welvanor.germanphrases.Receiver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHelper
{
    private Context context;

    public static final String TAG = "AppSignatureHelper";

    private static final String HASH_TYPE = "SHA-256";
    /**
     * 9 bytes are 72 bits, which is exactly 12 Base64 characters of 6 bits each with no padding;
     * NUM_BASE64_CHAR then trims that to 11.
     */
    private static final int NUM_HASHED_BYTES = 9;

    //Received SMS should have last 11 chars to match
    static final int NUM_BASE64_CHAR = 11;


    public AppSignatureHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Get all the app signatures for the current package
     */
    public ArrayList<String> getAppSignatures()
    {
        // Returned even on failure: it is empty if the package lookup throws, and otherwise holds
        // one 11-character hash for each signer that hashed.
        ArrayList<String> appSignatures = new ArrayList<>();

        try
        {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // GET_SIGNING_CERTIFICATES is the flag that fills packageInfo.signingInfo, which is
            // read below.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);

            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            }
            else
            {
                // Signing info is only read on API 28+; older versions end up in the catch below
                signatures = null;
            }

            for (Signature signature : signatures)
            {
                // toCharsString gives the certificate as a hex string; a null from hash, when the
                // digest is unavailable, is skipped rather than added.
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null)
                {
                    appSignatures.add(hash);
                    Log.d(TAG, "App hash: " + hash);
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Unable to get package signatures", e);
        }

        return appSignatures;
    }

    private static String hash(String packageName, String signature)
    {
        // The exact input, package name then a single space then the signer string, decides the
        // result: any change to it changes every hash.
        String appInfo = packageName + " " + signature;
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            messageDigest.update(appInfo.getBytes());
            byte[] hashSignature = messageDigest.digest();

            // truncated into NUM_HASHED_BYTES
            hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES);
            // encode into Base64
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // Cuts the 12 encoded characters of a 9-byte digest down to the 11 that
            // NUM_BASE64_CHAR names.
            base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR);

            Log.e(TAG, "hash::: " + base64Hash);

            return base64Hash;
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(TAG, "Hash error", e);
        }
        // Reached only when SHA-256 is unavailable; getAppSignatures treats null as no hash.
        return null;
    }
}
