/*
 * Inflates the home layout and, each time the view is created, builds and shows a dialog from the
 * closure layout. That dialog has to be ended through its own close button, which dismisses it and
 * then finishes the host activity. After the dialog is shown, two fonts from the app assets are
 * applied to four text views. The dialog is kept in a field so the click listener and
 * onDestroyView act on the same instance.
 */
package elvefen.ravibharathofficial.Fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import elvefen.ravibharathofficial.R;

/**
 * Fragment showing the home screen together with a non-cancelable closure popup.
 */
public class WebViewFragment extends Fragment {
    /**
     * Assigned in onCreateView; onDestroyView dismisses whatever dialog this holds.
     */
    AlertDialog popupDialog;
    Typeface custom_font, custom_font1;
    TextView txt_slogan, rj_bh_txt, greetings_rv, slo_txt_small;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * Inflate required layouts and set typeface to it's text's.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);

        // Inflated with no parent because the dialog hosts this view, not the fragment's
        // container.
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_closure, null);
        popupView.setBackgroundColor(Color.TRANSPARENT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.NewDialog);
        builder.setView(popupView);
        // With cancel turned off, the back key and taps outside leave the dialog open, so the
        // close button is the way out.
        builder.setCancelable(false);
        Button btnClose = popupView.findViewById(R.id.close_popup_email);
        // Closing the popup also closes the activity
        btnClose.setOnClickListener(view1 -> {
            // Reads the field rather than a local; it is assigned below before show(), so it is
            // set by the time any click arrives.
            popupDialog.dismiss();
            getActivity().finish();
        });
        popupDialog = builder.create();
        popupDialog.show();

        // Fonts are looked up in the assets folder by file name; the thin one goes only to
        // slo_txt_small and the semibold one to the other three views.
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "lato_thin.ttf");
        custom_font1 = Typeface.createFromAsset(getActivity().getAssets(), "lato_semibold.ttf");

        txt_slogan = view.findViewById(R.id.txt_slogan);
        rj_bh_txt = view.findViewById(R.id.rj_bh_txt);
        greetings_rv = view.findViewById(R.id.greetings_rv);
        slo_txt_small = view.findViewById(R.id.slo_txt_small);

        txt_slogan.setTypeface(custom_font1);
        rj_bh_txt.setTypeface(custom_font1);
        greetings_rv.setTypeface(custom_font1);
        slo_txt_small.setTypeface(custom_font);

        return view;
    }

    /**
     * The popup goes with the view, so a recreated view shows only its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        popupDialog.dismiss();
    }}
