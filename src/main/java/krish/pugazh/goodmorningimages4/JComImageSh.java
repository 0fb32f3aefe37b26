/*
 * Shows one of 70 bundled images picked by a 1-based number from the launching intent, and lets
 * the user step back and forward, save and share the picture, or set it as wallpaper. currentIndex
 * is the shared state: showImg sets it, and saving, sharing and the wallpaper all read it, so an
 * image must be showing before they run. The arrows track position through caption strings of the
 * form "cm" plus the number. Saving copies the raw resource into galleryPath, and sharing sends
 * that file through a FileProvider URI. A banner ad follows the activity lifecycle, and
 * interstitials are requested on some forward steps and when leaving through the menu.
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

public class JComImageSh extends AppCompatActivity
{
    AdView adView;
    Bitmap sourceBitmap;
    Bitmap scaledBitmap;
    private InterstitialAd interstitialAd;
    BitmapDrawable drawable;
    Bundle extras;
    ImageView imageView;
    /**
     * Bundled image ids in display order; the 1-based number used by showImg, currentIndex and the
     * "cm" captions is the array index plus one.
     */
    int[] images;
    Uri imgUri;
    /**
     * 1-based number of the image on screen; it stays 0 until showImg matches a number.
     */
    int currentIndex = 0;
    int wallpaperResId = 0;
    String head;
    DisplayMetrics displayMetrics;
    /**
     * nextCaption holds "cm" plus the current number for nextarrow, and is set to "" after
     * stepping past the last image.
     */
    String filePath1,filePath2,caption,nextCaption;
    /**
     * prevCaption is the backward counterpart of nextCaption; both arrow methods set the two
     * captions together after a successful move.
     */
    String userDir, galleryPathAlt, galleryPath, shareText ="", prevCaption;
    WallpaperManager wallpaperManager;
    int width,height;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);

        // Sets galleryPath to a folder under the public Pictures directory and creates it;
        // onCreate later replaces galleryPath with the result of SDPathChecker.DirectoryPath.
        mkNewDir_SDCard();

        imageView = findViewById(R.id.iw1);

        MobileAds.initialize(this,getResources().getString(R.string.app_id));
        adMob_BannerAds();

        this.images = new int[]{R.mipmap.b1, R.mipmap.b2, R.mipmap.b3, R.mipmap.b4, R.mipmap.b5,
                R.mipmap.b6, R.mipmap.b7, R.mipmap.b8, R.mipmap.b9, R.mipmap.b10, R.mipmap.b11, R.mipmap.b12, R.mipmap.b13, R.mipmap.b14, R.mipmap.b15, R.mipmap.b16, R.mipmap.b17,
                R.mipmap.b18, R.mipmap.b19, R.mipmap.b20, R.mipmap.b21, R.mipmap.b22, R.mipmap.b23, R.mipmap.b24, R.mipmap.b25, R.mipmap.b26, R.mipmap.b27, R.mipmap.b28, R.mipmap.b29, R.mipmap.b30, R.mipmap.b31, R.mipmap.b32, R.mipmap.b33, R.mipmap.b34, R.mipmap.b35,
                R.mipmap.b36, R.mipmap.b37, R.mipmap.b38, R.mipmap.b39, R.mipmap.b40, R.mipmap.b41, R.mipmap.b42, R.mipmap.b43, R.mipmap.b44, R.mipmap.b45, R.mipmap.b46, R.mipmap.b47, R.mipmap.b48, R.mipmap.b49, R.mipmap.b50, R.mipmap.b51,
                R.mipmap.b52, R.mipmap.b53, R.mipmap.b54, R.mipmap.b55, R.mipmap.b56, R.mipmap.b57, R.mipmap.b58, R.mipmap.b59, R.mipmap.b60, R.mipmap.b61, R.mipmap.b62, R.mipmap.b63, R.mipmap.b64, R.mipmap.b65, R.mipmap.b66, R.mipmap.b67,
                R.mipmap.b68, R.mipmap.b69, R.mipmap.b70};

        this.extras = getIntent().getExtras();

        this.caption = this.extras.getString("title");
        this.head = this.extras.getString("head");
        // Both captions start from the "title" extra, so the arrows only move when it has the "cm"
        // plus number form; any other value matches nothing in either loop.
        this.nextCaption = this.caption;
        this.prevCaption = this.caption;
        new File(this.head).getName();

        getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#00363d'>"+ getString(R.string.s1) +"</font>"));

        if (extras != null)
        {
            // Compares each number from 1 to 70 as text with the "img" extra, so "5" shows
            // images[4]; if no number matches, nothing is shown and currentIndex stays 0.
            int i = 0;
            while (i < this.images.length)
            {
                int next = i + 1;
                if (extras.getString("img").equals("" + String.valueOf(next)))
                {
                    showImg(next);
                    break;
                }
                i = next;
            }
            // save_coffeeGM writes into this folder and the share methods build their file paths
            // from it.
            this.galleryPath = SDPathChecker.DirectoryPath(this);
        }

    }//onCreate

    /**
     * Loads a banner into the ad12 view; every listener callback is empty, so load results have no
     * effect here.
     */
    public void adMob_BannerAds() {
        this.adView = findViewById(R.id.ad12);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new AdListener() {

            public void onAdClosed() {
            }

            public void onAdFailedToLoad(int i) {
            }

            public void onAdLeftApplication() {
            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }
        });
    }

    @Override
    public void onPause() {
        // Pause, resume and destroy are forwarded to the banner so it stops work while the
        // activity is hidden and is released with it.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each call creates a fresh interstitial, and its listener shows it through
     * displayInterstitial as soon as it loads.
     */
    public void adMobInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.ins_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                JComImageSh.this.displayInterstitial();
            }
        });
    }
    public void displayInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }
    public void showIns()
    {
        // Shows a ready ad; otherwise newIns starts loading one, to be shown by a later call.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            newIns();
        }
    }

    public void newIns()
    {
        // Needs adMobInterstitial to have created the ad first, since interstitialAd is read here
        // without a null check; a new request is skipped while one is loading or already loaded.
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Maps the 1-based number i to images[i - 1] by a linear scan; a number outside 1 to 70
     * returns without changing anything.
     */
    public void showImg(int i) {
        int index = 0;
        while (true) {
            if (index >= this.images.length) {
                return;
            }
            int position = index + 1;
            if (i == position) {
                // The picture is set as the view's background, not its image content.
                this.imageView.setBackgroundResource(this.images[index]);
                this.shareText = "Sweet Morning\nHave a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                this.currentIndex = position;
                this.imgUri = Uri.parse("android.resource://com.example.goodmorningimages4/" + this.images[index]);
                wallpaperResId = this.images[index];
                return;
            }
            index = position;
        }
    }

    /**
     * Copies the current image into galleryPath as the scree1_imagename string plus the number
     * plus ".jpg", wraps that file in a FileProvider content URI, and sends it to the single app
     * named by appPackage.
     */
    public void shareimage(String appPackage, String appName) {
        int i = 0;
        while (true) {
            if (i >= this.images.length) {
                break;
            }
            int position = i + 1;
            if (this.currentIndex == position) {
                if (!save_coffeeGM(this.images[i], getString(R.string.scree1_imagename) + String.valueOf(position))) {
                    // Returning here means no intent is sent; save_coffeeGM has already shown the
                    // failure toast.
                    return;
                }
                this.imgUri = FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider", new File(this.galleryPath + "/" + getString(R.string.scree1_imagename) + String.valueOf(position) + ".jpg"));
                break;
            }
            i = position;
        }
        // If no image number matched, imgUri keeps whatever showImg last set, or null if it never
        // matched.
        PackageManager packageManager = getPackageManager();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Throws NameNotFoundException when the target app is not installed, which skips the
            // intent and shows the dialog below.
            packageManager.getPackageInfo(appPackage, PackageManager.GET_META_DATA);
            intent.setPackage(appPackage);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cap) + " \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, this.imgUri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "Share via apps"));
        } catch (PackageManager.NameNotFoundException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Sorry, " + appName + " is not installed!\nplease install " + appName + " in your mobile");
            builder.setTitle("No " + appName);
            builder.setIcon(R.mipmap.lovegoodnightimages);
            builder.setPositiveButton("OK", null);
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * The buffer is sized from available(), so a resource stream is usually copied in one read.
     * The loop keeps going until read returns -1. On an error it shows a toast and returns false.
     */
    public boolean save_coffeeGM(int rawId, String name) {
        // Try-with-resources closes both streams on success and on error, and FileOutputStream
        // truncates an existing file with the same name.
        try (InputStream inputStream = getResources().openRawResource(rawId);
             FileOutputStream fileOut = new FileOutputStream(new File(this.galleryPath + "/" + name + ".jpg"))) {
            byte[] buffer = new byte[inputStream.available()];
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    fileOut.write(buffer, 0, read);
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void wall(View v) {
        setfitwallpaper();
    }

    /**
     * Stretches the current image to the exact screen pixel size, without keeping its aspect
     * ratio, and installs it as the wallpaper; currentIndex must be at least 1, because index
     * currentIndex - 1 is read.
     */
    public void setfitwallpaper() {
        this.wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        ImageView tempView = new ImageView(this);
        tempView.setImageResource(this.images[this.currentIndex - 1]);
        // The cast requires the image resource to decode to a BitmapDrawable.
        this.drawable = (BitmapDrawable) tempView.getDrawable();
        this.sourceBitmap = this.drawable.getBitmap();
        GetScreenWidthHeight();
        SetBitmapSize();
        this.wallpaperManager = WallpaperManager.getInstance(this);
        try {
            this.wallpaperManager.setBitmap(this.scaledBitmap);
            // Also suggests the screen size as the wallpaper's desired size, matching the scaled
            // bitmap.
            this.wallpaperManager.suggestDesiredDimensions(this.width, this.height);
            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // On an IOException the trace is printed and the success toast is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Reads the default display's pixel size; on a 1080 by 2340 screen, SetBitmapSize produces a
     * 1080 by 2340 bitmap.
     */
    public void GetScreenWidthHeight() {
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.width = this.displayMetrics.widthPixels;
        this.height = this.displayMetrics.heightPixels;
    }

    public void SetBitmapSize() {
        // The false filter flag gives nearest-neighbour scaling rather than bilinear smoothing.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.width, this.height, false);
    }

    /**
     * Finds the number n whose "cm" plus n equals prevCaption; for "cm5" it shows image 4 and sets
     * both captions to "cm4".
     */
    public void backarrow(View view)
    {
        int i = 1;
        while (true) {
            if (i > this.images.length) {
                break;
            }
            if (this.prevCaption.equals("cm" + String.valueOf(i))) {
                if (i == 1) {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    // After prevCaption is cleared, further back presses match nothing until a
                    // forward step sets it again.
                    this.prevCaption = "";
                } else {
                    showImg(i - 1);
                    this.prevCaption = "cm" + String.valueOf(i - 1);
                    this.nextCaption = "cm" + String.valueOf(i - 1);
                }
                break;
            } else {
                i++;
            }
        }
    }

    /**
     * Mirrors backarrow: "cm5" shows image 6 and sets both captions to "cm6", and at number 70 it
     * shows a toast and clears nextCaption instead.
     */
    public void nextarrow(View view) {
        int i = 1;
        while (true) {
            if (i > this.images.length) {
                break;
            }
            if (!this.nextCaption.equals("cm" + String.valueOf(i))) {
                i++;
                continue;
            } else if (i == this.images.length) {
                Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                this.nextCaption = "";
            } else {
                showImg(i + 1);
                this.prevCaption = "cm" + String.valueOf(i + 1);
                this.nextCaption = "cm" + String.valueOf(i + 1);
                // i is the number being left, so stepping from 9 to 10 requests an interstitial,
                // while stepping from 10 to 11 does not.
                if (i == 9 || i == 18 || i == 27 || i == 36 || i == 45 || i == 54 || i == 63 || i == 72 || i == 81 || i == 90 || i == 99)
                {
                    adMobInterstitial();
                }

            }
            break;
        }
    }

    public void share(View v) throws Exception {

        int i = 0;
        while (true) {
            if (i >= this.images.length) {
                break;
            }
            int position = i + 1;
            if (this.currentIndex == position) {
                if (!save_coffeeGM(this.images[i], getString(R.string.scree1_imagename) + String.valueOf(position))) {
                    return;
                }
                this.imgUri = FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider", new File(this.galleryPath + "/" + getString(R.string.scree1_imagename) + String.valueOf(position) + ".jpg"));
                break;
            }
            i = position;
        }

        try
        {
            Intent i1 = new Intent(Intent.ACTION_SEND);
            i1.putExtra(Intent.EXTRA_TEXT,getString(R.string.cap)+" \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            i1.setType("text/plain");
            i1.putExtra(Intent.EXTRA_STREAM, this.imgUri);
            i1.setType("image/*");
            startActivity(Intent.createChooser(i1, "share"));
        }
        catch(Exception e){e.printStackTrace();}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.jhome,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int action = item.getItemId();
        // m1 returns to MainActivity and finishes this activity, then requests an interstitial;
        // other items go to the default handling.
        if(action == R.id.m1)
        {
            try
            {
                Intent intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are closed instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                adMobInterstitial();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a success dialog naming the given path; the title's HTML is rendered through a
     * TextView before it is passed to the builder.
     */
    public void info(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView txtView = new TextView(this);
        txtView.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));
        builder.setTitle(txtView.getText());
        builder.setMessage("Congrats :-)Image is saved at : " + str);
        builder.setIcon(R.mipmap.lovegoodnightimages);
        builder.setPositiveButton("OK", null);
        builder.show();
    }
    public void mkNewDir_SDCard() {
        this.galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getString(R.string.sdcard);
        File file = new File(this.galleryPath);
        if (!file.exists()) {
            // mkdir creates only the last folder, so the public Pictures directory must already
            // exist; a failed mkdir is not reported.
            file.mkdir();
        }
    }

    /**
     * Each button handler passes a package name and a display name to shareimage; the name appears
     * only in the not-installed dialog.
     */
    public void whats(View v) throws Exception{shareimage("com.whatsapp", "Whatsapp");}
    public void tweet(View v) throws Exception{shareimage("com.twitter.android", "Twitter");}
    public void fbmesg(View v) throws Exception{shareimage("com.facebook.orca", "FB Messenger");}
    public void sharechat(View v) throws Exception{shareimage("in.mohalla.sharechat", "Sharechat");}
    public void instashare(View v) throws Exception{shareimage("com.instagram.android", "Instagram");}
    public void fbshare(View v) throws Exception {shareimage("com.facebook.katana", "Facebook");}

}
