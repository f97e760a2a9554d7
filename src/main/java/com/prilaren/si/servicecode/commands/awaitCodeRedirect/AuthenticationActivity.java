package com.prilaren.si.servicecode.commands.awaitCodeRedirect;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilaren.si.servicecode.commands.AwaitCodeRedirectCommand;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sign-in page of a cloud service in a web view. When the page sends the browser to the
 * redirect URI with every query key, those values become AwaitCodeRedirectCommand.pendingResult;
 * leaving it otherwise (back) leaves no result, which the waiting sign-in reports as cancelled.
 */
public class AuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("authDialogText"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String redirectUri = getIntent().getStringExtra("redirectUri");
                if (redirectUri == null || !url.startsWith(redirectUri)) {
                    return false;
                }
                HashMap<String, String> result = new HashMap<>();
                for (String key : (ArrayList<String>) getIntent().getSerializableExtra("queryKeys")) {
                    result.put(key, Uri.parse(url).getQueryParameter(key));
                }
                if (!result.containsValue(null)) {
                    AwaitCodeRedirectCommand.pendingResult.set(result);
                }
                finish();
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("authorizationURL"));
    }

    /** Back leaves the page: the sign-in is cancelled. */
    @Override
    public void onBackPressed() {
        finish();
    }

    /** Wakes the sign-in that waits for this page, with or without a result. */
    @Override
    public void finish() {
        super.finish();
        synchronized (AwaitCodeRedirectCommand.authInFlight) {
            AwaitCodeRedirectCommand.authInFlight.set(false);
            AwaitCodeRedirectCommand.authInFlight.notify();
        }
    }
}
