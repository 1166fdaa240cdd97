/*
 * Binder interface with one callback that receives a zak response.
 */
package app.signin;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onSignedIn(zak response);
}
