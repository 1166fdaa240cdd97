/*
 * Holds an immutable error code, message and domain plus an optional nested cause, and converts it
 * either to a zze or to JSON. toJson recurses through the whole cause chain, while toInternalError
 * keeps only the first cause level; toString prints the JSON form indented by two spaces.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, (AdError) null);
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getDomain() {
        return this.domain;
    }

    public final zze toInternalError() {
        zze causeError;
        AdError adError = this.cause;
        // Only one level is converted: the cause's own cause is dropped, because its zze is built
        // with a null cause.
        if (adError == null) {
            causeError = null;
        } else {
            String causeDomain = adError.domain;
            String causeMessage = adError.message;
            int causeCode = adError.code;
            causeError = new zze(causeCode, causeMessage, causeDomain, null, null);
        }
        int code = this.code;
        String message = this.message;
        String domain = this.domain;
        return new zze(code, message, domain, causeError, null);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.code);
        jSONObject.put("Message", this.message);
        jSONObject.put("Domain", this.domain);
        AdError adError = this.cause;
        // A missing cause is written as the string "null", not as JSON null; a present cause
        // recurses, nesting one object per level.
        jSONObject.put("Cause", adError == null ? "null" : adError.toJson());
        return jSONObject;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException unused) {
            return "Error forming toString output.";
        }
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
