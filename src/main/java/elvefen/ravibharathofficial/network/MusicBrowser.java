/*
 * Reads the asset fully into a UTF-8 string, parses it as a JSON array and builds one
 * MediaMetaData per object, ending in one of the listener's three methods. A null id or an
 * unopenable asset leads to onLoadFailed. Malformed JSON, or an object missing any of its four
 * keys, leads to onLoadError, and the items already built are dropped.
 */
package elvefen.ravibharathofficial.network;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dm.audiostreamer.MediaMetaData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads an album's list from the app's assets: assets/<list_id>.json holds a JSON array with one
 * object (title, url, art, artist) per track or video. The listener is called on the caller's
 * thread before loadMusic returns.
 */
public class MusicBrowser {

    public static void loadMusic(Context context, String list_id, MusicLoaderListener listener) {
        String json;
        try {
            // Throwing a null id as IOException sends it down the same failure path as a missing
            // asset.
            if (list_id == null) {
                throw new IOException("No list_id given");
            }
            json = read(context.getAssets().open(list_id + ".json"));
        } catch (IOException e) {
            listener.onLoadFailed();
            return;
        }
        List<MediaMetaData> list = new ArrayList<>();
        try {
            JSONArray items = new JSONArray(json);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                MediaMetaData media = new MediaMetaData();
                // getString throws JSONException when the key is absent, which aborts the whole
                // list rather than skipping this one item.
                media.setMediaTitle(item.getString("title"));
                media.setMediaUrl(item.getString("url"));
                media.setMediaArt(item.getString("art"));
                media.setMediaArtist(item.getString("artist"));
                list.add(media);
            }
        } catch (JSONException e) {
            listener.onLoadError();
            return;
        }
        listener.onLoadSuccess(list);
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the asset stream even if a read throws. Bytes are copied in
        // 4096-byte chunks until read returns -1.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
