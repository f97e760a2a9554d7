// Stand-in for Firebase's ComponentFactory (short name e): f(container) makes the component.
package com.google.firebase.components;

public interface e {
    Object f(w container);
}
