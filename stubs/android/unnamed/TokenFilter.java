// Stand-in for firebase-installations' Utils check of an auth token that is about to expire.
package unnamed;

public final class TokenFilter {
    private static final long ONE_HOUR_SECONDS = 3600;

    // True when the token expires within the hour.
    public boolean accept(TokenEvent event) {
        long now = System.currentTimeMillis() / 1000;
        return event.issuedAt + event.expiresAt < now + ONE_HOUR_SECONDS;
    }
}
