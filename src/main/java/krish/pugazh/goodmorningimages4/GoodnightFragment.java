/*
 * Shows the 54 good-night images as a grid and opens GoodNightQuotesShare for the tapped one.
 * prepareList builds parallel lists of titles "IMG1".."IMG54" and resource ids from images, and
 * the grid adapter reads both. A tap maps the title back to its 1-based number and passes it as
 * extras. The root view takes focus so it can catch the Back key and swap in MenuFragment. A
 * banner ad is loaded on creation and follows the fragment's pause, resume and destroy.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class GoodnightFragment extends Fragment {
    private GridView gridView;
    private GridViewAdapter_Img mAdapter;
    private ArrayList<String> titles;
    private ArrayList<Integer> imageIds;
    private InterstitialAd interstitialAd;
    AdView adView;
    int[] images;
    String caption = "";
    /**
     * Path of the app folder under public Pictures, set by mkNewDir_SDCard.
     */
    String picturesDir;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_tamilmorning,container,false);
        mkNewDir_SDCard();
        // Initialises the ad SDK with the app id before adMob1 requests the banner.
        MobileAds.initialize(getActivity(),getActivity().getResources().getString(R.string.app_id));

        adMob1(v);
        images = new int[]{
                R.mipmap.goodnight1, R.mipmap.goodnight2, R.mipmap.goodnight3, R.mipmap.goodnight4, R.mipmap.goodnight5, R.mipmap.goodnight6,
                R.mipmap.goodnight7, R.mipmap.goodnight8, R.mipmap.goodnight9, R.mipmap.goodnight10, R.mipmap.goodnight11, R.mipmap.goodnight12,
                R.mipmap.goodnight13, R.mipmap.goodnight14, R.mipmap.goodnight15, R.mipmap.goodnight16, R.mipmap.goodnight17, R.mipmap.goodnight18,
                R.mipmap.goodnight19, R.mipmap.goodnight20, R.mipmap.goodnight21, R.mipmap.goodnight22, R.mipmap.goodnight23, R.mipmap.goodnight24,
                R.mipmap.goodnight25, R.mipmap.goodnight26, R.mipmap.goodnight27, R.mipmap.goodnight28, R.mipmap.goodnight29, R.mipmap.goodnight30,
                R.mipmap.goodnight31, R.mipmap.goodnight32, R.mipmap.goodnight33, R.mipmap.goodnight34, R.mipmap.goodnight35, R.mipmap.goodnight36,
                R.mipmap.goodnight37, R.mipmap.goodnight38, R.mipmap.goodnight39, R.mipmap.goodnight40, R.mipmap.goodnight41, R.mipmap.goodnight42,
                R.mipmap.goodnight43, R.mipmap.goodnight44, R.mipmap.goodnight45, R.mipmap.goodnight46, R.mipmap.goodnight47, R.mipmap.goodnight48,
                R.mipmap.goodnight49, R.mipmap.goodnight50, R.mipmap.goodnight51, R.mipmap.goodnight52, R.mipmap.goodnight53, R.mipmap.goodnight54
        };
        // Must run after images is filled and before the adapter is built, since both lists are
        // derived from that array.
        prepareList();
        gridView=v.findViewById(R.id.gd1);
        mAdapter=new GridViewAdapter_Img(getActivity(),titles,imageIds);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns the title at position; e.g. position 0 gives "IMG1", which
                // matches at i = 0 and sends "img" "1" and "title" "cm1", so the share screen
                // opens on image 1 with both arrows anchored there.
                String str=mAdapter.getItem(position);
                for(int i=0;i<images.length;i++){
                    if(str.equals("IMG"+String.valueOf(i+1))){
                        try {
                            Intent intent = new Intent(getActivity(), GoodNightQuotesShare.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Bundle b1 = new Bundle();
                            b1.putString("img", ""+String.valueOf(i+1));
                            b1.putString("title", "cm" + String.valueOf((i + 1)));
                            b1.putString("head", "HaPyY NewYear");
                            intent.putExtras(b1);
                            startActivity(intent);
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                        break;
                    }
                }
            }
        });
        // The view must be focusable in touch mode and hold focus, or the key listener below never
        // receives Back presses.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Back is consumed on both down and up, but backHome runs only on down, so one
                // press swaps fragments once; other keys pass through.
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    if( event.getAction() == KeyEvent.ACTION_DOWN ) backHome();
                    return true;
                }
                return false;
            }
        } );
        return v;
    }

    /**
     * Replaces whatever is in fragment_frame1 with a new MenuFragment, without adding a back-stack
     * entry.
     */
    public void backHome(){
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame1,new MenuFragment()).commit();
    }
    /**
     * Loads the banner in the cd1 view of the given root; the listener overrides are all empty.
     */
    public void adMob1(View view){
        adView = view.findViewById(R.id.cd1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {}
        });
    }

    /**
     * The banner is paused, resumed and destroyed along with the fragment, so it stops work while
     * the fragment is hidden.
     */
    @Override
    public void onPause() {
        if (adView != null ) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null ) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (adView != null ) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reloads the cd1 banner with the same request and starts a new interstitial that is shown as
     * soon as it loads; the view passed in must contain cd1.
     */
    public void adMob_Interstitial(View v) {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.ins_id));
        AdView mAdView = v.findViewById(R.id.cd1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    /**
     * Requires interstitialAd to have been set by adMob_Interstitial.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Index i gives the title "IMG" + (i+1) and the id images[i], so both lists have equal length
     * and line up by position.
     */
    public void prepareList(){
        titles=new ArrayList<>();
        for(int i=0;i<images.length;i++)
            titles.add("IMG"+String.valueOf(i+1));

        imageIds=new ArrayList<>();
        for(int i=0;i<images.length;i++)
            imageIds.add(images[i]);
    }
    /**
     * mkdir creates only the final folder, so Pictures must already exist; an existing folder is
     * kept.
     */
    public void mkNewDir_SDCard() {
        picturesDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+getString(R.string.sdcard);
        File dir = new File(picturesDir);
        if (!dir.exists()){
            dir.mkdir();}
    }
}
