/*
 * Shows a JcPlayerView loaded with a one-track playlist that streams an mp3 from a URL; the list
 * is built once in onCreate and handed to the player.
 */
package elvefen.ravibharathofficial;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;

import java.util.ArrayList;

public class NewMusicActivity extends AppCompatActivity {

    JcPlayerView jcplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_music);


        jcplayer = findViewById(R.id.jcplayer);

        ArrayList<JcAudio> jcAudios = new ArrayList<>();

        // Each JcAudio pairs a display title with a stream URL; more tracks would be further add
        // calls before initPlaylist.
        jcAudios.add(JcAudio.createFromURL("Aayathamaa","http://www.artist-site.example/Aayathamaa/ACD1/01%20AAYATHAMAA.mp3"));

        jcplayer.initPlaylist(jcAudios, null);

    }

}
