/*
 * Builder registered for SignIn.INTERNAL_API; before failing, it passes obj to d_2.a and reads
 * a_2.M.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ClientBuilder;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import apicommon.ClientSettings;

final class ThrowingClientBuilder extends ClientBuilder {
  // This builder never yields a client; it always throws.
  @Override
  public final ApiClient buildClient(
      Context context, Looper looper, ClientSettings settings, Object obj,
      ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
    androidx.activity.result.d_2.a(obj);
    int internalValue = com.google.android.gms.signin.internal.a_2.M;
    // throw null raises a NullPointerException, which is what callers see unless d_2.a throws
    // first.
    throw null;
  }
}
