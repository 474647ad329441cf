/*
 * Builds the audio home screen as a two-column grid of group cards, whose titles are added here in
 * a fixed order and handed to Audio_group_adapter. A new adapter and layout manager are set each
 * time the view is created, and a fall-down layout animation plays as the first cards are laid
 * out.
 */
package elvefen.ravibharathofficial.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elvefen.ravibharathofficial.Adapter.Audio_group_adapter;
import elvefen.ravibharathofficial.R;

public class Fragment_Audio extends Fragment {
    RecyclerView recyclerView;

    Audio_group_adapter adapter;
    /**
     * A field rather than a local, and the adapter is given this list itself, so it outlives each
     * view built by this fragment.
     */
    ArrayList<String> audio_group = new ArrayList<>();


    public static Fragment_Audio newInstance() {
        return new Fragment_Audio();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context and attachToRoot false, leaving the fragment manager to
        // attach the returned view; this relies on container being non-null.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_audio_home, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);



        // The adapter receives this same list, so card positions follow the order of these adds.
        // Cleared first: a view rebuilt on the same fragment would otherwise list them twice.
        audio_group.clear();
        audio_group.add("Aayathamaa -VOL. 1");
        audio_group.add("Aayathamaa -VOL. 2");
        audio_group.add("Aayathamaa -VOL. 3");
        audio_group.add("Aayathamaa -VOL. 4");
        audio_group.add("Aayathamaa -VOL. 5");
        audio_group.add("Aayathamaa -VOL. 6");
        audio_group.add("Aayathamaa Music Tracks");
        audio_group.add("Aayathamaa - Kavithaigal");
        audio_group.add("Aayathamaa - Kannada");
        audio_group.add("Aayathamaa - Kids");



        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);



        adapter = new Audio_group_adapter(getActivity(),audio_group);
        // Span count 2 lays the ten titles out as five rows of two.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Set before the first layout pass, so the initial cards play the animation as they
        // appear.
        recyclerView.setLayoutAnimation(controller);




        return view;
    }


}
