package elvefen.ravibharathofficial.network;

import dm.audiostreamer.MediaMetaData;

import java.util.List;

/**
 * Receives the outcome of MusicBrowser.loadMusic: the loaded list, a list that could not be read
 * as one (onLoadError), or no such list at all (onLoadFailed).
 */
public interface MusicLoaderListener {

    void onLoadSuccess(List<MediaMetaData> list);

    void onLoadError();

    void onLoadFailed();
}
