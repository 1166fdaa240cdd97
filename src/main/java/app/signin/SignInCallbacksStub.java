/*
 * Binder stub registered under the ISignInCallbacks descriptor that decodes incoming transactions
 * by code. Only code 8 reaches app code, through onSignedIn; codes 3, 4, 6, 7 and 9 read their
 * parcelables and return without passing them on.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import binder.BinderStub;
import binder.ParcelHelper;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // binder.BinderStub
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        zag scopeResult;
        zak response;
        GoogleSignInAccount googleSignInAccount;
        zaa authResult;
        Status status;
        // Reads must follow the order in which the caller wrote the values, because a Parcel is
        // read sequentially: code 3 reads a ConnectionResult before a zaa, and code 7 reads a
        // Status before an account.
        if (code == 3) {
            ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
            authResult = (zaa) ParcelHelper.readParcelable(data, com.google.android.gms.signin.internal.zaa.CREATOR);
        } else if (code == 4 || code == 6) {
            status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        } else if (code == 7) {
            status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
            googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
        } else if (code == 8) {
            response = (zak) ParcelHelper.readParcelable(data, zak.CREATOR);
            onSignedIn(response);
        } else if (code == 9) {
            scopeResult = (zag) ParcelHelper.readParcelable(data, zag.CREATOR);
        } else {
            // Unknown codes return false without touching reply; recognized codes write a
            // no-exception header to reply and return true.
            return false;
        }
        reply.writeNoException();
        return true;
    }
}
