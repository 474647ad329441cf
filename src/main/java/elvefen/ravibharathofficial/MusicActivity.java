/*
 * Loads an album's track list and lets the user play, pause and download its tracks. The intent
 * extras read in onCreate feed MusicBrowser.loadMusic, whose success callback replaces listOfSongs
 * and installs TrackAdapter. Each row then calls back into onSongClick for playback and
 * downloadSong for saving. Playback state lives in the AudioStreamingManager instance, not in the
 * activity, so a tap is judged against whatever that manager is playing. The download receiver is
 * registered lazily on the first download tap and released in onDestroy.
 */
package elvefen.ravibharathofficial;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dm.audiostreamer.AudioStreamingManager;
import dm.audiostreamer.MediaMetaData;

import java.util.ArrayList;
import java.util.List;

import elvefen.ravibharathofficial.Utils.Download_Audio_Receiver;
import elvefen.ravibharathofficial.network.MusicBrowser;
import elvefen.ravibharathofficial.network.MusicLoaderListener;

/**
 * One audio album: lists the tracks of list_id, plays a tapped track (tapping the playing track
 * pauses it) and downloads a track into the Music folder. With "play" set to "true" the album
 * plays from its first track as soon as it has loaded.
 */
public class MusicActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced wholesale by the loader's list. TrackAdapter reads this field
     * on every bind, and playSong hands the same list to the streaming manager, so rows and
     * playback queue index the same objects.
     */
    private List<MediaMetaData> listOfSongs = new ArrayList<>();
    private AudioStreamingManager streamingManager;
    /**
     * All three stay null when the intent has no extras; a null list_id makes loadMusic report
     * onLoadFailed, so no adapter is ever set.
     */
    String list_id, play, title;
    /** Registered on the first download tap and unregistered when the activity is destroyed. */
    private Download_Audio_Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            list_id = extras.getString("list_id", null);
            play = extras.getString("play", null);
            title = extras.getString("title", null);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getInstance returns the manager that other callers of getInstance also get, so isPlaying
        // and getCurrentAudio reflect playback started from any screen.
        streamingManager = AudioStreamingManager.getInstance(getApplicationContext());

        // loadMusic calls the listener before it returns, so on success the adapter is in place by
        // the end of onCreate. On onLoadError or onLoadFailed the list stays empty and the
        // recycler keeps no adapter.
        MusicBrowser.loadMusic(getApplicationContext(), list_id, new MusicLoaderListener() {
            @Override
            public void onLoadSuccess(List<MediaMetaData> list) {
                listOfSongs = list;
                recyclerView.setAdapter(new TrackAdapter());
                // The size check keeps an empty album from calling get(0), which would throw.
                // "true".equals also copes with a missing play extra.
                if ("true".equals(play) && listOfSongs.size() > 0) {
                    playSong(listOfSongs.get(0));
                }
            }

            @Override
            public void onLoadError() {
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    private void playSong(MediaMetaData media) {
        // The manager gets the whole queue before onPlay, which is what lets it move on to the
        // next track when one ends.
        streamingManager.setMediaList(listOfSongs);
        streamingManager.onPlay(media);
    }

    private void onSongClick(MediaMetaData media) {
        // The reference comparison works because getCurrentAudio returns the object passed to
        // onPlay, which came from listOfSongs. So a tap on the playing row pauses it, while a tap
        // on another row, or on a paused current row, goes to playSong.
        if (streamingManager.isPlaying() && streamingManager.getCurrentAudio() == media) {
            streamingManager.onPause();
        } else {
            playSong(media);
        }
    }

    private void downloadSong(MediaMetaData media) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Both receivers are registered once per activity, on the first tap whatever the
        // permission outcome, so onDestroy can key its unregistering on receiver alone.
        if (receiver == null) {
            receiver = new Download_Audio_Receiver();
            registerReceiver(receiver.onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registerReceiver(receiver.onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            String name = media.getMediaTitle();
            // Allows Wi-Fi or mobile data but not roaming. In the file name, each of \ / : * ? " <
            // > | becomes "_", so a title "A: B" is saved as "A_ B.mp3".
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(media.getMediaUrl()))
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setVisibleInDownloadsUi(true)
                    .setTitle(name + "- downloading..")
                    .setDescription(name)
                    .setDestinationInExternalPublicDir("/Example Artist Official/Music/", name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3");
            downloadManager.enqueue(request);
            Toast.makeText(getApplicationContext(), "Start downloading...", Toast.LENGTH_SHORT).show();
        } else {
            // This tap enqueues nothing; once the permission has been granted, a later tap takes
            // the branch above.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            Toast.makeText(getApplicationContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // both calls run only after a download tap has created receiver.
        if (receiver != null) {
            unregisterReceiver(receiver.onComplete);
            unregisterReceiver(receiver.onNotificationClick);
        }
    }

    /**
     * One row a track, on the video list's card: title, cover art and a download button.
     */
    class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackHolder> {

        /**
         * Reuses the video card layout, so the download button keeps that layout's id.
         */
        class TrackHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView thumbnail;
            Button download;

            TrackHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                thumbnail = view.findViewById(R.id.thumbnail);
                download = view.findViewById(R.id.btn_download_video);
            }
        }

        @Override
        public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TrackHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_album_card, parent, false));
        }

        @Override
        public void onBindViewHolder(TrackHolder holder, int position) {
            // The lambdas capture this bind's media, and every bind sets both listeners again, so
            // a recycled holder never acts on the track it showed before.
            final MediaMetaData media = listOfSongs.get(position);
            holder.title.setText(media.getMediaTitle());
            // Picasso loads the cover art asynchronously and sets it on the thumbnail when it
            // arrives.
            Picasso.with(MusicActivity.this).load(media.getMediaArt()).into(holder.thumbnail);
            holder.itemView.setOnClickListener(v -> onSongClick(media));
            holder.download.setOnClickListener(v -> downloadSong(media));
        }

        @Override
        public int getItemCount() {
            return listOfSongs.size();
        }
    }
}
