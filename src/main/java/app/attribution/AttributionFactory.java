/*
 * Builds an AttributionProvider backed by MeasurementService, returning null when
 * MeasurementService.Companion.create gives null for the context.
 */
package app.attribution;

import android.content.Context;

import measurement.MeasurementService;

import runtime.ConstructorMarker;
import runtime.NullChecks;

public final class AttributionFactory {
    public final AttributionProvider create(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        MeasurementService provider = MeasurementService.Companion.create(context);
        return provider != null ? new AttributionProviderImpl(provider) : null;
    }

    private AttributionFactory() {
    }

    /**
     * The marker argument is ignored; this constructor only calls the private one.
     */
    public AttributionFactory(ConstructorMarker marker) {
        this();
    }
}
