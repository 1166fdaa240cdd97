/*
 * Reads a saved sign-in account from a private SharedPreferences file. getInstance hands out one
 * shared instance per process, built on the application context. getSavedAccount looks up the
 * default account id, then the string stored under a key derived from that id, and turns the
 * string into a GoogleSignInAccount. Every preference read goes through getString, which holds the
 * instance's lock for the read.
 */
package signin2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import common.Preconditions;

public class SignInAccountCache
{

    public GoogleSignInAccount getSavedAccount()
    {
        // An empty or missing default id returns null without a second lookup. For id "abc", the
        // account is read from key "googleSignInAccount:abc".
        String defaultAccount = getString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        if(!TextUtils.isEmpty(defaultAccount))
        {
            String s = getString(createKey("googleSignInAccount", defaultAccount));
            if(s != null)
                try
                {
                    // A JSONException thrown by b0 is swallowed, and the method returns null.
                    googleSignInAccount = GoogleSignInAccount.b0(s);
                }
                catch(JSONException jsonexception)
                {
                    googleSignInAccount = null;
                }
        }
        return googleSignInAccount;
    }

    protected final String getString(String key)
    {
        prefsLock.lock();
        try
        {
            return prefs.getString(key, null);
        }
        finally
        {
            prefsLock.unlock();
        }
    }

    private static SignInAccountCache instance;
    private static final Lock instanceLock = new ReentrantLock();
    private final SharedPreferences prefs;
    private final Lock prefsLock;

    public static SignInAccountCache getInstance(Context context)
    {
        Preconditions.checkNotNull(context);
        // The static lock makes creation happen once even with concurrent callers. Later calls
        // return the same instance whatever context they pass.
        instanceLock.lock();
        try
        {
            if(null==instance)
                instance = new SignInAccountCache(context.getApplicationContext());
            return instance;
        }
        finally
        {
            instanceLock.unlock();
        }
    }

    /**
     * String.valueOf turns a null s1 into "null", and the builder is sized to the exact result
     * length.
     */
    private static final String createKey(String s, String s1)
    {
        String s3 = String.valueOf(s1);
        int length = s3.length();
        return new StringBuilder(s.length() + 1 + length).append(s).append(":").append(s3).toString();
    }

    SignInAccountCache(Context contexts)
    {
        prefsLock = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = contexts.getSharedPreferences("com.google.android.gms.signin", 0);
    }
}
