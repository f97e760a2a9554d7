// Stand-in for Firebase's Qualified component key (short name v).
package com.google.firebase.components;

public class v {
}
