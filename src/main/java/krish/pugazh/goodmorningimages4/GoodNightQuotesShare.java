/*
 * Shows one of 54 bundled good-night images full screen and lets the user step through them, share
 * them, or set them as wallpaper. onCreate reads the 1-based image number from the launching
 * intent and calls showImg, which records the current position in currentIndex and shareUri.
 * backarrow and nextarrow move that position using the "cm<n>" captions as cursors. share and
 * shareimage first copy the current image's resource bytes into picturesPath and wrap the file in
 * a FileProvider URI before sending it, and setfitwallpaper stretches the same image to the screen
 * size. A banner ad follows the activity lifecycle, while interstitials load on every ninth
 * forward step and on returning home.
 */
package krish.pugazh.goodmorningimages4;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import krish.pugazh.goodmorningimages4.activity.MainActivity;

public class GoodNightQuotesShare extends AppCompatActivity {


    /**
     * Null until adMobInterstitial first runs, and each run replaces it; displayInterstitial and
     * newIns read it without a check, so they need that call to have happened first.
     */
    private InterstitialAd interstitialAd;
    Bitmap scaledBitmap,sourceBitmap;
    BitmapDrawable bitmapDrawable;
    WallpaperManager wallpaperManager;
    /**
     * Screen size in pixels, filled by GetScreenWidthHeight and then read by SetBitmapSize and
     * setfitwallpaper.
     */
    DisplayMetrics  displayMetrics;int width,height;
    AdView adView;
    ImageView imageView;
    String picturesPath;
    int[] images;
    String caption;
    /**
     * currentIndex is the 1-based number of the image on screen and is set only by showImg; it
     * stays 0 until an image is shown.
     */
    String head;int currentIndex=0,currentResId=0;
    /**
     * prevCaption and nextCaption hold the navigation cursor as "cm" plus the 1-based number, e.g.
     * "cm7"; an arrow that runs off an end sets its own cursor to "" until the other arrow resyncs
     * both.
     */
    String prevCaption,nextCaption,quoteText="",unusedDir, fileDir2, fileDir1,picturesDir;
    /**
     * Starts as the android.resource URI of the shown image and is replaced by a FileProvider URI
     * once that image is saved for sharing.
     */
    Uri shareUri;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        // Creates the app's folder under the public Pictures directory and sets picturesPath,
        // which is replaced later in this method.
        mkNewDir_SDCard();
        imageView=findViewById(R.id.iw1);
        // The ad SDK is initialised with the app id before adMob_BannerAds makes the banner
        // request.
        MobileAds.initialize(this,getResources().getString(R.string.app_id));
        adMob_BannerAds();
        images = new int[]{
                R.mipmap.goodnight1,R.mipmap.goodnight2,R.mipmap.goodnight3,R.mipmap.goodnight4,R.mipmap.goodnight5,R.mipmap.goodnight6,
                R.mipmap.goodnight7,R.mipmap.goodnight8,R.mipmap.goodnight9,R.mipmap.goodnight10,R.mipmap.goodnight11,R.mipmap.goodnight12,
                R.mipmap.goodnight13,R.mipmap.goodnight14,R.mipmap.goodnight15,R.mipmap.goodnight16,R.mipmap.goodnight17,R.mipmap.goodnight18,
                R.mipmap.goodnight19,R.mipmap.goodnight20,R.mipmap.goodnight21,R.mipmap.goodnight22,R.mipmap.goodnight23,R.mipmap.goodnight24,
                R.mipmap.goodnight25,R.mipmap.goodnight26,R.mipmap.goodnight27,R.mipmap.goodnight28,R.mipmap.goodnight29,R.mipmap.goodnight30,
                R.mipmap.goodnight31,R.mipmap.goodnight32,R.mipmap.goodnight33,R.mipmap.goodnight34,R.mipmap.goodnight35,R.mipmap.goodnight36,
                R.mipmap.goodnight37,R.mipmap.goodnight38,R.mipmap.goodnight39,R.mipmap.goodnight40,R.mipmap.goodnight41,R.mipmap.goodnight42,
                R.mipmap.goodnight43,R.mipmap.goodnight44,R.mipmap.goodnight45,R.mipmap.goodnight46,R.mipmap.goodnight47,R.mipmap.goodnight48,
                R.mipmap.goodnight49,R.mipmap.goodnight50,R.mipmap.goodnight51,R.mipmap.goodnight52,R.mipmap.goodnight53,R.mipmap.goodnight54
        };
        // The launcher passes "img" as the 1-based number in text form, and "title" as "cm" plus
        // that number, which seeds both navigation cursors.
        extras = getIntent().getExtras();
        caption = extras.getString("title");
        head = extras.getString("head");
        prevCaption = caption;
        nextCaption = caption;
        new File(head).getName();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#00363d'>"+getString(R.string.s5)+"</font>"));

        if (extras != null) {
            for(int i=0;i<images.length;i++){

                // Compares the "img" extra with each number 1..54 as text; e.g. "12" matches at i
                // = 11 and shows image 12, while a value with no match leaves nothing shown and
                // currentIndex at 0.
                if(extras.getString("img").equals(""+String.valueOf(i + 1))){
                    showImg((i + 1));
                    break;
                }
            }
            // picturesPath is set from SDPathChecker.DirectoryPath, and this is the folder that
            // share, shareimage and save_coffeeGM write into and read from.
            picturesPath = SDPathChecker.DirectoryPath(this);

        }
    }
    /**
     * Loads the banner in the ad12 view; every listener override is empty and changes nothing.
     */
    public void adMob_BannerAds() {
        adView = findViewById(R.id.ad12);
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
            public void onAdClosed() {
            }
        });

    }


    /**
     * Pause, resume and destroy are forwarded to the banner so it stops work while the activity is
     * in the background and releases its resources on teardown.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Each call builds a new interstitial, replacing any earlier one, and its listener shows the
     * ad as soon as it finishes loading.
     */
    public void adMobInterstitial(){

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ins_id));
        AdRequest adRequest= new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Shows a ready interstitial, otherwise asks newIns to load one; the listener set in
     * adMobInterstitial then shows it once that load completes.
     */
    public void showIns(){
        if(interstitialAd!=null && interstitialAd.isLoaded()){
                interstitialAd.show();
            }else{
                newIns();
            } }
    public void newIns(){
        // Skips the request while a load is in flight or an ad is already ready, so repeated calls
        // don't stack requests.
        if(!interstitialAd.isLoading()&& !interstitialAd.isLoaded()){
            AdRequest adRequest= new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);}
        return;
    }

    /**
     * Looks up a 1-based number; e.g. ino 3 sets images[2] as the background, currentIndex to 3,
     * and shareUri to that resource's URI. Numbers outside 1..54 change nothing.
     */
    public void showImg(int ino){
        for(int i=0;i<images.length;i++){
            if(ino ==(i + 1) ){
                imageView.setBackgroundResource(images[i]);quoteText="Sweet Morning\nHave a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                currentIndex = (i + 1);

                shareUri = Uri.parse("android.resource://krish.pugazh.goodmorningimages4/"+images[i]);

                currentResId = images[i];
                break;
            }
        }
    }



    /**
     * Shares the current image with one app. The image is saved first, and the method returns
     * without sharing if that fails. getPackageInfo throws NameNotFoundException when packagename
     * is not installed, which brings up a dialog naming appname instead of a chooser.
     */
    public void shareimage(String packagename,String appname){
        for(int i=0;i<images.length;i++){
            if(currentIndex ==(i + 1)){
                if(!save_coffeeGM(images[i],getString(R.string.scree4_imagename)+String.valueOf(i + 1))) return;
                // The authority string must match the app's declared FileProvider, and the file
                // name must match what save_coffeeGM has just written.
                shareUri=FileProvider.getUriForFile(this,"krish.pugazh.goodmorningimages4.provider",
                        new File(picturesPath+"/"+getString(R.string.scree4_imagename)+String.valueOf(i + 1)+".jpg"));

                break;}}

        PackageManager pm=getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            waIntent.setPackage(packagename);
            waIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.cap)+" \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            waIntent.setType("text/plain");
            waIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            waIntent.setType("image/*");
            startActivity(Intent.createChooser(waIntent, "Share via apps"));
        } catch (PackageManager.NameNotFoundException e) {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Sorry, "+appname+" is not installed!\nplease install "+appname+" in your mobile");
            builder.setTitle("No "+appname);
            builder.setIcon(R.mipmap.lovegoodnightimages);
            builder.setPositiveButton("OK" ,null);
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Writes filename + ".jpg" into picturesPath. On any failure it shows a toast and returns
     * false, and callers share nothing.
     */
    public boolean save_coffeeGM(int drawable,String filename) {
        // Both streams are closed when the block ends, including on error; the resource bytes are
        // copied unchanged, so the file holds whatever format the resource is stored in.
        try (InputStream ins = getResources().openRawResource(drawable);
             FileOutputStream outStream = new FileOutputStream(new File(picturesPath+"/"+filename+".jpg"))) {
            byte[] buffer = new byte[ins.available()];
            int count;
            while ((count = ins.read(buffer)) != -1)
                outStream.write(buffer, 0, count);
            return true;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Click handler bound from the layout; the View argument is not used.
     */
    public void wall(View v){
       setfitwallpaper();

    }

    /**
     * Needs currentIndex to be 1 or more, since it reads images[currentIndex - 1]. The image is
     * decoded through a throwaway ImageView and stretched to exactly the screen size, e.g.
     * 1080x2340, whatever its own aspect ratio. It is then set as the system wallpaper, and an
     * IOException is only printed with no toast.
     */
    public void setfitwallpaper(){
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        ImageView view = new ImageView(this);
        view.setImageResource(images[currentIndex - 1]);
       bitmapDrawable=(BitmapDrawable)view.getDrawable();
       sourceBitmap=bitmapDrawable.getBitmap();
        // Width and height must be read before SetBitmapSize runs, because it scales to those
        // fields.
        GetScreenWidthHeight();
                SetBitmapSize();
        wallpaperManager= WallpaperManager.getInstance(GoodNightQuotesShare.this);
        try {
            wallpaperManager.setBitmap(scaledBitmap);
            wallpaperManager.suggestDesiredDimensions(width,height);
            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public void GetScreenWidthHeight()
    {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    public void SetBitmapSize()
    {
        // Passing false for the filter argument scales without bilinear filtering.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);
    }


    /**
     * Moves back one image by finding the n for which prevCaption is "cm<n>". For example, "cm5"
     * shows image 4 and sets both cursors to "cm4". At "cm1" it shows a toast and clears
     * prevCaption, so further presses do nothing until nextarrow sets it again.
     */
    public void backarrow(View v) {
        for (int i = 1; i <= images.length;i++) {
            if (prevCaption.equals("cm" + String.valueOf(i))) {
                if(i==1){
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();prevCaption="";
                }
                else{
                    int j=i-1;
                    showImg(j);
                    prevCaption= "cm"+String.valueOf(j);
                    nextCaption="cm"+String.valueOf(j);
                    break;}
                break;}} }

    /**
     * Mirror of backarrow: "cm5" shows image 6 and sets both cursors to "cm6", while at the last
     * image it shows a toast and clears nextCaption.
     */
    public void nextarrow(View v) {
        for (int i = 1; i <= images.length;i++) {
            if (nextCaption.equals("cm" + String.valueOf(i))) {
                if(i==images.length){
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();nextCaption="";
                }
                else{
                    int j=i+1;
                    showImg(j);
                    prevCaption= "cm"+String.valueOf(j);
                    nextCaption="cm"+String.valueOf(j);
               // Loads an interstitial when leaving image 9, 18, 27 and so on, i.e. on every ninth
               // forward step; with 54 images, only values up to 45 can reach this check.
               if(i==9||i==18||i==27||i==36||i==45||i==54||i==63||i==72||i==81||i==90||i==99){
                   adMobInterstitial();
                }
                    break;}
                break;}}
    }

    /**
     * Uses the same save-then-send steps as shareimage but with no target package, so the system
     * chooser lists every app that accepts the intent; a failed save returns before any intent is
     * built.
     */
    public void share(final View v) throws Exception {
        for(int i=0;i<images.length;i++){
            if(currentIndex ==(i + 1)){
                if(!save_coffeeGM(images[i],getString(R.string.scree4_imagename)+String.valueOf(i + 1))) return;
                shareUri=FileProvider.getUriForFile(this,"krish.pugazh.goodmorningimages4.provider",
                        new File(picturesPath+"/"+getString(R.string.scree4_imagename)+String.valueOf(i + 1)+".jpg"));

                break;}}
        try
        {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.cap)+" \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            waIntent.setType("text/plain");
            waIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            waIntent.setType("image/*");
            startActivity(Intent.createChooser(waIntent, "share"));
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }

        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jhome,menu);
        return true;
    }

    /**
     * Menu item m1 returns to MainActivity with CLEAR_TOP and finishes this activity, and the
     * interstitial request is started after finish. Other items, including the home arrow, get the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.m1){
            try {
                Intent intent=new Intent(GoodNightQuotesShare.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                adMobInterstitial();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a success dialog whose title is HTML-styled text and whose message ends with the given
     * path.
     */
    public void info(String name){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        TextView msg=new TextView(this);
        msg.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));
        builder.setTitle(msg.getText());
        builder.setMessage("Congrats :-)Image is saved at : "+name);
        builder.setIcon(R.mipmap.lovegoodnightimages);
        builder.setPositiveButton("OK" ,null);
        builder.show();
    }

    /**
     * mkdir creates only the last folder, so the public Pictures directory must already exist; an
     * existing folder is left as it is.
     */
    public void mkNewDir_SDCard() {
        picturesPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+getString(R.string.sdcard);
        File dir = new File(picturesPath);
        if (!dir.exists()){
            dir.mkdir();}
    }

    /**
     * These click handlers each pass shareimage a target package name and the name shown in its
     * not-installed dialog.
     */
    public void whats(View v) throws Exception {
        shareimage("com.whatsapp","Whatsapp");
    }

    public void tweet(View v) throws Exception {
        shareimage("com.twitter.android","Twitter");
    }
public void fbmesg(View v) throws Exception {
        shareimage("com.facebook.orca","FB Messenger");
        }
public void sharechat(View v) throws Exception {
        shareimage("in.mohalla.sharechat","Sharechat");
        }

public void instashare(View v) throws Exception {
        shareimage("com.instagram.android","Instagram");
        }
public void fbshare(View v) throws Exception {
        shareimage("com.facebook.katana","Facebook");
        }
}
