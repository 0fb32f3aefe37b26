/*
 * Shows one of 35 bundled birthday-candle images and lets the user step through them, share them
 * or set one as wallpaper. onCreate reads the starting position from the launching intent's "img"
 * extra and passes it to showImg, which records the shown resource in currentIndex, currentResId
 * and imageUri. Every share, save and wallpaper method then reads currentIndex. The arrow handlers
 * track position through the "cm<n>" strings pcap and ncap. Sharing first copies the raw resource
 * into galleryPath and then sends a FileProvider URI, while banner and interstitial ads load
 * alongside.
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

public class AbirthdaycandleShare extends AppCompatActivity {

    ImageView imageView;
    Uri imageUri;
    DisplayMetrics displayMetrics;
    int width, height;
    WallpaperManager wallpaperManager;
    Bitmap bitmap1, bitmap2;
    BitmapDrawable bitmapDrawable;
    String fd1, fd2;
    String shareText = "";
    /**
     * 0 means no image has been found yet; in that state share and shareimage match nothing in
     * their loops and leave imageUri as it was.
     */
    int currentIndex = 0;
    int currentResId = 0;
    Bundle extras;
    /**
     * pcap and ncap are the back and next cursors, each a "cm<n>" string. Every successful move
     * sets both together, but each is cleared to "" on its own when its end is reached, which
     * stops that direction until the other arrow moves and rewrites both.
     */
    String caption, pcap, ncap;
    String head;
    String udir;
    int []images;
    /**
     * save_coffeeGM writes into this folder and the FileProvider URI is built from it, so both
     * must see the same value or the shared URI names a file that was never written.
     */
    String galleryPath, gpp;
    /**
     * Null until adMobInterstitial runs; each call to it replaces this with a new instance.
     */
    private InterstitialAd ins;
    AdView adView;
    /**
     * Expects the extras "title" (a "cm<n>" string that seeds both arrow cursors), "head" and
     * "img". The images array must be assigned before the "img" lookup, because that loop and
     * showImg both walk it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        // This sets galleryPath, but onCreate assigns galleryPath again from SDPathChecker once the
        // extras are read, and the later value is the one used for saving.
        mkNewDir_SDCard();
        imageView = findViewById(R.id.iw1);
        MobileAds.initialize(this,getResources().getString(R.string.app_id));
        adMob_BannerAds();

        images = new int[]{
                R.mipmap.happybirthdaycandles1,
                R.mipmap.happybirthdaycandles2,
                R.mipmap.happybirthdaycandles3,
                R.mipmap.happybirthdaycandles4,
                R.mipmap.happybirthdaycandles5,
                R.mipmap.happybirthdaycandles6,
                R.mipmap.happybirthdaycandles7,
                R.mipmap.happybirthdaycandles8,
                R.mipmap.happybirthdaycandles9,
                R.mipmap.happybirthdaycandles10,
                R.mipmap.happybirthdaycandles11,
                R.mipmap.happybirthdaycandles12,
                R.mipmap.happybirthdaycandles13,
                R.mipmap.happybirthdaycandles14,
                R.mipmap.happybirthdaycandles15,
                R.mipmap.happybirthdaycandles16,
                R.mipmap.happybirthdaycandles17,
                R.mipmap.happybirthdaycandles18,
                R.mipmap.happybirthdaycandles19,
                R.mipmap.happybirthdaycandles20,
                R.mipmap.happybirthdaycandles21,
                R.mipmap.happybirthdaycandles22,
                R.mipmap.happybirthdaycandles23,
                R.mipmap.happybirthdaycandles24,
                R.mipmap.happybirthdaycandles25,
                R.mipmap.happybirthdaycandles26,
                R.mipmap.happybirthdaycandles27,
                R.mipmap.happybirthdaycandles28,
                R.mipmap.happybirthdaycandles29,
                R.mipmap.happybirthdaycandles30,
                R.mipmap.happybirthdaycandles31,
                R.mipmap.happybirthdaycandles32,
                R.mipmap.happybirthdaycandles33,
                R.mipmap.happybirthdaycandles34,
                R.mipmap.happybirthdaycandles35,


        };

        extras = getIntent().getExtras();
        caption = extras.getString("title");
        head = extras.getString("head");
        // Both cursors start at the launch position, so the first back or next moves one step from
        // it; for example title "cm3" makes back show image 2 and next show image 4.
        pcap = ncap = caption;
        new File(head).getName();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The title string is wrapped in an HTML font tag so that Html.fromHtml renders it in that
        // colour.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='" + "#00363d" + "'>" + getString(R.string.s4) + "</font>"));

        if (extras != null) {

            // "img" is a 1-based position written as a decimal string. For example, "3" shows
            // images[2]. If no entry matches, nothing is shown and currentIndex stays 0.
            for (int i = 0; i < images.length; i++) {
                if (extras.getString("img").equals("" + String.valueOf(i + 1))) {
                    showImg((i + 1));
                    break;

                }
            }
            galleryPath = SDPathChecker.DirectoryPath(this);

        }
    }

    /**
     * Loads a banner into R.id.ad12; every listener callback is empty, so a failed load produces
     * no visible effect.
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
     * onPause, onResume and onDestroy pause, resume and destroy the banner in step with the
     * activity; the null checks cover an adView that was never assigned.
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
     * Builds a new interstitial on each call and shows it as soon as it finishes loading, through
     * the listener's onAdLoaded. nextarrow and the home menu item call this.
     */
    public void adMobInterstitial() {
        ins = new InterstitialAd(this);
        ins.setAdUnitId(getResources().getString(R.string.ins_id));
        AdRequest adRequest = new AdRequest.Builder().build();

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

    public void showIns() {
        if (ins != null && ins.isLoaded()) {
            ins.show();
        } else {
            newIns();
        }
    }


    /**
     * Reads ins, so adMobInterstitial must have created it first. The check keeps a second request
     * from being issued while one is loading or a loaded ad is still waiting.
     */
    public void newIns() {
        if (!ins.isLoading() && !ins.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ins.loadAd(adRequest);
        }
    }

    /**
     * x is 1-based. currentIndex keeps the current position, which share, shareimage and
     * setfitwallpaper read. An x outside 1..images.length leaves all state unchanged.
     */
    public void showImg(int x) {
        for (int i = 0; i < images.length; i++) {
            if (x == (i + 1)) {
                imageView.setBackgroundResource(images[i]);
                shareText = "Sweet Morning\n" + "Have a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                currentIndex = i + 1;
                // A resource URI for the image; share and shareimage replace it with a
                // FileProvider URI before sending, because they copy the image to a file first.
                imageUri = Uri.parse("android.resource://krish.pugazh.goodmorningimages4/" + images[i]);
                currentResId = images[i];
                break;
            }
        }
    }

    /**
     * Copies the current image to galleryPath/<image name><n>.jpg, then shares it through the
     * FileProvider. The authority string must match the provider declared for this package.
     */
    public void shareimage(String packagename, String appName) {
        for (int i = 0; i < images.length; i++) {
            if (currentIndex == (i + 1)) {
                if (!save_coffeeGM(images[i], getString(R.string.scree3_imagename) + String.valueOf(i + 1))) return;
                imageUri = FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider", new File(galleryPath + "/" + (getString(R.string.scree3_imagename) + String.valueOf(i + 1)) + ".jpg"));
                break;
            }
        }

        // When currentIndex is 0 the loop above matches nothing, so the intent carries whatever
        // imageUri already holds.
        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            // Throws NameNotFoundException when the target app is not installed
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);

            String t = getString(R.string.cap2) + " \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
            // setPackage limits the intent to the named app, so the chooser offers only that app's
            // matching activities.
            waIntent.setPackage(packagename);

            waIntent.putExtra(Intent.EXTRA_TEXT, t);

            waIntent.setType("text/plain");
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            waIntent.setType("image/*");
            startActivity(Intent.createChooser(waIntent, "Share via apps"));
        } catch (PackageManager.NameNotFoundException e) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage("Sorry, " + appName + " is not installed!" + "\n" + "please install " + appName + " in your mobile");
            b.setTitle("No " + appName);
            b.setIcon(R.mipmap.lovegoodnightimages);
            b.setPositiveButton("OK", null);
            b.setCancelable(false);
            b.show();


        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Writes the raw resource to galleryPath/<name>.jpg and overwrites any existing file with that
     * name. On an error it shows a toast and returns false, so callers share nothing.
     */
    public boolean save_coffeeGM(int imageResourceId, String name) {
        // try-with-resources closes both streams whether the copy succeeds or fails.
        try (InputStream is = getResources().openRawResource(imageResourceId);
             FileOutputStream fout = new FileOutputStream(new File(galleryPath + "/" + name + ".jpg"))) {
            byte[] buffer = new byte[is.available()];
            int byteread = 0;
            while ((byteread = is.read(buffer)) != -1) {
                // Only byteread bytes are written, so a short final read does not copy stale
                // buffer contents into the file.
                fout.write(buffer, 0, byteread);
            }
            return true;
        } catch (Exception e1) {
            System.out.println(e1.getMessage());
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Button handler for the wallpaper action; it passes straight through to setfitwallpaper.
     */
    public void wall(View view) {
        setfitwallpaper();

    }

    /**
     * Requires currentIndex >= 1, meaning showImg has found an image. With currentIndex == 0,
     * images[currentIndex - 1] throws ArrayIndexOutOfBoundsException.
     */
    public void setfitwallpaper() {
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        ImageView iv = new ImageView(this);
        // The drawable is loaded through a throwaway ImageView and then cast to BitmapDrawable,
        // which assumes the mipmap decodes to a bitmap drawable.
        iv.setImageResource(images[currentIndex - 1]);

        bitmapDrawable = (BitmapDrawable) iv.getDrawable();
        bitmap1 = bitmapDrawable.getBitmap();
        // GetScreenWidthHeight must run before SetBitmapSize, which reads the width and height
        // fields it fills. The bitmap is stretched to exactly the display's pixel size without
        // keeping its aspect ratio, for example to 1080 by 1920 whatever its own proportions.
        GetScreenWidthHeight();
        SetBitmapSize();
        wallpaperManager = WallpaperManager.getInstance(this);
        try {
            // An IOException from setBitmap skips the success toast and is only printed.
            wallpaperManager.setBitmap(bitmap2);
            wallpaperManager.suggestDesiredDimensions(width, height);
            Toast toast = Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG);
            toast.show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void GetScreenWidthHeight() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    /**
     * The filter flag is false, so scaling samples pixels without smoothing.
     */
    public void SetBitmapSize() {
        bitmap2 = Bitmap.createScaledBitmap(bitmap1, width, height, false);
    }

    /**
     * Reads the number n from pcap and shows image n-1. For example pcap "cm5" shows image 4 and
     * sets both cursors to "cm4". At image 1 it shows a toast and clears pcap, so later back taps
     * match nothing and do nothing until nextarrow rewrites pcap.
     */
    public void backarrow(View v) {
        for (int i = 1; i <= images.length; i++) {
            if (pcap.equals("cm" + String.valueOf(i))) {
                if (i == 1) {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    pcap = "";
                    break;

                } else {
                    showImg((i - 1));
                    pcap = "cm" + String.valueOf(i - 1);
                    ncap = "cm" + String.valueOf(i - 1);
                    break;
                }

            }
        }


    }

    /**
     * Works like backarrow but on ncap and in the other direction: "cm5" shows image 6. At the
     * last image, 35, it shows a toast and clears ncap instead of moving.
     */
    public void nextarrow(View v) {
        for (int i = 1; i <= images.length; i++) {
            if (ncap.equals("cm" + String.valueOf(i))) {
                if (i == images.length) {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    ncap = "";
                    break;
                } else {
                    showImg((i + 1));
                    pcap = "cm" + String.valueOf(i + 1);
                    ncap = "cm" + String.valueOf(i + 1);
                    // An interstitial starts loading after a move from one of these positions.
                    // With 35 images only 9, 18 and 27 can match, because i = 35 takes the toast
                    // branch and the loop never goes past 35.
                    if (i == 9 || i == 18 || i == 27 || i == 36|| i == 45 || i == 54|| i == 63|| i == 72|| i == 81|| i == 90|| i == 99) {
                        adMobInterstitial();

                    }
                    break;
                }

            }
        }

    }


    /**
     * Follows the same save-then-send steps as shareimage but with no package check or target, so
     * the system chooser lists every app that accepts the intent. A failed save returns before any
     * intent is built.
     */
    public void share(View view) throws Exception {
        for (int i = 0; i < images.length; i++) {
            if (currentIndex == (i + 1)) {
                if (!save_coffeeGM(images[i], getString(R.string.scree3_imagename) + String.valueOf(i + 1))) return;
                imageUri = FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider", new File(galleryPath + "/" + (getString(R.string.scree3_imagename) + String.valueOf(i + 1)) + ".jpg"));
                break;
            }
        }


        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            String t = getString(R.string.cap2) + " \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
            i.putExtra(Intent.EXTRA_TEXT, t);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_STREAM, imageUri);
            i.setType("image/*");
            startActivity(Intent.createChooser(i, "share"));

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jhome, menu);
        return true;

    }

    /**
     * Item m1 returns to MainActivity, clearing the activities above it if it is already in the
     * stack, and finishes this screen. Every other item goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.m1) {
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

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows a success dialog naming imagelocation; the bold coloured title comes from
     * Html.fromHtml, passed through the TextView's text.
     */
    public void info(String imagelocation) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        TextView textView = new TextView(this);
        textView.setText(Html.fromHtml("<b><font color=" + "#136ad5" + ">SUCCESS</font></b>"));
        b.setTitle(textView.getText());
        b.setMessage("Congrats :-)" + "Image is saved at : " + imagelocation);
        b.setIcon(R.mipmap.lovegoodnightimages);
        b.setPositiveButton("OK", null);
        b.show();
    }

    public void mkNewDir_SDCard() {
        galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getString(R.string.sdcard);
        File f2 = new File(galleryPath);
        if (!f2.exists()) {
            // mkdir creates only the last folder, so the public Pictures directory must already
            // exist.
            f2.mkdir();
        }
    }

    /**
     * These six button handlers each pass a fixed package name and display name to shareimage; the
     * display name appears only in the dialog shown when the app is not installed.
     */
    public void whats(View view) throws Exception {
        shareimage("com.whatsapp", "Whatsapp");
    }

    public void tweet(View view) throws Exception {
        shareimage("com.twitter.android", "Twitter");
    }

    public void fbmesg(View view) throws Exception {
        shareimage("com.facebook.orca", "FB Messenger");
    }

    public void sharechat(View view) throws Exception {
        shareimage("in.mohalla.sharechat", "Sharechat");
    }

    public void instashare(View view) throws Exception {
        shareimage("com.instagram.android", "Instagram");
    }

    public void fbshare(View view) throws Exception {
        shareimage("com.facebook.katana", "Facebook");
    }
}
