/*
 * Bridges token results to a Listener. A failure is forwarded and reported as handled, while a
 * success yields an AuthToken only for a type-4 event that the TokenFilter does not accept.
 */
package unnamed;

public final class TokenEventHandler implements ResultListener {
    public final TokenFilter tokenFilter;
    public final Listener tokenSink;

    public TokenEventHandler(TokenFilter tokenFilter, Listener listener) {
        this.tokenFilter = tokenFilter;
        this.tokenSink = listener;
    }

    @Override // unnamed.ResultListener
    public final boolean onFailure(Exception exc) {
        this.tokenSink.onError(exc);
        return true;
    }

    @Override // unnamed.ResultListener
    public final boolean onSuccess(TokenEvent tokenEvent) {
        // Other events return false; a type-4 event with a null token goes to
        // PackageOfferCallback.throwNullPointer instead of reaching the sink.
        if (tokenEvent.type == 4 && !this.tokenFilter.accept(tokenEvent)) {
            String token = tokenEvent.token;
            if (token != null) {
                this.tokenSink.onToken(new AuthToken(token, tokenEvent.issuedAt, tokenEvent.expiresAt));
                return true;
            }
            PackageOfferCallback.throwNullPointer("Null token");
        }
        return false;
    }
}
