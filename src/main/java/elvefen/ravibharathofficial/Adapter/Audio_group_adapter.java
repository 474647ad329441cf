/*
 * Shows a set of audio groups as cards, each with a name, a cover image and a play-all button, and
 * opens MusicActivity for the tapped group. The holder constructor loads the font, gets the shared
 * AudioStreamingManager, builds an AudioWidget and fills the cover URL list, storing all of these
 * on the adapter. Binding therefore relies on onCreateViewHolder having created a holder first. A
 * card tap hides the audio widget if audio is playing, then starts MusicActivity with the group's
 * title and a list_id chosen by position. Play-all sends the same intent plus a play flag.
 */
package elvefen.ravibharathofficial.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dm.audiostreamer.AudioStreamingManager;

import java.util.ArrayList;

import elvefen.ravibharathofficial.MusicActivity;
import elvefen.ravibharathofficial.R;

import com.cleveroad.audiowidget.AudioWidget;

public class Audio_group_adapter extends RecyclerView.Adapter<Audio_group_adapter.MyViewHolder> {
    Typeface custom_font;
    /**
     * Supplies both the displayed names and the item count, and its index also selects the cover
     * URL and the list_id.
     */
    ArrayList<String> audio_nameList = new ArrayList<String>();
    /**
     * Filled in the holder constructor, not here; the entry at index i is the cover for the group
     * at position i.
     */
    ArrayList<String> album_art_url = new ArrayList<String>();
    private Context mContext;
    /**
     * Shared through getInstance and checked on a card tap before opening a group.
     */
    AudioStreamingManager streamingManager;

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView mCardView;
        TextView audio_name;
        Button play_all;
        ImageView img_cross;
        MyViewHolder(View view) {
            super(view);
           // The font lives on the adapter, so each new holder reloads it and binding applies the
           // one loaded last.
           custom_font = Typeface.createFromAsset(mContext.getAssets(), "lato_semibold.ttf");
            mCardView = view.findViewById(R.id.card_view);
            audio_name = view.findViewById(R.id.audio_group_name_txt);
            play_all = view.findViewById(R.id.play_all);
            img_cross = view.findViewById(R.id.img_cross);


            streamingManager = AudioStreamingManager.getInstance(mContext);
            // Each holder builds a new AudioWidget and overwrites the adapter's field, so click
            // handlers act on the widget built most recently.
            audioWidget = new AudioWidget.Builder(mContext)
                    .defaultAlbumDrawable(mContext.getResources().getDrawable(R.drawable.circle_rb)).build();



            // Cover art for each audio group, in list order
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-V1-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-V2-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-V3-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-V4-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-V5-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-V6-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-Tracks-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-Kavithai-Cover.jpg");
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-Kannada-Cover.jpg");
            // Ten covers, lining up with the ten positions that the click handlers map to a
            // list_id.
            album_art_url.add("http://media.example/Aayathamaa/Covers/Audio-Kids-Cover.jpg");

        }

    }
    public Audio_group_adapter(Context mContext, ArrayList<String> audio_nameList) {
        this.mContext = mContext;
        this.audio_nameList = audio_nameList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.audio_card_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The typeface is applied on every bind because it is held on the adapter rather than set
        // once in the holder.
        holder.audio_name.setTypeface(custom_font);
        holder.audio_name.setText(audio_nameList.get(position));
        // The position indexes the cover list, so audio_nameList should not hold more entries than
        // there are covers.
        Picasso.with(mContext).load(album_art_url.get(position)).into(holder.img_cross);



        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time, while the title is read from the list when
                // the card is tapped.
                final String title = audio_nameList.get(position);

                // While audio plays, the widget's control and state listeners are detached before
                // it is hidden.
                if (streamingManager.isPlaying()) {
                    audioWidget.controller().onControlsClickListener(null);
                    audioWidget.controller().onWidgetStateChangedListener(null);
                    audioWidget.hide();
                }

                Intent intent = new Intent(mContext, MusicActivity.class);
                intent.putExtra("title", title);
                // Maps the position to the list_id extra, so position 6 gives "music_tracks" and
                // position 9 gives "music_kids". Positions above 9 add no list_id.
                if (position == 0) intent.putExtra("list_id", "music");
                else if (position == 1) intent.putExtra("list_id", "music_two");
                else if (position == 2) intent.putExtra("list_id", "music_three");
                else if (position == 3) intent.putExtra("list_id", "music_four");
                else if (position == 4) intent.putExtra("list_id", "music_five");
                else if (position == 5) intent.putExtra("list_id", "music_six");
                else if (position == 6) intent.putExtra("list_id", "music_tracks");
                else if (position == 7) intent.putExtra("list_id", "music_kavithaigal");
                else if (position == 8) intent.putExtra("list_id", "music_kannada");
                else if (position == 9) intent.putExtra("list_id", "music_kids");


                mContext.startActivity(intent);
            }
        });

        // Differs from a card tap only by adding play = "true" and by skipping the widget check.
        holder.play_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String title = audio_nameList.get(position);
                Intent intent = new Intent(mContext, MusicActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("play", "true");
                if (position == 0) intent.putExtra("list_id", "music");
                else if (position == 1) intent.putExtra("list_id", "music_two");
                else if (position == 2) intent.putExtra("list_id", "music_three");
                else if (position == 3) intent.putExtra("list_id", "music_four");
                else if (position == 4) intent.putExtra("list_id", "music_five");
                else if (position == 5) intent.putExtra("list_id", "music_six");
                else if (position == 6) intent.putExtra("list_id", "music_tracks");
                else if (position == 7) intent.putExtra("list_id", "music_kavithaigal");
                else if (position == 8) intent.putExtra("list_id", "music_kannada");
                else if (position == 9) intent.putExtra("list_id", "music_kids");
                mContext.startActivity(intent);
            }
        });


        // Tags hold the bound position and are refreshed on every bind.
        holder.mCardView.setTag(position);

        holder.play_all.setTag(position);


    }

    @Override
    public int getItemCount() {
        return audio_nameList.size();
    }
    /**
     * Declared after its uses but assigned in the holder constructor, so it is set before any
     * click handler runs.
     */
    AudioWidget audioWidget;


}
