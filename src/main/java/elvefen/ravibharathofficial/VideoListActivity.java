/*
 * Shows one album's videos as a list, chosen by the "list_id", "position" and "title" intent
 * extras, and lets the user either play an item in the YouTube standalone player or download its
 * file through the system DownloadManager. onCreate reads the extras, fills fixed URL lists, sets
 * up the collapsing toolbar and header cover, then asks MusicBrowser for the album's metadata.
 * When that load succeeds, the metadata is split into parallel lists that share one index per
 * item, and the adapter is built over them. The adapter calls back with an item index into those
 * same lists. The download receiver is registered lazily on the first download click and released
 * in onDestroy.
 */
package elvefen.ravibharathofficial;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Picasso;

import dm.audiostreamer.MediaMetaData;

import java.util.ArrayList;
import java.util.List;

import elvefen.ravibharathofficial.Adapter.AlbumsAdapter;
import elvefen.ravibharathofficial.Interface.PassIntListener;
import elvefen.ravibharathofficial.Interface.VideoPosListener;
import elvefen.ravibharathofficial.Utils.Download_Receiver;
import elvefen.ravibharathofficial.network.MusicBrowser;
import elvefen.ravibharathofficial.network.MusicLoaderListener;

/**
 * Acts as both adapter callbacks: onPassIntListener handles download clicks and onVideoPosListener
 * handles play clicks, each receiving the clicked item's index.
 */
public class VideoListActivity extends AppCompatActivity implements PassIntListener, VideoPosListener {

    private AlbumsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Fixed thumbnail URLs that replace the metadata art when position is "1"; albumAlattalList
     * below does the same for "0".
     */
    private ArrayList<String> albumLatestList = new ArrayList<>();
    private ArrayList<String> albumAlattalList = new ArrayList<>();
    /**
     * Replaced wholesale by the list handed to onLoadSuccess.
     */
    private List<MediaMetaData> listOfSongs = new ArrayList<>();

    ImageView backdrop;
    RelativeLayout bg_imagloader_lay;
    /**
     * Parallel lists filled in one loop, so entry i of each describes the same video; every
     * adapter index is used against them directly.
     */
    ArrayList<String> video_name_list = new ArrayList<>();
    ArrayList<String> video_url = new ArrayList<>();
    ArrayList<String> youtube_url = new ArrayList<>();
    ArrayList<String> video_img_url = new ArrayList<>();
    /**
     * Indexed by the numeric position extra, so the order of the adds in onCreate decides which
     * cover each position shows.
     */
    ArrayList<String> album_art_url = new ArrayList<>();
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by the most recent enqueue; -1 until the first download starts.
     */
    private long lastDownload = -1L;
    /** Registered on the first download click and unregistered when the activity is destroyed. */
    private Download_Receiver receiver;

    int id = 1;
    /**
     * Filled from the intent extras; each stays null when the intent carries no extras or lacks
     * that key.
     */
    String list_id, position, title;
    /**
     * Set in onCreate from a string resource; the play callback passes it as the developer key.
     */
    public String API_KEY = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        API_KEY = getResources().getString(R.string.yt_key);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A null default lets the later "position != null" and "title == null" checks tell a
            // missing extra apart.
            list_id = extras.getString("list_id", null);
            position = extras.getString("position", null);
            title = extras.getString("title", null);
        }

        // Cover order: entry n is the header image for position n.
        album_art_url.add("http://media.example/Aayathamaa/Covers/alatal-series-cover.png");
        album_art_url.add("http://media.example/Aayathamaa/Covers/latest.png");
        album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V1-Cover.jpg");
        album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V2-Cover.jpg");
        album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V3-Cover.jpg");
        album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V4-Cover.jpg");
        album_art_url.add("http://media.example/Aayathamaa/Covers/Video-Kannada-Cover.jpg");
        album_art_url.add("http://media.example/Aayathamaa/Covers/Video-Kavithai-Cover.jpg");

        albumLatestList.add("https://img.youtube.com/vi/aJ-J98KRl74/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/80DJTYodCc0/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/FPE6xGlcxG8/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/8bb5HhfRvaA/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/ohHOoOtJCJE/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/qZwyRFDWTq0/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/eZG7AQUUe2U/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/OalnwIxnyqE/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/-F1T2_reRCo/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/HNc_zyvJzM8/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/oPk4kSEmKxM/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/SNtmAgYWkDw/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/cqHHaEjibpY/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/hYAbej2uLEo/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/9LxsymtaM5A/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/iXFTEBFGpe0/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/WbG2zjuu-Ww/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/5DGJMO0AbM4/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/TbO2VQMTkEA/0.jpg");
        albumLatestList.add("https://img.youtube.com/vi/85TGgiIV8Iw/0.jpg");

        albumAlattalList.add("https://img.youtube.com/vi/QBYfaEr8xtA/0.jpg");
        albumAlattalList.add("https://img.youtube.com/vi/-XIRZ0hHobU/0.jpg");
        albumAlattalList.add("https://img.youtube.com/vi/Fkuqye0-fbo/0.jpg");
        albumAlattalList.add("https://img.youtube.com/vi/QBXzYJP1T8I/0.jpg");


        Toolbar toolbar = findViewById(R.id.toolbar);
        backdrop = findViewById(R.id.backdrop);
        bg_imagloader_lay = findViewById(R.id.bg_imagloader_lay);
        recyclerView = findViewById(R.id.recycler_view);


        setSupportActionBar(toolbar);
        initCollapsingToolbar();

        // The adapter is only attached from onLoadSuccess with a non-empty list, so until then, or
        // if loading fails, the list area stays empty.
        loadMusicData();
        if (position != null) {
            // The same string drives both the cover and the colour; for "3", cover index 3 is
            // loaded and the background takes vv2.
            imageDownload(Integer.parseInt(position));
            // "0" and "1" share vv0, and from "2" on each position maps to the next colour; any
            // value outside "0" to "8" leaves the layout's own background.
            switch (position) {
                case "0":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vv0));
                    break;
                case "1":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vv0));
                    break;
                case "2":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vv1));
                    break;
                case "3":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vv2));
                    break;
                case "4":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vv3));
                    break;
                case "5":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vv4));
                    break;
                case "6":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vvkannada));
                    break;
                case "7":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.vvkavthai));
                    break;
                case "8":
                    bg_imagloader_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));
                    break;
            }
        }
        // Asks early so a later download can proceed; the boolean result isn't used here, and the
        // same check runs again on each download click.
        isStoragePermissionGranted();
    }

    /**
     * The parameter shadows the field id; only the argument is used.
     */
    public void imageDownload(final int id) {
        // position indexes the eight cover URLs, entries 0 to 7. A position past them, such as
        // "8", has no cover and keeps its plain background.
        if (id < album_art_url.size()) {
            Picasso.with(this).load(album_art_url.get(id)).into(backdrop);
        }
    }

    private void loadMusicData() {
        // The metadata for the album named by list_id comes back through the listener below.
        MusicBrowser.loadMusic(getApplicationContext(), list_id, new MusicLoaderListener() {
            @Override
            public void onLoadSuccess(List<MediaMetaData> list) {
                // An empty list passes the size check as false, so no adapter is created and
                // nothing is shown.
                listOfSongs = list;
                if (listOfSongs.size() > 0) {
                    for (int i = 0; i < listOfSongs.size(); i++) {
                        MediaMetaData msg = listOfSongs.get(i);
                        String title = msg.getMediaTitle();
                        String url = msg.getMediaUrl();
                        String img = msg.getMediaArt();
                        // The artist field carries the value later passed as the YouTube video ID
                        // when the item is played.
                        String y_url = msg.getMediaArtist();

                        video_name_list.add(title);
                        video_url.add(url);
                        video_img_url.add(img);
                        youtube_url.add(y_url);
                    }
                    // For positions "0" (Alattal Series) and "1" (Latest Videos) the thumbnails
                    // from the metadata are dropped and replaced by the fixed lists (4 and 20
                    // entries), which are then paired by index with the song names and URLs.
                    if ("0".equals(position)) {
                        video_img_url.clear();
                        video_img_url.addAll(albumAlattalList);
                    } else if ("1".equals(position)) {
                        video_img_url.clear();
                        video_img_url.addAll(albumLatestList);
                    }
                    // Runs after all four lists are filled and any thumbnail swap is done, so the
                    // adapter sees final data.
                    callVideoListAdapter();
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

    private void callVideoListAdapter() {
        // The adapter receives these same list instances, so the callback indices line up with
        // video_url and youtube_url.
        adapter = new AlbumsAdapter(this, video_name_list, video_url, video_img_url);
        adapter.setPassIntListener(this);
        adapter.setonVideoPosListener(this);

        // One span gives a single column; the decoration below uses the same span count so its
        // column maths matches.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // 10 dp becomes pixels for this screen, for example 20 px at density 2.0.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Initializing collapsing toolbar
     * Will show and hide the toolbar title on scroll
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow records whether the title is currently shown, so the blank title is set only
            // on the change from collapsed to expanded.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // -1 marks "not yet read"; the total scroll range is read once on the first offset
                // event and then reused.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 (expanded) down to minus the range, so for a range of
                // 300 an offset of -300 sums to 0: fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    // A missing title extra shows a blank instead of throwing on toUpperCase.
                    collapsingToolbar.setTitle(title == null ? " " : title.toUpperCase());
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns, gap in pixels, and whether outer edges also get the full gap.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Items fill rows left to right, so the index modulo spanCount gives the column.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 20: column 0 gets left 20, right 10, and column 1
                // gets left 10, right 20. Outer edges get 20 and the inner gap is 10+10. With
                // spanCount 1 both sides are 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every item gets a bottom gap, so rows stay
                // one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 2 and spacing 20 give column 0 left 0, right 10 and
                // column 1 left 10, right 0, so only inner gaps appear and rows after the first
                // get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales by display density and returns a float, which is rounded; 10 dp at
        // density 3.0 gives 30.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    public boolean isStoragePermissionGranted() {
        // Runtime permission checks apply only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The request is asynchronous, so this call still returns false. A click that
                // triggers the dialog shows "Permission denied." and must be repeated after the
                // user grants it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onPassIntListener(int value, View view) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Registration happens once per activity; later clicks reuse the receiver rather than
        // registering its two listeners again.
        if (receiver == null) {
            receiver = new Download_Receiver();
            registerReceiver(receiver.onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registerReceiver(receiver.onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        }
        if (isStoragePermissionGranted()) {
            // value must be a valid index into the parallel lists, which holds when it comes from
            // the adapter built over them.
            String url = video_url.get(value);
            String name = video_name_list.get(value);

            Uri link = Uri.parse(url);
            // The folder is made under the public external storage root. The file name is the
            // video title plus ".mp4", with the characters a file name can't hold, path separators
            // among them, replaced by "_".

            DownloadManager.Request request = new DownloadManager.Request(link)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setVisibleInDownloadsUi(true)
                    .setTitle(name + "- downloading..")
                    .setDescription(name)
                    .setDestinationInExternalPublicDir("/Example Artist Official/Video/", name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp4");
            // enqueue hands the request to the system download service and returns at once with
            // the download's id.
            lastDownload = downloadManager.enqueue(request);
            Toast.makeText(getApplicationContext(), "Start downloading...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this is skipped when no download was ever clicked.
        if (receiver != null) {
            unregisterReceiver(receiver.onComplete);
            unregisterReceiver(receiver.onNotificationClick);
        }
    }

    @Override
    public void onVideoPosListener(int value, View view) {
        String urlId = youtube_url.get(value);
        // Starts at 0 ms with autoplay on and lightbox mode off, so the video plays full screen in
        // the YouTube app.
        startActivity(YouTubeStandalonePlayer.createVideoIntent(this, API_KEY, urlId, 0, true, false));
    }
}
