// Stand-in for the Obrazo measurement SDK's SendTtiMetricsWorker: only its pending upload call
// (k), which the app's merged runnable androidx.activity.e (kind 2) cancels.
package com.obrazo.sdk.workers;

import retrofit2.Call;

public final class SendTtiMetricsWorker {
    public Call<Void> k;
}
