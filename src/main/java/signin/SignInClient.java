/*
 * Api client contract that adds connect and a handleResult taking SignInCallbacks.
 */
package signin;

import api.ApiClient;

import app.signin.SignInCallbacks;

public interface SignInClient extends ApiClient {
  void connect();

  void handleResult(SignInCallbacks callbacks);
}
