/*
 * Shows one of the fifty bundled mipmap images chosen by the "img" extra, lets the user step back
 * and forth through them, share the current one or set it as a stretched wallpaper, with AdMob
 * banner and interstitial ads around this. showImg keeps imageIndex (1-based), imageResId and
 * imageUri in step with the displayed background, and every later action reads imageIndex. Arrow
 * navigation works on prevCaption and nextCaption, strings of the form "cm" plus a 1-based number,
 * seeded from the "title" extra. Sharing first copies the resource bytes into picturesDir via
 * save_coffeeGM, then wraps that file in a FileProvider URI for an ACTION_SEND chooser.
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

import androidx.appcompat.app.ActionBar;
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

public class JComImageSh2 extends AppCompatActivity {

    /**
     * After a successful arrow move prevCaption and nextCaption hold the same "cmN" value; an
     * end-of-range press blanks one of them, which stops that arrow matching until the other arrow
     * moves and resets both.
     */
    String nextCaption, prevCaption, caption, captionText = "", head;

    ImageView imageView;

    private InterstitialAd interstitialAd;

    Uri imageUri;
    /**
     * imageIndex is 1-based; while it is 0 (no image shown yet) the share loops match nothing.
     */
    int imageIndex = 0, imageResId = 0;

    WallpaperManager wallpaperManager;
    DisplayMetrics displayMetrics;
    Bitmap bitmap1, bitmap2;

    int width, height;

    /**
     * Set first by mkNewDir_SDCard, then replaced in onCreate by SDPathChecker.DirectoryPath;
     * saving and sharing build file paths from whatever value it holds at that moment.
     */
    String picturesDir;

    BitmapDrawable bitmapDrawable;

    String picturesPath;
    Bundle extras;

    String uploadDir, firstDir, secondDir;

    AdView adView;

    int[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        // Runs before the image is shown so picturesDir and the folder exist early; onCreate
        // overwrites picturesDir again further down.
        mkNewDir_SDCard();

        imageView=findViewById(R.id.iw1);

        // The ads SDK is initialized with the app id before the banner request below is made.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        adMob_BannerAds(); //Banner Ads Display Method


        images = new int[]{
                R.mipmap.m1, R.mipmap.m2, R.mipmap.m3, R.mipmap.m4, R.mipmap.m5,
                R.mipmap.m6, R.mipmap.m7, R.mipmap.m8, R.mipmap.m9, R.mipmap.m10,
                R.mipmap.m11, R.mipmap.m12, R.mipmap.m13, R.mipmap.m14, R.mipmap.m15,
                R.mipmap.m16, R.mipmap.m17, R.mipmap.m18, R.mipmap.m19, R.mipmap.m20,
                R.mipmap.m21, R.mipmap.m22, R.mipmap.m23, R.mipmap.m24, R.mipmap.m25,
                R.mipmap.m26, R.mipmap.m27, R.mipmap.m28, R.mipmap.m29, R.mipmap.m30,
                R.mipmap.m31, R.mipmap.m32, R.mipmap.m33, R.mipmap.m34, R.mipmap.m35,
                R.mipmap.m36, R.mipmap.m37, R.mipmap.m38, R.mipmap.m39, R.mipmap.m40,
                R.mipmap.m41, R.mipmap.m42, R.mipmap.m43, R.mipmap.m44, R.mipmap.m45,
                R.mipmap.m46, R.mipmap.m47, R.mipmap.m48, R.mipmap.m49, R.mipmap.m50
        };

        // The launching intent is expected to carry "title", "head" and "img" string extras.
        extras = getIntent().getExtras();
        caption = extras.getString("title");
        head = extras.getString("head");

        // Both captions start from the title, so the first arrow press works from it: a title of
        // "cm7" makes back show image 6 and next show image 8.
        nextCaption = prevCaption = caption;

        new File(head).getName();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The action bar title is the s3 string wrapped in an HTML font tag so it renders in that
        // color.
        actionBar.setTitle(Html.fromHtml("<font color='#00363d'>" + getString(R.string.s3) + "</font>"));

        if(extras != null) {
            // The "img" extra is compared as a decimal string with 1..50, e.g. "3" calls
            // showImg(3); a value outside that range leaves the view empty and imageIndex at 0.
            for(int i = 0; i < images.length ; i++) {
                if (extras.getString("img").equals("" + String.valueOf(i+1))) {
                    showImg(i+1);
                    break;
                }
            }
            picturesDir = SDPathChecker.DirectoryPath(this);
        }

    }


    /**
     * Loads one banner into the layout's ad view; every listener callback is empty, so loading,
     * failure and clicks cause no app reaction.
     */
    public void adMob_BannerAds() {
        adView = findViewById(R.id.ad12);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdClosed() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdLeftApplication() {
            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }

        });
    }

    /**
     * Pauses the banner before the activity pauses; onResume resumes it after super and onDestroy
     * releases it, each guarded against a missing view.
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
     * Creates a fresh interstitial on every call and shows it from onAdLoaded, so the ad appears
     * as soon as it arrives with no further call needed.
     */
    public void adMobInterstitial() {


        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.ins_id));


        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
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
     * Shows a ready interstitial, otherwise asks newIns for one; newIns skips the request while a
     * load is running or an ad is already waiting, so repeated calls do not stack requests.
     */
    public void showIns(){

        if(interstitialAd!=null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
        else{
            newIns();
        }
    }
    public void newIns(){

        if(interstitialAd.isLoading()||interstitialAd.isLoaded()) return;
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    /**
     * Takes a 1-based number: showImg(3) sets images[2] as the background, sets imageIndex to 3
     * and builds an android.resource URI from that resource id. A number outside 1..50 matches no
     * entry and changes nothing.
     */
    public void showImg(int i)
    {
        for(int j = 0; j < images.length; j++)
        {
            if (i == j + 1)
            {
                imageView.setBackgroundResource(images[j]);
                captionText = "Sweet Morning\n" + "Have a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                imageIndex = j + 1;
                imageUri = Uri.parse("android.resource://krish.pugazh.goodmorningimages4/" + images[j]);
                imageResId = images[j];
            }
        }

    }
    /**
     * Saves the current image as a .jpg in picturesDir, replaces imageUri with a FileProvider URI
     * for that file, then sends it to pkgname through a chooser. If saving fails it returns before
     * any intent is built; if the package is not installed, getPackageInfo throws
     * NameNotFoundException and a dialog names appname instead.
     */
    public void shareimage(String pkgname,String appname)
    {

        for(int i = 0; i < images.length; i++)
        {

            if(imageIndex == i + 1)
            {
                // The file name is the scree1_imagename string plus the 1-based number, e.g. image
                // 7 gives that name followed by "7.jpg"; the next line rebuilds the same name, so
                // both must change together.
                if (!save_coffeeGM(images[i], getString(R.string.scree1_imagename) + String.valueOf(i + 1))) return;
                // The authority string must match the FileProvider declared for the app, and the
                // file must lie under a path that provider exposes.
                imageUri = FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider", new File(picturesDir + "/" + getString(R.string.scree1_imagename) + String.valueOf(i + 1) + ".jpg"));
                break;
            }

        }


        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            pm.getPackageInfo(pkgname, PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage(pkgname);

            String text = getString(R.string.cap1) + " \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            waIntent.setType("text/plain");

            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            waIntent.setType("image/*");
            startActivity(Intent.createChooser(waIntent, "Share via apps"));

        } catch (PackageManager.NameNotFoundException e) {
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            builder.setMessage("Sorry, " +appname+ " is not installed!\n" +"please install " +appname+ " in your mobile");
            builder.setTitle("No " +appname);
            builder.setIcon(R.mipmap.lovegoodnightimages);
            builder.setPositiveButton("OK", null);
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    /**
     * Copies the raw bytes of the resource unchanged into the named .jpg. On an error it shows a
     * toast and returns false, and callers share nothing.
     */
    public boolean save_coffeeGM(int imageResourceId,String filename)
    {
        // Try-with-resources closes both streams on success and on error; FileOutputStream
        // truncates an existing file, so sharing the same image again overwrites its earlier copy.
        try (InputStream inputStream = getResources().openRawResource(imageResourceId);
             FileOutputStream outputStream = new FileOutputStream(new File(picturesDir + "/" + filename + ".jpg"))) {

            byte[] buffer = new byte[inputStream.available()];
            int length = -1;

            while ((length = inputStream.read(buffer)) != -1)
            {
                outputStream.write(buffer, 0, length);
            }
            return true;
        }catch(Exception e){
            System.out.println(e.getMessage());
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * Click handler from the layout that only delegates.
     */
    public void wall(View view){
       setfitwallpaper();
    }
    /**
     * Gets the current image's bitmap through a throwaway ImageView, scales it to the exact screen
     * width and height in pixels (aspect ratio not kept, no filtering), e.g. to 1080 by 2340, and
     * sets it as the system wallpaper. It needs imageIndex of at least 1 and a BitmapDrawable
     * resource. GetScreenWidthHeight must run before SetBitmapSize, because the scaling reads
     * width and height.
     */
    public void setfitwallpaper() {
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        ImageView icon = new ImageView(this);
        icon.setImageResource(images[imageIndex-1]);


        bitmapDrawable = (BitmapDrawable) icon.getDrawable();
        bitmap1 = bitmapDrawable.getBitmap();

        GetScreenWidthHeight();



        SetBitmapSize();



        wallpaperManager = WallpaperManager.getInstance(this);





        try {
            wallpaperManager.setBitmap(bitmap2);
            wallpaperManager.suggestDesiredDimensions(width,height);
            Toast toast =  Toast.makeText(this, "Wallpaper is set successfully",Toast.LENGTH_LONG);
            toast.show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }public void GetScreenWidthHeight(){

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

    }public void SetBitmapSize(){
        bitmap2 = Bitmap.createScaledBitmap(bitmap1, width, height, false);
    }
    /**
     * Looks for the number in prevCaption by comparing it with "cm1" to "cm50". At cm1 it shows a
     * toast and blanks prevCaption; otherwise it shows the previous image and sets both captions
     * to it, e.g. "cm5" calls showImg(4) and both become "cm4". A caption that matches nothing
     * does nothing.
     */
    public void backarrow(View view){

        for(int i = 1; i <= images.length; i++ )
        {
            if (prevCaption.equals("cm" + String.valueOf(i)))
            {
                if (i == 1) {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    prevCaption = "";

                } else {
                    showImg(i - 1);

                    prevCaption = "cm" + String.valueOf(i - 1);
                    nextCaption = "cm" + String.valueOf(i - 1);

                    break;
                }

                break;
            }

        }

    }
    /**
     * Mirrors backarrow for forward steps: at "cm50" it toasts and blanks nextCaption; otherwise
     * "cm5" calls showImg(6) and both captions become "cm6".
     */
    public void nextarrow(View view)
    {

        for(int i = 1; i <= images.length; i++)
        {
            if (nextCaption.equals("cm" + String.valueOf(i))) {

                if (i == images.length) {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    nextCaption = "";

                } else {
                    showImg(i + 1);

                    prevCaption = "cm" + String.valueOf(i + 1);
                    nextCaption = "cm" + String.valueOf(i + 1);

                    // Leaving image 9, 18, 27, 36 or 45, e.g. stepping from 9 to 10, requests an
                    // interstitial that shows itself once loaded, so one ad is requested about
                    // every ninth forward step.
                    if (i == 9 || i == 18 || i == 27 || i == 36 || i == 45 || i == 54 || i == 63 || i == 72 || i == 81 || i == 90 || i == 99) {
                        adMobInterstitial();
                    }

                }

                break;
            }
        }

    }
    public void share(View view) throws Exception {
        for(int i = 0; i < images.length; i++) {
            if(imageIndex == i + 1) {
                if (!save_coffeeGM(images[i], getString(R.string.scree1_imagename) + String.valueOf(i + 1))) return;

                imageUri = FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider", new File(picturesDir + "/" + getString(R.string.scree1_imagename) + String.valueOf(i + 1) + ".jpg"));
                break;
            }
        }
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            String text = getString(R.string.cap1) + " \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
            share.putExtra(Intent.EXTRA_TEXT, text);
            share.setType("text/plain");

            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.setType("image/*");
            startActivity(Intent.createChooser(share, "share"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.jhome, menu);
        return true;
    }

    /**
     * The m1 item opens MainActivity with CLEAR_TOP, which removes the activities above it,
     * finishes this one and then requests an interstitial; every item still reaches the default
     * handler on return.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==R.id.m1)
        {
            try {
                Intent intent = new Intent(this, MainActivity.class);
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
     * The bold colored title is parsed from HTML into a TextView and its styled text is reused as
     * the dialog title; msg is added after the saved-location label.
     */
    public void info(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = "<b><font color=#136ad5>" + "SUCCESS" + "</font></b>";
        TextView tv = new TextView(this);
        tv.setText(Html.fromHtml(title));
        builder.setTitle(tv.getText());
        builder.setMessage("Congrats :-)" + "Image is saved at : " + msg);
        builder.setIcon(R.mipmap.lovegoodnightimages);
        builder.setPositiveButton("OK", null);
        builder.show();
    }
    /**
     * mkdir creates only the last folder level, so it relies on the public Pictures directory
     * already existing; a folder that already exists is left as is.
     */
    public void mkNewDir_SDCard() {
        picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getString(R.string.sdcard);
        File myNewFolder = new File(picturesDir);
        if (!myNewFolder.exists()) {
            myNewFolder.mkdir();
        }
    }
    /**
     * Each of these click handlers passes a target package name and a display name (used only in
     * the not-installed dialog) to shareimage.
     */
    public void whats(View view) throws Exception {
        shareimage("com.whatsapp","Whatsapp");
    }
    public void tweet(View view) throws Exception {
        shareimage("com.twitter.android","Twitter");
    }
    public void fbmesg(View view) throws Exception {
        shareimage("com.facebook.orca","FB Messenger");
    }
    public void sharechat(View view) throws Exception {
        shareimage("in.mohalla.sharechat","Sharechat");
    }
    public void instashare(View view) throws Exception {
        shareimage("com.instagram.android","Instagram");
    }
    public void fbshare(View view) throws Exception {
        shareimage("com.facebook.katana","Facebook");
    }
}
