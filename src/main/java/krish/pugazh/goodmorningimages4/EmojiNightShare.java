/*
 * Shows one of 56 bundled images, picked by the "img" extra, and lets the user step through them
 * with arrow buttons, share the shown image with a named app or any app, or set it as wallpaper.
 * showImg records the 1-based position in currentIndex, and the share and wallpaper methods read
 * it. prevCap and nextCap hold the arrow position as "cm" plus a number. Before sharing, the
 * current resource is copied to a .jpg under galleryPath and passed on as a FileProvider content
 * URI. A banner ad follows the activity lifecycle, and interstitials load on some forward steps
 * and on going home.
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

public class EmojiNightShare extends AppCompatActivity {
    ImageView imageView;
    private InterstitialAd ins;
    /**
     * 1-based position of the shown image, or 0 until showImg finds a match; setfitwallpaper reads
     * imageResIds[currentIndex-1], so it needs a value from 1 to 56.
     */
    int currentIndex=0;
    int currentResId=0;
    String gpp,galleryPath,caption;
    /**
     * prevCap and nextCap are arrow cursors of the form "cm"+n; an empty string makes that arrow
     * do nothing until the other arrow rewrites it.
     */
    String head,nextCap,prevCap;
    Uri imageUri;
    String shareText="";
    Bundle extras;
    String udir;
    String fd1,fd2;
    WallpaperManager wallpaperManager;
    BitmapDrawable bitmapDrawable;
    Bitmap sourceBitmap, scaledBitmap;
    DisplayMetrics displayMetrics;
    /**
     * Screen size in pixels, filled by GetScreenWidthHeight and read by SetBitmapSize and
     * setfitwallpaper.
     */
    int width,height;
    int[] imageResIds;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        imageView = findViewById(R.id.iw1);
        // Initialises the Mobile Ads SDK with the app id before the banner request in
        // adMob_BannerAds.
        MobileAds.initialize(EmojiNightShare.this, getResources().getString(R.string.app_id));
        adMob_BannerAds();
        // Array order defines the numbering used everywhere: position n maps to imageResIds[n-1],
        // so "img" value "1" is goodnightemojiimages1.
        imageResIds = new int[]{
                R.mipmap.goodnightemojiimages1, R.mipmap.goodnightemojiimages2, R.mipmap.goodnightemojiimages3, R.mipmap.goodnightemojiimages4,
                R.mipmap.goodnightemojiimages5, R.mipmap.goodnightemojiimages6, R.mipmap.goodnightemojiimages7, R.mipmap.goodnightemojiimages8,
                R.mipmap.goodnightemojiimages9, R.mipmap.goodnightemojiimages10, R.mipmap.goodnightemojiimages11, R.mipmap.goodnightemojiimages12,
                R.mipmap.goodnightemojiimages13, R.mipmap.goodnightemojiimages14, R.mipmap.goodnightemojiimages15, R.mipmap.goodnightemojiimages16,
                R.mipmap.goodnightemojiimages17, R.mipmap.goodnightemojiimages18, R.mipmap.goodnightemojiimages19, R.mipmap.goodnightemojiimages20,
                R.mipmap.goodnightemojiimages21, R.mipmap.goodnightemojiimages22, R.mipmap.goodnightemojiimages23, R.mipmap.goodnightemojiimages24,
                R.mipmap.goodnightemojiimages25, R.mipmap.goodnightemojiimages26, R.mipmap.goodnightemojiimages27, R.mipmap.goodnightemojiimages28,
                R.mipmap.goodnightemojiimages29, R.mipmap.goodnightemojiimages30, R.mipmap.goodnightemojiimages31, R.mipmap.goodnightemojiimages32,
                R.mipmap.goodnightemojiimages33, R.mipmap.goodnightemojiimages34, R.mipmap.goodnightemojiimages35, R.mipmap.goodnightemojiimages36,
                R.mipmap.goodnightemojiimages37, R.mipmap.goodnightemojiimages38, R.mipmap.goodnightemojiimages39, R.mipmap.goodnightemojiimages40,
                R.mipmap.goodnightemojiimages41, R.mipmap.goodnightemojiimages42, R.mipmap.goodnightemojiimages43, R.mipmap.goodnightemojiimages44,
                R.mipmap.goodnightemojiimages45, R.mipmap.goodnightemojiimages46, R.mipmap.goodnightemojiimages47, R.mipmap.goodnightemojiimages48,
                R.mipmap.goodnightemojiimages49, R.mipmap.goodnightemojiimages50, R.mipmap.goodnightemojiimages51, R.mipmap.goodnightemojiimages52,
                R.mipmap.goodnightemojiimages53, R.mipmap.goodnightemojiimages54, R.mipmap.goodnightemojiimages55, R.mipmap.goodnightemojiimages56
        } ;
        extras=getIntent().getExtras();
        caption=extras.getString("title");
        head=extras.getString("head");
        // Both cursors start at the caption; a caption not of the form "cm1" to "cm56" matches
        // nothing, so neither arrow moves.
        nextCap=prevCap=caption;
        new File(head).getName();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#00363d'>"+getString(R.string.s6)+"</font>"));
         if(extras!=null) {
             for (int i = 0; i < imageResIds.length; i++) {
                 // Compares the "img" extra with each position as a decimal string; for example
                 // "7" calls showImg(7), while "0" or "57" matches nothing and leaves currentIndex
                 // at 0.
                 if (extras.getString("img").equals("" + String.valueOf(i + 1))) {
                     showImg(i + 1);
                     break;
                 }
             }
            // Folder that save_coffeeGM writes into and that both share paths build their file
            // URIs from; it is set only after the first image is shown.
            galleryPath = SDPathChecker.DirectoryPath(this);
        }
    }

    /**
     * Loads the banner into R.id.ad12; every listener callback is empty, so load success or
     * failure changes nothing on screen.
     */
    public void adMob_BannerAds(){
        adView = findViewById(R.id.ad12);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int i) {
            }
            @Override
            public void onAdLeftApplication() {
            }
        });
    }
    @Override
    public void onPause() {
        // Pause, resume and destroy are passed on to the AdView; the null checks cover lifecycle
        // calls made before the banner was found.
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
     * Each call builds a new InterstitialAd, and its onAdLoaded callback shows it through
     * displayInterstitial, so the ad appears as soon as loading finishes.
     */
    public void adMobInterstitial() {
        ins=new InterstitialAd(this);
        ins.setAdUnitId(getResources().getString(R.string.ins_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        ins.loadAd(adRequest);
        ins.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                displayInterstitial();
            }
        });
    }
    public void displayInterstitial()
    {
        if (ins.isLoaded()) {
            ins.show();
        }
    }
    /**
     * Shows an interstitial that is already loaded; otherwise newIns requests one, unless a load
     * is pending or finished.
     */
    public void showIns()
    {
        if (ins != null && ins.isLoaded())
        {
            ins.show();
        }
        else
            {
            newIns();
        }
    }
    public void newIns()
    {
        if (!ins.isLoading() && !ins.isLoaded())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            ins.loadAd(adRequest);
        }
    }
    /**
     * Linear scan for position k from 1 to 56; any other k leaves the image, currentIndex and
     * imageUri unchanged. For example, k=3 shows imageResIds[2] and sets currentIndex to 3.
     */
    public void showImg(int k)
    {
        for (int i=0;i<imageResIds.length;i++)
        {
            if (k==(i+1))
            {
                // The image is set as the view background, not its image source.
                imageView.setBackgroundResource(imageResIds[i]);
                shareText="Sweet Morning\nHave a Great Day \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a";
                currentIndex = i + 1;
                // android.resource URI of the shown image; both share methods replace it with a
                // FileProvider URI before sending.
                imageUri = Uri.parse("android.resource://" + "krish.pugazh.goodmorningimages4" + "/" + imageResIds[i]);
                currentResId = imageResIds[i];
                break;
            }
        }
    }

    //Action to Functions
    //onclick event for share
    public void shareimage(String packagename,String appName)
    {
        for (int i=0;i<imageResIds.length;i++)
        {
            if (currentIndex == i + 1)
            {
                if (!save_coffeeGM(imageResIds[i], getString(R.string.scree3_imagename)+String.valueOf(i+1))) return;
                imageUri = FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider",
                new File(galleryPath + "/" + getString(R.string.scree3_imagename) + String.valueOf(i + 1) + ".jpg"));
                break;
            }
        }
        PackageManager manager=getPackageManager();
        try
        {
            Intent shareInt = new Intent(Intent.ACTION_SEND);
            // getPackageInfo throws NameNotFoundException when the target app is missing, which
            // jumps to the dialog before any intent is started.
            manager.getPackageInfo(packagename,PackageManager.GET_META_DATA);
            shareInt.setPackage(packagename);
            shareInt.putExtra(Intent.EXTRA_TEXT,getString(R.string.cap)+" \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a");
            shareInt.setType("text/plain");
            shareInt.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareInt.setType("image/*");
            // Because of setPackage, the chooser offers only activities from that one app.
            startActivity(Intent.createChooser(shareInt, "Share via apps"));
        }
        //If App is not installed
        catch (PackageManager.NameNotFoundException e)
        {
            AlertDialog.Builder builder=new AlertDialog.Builder(EmojiNightShare.this);
            builder.setMessage("Sorry, "+appName+" is not installed!"+"\n"+"please install "+appName+" in your mobile");
            builder.setTitle("No "+appName);
            builder.setIcon(R.mipmap.lovegoodnightimages);
            builder.setPositiveButton("OK",null);
            builder.setCancelable(false);
            builder.show();
        }
        catch (Exception e)
        {
            // Any other failure is only printed to standard output, with no message to the user.
            System.out.println(e.getMessage());
        }
    }


    //copies a resource image to a .jpg file in the gallery folder
    public boolean  save_coffeeGM(int rawResourceID, String fileName)
    {
        // If the galleryPath folder does not exist, the write fails: a toast tells the user, and
        // false tells the caller to share nothing.
        try(InputStream inputStream=getResources().openRawResource(rawResourceID);
            FileOutputStream fout=new FileOutputStream(new File(galleryPath+"/"+fileName + ".jpg")))
        {
            // The buffer is sized from available(), and each chunk read is written until read
            // returns -1.
            byte[] buf=new byte[inputStream.available()];
            int read;
            while((read=inputStream.read(buf))!=-1)
            {
                fout.write(buf,0,read);
            }
            // Returns true only after the whole stream is copied; try-with-resources closes both
            // streams on success and on failure.
            return true;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            // The toast is shown here, so callers just stop silently when they get false.
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    //set wallpaper
    public void wall(View view)
    {
        // Button handler that delegates to setfitwallpaper.
        setfitwallpaper();
    }
    /**
     * Gets the image through a temporary ImageView and takes its bitmap. It stretches the bitmap
     * to the display's pixel size without keeping aspect ratio, then installs it.
     * GetScreenWidthHeight must run before SetBitmapSize, because SetBitmapSize reads width and
     * height.
     */
    public void setfitwallpaper()
    {
        wallpaperManager=WallpaperManager.getInstance(this.getApplicationContext());
        ImageView wallpaperImageview=new ImageView(this);
        wallpaperImageview.setImageResource(imageResIds[currentIndex-1]);
        bitmapDrawable=(BitmapDrawable)wallpaperImageview.getDrawable();
        sourceBitmap=bitmapDrawable.getBitmap();
        GetScreenWidthHeight();
        SetBitmapSize();
        wallpaperManager=WallpaperManager.getInstance(EmojiNightShare.this);
        try
        {
            wallpaperManager.setBitmap(scaledBitmap);
            // Suggests the same display dimensions the bitmap was scaled to.
            wallpaperManager.suggestDesiredDimensions(width, height);
            Toast.makeText(EmojiNightShare.this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();
        }
        catch (IOException e)
        {
            // If setBitmap throws IOException, the success toast is skipped and only a stack trace
            // is printed.
            e.printStackTrace();
        }
    }
    /**
     * On a 1080x2340 display, width becomes 1080 and height 2340, so a square image is stretched
     * to 1080x2340.
     */
    public void GetScreenWidthHeight()
    {
        displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width=displayMetrics.widthPixels;
        height=displayMetrics.heightPixels;
    }
    public void SetBitmapSize()
    {
        // filter is false, so scaling samples pixels without bilinear smoothing.
        scaledBitmap=Bitmap.createScaledBitmap(sourceBitmap, width, height, false);
    }
    // * previous image onclick()
    public void backarrow(View v)
    {
        // Finds n where prevCap is "cm"+n. For example, "cm5" shows image 4 and sets both cursors
        // to "cm4". At n=1 it toasts and clears prevCap, so later back presses do nothing until
        // nextarrow sets it again.
        for (int i=1;i<=imageResIds.length;i++)
        {
            if(prevCap.equals("cm"+String.valueOf(i)))
            {
                if(i==1)
                {
                    Toast.makeText(EmojiNightShare.this,"Image Unavailable", Toast.LENGTH_SHORT).show();
                    prevCap="";
                }
                else
                {
                    showImg(i-1);
                    prevCap="cm"+String.valueOf(i-1);
                    nextCap="cm"+String.valueOf(i-1);
                }
                break;
            }
        }
    }
    // *next image onclick()
    public void nextarrow(View v)
    {
        // Mirror of backarrow. At n=56 it toasts and clears nextCap; otherwise it shows n+1 and
        // moves both cursors there.
        for (int i=1;i<=imageResIds.length;i++)
        {
            if(nextCap.equals("cm"+String.valueOf(i)))
            {
                if(i==imageResIds.length)
                {
                    Toast.makeText(EmojiNightShare.this,"Image Unavailable", Toast.LENGTH_SHORT).show();
                    nextCap="";
                }
                else
                {
                    showImg(i+1);
                    prevCap="cm"+String.valueOf(i+1);
                    nextCap="cm"+String.valueOf(i+1);

                    // i is the position being left and stays below 56 in this branch, so only 9,
                    // 18, 27, 36, 45 and 54 can match. An interstitial then loads on each step to
                    // 10, 19, 28, 37, 46 or 55.
                    if ((i==9)||(i==18)||(i==27)||(i==36)||(i==45)||(i==54)||(i==63)||(i==72)||(i==81)||(i==90)||(i==99))
                    {
                        adMobInterstitial();
                    }
                }
                break;
            }
        }
    }
    // * share the current image through the app chooser
    public void share(View view) throws Exception{
        // Same copy-then-URI step as shareimage, but the intent has no target package, so every
        // app that accepts images is offered.
        for (int i=0;i<imageResIds.length;i++)
        {
            if (currentIndex==i+1)
            {
                if (!save_coffeeGM(imageResIds[i],getString(R.string.scree3_imagename)+String.valueOf(i+1))) return;
                imageUri= FileProvider.getUriForFile(this, "krish.pugazh.goodmorningimages4.provider",
                new File(galleryPath+"/"+getString(R.string.scree3_imagename)+String.valueOf(i+1)+".jpg"));
                break;
            }
        }
        try
        {
            Intent shareInt = new Intent(Intent.ACTION_SEND);
            shareInt.putExtra(Intent.EXTRA_TEXT,getString(R.string.cap)+" \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a");
            shareInt.setType("text/plain");
            shareInt.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareInt.setType("image/*");
            startActivity(Intent.createChooser(shareInt, "share"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //ActionBar : home button action to go to home screen
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the jhome menu, whose m1 item is handled below.
        getMenuInflater().inflate(R.menu.jhome, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // m1 returns to MainActivity with CLEAR_TOP and finishes this activity. The interstitial
        // is requested after finish(), and its onAdLoaded listener shows it when it arrives.
        if (item.getItemId()==R.id.m1)
        {
            try
            {
                Intent mStartActivity = new Intent(EmojiNightShare.this, MainActivity.class);
                mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
                finish();
                adMobInterstitial();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        // Every item, m1 included, is also passed to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    //info dialog after image saved
    public void info(String path)
    {
        // The title's HTML colour and bold styling come from the TextView text, and the message
        // appends the given path.
        AlertDialog.Builder builder=new AlertDialog.Builder(EmojiNightShare.this);
        TextView sucs=new TextView(EmojiNightShare.this);
        sucs.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));
        builder.setTitle(sucs.getText());
        builder.setMessage("Congrats :-)Image is saved at : "+path);
        builder.setIcon(R.mipmap.lovegoodnightimages);
        builder.setPositiveButton("OK",null);
        builder.show();
    }

    //for creating  new directory
    public void mkNewDir_SDCard()
    {
        // Points galleryPath at a folder named by R.string.sdcard under the public Pictures
        // directory, replacing the value from SDPathChecker.
        galleryPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+getString(R.string.sdcard);
        File file=new File(galleryPath);
        if(!file.exists())
        {
            // mkdir creates only the last folder level.
            file.mkdir();
        }
    }

    //for communicating apps onclick
    //whatsapp
    public void whats(View view) throws Exception { shareimage("com.whatsapp","Whatsapp");  }
    //twitter
    public void tweet(View view) throws Exception { shareimage("com.twitter.android","Twitter");   }
    //fb messenger
    public void fbmesg(View view) throws Exception { shareimage("com.facebook.orca","FB Messenger");            }
    //sharechat
    public void sharechat(View view) throws Exception {
        shareimage("in.mohalla.sharechat","Sharechat");
    }
    //instagram
    public void instashare(View view) throws Exception {
        shareimage("com.instagram.android","Instagram");
    }
    //fb app
    public void fbshare(View view) throws Exception {
        shareimage("com.facebook.katana","Facebook");
    }
}
