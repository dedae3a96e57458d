/*
 * Builds short hashes from the app's package name and each signing certificate. getAppSignatures
 * reads the signers only on API 28 and up and passes each one to hash(). It logs and toasts every
 * result and returns the list. The list stays empty on older versions or when the lookup fails.
 * hash() joins the two inputs, takes a SHA-256 digest, keeps its first bytes and encodes them as a
 * fixed-length Base64 string.
 */
package com.IxraRen.BroadcastReceiver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHelper {
    public static final String TAG = AppSignatureHelper.class.getSimpleName();

    private static final String HASH_TYPE = "SHA-256";
    /**
     * SHA-256 gives 32 bytes, and only the first 9 are kept. Nine bytes, or 72 bits, encode to
     * exactly 12 Base64 characters.
     */
    private static final int NUM_HASHED_BYTES = 9;
    /**
     * Cut from the 12 characters that the 9 kept bytes produce.
     */
    private static final int NUM_BASE64_CHAR = 11;
    private Context context;

    public AppSignatureHelper(Context context) {
        this.context = context;
    }
    public ArrayList<String> getAppSignatures(){

        ArrayList<String> appHashcode=new ArrayList<String>();
        try{
            final String packageName=context.getPackageName();
            // GET_SIGNING_CERTIFICATES fills signingInfo, which is read below only on API 28 and
            // up. Earlier versions skip the loop and return an empty list.
            final PackageInfo packageInfo=context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
                final Signature[] signatures=packageInfo.signingInfo.getApkContentsSigners();
                for(Signature signature:signatures){
                    final String hash=hash(packageName,signature.toCharsString());
                    if(hash!=null){
                        appHashcode.add(hash);
                        Log.i(TAG,"App hash: "+hash);
                        Toast.makeText(context, ""+hash, Toast.LENGTH_LONG).show();

                    }
                }
            }

        }
        catch (Exception e){
            Log.e(TAG,"Package not found",e);
        }

        return appHashcode;
    }

    private static String hash(String packageName,String signature){

        // The package name and the signature text, joined by one space, form the hashed input, so
        // a change to either gives a different hash.
        final String appInfo=packageName+" "+signature;
        try{
            final MessageDigest messageDigest=MessageDigest.getInstance(HASH_TYPE);
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature=messageDigest.digest();

            // Keeps only bytes 0 to 8 of the digest.
            hashSignature=Arrays.copyOfRange(hashSignature,0,NUM_HASHED_BYTES);
            // NO_PADDING and NO_WRAP keep "=" and newlines out of the result. Because 9 bytes
            // always yield 12 characters, substring(0, 11) cannot throw.
            String base64Hash= Base64.encodeToString(hashSignature,Base64.NO_PADDING|Base64.NO_WRAP);
            base64Hash =base64Hash.substring(0,NUM_BASE64_CHAR);

            return base64Hash;
        }
        catch (NoSuchAlgorithmException e){
            Log.e(TAG,"hash:NoSuchAlgorithm",e);        }

        // Reached only when SHA-256 is unavailable. getAppSignatures skips null results, so the
        // list never holds null.
        return null;

    }



}
