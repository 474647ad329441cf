/*
 * Binds video album titles and thumbnail URLs into cards and sends taps back to the host through
 * two listener callbacks. A tap on the thumbnail or the card first checks connectivity. It then
 * refuses to start video while the shared AudioStreamingManager reports playback, and otherwise
 * passes the bound position to the VideoPosListener. The download button checks only connectivity
 * before calling the PassIntListener. Both listeners must be set through their setters before the
 * user taps, since the handlers call them without a check. When offline, every handler shows the
 * popup built in callNoInternetPopup.
 */
package elvefen.ravibharathofficial.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dm.audiostreamer.AudioStreamingManager;

import java.util.ArrayList;

import elvefen.ravibharathofficial.Interface.PassIntListener;
import elvefen.ravibharathofficial.Interface.VideoPosListener;
import elvefen.ravibharathofficial.R;
import elvefen.ravibharathofficial.Utils.ConnectionDetector;


    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

        private Context mContext;
        /**
         * albumList, video_url and video_img_url are indexed by the same position, and the
         * constructor replaces these initial empty lists. Only albumList sets the item count, so
         * video_img_url needs at least as many entries.
         */
        private ArrayList<String> albumList = new ArrayList<>();
        ArrayList<String> video_url = new ArrayList<String>();
        ArrayList<String> video_img_url = new ArrayList<String>();
        Typeface custom_font,custom_fontone;
        /**
         * Holds the dialog most recently built by callNoInternetPopup, so its close button has
         * something to dismiss.
         */
        AlertDialog popupDialog;

        VideoPosListener videoPosListener;
        /**
         * Set from AudioStreamingManager.getInstance in each holder constructor. The click
         * handlers ask it whether audio is playing, so video is not started over running audio.
         */
        private AudioStreamingManager streamingManager;


        /**
         * Looks up the card's views once per inflated item; onBindViewHolder fills them and
         * attaches listeners on every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView thumbnail;
            RelativeLayout card_view;
            Button btn_download_video;

            public MyViewHolder(View view) {
                super(view);
               card_view = view.findViewById(R.id.card_view);
                title = view.findViewById(R.id.title);
                thumbnail = view.findViewById(R.id.thumbnail);
                btn_download_video = view.findViewById(R.id.btn_download_video);
                 // Fonts are stored on the adapter, not the holder. callNoInternetPopup reads them
                 // too, so its popup fonts come from the last holder created.
                 custom_font = Typeface.createFromAsset(mContext.getAssets(),  "lato_semibold.ttf");
                 custom_fontone = Typeface.createFromAsset(mContext.getAssets(),  "lato_thin.ttf");
                title.setTypeface(custom_font);


                // Assigned whenever a holder is created but read only in click handlers, and those
                // can only run after at least one holder exists.
                streamingManager = AudioStreamingManager.getInstance(mContext);


            }
        }


        public AlbumsAdapter(Context mContext, ArrayList<String> albumList,ArrayList<String> video_url ,ArrayList<String> video_img_url) {
            this.mContext = mContext;
            this.albumList = albumList;
            this.video_url = video_url;
            this.video_img_url = video_img_url;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_album_card, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Titles are shown upper-cased in the device's default locale, so an album named "live
            // show" appears as "LIVE SHOW".
            holder.title.setText(albumList.get(position).toUpperCase());
            // Picasso loads the thumbnail URL at the same index asynchronously into the holder's
            // ImageView.
            Picasso.with(mContext).load(video_img_url.get(position)).into(holder.thumbnail);

           // The thumbnail and card handlers behave the same. The final position is captured at
           // bind time, so a tap reports the index this holder was last bound to.
           holder.thumbnail.setOnClickListener(new View.OnClickListener() {

                public void onClick(final View view) {
                    // A new ConnectionDetector is built on each tap, so connectivity is checked at
                    // the moment of the click rather than cached.
                    isInternetAvailable = getNetworkState().isConnectingToInternet();
                    if (isInternetAvailable) {
                        // While audio plays, only an informational dialog appears and the video
                        // listener is not called. Its Ok button does nothing beyond the dialog's
                        // default dismiss.
                        if (streamingManager.isPlaying())
                        {
                            new AlertDialog.Builder(mContext)
                                    .setTitle("Audio streaming now..!")
                                    .setMessage("Already audio was streaming...pause and continue to start videos")
                                    .setCancelable(true)
                                    .setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {


                                                }
                                            }).show();
                        } else {
                            videoPosListener.onVideoPosListener(position, view);
                        }
                    } else {
                        callNoInternetPopup();
                    }

                }
            });
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isInternetAvailable = getNetworkState().isConnectingToInternet();
                    if(isInternetAvailable){
                        if (streamingManager.isPlaying())
                        {
                            new AlertDialog.Builder(mContext)
                                    .setTitle("Audio streaming now..!")
                                    .setMessage("Already audio was streaming...pause and continue to start videos")
                                    .setCancelable(true)
                                    .setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {


                                                }
                                            }).show();
                        } else {
                            videoPosListener.onVideoPosListener(position, view);
                        }
                    }else{
                        callNoInternetPopup();
                    }
                }
            });
            // Download skips the audio check; only connectivity gates the call to passIntListener.
            holder.btn_download_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isInternetAvailable = getNetworkState().isConnectingToInternet();
                    if(isInternetAvailable){
                        passIntListener.onPassIntListener(position, view);}
                    else{
                        callNoInternetPopup();
                    }
                }
            });

            // Tags are rewritten on every bind, so a recycled view carries the position it
            // currently shows.
            holder.card_view.setTag(position);
            holder.title.setTag(position);
            holder.btn_download_video.setTag(position);

        }

        /**
         * Overwritten at the start of each click handler before being read, so it only reflects
         * the latest check.
         */
        protected boolean isInternetAvailable;

       public ConnectionDetector getNetworkState() {

                return new ConnectionDetector(mContext);

        }

        /**
         * Each call builds and shows a new dialog and replaces popupDialog. The close button
         * dismisses whichever dialog was created last.
         */
        public void callNoInternetPopup(){
            // Inflated with a null parent because the AlertDialog hosts the view rather than a
            // layout in this list.
            View view = LayoutInflater.from(mContext).inflate(R.layout.nointernetpopup,null);
            view.setBackgroundColor(Color.TRANSPARENT);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.NewDialog);
            builder.setView(view);
            builder.setCancelable(true);

            Button popup_btn = view.findViewById(R.id.popupclose);
            TextView ohtxtview = view.findViewById(R.id.ohtxtview);
            TextView somethingtxt = view.findViewById(R.id.somethingtxt);
            // The fonts come from holder construction, which has already run by the time any click
            // can open this popup.
            ohtxtview.setTypeface(custom_fontone);
            somethingtxt.setTypeface(custom_font);
            popup_btn.setTypeface(custom_fontone);
            popup_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)  {
                    System.out.println("Try again clicked");
                    popupDialog.dismiss();
                }
            });
            popupDialog = builder.create();
            popupDialog.show();
        }

        /**
         * Receives the position of a download tap and must be set through setPassIntListener
         * before items are clicked.
         */
        PassIntListener passIntListener;
        public void setPassIntListener(PassIntListener passIntListener) {
            this.passIntListener = passIntListener;
        }

        public void setonVideoPosListener(VideoPosListener listener) {
            this.videoPosListener = listener;
        }

        @Override
        public int getItemCount() {
            // The count follows albumList only; the URL lists are not consulted.
            return albumList.size();
        }
    }
