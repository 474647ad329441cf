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

import dm.audiostreamer.AudioStreamingManager;

import java.util.ArrayList;

import elvefen.ravibharathofficial.Adapter.Video_group_adapter;
import elvefen.ravibharathofficial.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_Video#newInstance} factory method to
 * create an instance of this fragment.
 * Use this Fragment to show the video album groups
 */
public class Fragment_Video extends Fragment {

    RecyclerView recyclerView;
    Video_group_adapter adapter;
    private AudioStreamingManager streamingManager;
    ArrayList<String> video_group = new ArrayList<>();

    public Fragment_Video(){
        // Required empty public constructor
    }

    public static Fragment_Video newInstance() {
        return new Fragment_Video();
    }

    /**
     * Inflate required layout and show the video groups in a two-column grid.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater comes from the container's context, so this fragment expects to be attached
        // inside a parent view when its view is created.
        final View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_audio_home, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        streamingManager = AudioStreamingManager.getInstance(getActivity());

        // The order of these names is the order the groups appear in the grid. With two columns,
        // the eight groups fill four full rows. Cleared first, so a rebuilt view lists them once.
        video_group.clear();
        video_group.add("Alattal Series");
        video_group.add("Latest Videos");
        video_group.add("Aayathamaa - Vol.1");
        video_group.add("Aayathamaa - Vol.2");
        video_group.add("Aayathamaa - Vol.3");
        video_group.add("Aayathamaa - Vol.4");
        video_group.add("Aayathamaa - Kannada Vol.1");
        video_group.add("Aayathamaa - Kavithaigal");

        //Set Animation for RecyclerView
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        // The adapter holds this same list, so anything added to video_group later appears only
        // after the adapter is notified.
        adapter = new Video_group_adapter(getActivity(),video_group);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The layout animation is set before the view is returned, so the fall-down effect plays
        // on the grid's first layout.
        recyclerView.setLayoutAnimation(controller);

        return view;
    }
}
