package elvefen.ravibharathofficial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dm.audiostreamer.AudioStreamingManager;
import dm.audiostreamer.MediaMetaData;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as the host does: starts it from MainActivity and follows the activities it
 * opens. A tall screen lets every row of a list be laid out at once, and downloads go where they
 * go on a device for this app's target SDK (25): legacy external storage, any folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2600dp", shadows = AppDriver.LegacyStorageRequest.class)
public abstract class AppDriver {

    static final int TRACK_MILLIS = 3000;

    @After
    public void stopAudio() {
        streamer().onStop();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static AudioStreamingManager streamer() {
        return AudioStreamingManager.getInstance(context());
    }

    /** Starts MainActivity and lets the splash open Navigation_Activity, its closure popup up. */
    Navigation_Activity startApp() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        return open(splash, Navigation_Activity.class);
    }

    /** Starts the activity that the given one asked for, which must be of the given type. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void click(View view) {
        view.performClick();
        idle(0);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Draws the screen frame by frame for a second, so that the drawer's slide settles. */
    static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            screen.draw(canvas);
            idle(16);
        }
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The request that the app handed DownloadManager last, or null. */
    static DownloadManager.Request lastDownload() {
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        return shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
    }

    /** Lets MediaPlayer stream the URL: it prepares at once and plays for TRACK_MILLIS. */
    static void streamable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
    }

    /** Puts audio on as MusicActivity does, so that the app sees it playing. */
    static void playAudio() {
        MediaMetaData track = new MediaMetaData();
        track.setMediaUrl("http://www.artist-site.example/test.mp3");
        streamable(track.getMediaUrl());
        streamer().onPlay(track);
        idle(0);
    }

    /**
     * Robolectric's request takes only the standard folders on SDK 29 and up, as a device does for
     * apps that target 29 and up; an app that targets 25 keeps legacy storage and its own folders,
     * made under the external storage root.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {

        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File folder = new File(Environment.getExternalStorageDirectory(), dirType);
            folder.mkdirs();
            setDestinationFromBase(folder, subPath);
            return request;
        }
    }
}
