/*
 * Static registry for sign-in: two client keys, two builders, two scopes and two Api descriptors,
 * each pairing a name with a builder and a key. API builds clients through SignInClientBuilder,
 * while INTERNAL_API uses ThrowingClientBuilder.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import api.Api;
import api.ClientBuilder;
import api.ClientKey;

public abstract class SignIn {
  public static final ClientKey CLIENT_KEY = new ClientKey();
  public static final ClientKey INTERNAL_CLIENT_KEY = new ClientKey();
  public static final ClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
  static final ClientBuilder INTERNAL_CLIENT_BUILDER =
      new ThrowingClientBuilder();

  public static final Scope PROFILE_SCOPE = new Scope("profile");
  public static final Scope EMAIL_SCOPE = new Scope("email");
  /**
   * These must stay below the keys and builders: static fields initialise in textual order, so
   * placing them earlier would pass null.
   */
  public static final Api API = new Api("SignIn.API",
                                               CLIENT_BUILDER,
                                               CLIENT_KEY);
  public static final Api INTERNAL_API = new Api("SignIn.INTERNAL_API",
                                                               INTERNAL_CLIENT_BUILDER,
                                                               INTERNAL_CLIENT_KEY);


}
