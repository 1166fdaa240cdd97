/*
 * Supplies a ClientProvider, always a new DefaultClientProvider bound to the given context.
 */
package client;

import android.content.Context;

import appset.DefaultClientProvider;

public abstract class ClientFactory {
    public static ClientProvider create(Context context) {
        return new DefaultClientProvider(context);
    }
}
