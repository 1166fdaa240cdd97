/*
 * Concrete builder whose getBuilder returns this, so every chained setter returns the same
 * builder.
 */
package app.ads;

public class AdRequestBuilder extends AdRequestBuilderBase {
    public AdRequest build() {
        return new AdRequest(this);
    }

    @Override
    public AdRequestBuilder getBuilder() {
        return this;
    }
}
