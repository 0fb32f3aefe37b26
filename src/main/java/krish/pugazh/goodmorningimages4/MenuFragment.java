/*
 * Fills two parallel lists in prepareList, hands them to a GridViewAdapter_H for the grid gd1, and
 * maps each tapped position to a destination. The first two positions swap a fragment into the
 * activity's frame through its support fragment manager, and the rest start an activity with a
 * fixed bundle of extras. onCreateView must call prepareList before it builds the adapter, because
 * the adapter is built from the list fields, which are null until then. Index i of titles pairs
 * with index i of imageIds, and the click branches rely on that same order.
 */
package krish.pugazh.goodmorningimages4;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home grid: one tile a series, showing its first image. The two grid series open their
 * fragment in fragment_frame1; the others open their share screen at image 1.
 */
public class MenuFragment extends Fragment {
    private GridView gridView;
    private GridViewAdapter_H mAdapter;
    private ArrayList<String> titles;
    private ArrayList<Integer> imageIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_tamilmorning, container, false);
        prepareList();
        gridView = v.findViewById(R.id.gd1);
        mAdapter = new GridViewAdapter_H(getActivity(), titles, imageIds);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in prepareList: 0 and 1 are the grid series and 2 and
                // 3 are share screens. Every position from 4 up falls to the last branch.
                if (position == 0) {
                    showFragment(new GoodnightFragment());
                } else if (position == 1) {
                    showFragment(new EmojiNightFragment());
                } else if (position == 2) {
                    showImages(AbirthdaycandleShare.class);
                } else if (position == 3) {
                    showImages(JComImageSh.class);
                } else {
                    showImages(JComImageSh2.class);
                }
            }
        });
        return v;
    }

    /**
     * replace removes whatever fragment fragment_frame1 holds, so only one grid is attached at a
     * time. The transaction is not added to the back stack here.
     */
    public void showFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame1, fragment).commit();
    }

    /**
     * Opens a share screen at image 1, with the extras that the grids send.
     */
    public void showImages(Class<?> screen) {
        // Every screen class gets the same three keys. The values are strings, not ints: img "1"
        // picks the first image, and title "cm1" goes with it.
        Intent intent = new Intent(getActivity(), screen);
        Bundle b1 = new Bundle();
        b1.putString("img", "1");
        b1.putString("title", "cm1");
        b1.putString("head", "HaPyY NewYear");
        intent.putExtras(b1);
        startActivity(intent);
    }

    /**
     * Both lists must keep the same length and order, since the adapter pairs them by index and
     * the click handler picks its destination by position. Titles are read through getString, so
     * they follow the current locale's string resources.
     */
    public void prepareList() {
        titles = new ArrayList<>(Arrays.asList(getString(R.string.s5), getString(R.string.s6),
                getString(R.string.s4), getString(R.string.s1), getString(R.string.s3)));
        imageIds = new ArrayList<>(Arrays.asList(R.mipmap.goodnight1, R.mipmap.goodnightemojiimages1,
                R.mipmap.happybirthdaycandles1, R.mipmap.b1, R.mipmap.m1));
    }
}
