// Short name used by the app for Google Play services' TaskCompletionSource.
package com.google.android.gms.tasks;

public class k<T> extends TaskCompletionSource<T> {
}
