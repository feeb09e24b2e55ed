// Stand-in for Firebase Cloud Messaging's GmsRpc, the token registration with Google Play services,
// which can't be had here (see FirebaseMessaging).
package unnamed;

public final class RegistrationRpc {
}
