// Short name used by the app for Google Play services' OnSuccessListener.
package com.google.android.gms.tasks;

public interface g extends OnSuccessListener<Object> {
}
