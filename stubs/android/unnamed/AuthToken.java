// Stand-in for Firebase Installations' token result: the auth token with when it was issued and when it runs out.
package unnamed;

public final class AuthToken {
    public final String token;
    public final long issuedAt;
    public final long expiresAt;

    public AuthToken(String token, long issuedAt, long expiresAt) {
        this.token = token;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }
}
