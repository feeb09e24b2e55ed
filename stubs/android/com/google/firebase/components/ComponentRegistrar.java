// Stand-in for firebase-components' ComponentRegistrar: a library's list of the components it
// offers. This build has no Firebase component runtime (see FirebaseMessaging).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
