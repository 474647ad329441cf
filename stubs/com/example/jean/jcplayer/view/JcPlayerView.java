/*
 * Stand-in for the player view library's view (no registry serves that library): shows the
 * playlist's first track with a play/pause button that streams it with android.media.MediaPlayer.
 */
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.List;

public class JcPlayerView extends LinearLayout {

    /** The player's listener; the app passes none. */
    public interface PlayerListener {
    }

    private final TextView titleView;
    private final Button playButton;
    private MediaPlayer player;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setEnabled(false);
        addView(titleView);
        addView(playButton);
    }

    /**
     * Only the playlist's first track is used and the listener is ignored here, while the
     * library's view plays the whole playlist and reports playback to its listener.
     */
    public void initPlaylist(final List<JcAudio> playlist, PlayerListener listener) {
        final JcAudio audio = playlist.get(0);
        titleView.setText(audio.getTitle());
        playButton.setEnabled(true);
        playButton.setOnClickListener(v -> {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnPreparedListener(MediaPlayer::start);
                try {
                    player.setDataSource(audio.getPath());
                    player.prepareAsync();
                } catch (IOException e) {
                    player = null;
                    return;
                }
            } else if (player.isPlaying()) {
                player.pause();
                playButton.setText("Play");
                return;
            } else {
                player.start();
            }
            playButton.setText("Pause");
        });
    }
}
