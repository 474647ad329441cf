/*
 * Hosts a left drawer whose rows swap the single fragment shown in the mainlistviewLayout
 * container between home, audio, video, lyrics and contact sections. The field nav_selected holds
 * the tag of the shown fragment: each switch looks that fragment up by tag, removes it and adds
 * the new one under its own tag in one transaction. It then moves the row highlight, sets the
 * toolbar title, closes the drawer, rotates the menu button and stores the new tag. Audio and
 * video first need a network connection, and video is refused while the shared audio stream plays.
 * Back presses and the exit button both pass through the same playing-stream check before ending
 * the task.
 */
package elvefen.ravibharathofficial;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import dm.audiostreamer.AudioStreamingManager;

import elvefen.ravibharathofficial.Fragment.Fragment_Audio;
import elvefen.ravibharathofficial.Fragment.Fragment_Contact;
import elvefen.ravibharathofficial.Fragment.Fragment_Lyrics;
import elvefen.ravibharathofficial.Fragment.Fragment_Video;
import elvefen.ravibharathofficial.Fragment.WebViewFragment;
import elvefen.ravibharathofficial.Utils.ConnectionDetector;

import com.cleveroad.audiowidget.AudioWidget;

public class Navigation_Activity extends AppCompatActivity {

    DrawerLayout drawer_layout;
    /**
     * from comes from the launching intent's "from" extra and stays null when there are no extras;
     * only the value "audio" changes what onCreate shows.
     */
    String from, nav_selected;
    /**
     * The forward_ arrows and view_ markers come in pairs, one pair per drawer row; every switch
     * shows the chosen row's pair and hides the other four of each group, so one row is marked at
     * a time.
     */
    ImageView forward_audio, forward_lyrics, forward_video, forward_contact, forward_home;

    RelativeLayout homeLay, audio_lay, video_lay, lyrics_lay, contact_lay;

    View view_audio, view_lyrics, view_video, view_contact, view_home;

    Button exit_btn, openMenuBtn;

    /**
     * Shared streaming manager, taken from getInstance with the application context; its isPlaying
     * state gates the video row and both exit paths.
     */
    private AudioStreamingManager streamingManager;

    AudioWidget audioWidget;

    Toolbar toolbar;

    /**
     * True only during the 2000 ms after a first back press with the drawer closed; a second press
     * inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Holds the latest no-internet dialog; each call to callNoInternetPopup overwrites it.
     */
    AlertDialog popupDialog;
    /**
     * custom_font is the thin face and custom_fontone the semibold face, both loaded in onCreate
     * and applied to the no-internet dialog's texts and button.
     */
    Typeface custom_fontone, custom_font;
    /**
     * 1 means back closes the drawer; 0 means back goes to the double-press exit check. Only the
     * drawer listener changes it.
     */
    int stateclosed = 0;
    /**
     * Overwritten on each audio or video click that is not a reselect, so it reflects only the
     * most recent check.
     */
    protected boolean isInternetAvailable;

    private String NOTIFICATION_CHANNEL_DESC = "Testing";
    private static final String NOTIFICATION_CHANNEL_ID = "101";
    private static final CharSequence NOTIFICATION_CHANNEL_NAME = "ArtistName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // Set before any click handler can run, since every handler calls equals on it and a null
        // would throw. A recreated activity takes back the tag of the fragment it restores.
        nav_selected = savedInstanceState == null ? "WebViewFragment" : savedInstanceState.getString("nav_selected");
        // Binds all drawer views; it must run before the setOnClickListener calls below, since
        // those fields are null until then and the calls would throw.
        initialize();
        drawer_layout = findViewById(R.id.drawer_layout);
        streamingManager = AudioStreamingManager.getInstance(getApplicationContext());
        audioWidget = new AudioWidget.Builder(getApplicationContext())
                .defaultAlbumDrawable(getResources().getDrawable(R.drawable.circle_rb))
                .build();

        // MainActivity starts this activity with no extras, so extras is null on that path and
        // from stays null, which leads to the home fragment below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from = extras.getString("from", null);
        }
        custom_font = Typeface.createFromAsset(getAssets(), "lato_thin.ttf");
        custom_fontone = Typeface.createFromAsset(getAssets(), "lato_semibold.ttf");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer_layout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // Called as the drawer starts to move and again once it settles, opened by the
                // menu button or a swipe. A settled closed drawer sets 0 and anything else sets 1.
                if (newState == DrawerLayout.STATE_IDLE && !drawer_layout.isDrawerOpen(Gravity.LEFT)) {
                    stateclosed = 0;
                } else{
                    stateclosed = 1;
                }
            }
        });

        // Rotates before opening; rotateMenuButton runs again after each row choice, so the button
        // turns both on open and on selection.
        openMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateMenuButton();
                drawer_layout.openDrawer(Gravity.LEFT);
            }
        });

        homeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking the row already shown only closes the drawer; no transaction is made and
                // the shown fragment keeps its state.
                if(nav_selected.equals("WebViewFragment")) {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                    nav_selected = "WebViewFragment";
                    rotateMenuButton();
                }else {
                    loadHomeFragment();
                }
            }
        });

        audio_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nav_selected.equals("Fragment_Audio")) {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                    nav_selected = "Fragment_Audio";
                    rotateMenuButton();
                }else {
                    // A fresh ConnectionDetector is made for each check; without a connection the
                    // drawer closes and the no-internet dialog appears instead of a switch.
                    isInternetAvailable = getNetworkState().isConnectingToInternet();
                    if (isInternetAvailable) {
                        loadAudioFragment();
                    } else {
                        drawer_layout.closeDrawer(Gravity.LEFT);
                        callNoInternetPopup();
                    }
                }
            }
        });

        video_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(nav_selected.equals("Fragment_Video")) {
                        drawer_layout.closeDrawer(Gravity.LEFT);
                        nav_selected = "Fragment_Video";
                        rotateMenuButton();
                    }else {

                    isInternetAvailable = getNetworkState().isConnectingToInternet();
                    if (isInternetAvailable) {
                        // Video is not opened while audio streams; the dialog's Ok does nothing,
                        // so the current section stays shown and nav_selected is unchanged.
                        if (streamingManager.isPlaying()) {
                            new AlertDialog.Builder(Navigation_Activity.this)
                                    .setTitle("Audio streaming now..!")
                                    .setMessage("Already audio was streaming...pause and continue to start videos")
                                    .setCancelable(true)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        } else {
                            // Looked up under the old tag before nav_selected changes; null means
                            // no fragment with that tag is attached, and the new one is simply
                            // added.
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(nav_selected);
                            view_audio.setVisibility(View.GONE);
                            view_contact.setVisibility(View.GONE);
                            view_video.setVisibility(View.VISIBLE);
                            view_home.setVisibility(View.GONE);
                            view_lyrics.setVisibility(View.GONE);

                            forward_home.setVisibility(View.GONE);
                            forward_audio.setVisibility(View.GONE);
                            forward_contact.setVisibility(View.GONE);
                            forward_video.setVisibility(View.VISIBLE);
                            forward_lyrics.setVisibility(View.GONE);

                            if (fragment != null) {
                                // Remove and add share one transaction, so the old and new section
                                // are applied together rather than in two separate commits.
                                getSupportFragmentManager().beginTransaction()
                                        .remove(fragment).add(R.id.mainlistviewLayout, Fragment_Video.newInstance(), "Fragment_Video").addToBackStack(null).commit();
                            } else {

                                getSupportFragmentManager().beginTransaction()
                                        .add(R.id.mainlistviewLayout, Fragment_Video.newInstance(), "Fragment_Video").addToBackStack(null).commit();
                            }

                            // The leading spaces match the other section titles set in this class.
                            toolbar.setTitle("          Video");
                            drawer_layout.closeDrawer(Gravity.LEFT);
                            // Stored after the commit so the next switch finds this fragment by
                            // the "Fragment_Video" tag.
                            nav_selected = "Fragment_Video";
                            rotateMenuButton();
                        }
                    } else {
                        drawer_layout.closeDrawer(Gravity.LEFT);
                        callNoInternetPopup();
                    }
                }
            }
        });

        lyrics_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lyrics needs no network check and does not look at the audio stream, unlike the
                // audio and video rows.
                if(nav_selected.equals("Fragment_Lyrics")) {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                    nav_selected = "Fragment_Lyrics";
                    rotateMenuButton();
                }else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nav_selected);
                    view_audio.setVisibility(View.GONE);
                    view_contact.setVisibility(View.GONE);
                    view_video.setVisibility(View.GONE);
                    view_home.setVisibility(View.GONE);
                    view_lyrics.setVisibility(View.VISIBLE);

                    forward_home.setVisibility(View.GONE);
                    forward_audio.setVisibility(View.GONE);
                    forward_contact.setVisibility(View.GONE);
                    forward_video.setVisibility(View.GONE);
                    forward_lyrics.setVisibility(View.VISIBLE);

                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction()
                                .remove(fragment).add(R.id.mainlistviewLayout, Fragment_Lyrics.newInstance(), "Fragment_Lyrics").addToBackStack(null).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.mainlistviewLayout, Fragment_Lyrics.newInstance(), "Fragment_Lyrics").addToBackStack(null).commit();
                    }
                    toolbar.setTitle("          Lyrics");
                    drawer_layout.closeDrawer(Gravity.LEFT);
                    nav_selected = "Fragment_Lyrics";
                    rotateMenuButton();
                }
            }
        });

        // Contact follows the lyrics pattern: no network or stream check before the switch.
        contact_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nav_selected.equals("Fragment_Contact")){
                    drawer_layout.closeDrawer(Gravity.LEFT);
                    nav_selected = "Fragment_Contact";
                    rotateMenuButton();
                }else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nav_selected);
                    view_audio.setVisibility(View.GONE);
                    view_contact.setVisibility(View.VISIBLE);
                    view_video.setVisibility(View.GONE);
                    view_home.setVisibility(View.GONE);
                    view_lyrics.setVisibility(View.GONE);

                    forward_home.setVisibility(View.GONE);
                    forward_audio.setVisibility(View.GONE);
                    forward_contact.setVisibility(View.VISIBLE);
                    forward_video.setVisibility(View.GONE);
                    forward_lyrics.setVisibility(View.GONE);

                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction()
                                .remove(fragment).add(R.id.mainlistviewLayout, Fragment_Contact.newInstance(), "Fragment_Contact").addToBackStack(null).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.mainlistviewLayout, Fragment_Contact.newInstance(), "Fragment_Contact").addToBackStack(null).commit();
                    }
                    toolbar.setTitle("          Contact");
                    drawer_layout.closeDrawer(Gravity.LEFT);
                    nav_selected = "Fragment_Contact";
                    rotateMenuButton();
                }
            }
        });

        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android O up, a playing stream brings a confirm dialog; Yes stops it before
                // finishAffinity while "No, Continue" ends the task without calling onStop. Below
                // O the task ends at once without stopping the stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (streamingManager.isPlaying()) {
                        new AlertDialog.Builder(Navigation_Activity.this)
                                .setMessage("Stop playing & exit")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (streamingManager.isPlaying()) {
                                            streamingManager.onStop();
                                        }
                                        finishAffinity();
                                    }
                                })
                                .setNegativeButton("No, Continue", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finishAffinity();
                                    }
                                })
                                .show();
                    } else {
                        // Nothing is playing, so the task ends without a prompt.
                        finishAffinity();
                    }
                } else {
                    finishAffinity();
                }
            }
        });

        // Sets the start title "ARTIST OFFICIAL"; section switches later replace it.
        setupToolbar();

        // With from set to "audio" on a fresh start, audio loads without the network check the
        // drawer row makes; any other non-null from value adds no fragment here.
        if (from != null) {
            // Skipped on recreation too, where the restored audio section is already shown.
            if (from.equals("audio") && savedInstanceState == null) {
                loadAudioFragment();
            }
        } else {
            // On recreation the fragment manager restores the attached fragment itself, so adding
            // here again would put a second home fragment in the container.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.mainlistviewLayout, WebViewFragment.newInstance(), "WebViewFragment").addToBackStack(null).commit();
                nav_selected = "WebViewFragment";
                view_audio.setVisibility(View.GONE);
                view_contact.setVisibility(View.GONE);
                view_video.setVisibility(View.GONE);
                view_lyrics.setVisibility(View.GONE);
                view_home.setVisibility(View.VISIBLE);

                forward_home.setVisibility(View.VISIBLE);
                forward_audio.setVisibility(View.GONE);
                forward_lyrics.setVisibility(View.GONE);
                forward_contact.setVisibility(View.GONE);
                forward_video.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the no-internet dialog. A new dialog is built on each call and kept in popupDialog
     * so the close button can dismiss it.
     */
    public void callNoInternetPopup() {
        // Inflated with no parent because the dialog, not the activity layout, hosts this view.
        View root = LayoutInflater.from(this).inflate(R.layout.nointernetpopup, null);
        root.setBackgroundColor(Color.TRANSPARENT);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NewDialog);
        builder.setView(root);
        builder.setCancelable(true);
        // Lookups go through root since these views live in the popup layout, not in the
        // activity's own layout.
        Button popup_button = root.findViewById(R.id.popupclose);

        TextView popup_oh_txt = root.findViewById(R.id.ohtxtview);
        TextView popup_txtview = root.findViewById(R.id.somethingtxt);

        // Relies on custom_font and custom_fontone, which onCreate loads before any click handler
        // can reach this method.
        popup_oh_txt.setTypeface(custom_fontone);
        popup_txtview.setTypeface(custom_font);
        popup_button.setTypeface(custom_fontone);

        popup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Try again clicked");
                // popupDialog is assigned below, before show(), so it is already set by the
                // time this button can be clicked.
                popupDialog.dismiss();

            }
        });
        popupDialog = builder.create();
        popupDialog.show();
    }

    /**
     * Returns a new detector on each call; callers read isConnectingToInternet right away and keep
     * no instance.
     */
    public ConnectionDetector getNetworkState() {
        return new ConnectionDetector(this);
    }

    /**
     * Unlike the audio drawer row, this method makes no network check itself, so the onCreate path
     * with from "audio" reaches it without one.
     */
    private void loadAudioFragment(){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(nav_selected);
        view_audio.setVisibility(View.VISIBLE);
        view_contact.setVisibility(View.GONE);
        view_video.setVisibility(View.GONE);
        view_home.setVisibility(View.GONE);
        view_lyrics.setVisibility(View.GONE);

        forward_home.setVisibility(View.GONE);
        forward_audio.setVisibility(View.VISIBLE);
        forward_contact.setVisibility(View.GONE);
        forward_video.setVisibility(View.GONE);
        forward_lyrics.setVisibility(View.GONE);

        // Both branches set the same title and close the drawer; they differ only in whether an
        // old fragment is removed first.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment).add(R.id.mainlistviewLayout, Fragment_Audio.newInstance(), "Fragment_Audio")
                    .addToBackStack(null).commit();
            toolbar.setTitle("          Audio");
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mainlistviewLayout, Fragment_Audio.newInstance(), "Fragment_Audio")
                    .addToBackStack(null).commit();
            toolbar.setTitle("          Audio");
            drawer_layout.closeDrawer(Gravity.LEFT);
        }
        // Set after the commit so later switches and onSaveInstanceState see the audio tag.
        nav_selected = "Fragment_Audio";
        rotateMenuButton();
    }

    /**
     * Loads ani_rotate anew on each call; a repeat count of 0 plays it once, and a new call
     * restarts it on the button.
     */
    public void rotateMenuButton() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_rotate);
        rotateAnimation.setRepeatCount(0);
        openMenuBtn.startAnimation(rotateAnimation);
    }

    /**
     * Repeats the setSupportActionBar call made in onCreate and turns on the home display before
     * setting the start title.
     */
    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been given the
        // toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("          ARTIST OFFICIAL");
    }

    /**
     * Same switch pattern as loadAudioFragment, for the home section under the "WebViewFragment"
     * tag and with no network check.
     */
    public void loadHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(nav_selected);
        view_audio.setVisibility(View.GONE);
        view_contact.setVisibility(View.GONE);
        view_video.setVisibility(View.GONE);
        view_lyrics.setVisibility(View.GONE);
        view_home.setVisibility(View.VISIBLE);

        forward_home.setVisibility(View.VISIBLE);
        forward_audio.setVisibility(View.GONE);
        forward_lyrics.setVisibility(View.GONE);
        forward_contact.setVisibility(View.GONE);
        forward_video.setVisibility(View.GONE);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment).add(R.id.mainlistviewLayout, WebViewFragment.newInstance(), "WebViewFragment")
                    .addToBackStack(null).commit();
            toolbar.setTitle("          Home");
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mainlistviewLayout, WebViewFragment.newInstance(), "WebViewFragment")
                    .addToBackStack(null).commit();
            toolbar.setTitle("          Home");
            drawer_layout.closeDrawer(Gravity.LEFT);
        }
        nav_selected = "WebViewFragment";
        rotateMenuButton();
    }

    /**
     * Binds the drawer rows, markers and both buttons; the drawer layout and toolbar are bound
     * separately in onCreate and setupToolbar.
     */
    private void initialize() {
        exit_btn = findViewById(R.id.exit_btn);
        homeLay = findViewById(R.id.homeLay);
        audio_lay = findViewById(R.id.audio_lay);
        video_lay = findViewById(R.id.video_lay);
        contact_lay = findViewById(R.id.contact_lay);
        lyrics_lay = findViewById(R.id.lyrics_lay);

        forward_contact = findViewById(R.id.forward_contact);
        forward_video = findViewById(R.id.forward_video);
        forward_audio = findViewById(R.id.forward_audio);
        forward_home = findViewById(R.id.forward_home);
        forward_lyrics = findViewById(R.id.forward_lyrics);

        view_contact = findViewById(R.id.view_contact);
        view_lyrics = findViewById(R.id.view_lyrics);
        view_video = findViewById(R.id.view_video);
        view_audio = findViewById(R.id.view_audio);
        view_home = findViewById(R.id.view_home);

        openMenuBtn = findViewById(R.id.openMenuBtn);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so a recreated activity still knows which tag its restored
        // fragment carries.
        outState.putString("nav_selected", nav_selected);
    }

    /**
     * super.onBackPressed is never called, so back never pops the back stack entries that each
     * switch adds; it only closes the drawer, arms the exit or ends the task.
     */
    @Override
    public void onBackPressed() {
        if (stateclosed == 1) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        }else if (stateclosed == 0){
            if (doubleBackToExitPressedOnce) {
                // finishAffinity exists from Jelly Bean on; older versions only finish this
                // activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Same stop-or-continue choice as the exit button; both answers end the
                        // task, and only Yes stops the stream first.
                        if (streamingManager.isPlaying()) {
                            new AlertDialog.Builder(this)
                                    .setMessage("Stop playing & exit")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (streamingManager.isPlaying()) {
                                                streamingManager.onStop();
                                            }
                                            finishAffinity();
                                        }
                                    })
                                    .setNegativeButton("No, Continue", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finishAffinity();
                                        }
                                    })
                                    .show();
                        } else {
                            finishAffinity();
                        }
                    } else {
                        finishAffinity();
                    }
                } else {
                    finish();
                }
            } else {
            // Example: a press at 0 s arms the flag and a second at 1.5 s exits, but a second at
            // 2.5 s finds it reset and only arms it again.
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs on the same thread that
            // reads the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
        }
    }

}
