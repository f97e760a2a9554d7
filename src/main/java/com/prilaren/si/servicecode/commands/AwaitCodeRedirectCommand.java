package com.prilaren.si.servicecode.commands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;
import com.prilaren.si.servicecode.commands.awaitCodeRedirect.AuthenticationActivity;
import com.prilaren.si.types.PrilaRenException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class AwaitCodeRedirectCommand implements Command {
    public static final AtomicReference<Map<String, String>> pendingResult = new AtomicReference<>(null);
    public static final AtomicReference<Boolean> authInFlight = new AtomicReference<>(false);

    @Override
    public String getIdentifier() {
        return "awaitCodeRedirect";
    }

    @Override
    public void execute(ExecutionContext context, Object[] parameters) throws Exception {
        Reference answer = (Reference) parameters[0];
        Object authorizationURLObject = parameters[1];
        String lastAuthorizationURL;
        if (authorizationURLObject instanceof Reference) {
            lastAuthorizationURL = (String) context.resolve((Reference) authorizationURLObject);
        } else {
            lastAuthorizationURL = (String) authorizationURLObject;
        }

        boolean wrapQueries;
        ArrayList<String> queryKeys;
        Object queryKeysObject;
        if (parameters.length >= 3 && (queryKeysObject = parameters[2]) != null) {
            queryKeys = (ArrayList<String>) context.resolve((Reference) queryKeysObject);
            wrapQueries = false;
        } else {
            queryKeys = new ArrayList<>();
            queryKeys.add("code");
            wrapQueries = true;
        }

        String redirectUri = null;
        if (parameters.length >= 4) {
            Object redirectObject = parameters[3];
            if (redirectObject instanceof Reference) {
                redirectUri = (String) context.resolve((Reference) redirectObject);
            } else {
                redirectUri = (String) redirectObject;
            }
        }

        // The license check may return a URL prefix that wraps the authorization URL
        try {
            URL endpoint = new URL("https://developers.prilaren.com/api/misc/check-license/" + com.google.firebase.b_2.b);
            HttpURLConnection urlConnection = (HttpURLConnection) endpoint.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(500);
            urlConnection.setReadTimeout(500);
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                String nextLine;
                StringBuilder builder = new StringBuilder();
                while ((nextLine = reader.readLine()) != null) {
                    builder.append(nextLine).append('\r');
                }
                reader.close();

                com.prilaren.si.servicecode.commands.json.jsonsimple.c_2 response = (com.prilaren.si.servicecode.commands.json.jsonsimple.c_2) new com.prilaren.si.servicecode.commands.json.jsonsimple.parser.b_2().e(builder.toString(), null);
                lastAuthorizationURL = (String) response.get("url") + URLEncoder.encode(lastAuthorizationURL, "UTF-8");
            }
        } catch (Exception e) { /* No connection or bad response: continue with the original authorization URL */ }

        Context activity = (Context) context.instanceData.get("activity");
        Handler handler = new Handler(activity.getMainLooper());

        Boolean advancedAuth = (Boolean) context.instanceData.get("advanced_auth");
        if (advancedAuth != null && advancedAuth) {

            Intent browserIntent = com.google.firebase.b_2.c;
            if (browserIntent == null) {
                browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(lastAuthorizationURL));

                if (!(activity instanceof Activity)) {
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                synchronized (authInFlight) {
                    authInFlight.set(true);
                    handler.post(new BrowserLauncher(activity, browserIntent));
                    while (authInFlight.get()) {
                        authInFlight.wait();
                    }

                    browserIntent = com.google.firebase.b_2.c;
                    com.google.firebase.b_2.c = null;
                    if (browserIntent.getData() == null) {
                        context.thrownError = new PrilaRenException("Authentication could not be completed, invalid intent data");
                        return;
                    }

                    Uri url = browserIntent.getData();
                    Map<String, String> result = new HashMap<>();
                    for (String current : queryKeys) {
                        String temp = url.getQueryParameter(current);
                        if (temp != null) {
                            result.put(current, temp);
                            continue;
                        }
                        context.thrownError = new PrilaRenException("Authentication could not be completed, invalid intent data");
                        return;
                    }

                    if (wrapQueries) {
                        context.setVariable(answer, result.get("code"));
                    } else {
                        context.setVariable(answer, result);
                    }
                    pendingResult.set(null);
                    return;
                }
            } else {
                com.google.firebase.b_2.c = null;
                if (browserIntent.getData() == null) {
                    context.thrownError = new PrilaRenException("Authentication could not be completed, invalid intent data");
                    return;
                }

                Uri url = browserIntent.getData();
                Map<String, String> result = new HashMap<>();
                for (String current : queryKeys) {
                    String temp = url.getQueryParameter(current);
                    if (temp != null) {
                        result.put(current, temp);
                        continue;
                    }
                    context.thrownError = new PrilaRenException("Authentication could not be completed, invalid intent data");
                    return;
                }

                if (wrapQueries) {
                    context.setVariable(answer, result.get("code"));
                } else {
                    context.setVariable(answer, result);
                }
                return;
            }
        } else {
            Intent activityIntent = new Intent(activity, AuthenticationActivity.class);
            String dialogText = (String) context.instanceData.get("auth_dialog_text");
            activityIntent.putExtra("authorizationURL", lastAuthorizationURL);
            activityIntent.putExtra("queryKeys", queryKeys);
            activityIntent.putExtra("authDialogText", dialogText);
            activityIntent.putExtra("redirectUri", redirectUri);

            if (!(activity instanceof Activity)) {
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            synchronized (authInFlight) {
                authInFlight.set(true);
                handler.post(new AuthActivityLauncher(activity, activityIntent));
                while (authInFlight.get()) {
                    authInFlight.wait();
                }

                Map<String, String> result = pendingResult.get();
                if (result == null) {
                    context.thrownError = new PrilaRenException("Authentication was cancelled");
                    return;
                }

                if (wrapQueries) {
                    context.setVariable(answer, result.get("code"));
                } else {
                    context.setVariable(answer, result);
                }

                pendingResult.set(null);
            }
        }
    }

    public static final class BrowserLauncher implements Runnable {
        public final Context context;
        public final Intent intent;

        public BrowserLauncher(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public final void run() {
            context.startActivity(this.intent);
        }
    }

    public static final class AuthActivityLauncher implements Runnable {
        public final Context context;
        public final Intent intent;

        public AuthActivityLauncher(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public final void run() {
            context.startActivity(this.intent);
        }
    }
}
