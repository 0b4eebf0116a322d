/*
 * Reads a bundled plugins.json asset and parses it with Gson into a list of Plugin records on a
 * background AsyncTask. The result comes back through a callback on the main thread. A single
 * shared instance is created on first request and reused after that.
 */
package com.android.samsung.utilityagent.app.data;

import android.content.Context;
import android.os.AsyncTask;

import com.android.samsung.utilityagent.app.data.model.Plugin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.utilityapp.common.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class DataManager implements IDataManager {

    public static DataManager instance = null;

    /**
     * The instance is built on the first call and returned unchanged on every later call.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public final String readPluginsJson(Context context) {
        String json = null;
        try (InputStream is = context.getAssets().open("plugins.json")){
            // The buffer is sized from available() and filled by one read call; for an empty asset
            // that read returns 0, so json becomes an empty string.
            int size = is.available();
            byte[] buffer = new byte[size];
            if (is.read(buffer) >= 0) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            // An IOException is only logged, so the method returns null.
            ex.printStackTrace();
        }

        return json;
    }

    // Loads the plug-in list from plugins.json.
    @Override
    public void getListPlugins(final Context context, final GetListPluginsCallback callback) {
        AppLog.d("GalaxyLabsAgent", "showRemovePackageConfirmDialog");

        new AsyncTask<Void, Void, ArrayList<Plugin>>() {

            @Override
            protected ArrayList<Plugin> doInBackground(Void... voids) {
                String json = readPluginsJson(context);

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Plugin objects instead of generic maps.
                Type listType = new TypeToken<ArrayList<Plugin>>() {
                }.getType();
                return (new Gson()).fromJson(json, listType);
            }

            @Override
            protected void onPostExecute(ArrayList<Plugin> plugins) {
                // onPostExecute runs on the main thread, so both callback methods are invoked
                // there.
                super.onPostExecute(plugins);
                // An empty list goes to onGetListPluginsFailed and never to onGetListPluginsSuccess.
                if (!plugins.isEmpty()) {
                    AppLog.d("GalaxyLabsAgent", "files: " + plugins.size());
                    callback.onGetListPluginsSuccess(plugins);
                } else {
                    AppLog.e("GalaxyLabsAgent", "no plugin");
                    callback.onGetListPluginsFailed();
                }
            }
        }.execute();
    }
}
