// Short name used by the app for Volley's HurlStack (HttpURLConnection).
package com.android.volley.toolbox;

public class g extends HurlStack {
}
