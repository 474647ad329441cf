/*
 * Downloads a lyrics archive through the system DownloadManager when the user taps the download
 * row. The first tap registers completion and notification receivers on the host activity. Each
 * tap then checks storage permission and, if it is granted, queues the download to a fixed folder
 * in public external storage. The receivers stay registered until the fragment is destroyed, when
 * both are removed.
 */
package elvefen.ravibharathofficial.Fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import elvefen.ravibharathofficial.R;
import elvefen.ravibharathofficial.Utils.Download_Lyrics_Receiver;

public class Fragment_Lyrics extends Fragment {
    AlertDialog popupDialog;
    Typeface custom_font,custom_fontone;
    TextView lyrics_txt_l;
    RelativeLayout download_lyrics;
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue; it stays -1 until the first download is queued and is
     * overwritten by each later one.
     */
    private long lastDownload = -1L;
    /** Registered on the first tap and unregistered when the fragment is destroyed. */
    private Download_Lyrics_Receiver receiver;

    public static Fragment_Lyrics newInstance() {
        return new Fragment_Lyrics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_lyrics, container, false);


        custom_font = Typeface.createFromAsset(container.getContext().getAssets(),  "lato_semibold.ttf");
        custom_fontone = Typeface.createFromAsset(container.getContext().getAssets(),  "lato_thin.ttf");

        download_lyrics = view.findViewById(R.id.download_lyrics);
        lyrics_txt_l = view.findViewById(R.id.lyrics_txt_l);

        lyrics_txt_l.setTypeface(custom_fontone);
        download_lyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                downloadLyrics();

            }
        });

        return view;
    }

    public boolean isStoragePermissionGranted() {
        // On API 23 and later, write access to external storage is a runtime permission that must
        // be checked at each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The request is asynchronous and false is returned at once, so this tap downloads
                // nothing and the user must tap again after granting; 1 is the request code handed
                // to the activity's permission result callback.
                ActivityCompat.requestPermissions(getActivity(), new
                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    public void downloadLyrics(){

        // Fetched again on every tap and kept in the field.
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered once, on the first tap, before the permission check, so it also happens
        // when that download is refused.
        if (receiver == null) {
            receiver = new Download_Lyrics_Receiver();
            // Both receivers are registered on the activity rather than the fragment, so onDestroy
            // must unregister them from that same activity.
            getActivity().registerReceiver(receiver.onComplete,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            getActivity().registerReceiver(receiver.onNotificationClick,
                    new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        }

        if (isStoragePermissionGranted()){
            Uri Download_Uri = Uri.parse("http://media.example/Aayathamaa/Lyrics/AAYATHAMAA_LYRICS_PPT.zip");
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // The OR'd flags allow both Wi-Fi and mobile data while roaming is blocked; the file
            // shows in the Downloads app and is saved as a zip under a fixed folder of the public
            // external directory.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                    DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setVisibleInDownloadsUi(true)
                    .setTitle("AAYATHAMAA_LYRICS" + "- downloading..")
                    .setDescription("AAYATHAMAA_LYRICS")
                    .setDestinationInExternalPublicDir("/Example Artist Official/Lyrics/" ,"AAYATHAMAA_LYRICS"+".zip");


            // enqueue only queues the request; completion arrives later through the
            // ACTION_DOWNLOAD_COMPLETE receiver.
            lastDownload =  downloadManager.enqueue(request);
            Toast.makeText(getActivity(), "Start downloading...", Toast.LENGTH_SHORT).show();
        }

        else{
            Toast.makeText(getActivity(), "Permission denied.", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so nothing is removed when no tap happened.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver.onComplete);
            getActivity().unregisterReceiver(receiver.onNotificationClick);
        }
    }

    /**
     * Same popup as Fragment_Contact's callDetailsPopup: caption in the thin face and a close
     * button that dismisses whatever popupDialog refers to at click time.
     */
    public void callDetailsPopup(String  caption){


        View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_contact, null);
        alertLayout.setBackgroundColor(Color.TRANSPARENT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.NewDialog);
        builder.setView(alertLayout);
        builder.setCancelable(true);

        Button close_btn = alertLayout.findViewById(R.id.close_popup);


        TextView details_add = alertLayout.findViewById(R.id.detailed_txtview);

        details_add.setTypeface(custom_fontone);
        close_btn.setTypeface(custom_font);
        details_add.setText(""+caption);




        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Try again clicked");
                popupDialog.dismiss();
            }
        });

        popupDialog = builder.create();

        popupDialog.show();
    }
}
