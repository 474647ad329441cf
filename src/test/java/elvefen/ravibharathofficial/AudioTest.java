/*
 * Robolectric tests of the audio section, built on AppDriver. They cover the navigation screen's
 * audio grid, the intents its cards send, MusicActivity's track list, playback through the shared
 * streaming manager, track downloads and the loader's outcomes. Each test starts from startApp and
 * follows started activities with open. Playback works only for URLs first registered with
 * streamable, and each such track lasts TRACK_MILLIS.
 */
package elvefen.ravibharathofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;

import dm.audiostreamer.MediaMetaData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import elvefen.ravibharathofficial.Fragment.Fragment_Audio;
import elvefen.ravibharathofficial.Fragment.Fragment_Video_List;
import elvefen.ravibharathofficial.network.MusicBrowser;
import elvefen.ravibharathofficial.network.MusicLoaderListener;

public class AudioTest extends AppDriver {

    /**
     * Listed in the order of the grid's card positions. Positions 8 and 9 are the cards whose list
     * ids are checked below.
     */
    static final String[] GROUPS = {"Aayathamaa -VOL. 1", "Aayathamaa -VOL. 2", "Aayathamaa -VOL. 3",
            "Aayathamaa -VOL. 4", "Aayathamaa -VOL. 5", "Aayathamaa -VOL. 6", "Aayathamaa Music Tracks",
            "Aayathamaa - Kavithaigal", "Aayathamaa - Kannada", "Aayathamaa - Kids"};

    static String cardName(Navigation_Activity home, int position) {
        // row gives null for a row that is not laid out; the tall screen in AppDriver's config
        // keeps every card laid out.
        return ((TextView) row(home, position).itemView.findViewById(R.id.audio_group_name_txt)).getText().toString();
    }

    /** Opens the Audio section from the drawer and the album card at the given position. */
    MusicActivity openAlbum(int position, int button) {
        // Starts the app, opens the audio section, taps the given button on the card and starts
        // the MusicActivity that the tap asked for. Pass card_view for a plain open or play_all to
        // start playing.
        Navigation_Activity home = startApp();
        click(home, R.id.audio_lay);
        click(row(home, position).itemView.findViewById(button));
        return open(home, MusicActivity.class);
    }

    @Test
    public void audioSectionShowsTheTenGroupsOnlineAndThePopupOffline() {
        Navigation_Activity home = startApp();
        click(home, R.id.audio_lay);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Fragment_Audio") instanceof Fragment_Audio);
        // The expected title keeps the leading spaces the app puts in it.
        assertEquals("          Audio", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < GROUPS.length; i++) {
            assertEquals(GROUPS[i], cardName(home, i));
        }

        // A second startApp gives a fresh screen. Going offline before the tap makes the audio
        // entry show the popup instead of adding the fragment.
        home = startApp();
        offline();
        click(home, R.id.audio_lay);
        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Oh!", text(popup, R.id.ohtxtview));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("Fragment_Audio"));
        click(popup.findViewById(R.id.popupclose));
        assertFalse(popup.isShowing());
    }

    @Test
    public void fromAudioOpensStraightIntoTheAudioSection() {
        // With the "from" extra set to "audio", the screen opens on the audio section without a
        // drawer tap.
        Intent intent = new Intent(context(), Navigation_Activity.class).putExtra("from", "audio");
        ActivityController<Navigation_Activity> screen = Robolectric.buildActivity(Navigation_Activity.class, intent).setup();
        idle(0);
        Navigation_Activity home = screen.get();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Fragment_Audio") instanceof Fragment_Audio);
        assertEquals(GROUPS[0], cardName(home, 0));

        // recreate rebuilds the activity as a configuration change would. A container holding a
        // single child shows the fragment was not added a second time.
        Navigation_Activity rotated = screen.recreate().get();
        idle(0);
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.mainlistviewLayout)).getChildCount());
    }

    /** Destroys and rebuilds the view of the fragment with the tag, and counts its grid's cards. */
    static int rebuild(Navigation_Activity home, String tag) {
        // detach then attach destroys and rebuilds only the fragment's view; commitNow runs each
        // step at once, so the count read afterwards comes from the rebuilt adapter. A group list
        // that doubled on rebuild would read 20 instead of 10.
        Fragment grid = home.getSupportFragmentManager().findFragmentByTag(tag);
        home.getSupportFragmentManager().beginTransaction().detach(grid).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(grid).commitNow();
        return ((RecyclerView) grid.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void groupGridsListEachGroupOnceWhenTheirViewIsRebuilt() {
        Navigation_Activity home = startApp();
        click(home, R.id.audio_lay);
        assertEquals(10, rebuild(home, "Fragment_Audio"));
        click(home, R.id.video_lay);
        assertEquals(8, rebuild(home, "Fragment_Video"));
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainlistviewLayout, Fragment_Video_List.newInstance(), "Fragment_Video_List").commitNow();
        assertEquals(5, rebuild(home, "Fragment_Video_List"));
    }

    @Test
    public void groupCardOpensItsAlbumAndPlayAllAsksToPlay() {
        Navigation_Activity home = startApp();
        click(home, R.id.audio_lay);
        // The card itself sends title and list_id but no play extra, so the album opens without
        // playing.
        click(row(home, 8).itemView.findViewById(R.id.card_view));
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(GROUPS[8], album.getStringExtra("title"));
        assertEquals("music_kannada", album.getStringExtra("list_id"));
        assertNull(album.getStringExtra("play"));

        // play_all differs only by adding play set to "true", the value MusicActivity checks
        // before starting the first track.
        click(row(home, 9).itemView.findViewById(R.id.play_all));
        album = shadowOf(home).getNextStartedActivity();
        assertEquals("music_kids", album.getStringExtra("list_id"));
        assertEquals("true", album.getStringExtra("play"));
    }

    @Test
    public void albumListsItsTracksAndATapPlaysThenPausesTheTrack() {
        MusicActivity album = openAlbum(1, R.id.card_view);
        assertEquals(GROUPS[1], ((Toolbar) album.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView tracks = album.findViewById(R.id.recycler_view);
        assertEquals(2, tracks.getAdapter().getItemCount());
        TextView title = row(album, 1).itemView.findViewById(R.id.title);
        assertEquals("Aayathamaa Vol.2 Song 2", title.getText().toString());
        assertFalse(streamer().isPlaying());

        // Without this registration the shadow player has no media info for the URL and cannot
        // play it.
        streamable("http://www.artist-site.example/Aayathamaa/ACD2/02%20SONG%202.mp3");
        // Three taps on the same row: it plays, then pauses because it is the current audio, then
        // plays again.
        click(row(album, 1).itemView);
        assertTrue(streamer().isPlaying());
        assertEquals("Aayathamaa Vol.2 Song 2", streamer().getCurrentAudio().getMediaTitle());
        click(row(album, 1).itemView);
        assertFalse(streamer().isPlaying());
        click(row(album, 1).itemView);
        assertTrue(streamer().isPlaying());
    }

    @Test
    public void playAllStartsTheFirstTrackAtOnceAndTheSecondWhenItEnds() {
        // Both URLs are registered before the album opens, because play_all starts the first track
        // during onCreate and the second follows it automatically.
        streamable("http://www.artist-site.example/Aayathamaa/Kids/01%20SONG%201.mp3");
        streamable("http://www.artist-site.example/Aayathamaa/Kids/02%20SONG%202.mp3");
        openAlbum(9, R.id.play_all);
        assertTrue(streamer().isPlaying());
        assertEquals("Aayathamaa Kids Song 1", streamer().getCurrentAudio().getMediaTitle());

        // Idling just past TRACK_MILLIS lets the first track finish, and the queue moves on to the
        // second. After the second ends, the queue is exhausted and playback stops.
        idle(TRACK_MILLIS + 100);
        assertTrue(streamer().isPlaying());
        assertEquals("Aayathamaa Kids Song 2", streamer().getCurrentAudio().getMediaTitle());
        idle(TRACK_MILLIS + 100);
        assertFalse(streamer().isPlaying());
    }

    @Test
    public void trackDownloadNeedsStoragePermissionAndNotifiesWhenDone() {
        MusicActivity album = openAlbum(0, R.id.card_view);
        // Without the storage permission the tap only toasts, and the download manager's shadow
        // holds no request.
        click(row(album, 0).itemView.findViewById(R.id.btn_download_video));
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        assertNull(lastDownload());

        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(album, 0).itemView.findViewById(R.id.btn_download_video));
        assertEquals("Start downloading...", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = lastDownload();
        assertEquals("http://www.artist-site.example/Aayathamaa/ACD1/01%20SONG%201.mp3", shadowOf(request).getUri().toString());
        // The destination goes through LegacyStorageRequest and ends in the track title plus
        // ".mp3".
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Example Artist Official/Music/Aayathamaa Vol.1 Song 1.mp3"));

        ShadowToast.reset();
        // This broadcast reaches the receiver registered on the first download tap. That receiver
        // shows one toast and posts the "Audio Downloaded" notification.
        album.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(0);
        assertEquals(1, ShadowToast.shownToastCount());
        NotificationManager notices = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notices).getNotification(1021);
        assertEquals("Audio Downloaded", shadowOf(done).getContentTitle().toString());
    }

    @Test
    public void anAlbumWithNoListIsEmptyAndTheLoaderSaysWhy() {
        // Opens an album whose list_id has no asset: loading fails, so the recycler never gets an
        // adapter.
        Intent intent = new Intent(context(), MusicActivity.class).putExtra("title", "None").putExtra("list_id", "music_none");
        MusicActivity album = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        assertNull(((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter());

        // A one-element array lets the anonymous listener record which callback ran.
        String[] outcome = new String[1];
        MusicLoaderListener listener = new MusicLoaderListener() {
            @Override
            public void onLoadSuccess(List<MediaMetaData> list) {
                outcome[0] = "success";
            }

            @Override
            public void onLoadError() {
                outcome[0] = "error";
            }

            @Override
            public void onLoadFailed() {
                outcome[0] = "failed";
            }
        };
        // A null id and a missing asset both end in onLoadFailed, never onLoadError.
        MusicBrowser.loadMusic(context(), null, listener);
        assertEquals("failed", outcome[0]);
        MusicBrowser.loadMusic(context(), "music_none", listener);
        assertEquals("failed", outcome[0]);
    }

    @Test
    public void newMusicShowsTheOneTrackPlaylistAndPlaysIt() {
        NewMusicActivity player = Robolectric.buildActivity(NewMusicActivity.class).setup().get();
        JcPlayerView view = player.findViewById(R.id.jcplayer);
        // Child 0 of the player view shows the playlist's title, and child 1 is the play button,
        // whose text turns to "Pause" once playback starts.
        assertEquals("Aayathamaa", ((TextView) view.getChildAt(0)).getText().toString());
        streamable("http://www.artist-site.example/Aayathamaa/ACD1/01%20AAYATHAMAA.mp3");
        click(view.getChildAt(1));
        assertEquals("Pause", ((TextView) view.getChildAt(1)).getText().toString());
    }

    @Test
    public void videoListFragmentShowsTheFiveDvdGroups() {
        Navigation_Activity home = startApp();
        // Shows the DVD list by replacing the container directly, not through the drawer.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainlistviewLayout, Fragment_Video_List.newInstance()).commitNow();
        idle(0);
        String[] dvds = {"Aayathamaa -DVD1", "Aayathamaa -DVD2", "Aayathamaa -DVD3", "Aayathamaa -DVD4", "Aayathamaa - Kannada DVD"};
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < dvds.length; i++) {
            assertEquals(dvds[i], cardName(home, i));
        }
    }
}
