package elvefen.ravibharathofficial;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import elvefen.ravibharathofficial.Utils.TypeWriter;

/**
 * Splash screen: types the app name out, then after a fixed delay opens Navigation_Activity and
 * removes itself from the back stack.
 */
public class MainActivity extends AppCompatActivity {

    TypeWriter txt_appname;

    Typeface custom_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txt_appname = findViewById(R.id.txt_appname);

        custom_font = Typeface.createFromAsset(getAssets(), "lato_semibold.ttf");
        txt_appname.setTypeface(custom_font);
        txt_appname.setText("");
        // At 50 ms per character, a 10-character name finishes typing in about 500 ms, well within
        // the 2000 ms the splash stays up.
        txt_appname.setCharacterDelay(50);
        txt_appname.animateText(getResources().getString(R.string.app_name));

        // Created on the UI thread in onCreate, so the handler uses the main looper and run()
        // executes on the UI thread.
        new Handler().postDelayed(new Runnable() {

            /*
                 * Showing splash screen with a timer.
                 */

            @Override
            public void run() {
                // Nothing more to do if the user has left the splash, with back, in the meantime.
                if (isFinishing()) {
                    return;
                }
                // This method will be executed once the timer is over
                // Start your app main activity
                startActivity(new Intent(getApplicationContext(), Navigation_Activity.class));
                // close this activity
                finish();
            }
        }, 2000);

    }
}
