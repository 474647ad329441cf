/*
 * Robolectric tests of the Video section: the drawer item shows eight group cards, a card starts
 * VideoListActivity with its title, list id and position as extras, and that activity lists its
 * videos, plays one through a YouTube intent and downloads one. Playing audio or having no network
 * blocks these actions with a dialog, and the tests check both the dialog and that nothing was
 * started. openGroup chains the steps to a list screen so later tests can start from any group.
 * The last tests start VideoListActivity directly with missing or odd extras.
 */
package elvefen.ravibharathofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import elvefen.ravibharathofficial.Fragment.Fragment_Video;

public class VideoTest extends AppDriver {

    /**
     * The YouTube ids expected, in order, in group 0's list; the test compares the whole list with
     * them and builds thumbnail URLs from them.
     */
    static final List<String> ALATTAL = Arrays.asList("QBYfaEr8xtA", "-XIRZ0hHobU", "Fkuqye0-fbo", "QBXzYJP1T8I");

    /** Opens the Video section from the drawer and the group card at the given position. */
    VideoListActivity openGroup(int position) {
        // Each call begins with its own startApp, so groups opened in one test each come from a
        // separate Navigation_Activity.
        Navigation_Activity home = startApp();
        click(home, R.id.video_lay);
        click(row(home, position).itemView);
        // open can only succeed if the card click above started VideoListActivity.
        return open(home, VideoListActivity.class);
    }

    /**
     * Reads the title view of the latest dialog, which is the dialog shown when an action is
     * blocked by playing audio.
     */
    static void assertAudioStreamingDialog() {
        assertEquals("Audio streaming now..!", ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void videoSectionShowsTheEightGroupsUnlessAudioPlaysOrTheNetworkIsDown() {
        Navigation_Activity home = startApp();
        click(home, R.id.video_lay);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Fragment_Video") instanceof Fragment_Video);
        // The Video section's recycler must hold exactly eight group cards.
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        home = startApp();
        playAudio();
        click(home, R.id.video_lay);
        assertAudioStreamingDialog();
        // While audio plays, the drawer item shows the dialog and no Video fragment is added.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("Fragment_Video"));

        home = startApp();
        offline();
        click(home, R.id.video_lay);
        assertEquals("Oh!", text(latestDialog(), R.id.ohtxtview));
        // Offline, the dialog carries "Oh!" instead, and again no fragment is added.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("Fragment_Video"));
    }

    @Test
    public void groupCardOpensItsVideoListUnlessAudioPlays() {
        Navigation_Activity home = startApp();
        click(home, R.id.video_lay);
        click(row(home, 6).itemView);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Aayathamaa - Kannada Vol.1", list.getStringExtra("title"));
        assertEquals("video_kannada", list.getStringExtra("list_id"));
        // The position is passed as the string "6", not as an int extra.
        assertEquals("6", list.getStringExtra("position"));

        playAudio();
        click(row(home, 6).itemView);
        assertAudioStreamingDialog();
        // The earlier intent was taken at the first getNextStartedActivity call, so null here
        // proves the second click started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void videoListShowsItsVideosWithTheirOwnThumbnailsColourAndCollapsedTitle() {
        VideoListActivity alattal = openGroup(0);
        RecyclerView videos = alattal.findViewById(R.id.recycler_view);
        assertEquals(4, videos.getAdapter().getItemCount());
        // Row index 1 is the second episode.
        assertEquals("ALATTAL EPISODE 2", ((TextView) row(alattal, 1).itemView.findViewById(R.id.title)).getText().toString());
        for (int i = 0; i < ALATTAL.size(); i++) {
            // Each image URL is the YouTube thumbnail prefix, the row's id, then /0.jpg, so ids
            // and images must stay in the same order.
            assertEquals("https://img.youtube.com/vi/" + alattal.youtube_url.get(i) + "/0.jpg", alattal.video_img_url.get(i));
        }
        assertEquals(ALATTAL, alattal.youtube_url);
        int colour = ((ColorDrawable) alattal.findViewById(R.id.bg_imagloader_lay).getBackground()).getColor();
        // The header background is a solid colour picked by group: vv0 for group 0 and, below,
        // vvkavthai for group 7.
        assertEquals(alattal.getColor(R.color.vv0), colour);

        CollapsingToolbarLayout toolbar = alattal.findViewById(R.id.collapsing_toolbar);
        assertEquals(" ", toolbar.getTitle().toString());
        ((AppBarLayout) alattal.findViewById(R.id.appbar)).setExpanded(false, false);
        // Lets posted layout work run so the collapsed title can be read; expanded it is a single
        // space, collapsed it is the group title.
        idle(0);
        assertEquals("ALATTAL SERIES", toolbar.getTitle().toString());

        VideoListActivity latest = openGroup(1);
        // Group 1 is expected to hold 20 videos, each with a thumbnail built from its own id.
        assertEquals(20, latest.video_img_url.size());
        for (int i = 0; i < 20; i++) {
            assertEquals("https://img.youtube.com/vi/" + latest.youtube_url.get(i) + "/0.jpg", latest.video_img_url.get(i));
        }
        assertEquals(latest.getColor(R.color.vvkavthai), ((ColorDrawable) openGroup(7)
                .findViewById(R.id.bg_imagloader_lay).getBackground()).getColor());
    }

    @Test
    public void aVideoPlaysInTheYouTubeAppUnlessAudioPlaysOrTheNetworkIsDown() {
        VideoListActivity videos = openGroup(0);
        click(row(videos, 2).itemView.findViewById(R.id.thumbnail));
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("Fkuqye0-fbo", play.getStringExtra("video_id"));
        assertEquals(videos.getString(R.string.yt_key), play.getStringExtra("developer_key"));
        // The intent carries the row's id (index 2 of ALATTAL), the key from the yt_key resource
        // and autoplay set to true.
        assertTrue(play.getBooleanExtra("autoplay", false));

        click(row(videos, 3).itemView);
        // A click on the whole row plays too, here with the id at index 3.
        assertEquals("QBXzYJP1T8I", shadowOf(videos).getNextStartedActivity().getStringExtra("video_id"));

        // Clearing the started intents lets the final null check prove that neither blocked click
        // started anything.
        shadowOf(videos).clearNextStartedActivities();
        playAudio();
        click(row(videos, 3).itemView);
        assertAudioStreamingDialog();
        // Stopping the audio first keeps the audio dialog from hiding the offline check that
        // follows.
        streamer().onStop();
        offline();
        click(row(videos, 3).itemView.findViewById(R.id.thumbnail));
        assertEquals("Oh!", text(latestDialog(), R.id.ohtxtview));
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void videoDownloadNeedsStoragePermissionAndItsNoticeOpensTheDownloads() {
        VideoListActivity videos = openGroup(2);
        click(row(videos, 1).itemView.findViewById(R.id.btn_download_video));
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        // Without WRITE_EXTERNAL_STORAGE only the toast appears and no download request is made.
        assertNull(lastDownload());

        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(videos, 1).itemView.findViewById(R.id.btn_download_video));
        assertEquals("Start downloading...", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = lastDownload();
        assertEquals("http://www.artist-site.example/Aayathamaa/Video/80DJTYodCc0.mp4", shadowOf(request).getUri().toString());
        // Only the end of the destination path is fixed: the folder and the row's file name with
        // .mp4.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Example Artist Official/Video/Aayathamaa Vol.1 Song 2.mp4"));

        ShadowToast.reset();
        videos.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(0);
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());
        // The reset above means this count covers only the completion broadcast, which must show
        // exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        NotificationManager notices = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion also posts notification 101 with the title checked here.
        assertEquals("Video Downloaded", shadowOf(shadowOf(notices).getNotification(101)).getContentTitle().toString());

        videos.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        idle(0);
        // A click on the download notification opens the system downloads view, started from the
        // application context.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf((Application) context()).getNextStartedActivity().getAction());
    }

    @Test
    public void aListWithNoPositionOrTitleOrAtPositionEightOpensAndCollapses() {
        Intent bare = new Intent(context(), VideoListActivity.class);
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, bare).setup().get();
        ((AppBarLayout) videos.findViewById(R.id.appbar)).setExpanded(false, false);
        idle(0);
        // With no extras the activity still sets up, and collapsing shows only the single-space
        // title.
        assertEquals(" ", ((CollapsingToolbarLayout) videos.findViewById(R.id.collapsing_toolbar)).getTitle().toString());

        Intent eighth = new Intent(context(), VideoListActivity.class).putExtra("title", "Eighth").putExtra("position", "8");
        videos = Robolectric.buildActivity(VideoListActivity.class, eighth).setup().get();
        // Position "8" lies past the eight group cards, 0 to 7, and is expected to get a white
        // background.
        assertEquals(videos.getColor(R.color.white), ((ColorDrawable) videos.findViewById(R.id.bg_imagloader_lay).getBackground()).getColor());
    }

    @Test
    public void aGroupWithNoListShowsAnEmptyList() {
        Intent intent = new Intent(context(), VideoListActivity.class).putExtra("title", "None")
                .putExtra("list_id", "video_none").putExtra("position", "3");
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        // A list id that matches no list leaves the recycler with no adapter at all, rather than
        // an empty one.
        assertNull(((RecyclerView) videos.findViewById(R.id.recycler_view)).getAdapter());
    }
}
