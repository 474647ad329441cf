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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_Video_List#newInstance} factory method to
 * create an instance of this fragment.
 * Use this Fragment to show the list of video DVD groups
 */
public class Fragment_Video_List extends Fragment {

    RecyclerView recyclerView;
    Audio_group_adapter adapter;
    ArrayList<String> video_group = new ArrayList<>();

    public Fragment_Video_List(){
        //Required Empty Constructor
    }

    public static Fragment_Video_List newInstance() {
        return new Fragment_Video_List();
    }

    /**
     * Inflate required layout and show the DVD groups in a two-column grid.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This reuses the audio home layout, so that layout must keep a RecyclerView with the
        // recycler_view id.
        final View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_audio_home, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        // List order is the display order. Five groups in two columns give three rows, and the
        // last row holds only the Kannada DVD. Cleared first, so a rebuilt view lists them once.
        video_group.clear();
        video_group.add("Aayathamaa -DVD1");
        video_group.add("Aayathamaa -DVD2");
        video_group.add("Aayathamaa -DVD3");
        video_group.add("Aayathamaa -DVD4");
        video_group.add("Aayathamaa - Kannada DVD");

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        // The adapter receives this list directly, so later changes to video_group show only after
        // the adapter is notified.
        adapter = new Audio_group_adapter(getActivity(), video_group);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The animation is attached before the view is returned, so the first layout of the grid
        // plays it.
        recyclerView.setLayoutAnimation(controller);
        return view;
    }

}
