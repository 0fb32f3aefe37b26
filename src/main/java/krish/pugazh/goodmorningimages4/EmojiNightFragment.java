/*
 * Shows 56 good-night emoji images in a grid and opens EmojiNightShare for the tapped one.
 * onCreateView fills images, then prepareList builds an "IMG<n>" title list and a resource list
 * from it for GridViewAdapter_Img. A tap maps the title back to its 1-based position and passes
 * that position in the intent extras. The fragment also keeps a banner ad in step with its
 * lifecycle and handles the back key by replacing itself with MenuFragment.
 */
package krish.pugazh.goodmorningimages4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class EmojiNightFragment extends Fragment {

    private GridView gridView;
    String cm = "";
    String picturesDir;
    private GridViewAdapter_Img mAdapter;
    private ArrayList<String> titles;
    private ArrayList<Integer> imageIds;
    int[] images;
    private InterstitialAd ins;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tamilmorning, container, false);
        // Sets picturesDir, the folder under Pictures named by R.string.sdcard.
        mkNewDir_SDCard();
        // Initialises the ads SDK with the app id before adMob1 makes the banner request.
        MobileAds.initialize(getActivity(), getActivity().getResources().getString(R.string.app_id));
        adMob1(v);
        // Array order fixes the numbering: images[0] is IMG1, and the grid titles and the share
        // extras all count from it.
        images = new int[]{R.mipmap.goodnightemojiimages1,
                R.mipmap.goodnightemojiimages2,
                R.mipmap.goodnightemojiimages3,
                R.mipmap.goodnightemojiimages4,
                R.mipmap.goodnightemojiimages5,
                R.mipmap.goodnightemojiimages6,
                R.mipmap.goodnightemojiimages7,
                R.mipmap.goodnightemojiimages8,
                R.mipmap.goodnightemojiimages9,
                R.mipmap.goodnightemojiimages10,
                R.mipmap.goodnightemojiimages11,
                R.mipmap.goodnightemojiimages12,
                R.mipmap.goodnightemojiimages13,
                R.mipmap.goodnightemojiimages14,
                R.mipmap.goodnightemojiimages15,
                R.mipmap.goodnightemojiimages16,
                R.mipmap.goodnightemojiimages17,
                R.mipmap.goodnightemojiimages18,
                R.mipmap.goodnightemojiimages19,
                R.mipmap.goodnightemojiimages20,
                R.mipmap.goodnightemojiimages21,
                R.mipmap.goodnightemojiimages22,
                R.mipmap.goodnightemojiimages23,
                R.mipmap.goodnightemojiimages24,
                R.mipmap.goodnightemojiimages25,
                R.mipmap.goodnightemojiimages26,
                R.mipmap.goodnightemojiimages27,
                R.mipmap.goodnightemojiimages28,
                R.mipmap.goodnightemojiimages29,
                R.mipmap.goodnightemojiimages30,
                R.mipmap.goodnightemojiimages31,
                R.mipmap.goodnightemojiimages32,
                R.mipmap.goodnightemojiimages33,
                R.mipmap.goodnightemojiimages34,
                R.mipmap.goodnightemojiimages35,
                R.mipmap.goodnightemojiimages36,
                R.mipmap.goodnightemojiimages37,
                R.mipmap.goodnightemojiimages38,
                R.mipmap.goodnightemojiimages39,
                R.mipmap.goodnightemojiimages40,
                R.mipmap.goodnightemojiimages41,
                R.mipmap.goodnightemojiimages42,
                R.mipmap.goodnightemojiimages43,
                R.mipmap.goodnightemojiimages44,
                R.mipmap.goodnightemojiimages45,
                R.mipmap.goodnightemojiimages46,
                R.mipmap.goodnightemojiimages47,
                R.mipmap.goodnightemojiimages48,
                R.mipmap.goodnightemojiimages49,
                R.mipmap.goodnightemojiimages50,
                R.mipmap.goodnightemojiimages51,
                R.mipmap.goodnightemojiimages52,
                R.mipmap.goodnightemojiimages53,
                R.mipmap.goodnightemojiimages54,
                R.mipmap.goodnightemojiimages55,
                R.mipmap.goodnightemojiimages56,


        };

        // prepareList reads images, so it must come after the array assignment and before the
        // adapter, which receives the lists it builds.
        prepareList();
        gridView = v.findViewById(R.id.gd1);

        mAdapter = new GridViewAdapter_Img(getActivity(), titles, imageIds);
        gridView.setAdapter(mAdapter);

        // Opens the share screen for the tapped image
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The adapter item is the title string, matched back to its position. For example
                // "IMG7" gives i = 6 and sends img "7" and title "cm7"; a title outside
                // IMG1..IMG56 opens nothing.
                String titlName = mAdapter.getItem(pos);
                for (int i = 0; i < images.length; i++) {
                    if (titlName.equals("IMG" + String.valueOf(i + 1))) {
                        try {
                            Intent i1 = new Intent(getActivity(), EmojiNightShare.class);
                            i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putString("img", i + 1 + "");
                            bundle.putString("title", "cm" + String.valueOf(i + 1));
                            // head carries the same fixed text for every image.
                            bundle.putString("head", "HaPyY NewYear");

                            i1.putExtras(bundle);
                            startActivity(i1);
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                        break;
                    }

                }
            }
        });

        // The root view must be focusable and hold focus to receive key events. Back is consumed
        // on both down and up, but backHome runs only on ACTION_DOWN, so one press replaces the
        // fragment once.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) backHome();
                    return true;
                } else {
                    return false;
                }
            }
        });

        return v;
    }

    /**
     * Replaces the contents of fragment_frame1 with a new MenuFragment; the transaction is not
     * added to the back stack.
     */
    public void backHome() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_frame1, new MenuFragment()).commit();
    }

    /**
     * Loads a banner into R.id.cd1; all of its listener callbacks are empty.
     */
    public void adMob1(View view) {
        adView = view.findViewById(R.id.cd1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
            }
        });
    }

    /**
     * onPause, onResume and onDestroy forward to the banner; the null checks cover an adView that
     * was never assigned.
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new interstitial, reloads the banner in the given view with the same request, and
     * shows the interstitial once it has loaded.
     */
    public void adMob_Interstitial(View view) {
        ins = new InterstitialAd(getActivity());
        ins.setAdUnitId(getString(R.string.ins_id));
        AdView adView = view.findViewById(R.id.cd1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ins.loadAd(adRequest);
        ins.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        if (ins.isLoaded()) {
            ins.show();
        }
    }


    // Builds the grid titles and the matching image resources for the adapter
    public void prepareList() {
        // Both lists are index-aligned with images: for 56 images, titles runs from IMG1 to IMG56
        // and imageIds entry k is images[k].
        titles = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            titles.add("IMG" + String.valueOf(i + 1));
        }
        imageIds = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            imageIds.add(images[i]);

        }
    }

    public void mkNewDir_SDCard() {
        picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getString(R.string.sdcard);
        File f2 = new File(picturesDir);
        // mkdir creates only the final folder, so the Pictures directory must already exist.
        if (!f2.exists()) {
            f2.mkdir();
        }
    }

}
