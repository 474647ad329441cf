/*
 * Stand-in for the audio streamer library's streaming manager (no registry serves that library):
 * one shared player that streams a track's URL with android.media.MediaPlayer and, when a track
 * ends, goes on with the next track of the media list.
 */
package dm.audiostreamer;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioStreamingManager {

    private static AudioStreamingManager instance;

    private List<MediaMetaData> mediaList = new ArrayList<>();
    private MediaMetaData currentAudio;
    private MediaPlayer player;
    private boolean paused;

    public static AudioStreamingManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioStreamingManager();
        }
        return instance;
    }

    public void setMediaList(List<MediaMetaData> mediaList) {
        this.mediaList = mediaList;
    }

    public MediaMetaData getCurrentAudio() {
        return currentAudio;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Resumes the paused track, or streams the given one from its start.
     */
    public void onPlay(MediaMetaData media) {
        if (media == currentAudio && paused) {
            paused = false;
            player.start();
            return;
        }
        onStop();
        currentAudio = media;
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(finished -> {
            int next = mediaList.indexOf(currentAudio) + 1;
            if (next > 0 && next < mediaList.size()) {
                onPlay(mediaList.get(next));
            } else {
                onStop();
            }
        });
        try {
            player.setDataSource(media.getMediaUrl());
            player.prepareAsync();
        } catch (IOException e) {
            onStop();
        }
    }

    public void onPause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void onStop() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentAudio = null;
        paused = false;
    }
}
