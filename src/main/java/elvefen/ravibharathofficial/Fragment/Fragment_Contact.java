/*
 * Shows a contact and support screen whose five text rows each open a popup. Two show fixed
 * explanatory text, one shows a postal address, one offers email and one lists bank details. Every
 * popup is an inflated layout inside an AlertDialog with the NewDialog style, and each is stored
 * in the single popupDialog field that its close button dismisses. The two typefaces are loaded
 * with the view and applied to headings, buttons and body text in every popup. Tapping the address
 * or a bank entry copies its text to the clipboard and confirms with a toast.
 */
package elvefen.ravibharathofficial.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import elvefen.ravibharathofficial.R;

public class Fragment_Contact extends Fragment {
    ScrollView scrollView;
    TextView support_txt,how_txt,address_txt,email_txt,bank_txt;
    /**
     * Looked up from the fragment layout; the email popup finds its own rows under the same IDs in
     * its inflated layout and uses those instead.
     */
    RelativeLayout bank_details_layout,all_bank_details_lay,img_layout,emailonelay,email_two_layout;
    /**
     * custom_font (semibold) goes on headings and buttons, custom_fontone (thin) on body text
     * inside the popups.
     */
    Typeface custom_font,custom_fontone;
    /**
     * Shared by all popups: each new popup overwrites it, and every close button dismisses
     * whatever it refers to at click time, which is the most recently created popup.
     */
    AlertDialog popupDialog;

    public static Fragment_Contact newInstance() {
        return new Fragment_Contact();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_contact, container, false);

        // Loaded in onCreateView, so each rebuilt view loads both faces again from assets.
        custom_font = Typeface.createFromAsset(container.getContext().getAssets(),  "lato_semibold.ttf");
        custom_fontone = Typeface.createFromAsset(container.getContext().getAssets(),  "lato_thin.ttf");

        support_txt = view.findViewById(R.id.support_txt);
        how_txt = view.findViewById(R.id.how_txt);
        address_txt = view.findViewById(R.id.address_txt);
        email_txt = view.findViewById(R.id.email_txt);
        bank_txt = view.findViewById(R.id.bank_txt);

        emailonelay = view.findViewById(R.id.emailonelay);
        email_two_layout = view.findViewById(R.id.email_two_layout);
        bank_details_layout = view.findViewById(R.id.bank_details_layout);
        all_bank_details_lay = view.findViewById(R.id.all_bank_details_lay);

        img_layout = view.findViewById(R.id.img_layout);

        support_txt.setTypeface(custom_font);
        how_txt.setTypeface(custom_font);
        address_txt.setTypeface(custom_font);
        email_txt.setTypeface(custom_font);
        bank_txt.setTypeface(custom_font);


        support_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = "First of all, thank you for your generosity and your willingness to support this ministry. We are honored by the trust you have in this ministry, and we are grateful for your commitment to support us to take God's Word in its various forms across the globe through all kinds of media.";


                // The text is fixed here. callDetailsPopup shows it with no formatting.
                callDetailsPopup(data);
            }
        });

        how_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = "Your support can help in many ways. It can help cover a variety of expenses like audio\u2014sequencing, recording, studio rent, production etc.; and video\u2014location rent, transportation, food, accommodation, props, camera rent, production costs, post production costs etc. Your contribution can also help us cover day-to-day operating expenses! Please inform us at ministry@mail.example, if you have made or wish to make a contribution.";


                callDetailsPopup(data);
            }
        });

        address_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three literal pieces joined with newlines; callAddressPopup displays this string
                // and copies exactly it.
                String data = "Jane Doe\nAddress: 12, Sample Street, Example Nagar,\n" +
                        "Example Town, Example City,\n" +
                        "Example State, India - 000000";


                callAddressPopup(data);
            }
        });

        email_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Inflated with no parent because the dialog provides the window the layout ends
                // up in.
                View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_email, null);
                alertLayout.setBackgroundColor(Color.TRANSPARENT);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.NewDialog);
                builder.setView(alertLayout);
                // Cancelable, so back press or an outside tap closes the popup as well as the
                // close button.
                builder.setCancelable(true);

                Button close_btn = alertLayout.findViewById(R.id.close_popup_email);

                 TextView email_one = alertLayout.findViewById(R.id.email_one);
                 TextView email_two = alertLayout.findViewById(R.id.email_two);
                 TextView email_us_txt = alertLayout.findViewById(R.id.email_us_txt);
                 RelativeLayout email_one_lay = alertLayout.findViewById(R.id.emailonelay);
                 RelativeLayout email_two_lay = alertLayout.findViewById(R.id.email_two_layout);


                email_one.setTypeface(custom_fontone);
                email_two.setTypeface(custom_fontone);
                close_btn.setTypeface(custom_font);
                email_us_txt.setTypeface(custom_font);

                // Only the second email row is visible; both rows send the same address and
                // subject.
                email_one_lay.setVisibility(View.GONE);

                email_one_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the
                        // chooser asks every time rather than using a default app.
                        Intent intent = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto","ministry@mail.example",null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Official App - through app");
                        startActivity(Intent.createChooser(intent, "Send email"));

                    }
                });

                email_two_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto","ministry@mail.example",null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Official App - through app");
                        startActivity(Intent.createChooser(intent, "Send email"));

                    }
                });

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("Try again clicked");
                        // popupDialog is read only when the button is clicked, after the create
                        // below has assigned it, so listener setup can come first.
                        popupDialog.dismiss();
                    }
                });

                popupDialog = builder.create();

                popupDialog.show();
            }
        });

        bank_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_bank, null);
                alertLayout.setBackgroundColor(Color.TRANSPARENT);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.NewDialog);
                builder.setView(alertLayout);
                builder.setCancelable(true);

                Button my_acc_close = alertLayout.findViewById(R.id.close_popup_bank);
                TextView my_acc_add = alertLayout.findViewById(R.id.bank_one_txt);
                TextView my_acc_add_two = alertLayout.findViewById(R.id.bank_two_txt);

                my_acc_add.setTypeface(custom_font);
                my_acc_add_two.setTypeface(custom_font);

                // Declared final so the anonymous listeners below can read them.
                final TextView bank_txt_one = alertLayout.findViewById(R.id.bank_txt_one);
                final TextView bank_txt_two = alertLayout.findViewById(R.id.bank_txt_two);

                bank_txt_one.setTypeface(custom_fontone);
                bank_txt_two.setTypeface(custom_fontone);

                my_acc_close.setTypeface(custom_font);


                bank_txt_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text the row currently shows, so whatever the layout puts
                        // there is what reaches the clipboard.
                        ClipData clip = ClipData.newPlainText("text",bank_txt_one.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), "Bank details Copied into Clipboard", Toast.LENGTH_SHORT).show();
                    }
                });

                bank_txt_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text",bank_txt_two.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), "Bank details Copied into Clipboard", Toast.LENGTH_SHORT).show();
                    }
                });

                my_acc_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("Try again clicked");
                        popupDialog.dismiss();
                    }
                });

                popupDialog = builder.create();

                popupDialog.show();


            }
        });


        return view;
    }

    /**
     * Shows add in the address popup with the thin face; tapping the text copies the add argument
     * itself rather than the displayed text.
     */
    public void callAddressPopup(String add){


        View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_address, null);
        alertLayout.setBackgroundColor(Color.TRANSPARENT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.NewDialog);
        builder.setView(alertLayout);
        builder.setCancelable(true);

        Button close_btn = alertLayout.findViewById(R.id.close_popup1);


        TextView address_txtview = alertLayout.findViewById(R.id.address_txtview);

        address_txtview.setTypeface(custom_fontone);
        close_btn.setTypeface(custom_font);
        // Concatenating with an empty string turns a null add into the text "null" instead of
        // throwing.
        address_txtview.setText(""+add);


        address_txtview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // add may be captured by the listener because it is never reassigned in this
                // method.
                ClipData clip = ClipData.newPlainText("text", add);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Address Copied into Clipboard", Toast.LENGTH_SHORT).show();
            }
        });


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

    /**
     * Shows caption as plain text in the contact popup with the thin face; unlike the address
     * popup, its text has no click action.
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
