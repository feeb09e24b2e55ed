// Part of the stand-in for the app's backend.
package server;
final class CourierWorkRpcs { static void register() { } }
