/*
 * Builder behind SignIn.API. It creates an a_2 from the context, the looper and the settings, with
 * true as the third argument, the result of a_2.l0(settings), and both connection listeners.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ClientBuilder;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import apicommon.ClientSettings;

final class SignInClientBuilder extends ClientBuilder {
  @Override
  public final ApiClient buildClient(
      Context context, Looper looper, ClientSettings settings, Object obj,
      ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
    // obj must be null or a SignInOptions; any other type throws ClassCastException here.
    SignInOptions signInOptions = (SignInOptions) obj;
    return new com.google.android.gms.signin.internal.a_2(context, looper, true, settings,
                                                          com.google.android.gms.signin.internal.a_2.l0(settings), connectionCallbacks, failedListener);
  }
}
