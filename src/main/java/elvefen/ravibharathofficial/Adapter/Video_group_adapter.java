/*
 * Shows one card per video group name, each with a cover image, and opens VideoListActivity for
 * the tapped group unless audio is already streaming. The view holder constructor fills the cover
 * URL list and fetches the shared AudioStreamingManager. RecyclerView always creates a holder
 * before it binds one, so both are ready before the first bind. Binding looks up the cover by
 * adapter position, and a tap maps that same position to a fixed list_id and position extra. The
 * order of the names passed in must therefore match the order of the covers and of the branches
 * below.
 */
package elvefen.ravibharathofficial.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dm.audiostreamer.AudioStreamingManager;

import java.util.ArrayList;

import elvefen.ravibharathofficial.R;
import elvefen.ravibharathofficial.VideoListActivity;

public class Video_group_adapter extends RecyclerView.Adapter<Video_group_adapter.MyViewHolder> {

    /**
     * Assigned in MyViewHolder's constructor rather than here; each click reads it to choose
     * between the warning dialog and opening the list.
     */
    private AudioStreamingManager streamingManager;
    private Context mContext;
    Typeface custom_font;
    /**
     * Replaced by the caller's list in the constructor; its size is the item count, and the entry
     * at a tapped card's index becomes the title extra.
     */
    ArrayList<String> video_nameList = new ArrayList<>();
    /**
     * Every MyViewHolder constructor appends eight URLs, so three holders leave 24 entries; index
     * n still gives card n's cover because each batch repeats the same order.
     */
    ArrayList<String> album_art_url = new ArrayList<>();
    ArrayList<String> color_list = new ArrayList<>();

    public Video_group_adapter(Context mContext, ArrayList<String> video_nameList) {
        this.mContext = mContext;
        this.video_nameList = video_nameList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_group_card_view, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The index is the adapter position itself, so card 2 loads entry 2; each batch holds URLs
        // for positions 0 to 7.
        Picasso.with(mContext)
                .load(album_art_url.get(position))
                .into(holder.img_cross);


        // The listener captures the position of this bind; rebinding the holder installs a new
        // listener with the new position.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While audio plays, a tap only shows a notice and no activity starts.
                if (streamingManager.isPlaying()){
                    new AlertDialog.Builder(mContext)
                            .setTitle("Audio streaming now..!")
                            .setMessage("Already audio was streaming...pause and continue to start videos")
                            .setCancelable(true)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                // Nothing to do here, since an AlertDialog button dismisses the
                                // dialog after its listener runs.
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }else {
                    String title = video_nameList.get(position);


                    Intent mainIntent = new Intent(mContext, VideoListActivity.class);
                    mainIntent.putExtra("title", title);
                    // Starting an activity from a Context that is not an Activity needs a new task
                    // flag, and mContext is whatever Context the caller passed.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Positions 0 to 7 each send their own list_id plus the same index as a
                    // string, e.g. position 3 sends "video_vol1" and "3"; any higher position
                    // sends only the title.
                    if(position == 0) {
                        mainIntent.putExtra("list_id", "video_alattal");
                        mainIntent.putExtra("position", "0");
                    }else if (position == 1){
                        mainIntent.putExtra("list_id", "video_latest");
                        mainIntent.putExtra("position", "1");
                    }else if (position == 2){
                        mainIntent.putExtra("list_id", "video");
                        mainIntent.putExtra("position", "2");
                    }else if (position == 3){
                        mainIntent.putExtra("list_id", "video_vol1");
                        mainIntent.putExtra("position", "3");
                    }else if (position == 4){
                        mainIntent.putExtra("list_id", "video_vol2");
                        mainIntent.putExtra("position", "4");
                    }else if (position == 5){
                        mainIntent.putExtra("list_id", "video_vol3");
                        mainIntent.putExtra("position", "5");
                    }else if (position == 6){

                        mainIntent.putExtra("position", "6");
                        mainIntent.putExtra("list_id", "video_kannada");
                    }else if (position == 7){
                        mainIntent.putExtra("list_id", "video_kavithaigal");
                        mainIntent.putExtra("position", "7");

                    }


                    mContext.startActivity(mainIntent);
                }

            }
        });

        holder.mCardView.setTag(position);

    }

    @Override
    public int getItemCount() {

        return video_nameList.size();
    }

    class  MyViewHolder extends RecyclerView.ViewHolder {

        CardView mCardView;
        ImageView img_cross;

        public MyViewHolder(View itemView) {
            super(itemView);
            custom_font = Typeface.createFromAsset(mContext.getAssets(), "lato_semibold.ttf");

            mCardView = itemView.findViewById(R.id.card_view);
            img_cross = itemView.findViewById(R.id.img_cross);

            // Fetched in every holder, so the field always holds the manager before any card can
            // be tapped.
            streamingManager=AudioStreamingManager.getInstance(mContext);

            // Cover art, indexed by card position
            album_art_url.add("http://media.example/Aayathamaa/Covers/alatal-series-cover.png");
            album_art_url.add("http://media.example/Aayathamaa/Covers/latest.png");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V1-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V2-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V3-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Video-V4-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Video-Kannada-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Video-Kavithai-Cover.jpg");
        }


    }
}
