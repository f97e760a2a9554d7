// Stand-in for Firebase's component Provider (short name b_2).
package com.google.firebase.inject;

public interface b_2 {
}
