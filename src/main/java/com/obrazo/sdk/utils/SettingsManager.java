package com.obrazo.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.obrazo.sdk.database.FileTransferServer;
import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.networking.ApiClient;
import com.obrazo.sdk.networking.beans.response.Game;
import com.obrazo.sdk.networking.beans.response.Settings;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The settings in force: the server's answer, kept in the database with its games and
 * file-transfer servers; without an answer, the stored ones.
 */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private volatile Settings settings;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    void clear() {
        settings = null;
        PreferencesManager.getInstance().ready = false;
    }

    public void load(Context context, SDKRoomDatabase database) {
        PreferencesManager preferences = PreferencesManager.getInstance();
        try {
            Response<ResponseBody> response = ApiClient.create().getSettings(preferences.getDeviceId(context)).execute();
            if (response.isSuccessful()) {
                Settings answer = Utils.GSON.fromJson(response.body().charStream(), Settings.class);
                database.deleteAll(Settings.class);
                database.insert(answer);
                database.deleteAll(Game.class);
                if (answer.games != null) for (Game game : answer.games) database.insert(game);
                database.deleteAll(FileTransferServer.class);
                if (answer.fileTransferServers != null) for (FileTransferServer server : answer.fileTransferServers) database.insert(server);
                if (answer.token != null) preferences.put("authToken", answer.token);
                settings = answer;
                preferences.ready = true;
                return;
            }
            Log.w("ObraZoSDK", "Settings refused: " + response.code());
        } catch (IOException | RuntimeException e) {
            Log.w("ObraZoSDK", "No settings from the server", e);
        }
        List<Settings> stored = database.getAll(Settings.class);
        settings = stored.isEmpty() ? null : stored.get(0);
        preferences.ready = settings != null;
    }
}
