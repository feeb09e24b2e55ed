/*
 * Holds one sign-in API descriptor that is built once, when the class loads.
 */
package unnamed;

public abstract class AuthApis {
    public static final Api GOOGLE_SIGN_IN_API;

    static {
        GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API", new ConnectionBuilder((byte)7), new ClientBuilder((byte)7));
    }
}
