/*
 * Abstract provider of settings and input-event registration, both returned as ResultFutures;
 * create delegates to one shared AttributionFactory and returns null when that factory does.
 */
package app.attribution;

import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import futures.ResultFuture;

import runtime.ConstructorMarker;

public abstract class AttributionProvider {
    public static final AttributionFactory FACTORY = new AttributionFactory((ConstructorMarker) null);

    public static final AttributionProvider create(Context context) {
        return FACTORY.create(context);
    }

    public abstract ResultFuture getSettings();

    public abstract ResultFuture registerInputEvent(Uri uri, InputEvent inputEvent);
}
