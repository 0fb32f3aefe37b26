/*
 * Robolectric tests of the series screens, each reached as a user would: from the home grid,
 * through a series grid where there is one, to its share screen. walk runs the actions every share
 * screen offers: next and back, Share, Set wallpaper and the home menu item. openGrid and
 * pressBack cover the trip into a series grid and back out. The other tests take edge cases: a
 * missing save folder, the first and last images, a screen started alone, and sharing to one app
 * that may be absent.
 */
package krish.pugazh.goodmorningimages4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import krish.pugazh.goodmorningimages4.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

    @Test
    public void goodNightGridOpensItsImageAndBackReturnsHome() throws Exception {
        // Tile 1 of the home grid opens a 54-tile grid. Its tile 7 then starts the share screen,
        // which walk expects to show goodnight7.
        MainActivity home = openGrid(1, GoodnightFragment.class, 54);
        Home.tap(home, 7);
        walk(Home.open(home, GoodNightQuotesShare.class), R.string.s5, "goodnight", 7, R.string.scree4_imagename, R.string.cap);
        // The share screen is a separate activity, so the series grid is still in home's frame
        // when Back is pressed.
        pressBack(home);
    }

    @Test
    public void shareSendsNothingWhenTheImageCannotBeSaved() {
        MainActivity home = openGrid(1, GoodnightFragment.class, 54);
        Home.tap(home, 7);
        GoodNightQuotesShare screen = Home.open(home, GoodNightQuotesShare.class);
        File folder = new File(screen.picturesPath);
        // File.delete only removes an empty directory, so the folder's files go first. The
        // assertTrue confirms that the folder is gone before Share tries to save into it.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        assertTrue(folder.delete());
        Home.click(screen, "Share");
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed save must stop the share: the toast appears and no chooser is started.
        assertNull(Home.nextStarted(screen));
    }

    @Test
    public void emojiGridOpensItsImageAndBackReturnsHome() throws Exception {
        MainActivity home = openGrid(2, EmojiNightFragment.class, 56);
        // Tile 56 is the last of the 56, so the screen opens on goodnightemojiimages56.
        Home.tap(home, 56);
        AppCompatActivity screen = Home.open(home, EmojiNightShare.class);
        assertEquals("goodnightemojiimages56", Home.shows(screen.findViewById(R.id.iw1)));
        // Back moves to image 55 before walk. walk's Next then reaches 56, the last image, and its
        // Back returns to 55, so the end of the series is covered without stepping past it.
        Home.click(screen, "Back");
        walk(screen, R.string.s6, "goodnightemojiimages", 55, R.string.scree3_imagename, R.string.cap);
        pressBack(home);
    }

    @Test
    public void birthdayCandles() throws Exception {
        MainActivity home = Home.start();
        Home.tap(home, 3);
        // This series uses the scree3_imagename file prefix and the cap2 caption, so its saved
        // file and share text differ from the other series.
        walk(Home.open(home, AbirthdaycandleShare.class), R.string.s4, "happybirthdaycandles", 1, R.string.scree3_imagename, R.string.cap2);
    }

    @Test
    public void seriesB() throws Exception {
        MainActivity home = Home.start();
        Home.tap(home, 4);
        walk(Home.open(home, JComImageSh.class), R.string.s1, "b", 1, R.string.scree1_imagename, R.string.cap);
    }

    @Test
    public void seriesM() throws Exception {
        MainActivity home = Home.start();
        Home.tap(home, 5);
        // Series m shares the scree1_imagename prefix with series b but sends the cap1 caption.
        walk(Home.open(home, JComImageSh2.class), R.string.s3, "m", 1, R.string.scree1_imagename, R.string.cap1);
    }

    @Test
    public void arrowsStopAtBothEndsOfASeries() {
        MainActivity home = Home.start();
        Home.tap(home, 3);
        AppCompatActivity screen = Home.open(home, AbirthdaycandleShare.class);
        Home.click(screen, "Back");
        // At image 1, Back shows the toast and leaves image 1 in place.
        assertEquals("Image Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals("happybirthdaycandles1", Home.shows(screen.findViewById(R.id.iw1)));
        // The loop runs for n from 1 to 34, so 34 Next clicks move from image 1 to image 35.
        for (int n = 1; n < 35; n++) {
            Home.click(screen, "Next");
        }
        // Clearing the toast record makes the next assertion see only the toast from the 35th
        // Next.
        ShadowToast.reset();
        Home.click(screen, "Next");
        assertEquals("Image Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals("happybirthdaycandles35", Home.shows(screen.findViewById(R.id.iw1)));
    }

    @Test
    public void emojiScreenMakesItsFolderWhenStartedAlone() {
        // The intent is built directly, with no home grid before it, and img "3" chooses the
        // image.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmojiNightShare.class)
                .putExtra("img", "3").putExtra("title", "cm3").putExtra("head", "HaPyY NewYear");
        EmojiNightShare screen = Robolectric.buildActivity(EmojiNightShare.class, intent).setup().get();
        Home.click(screen, "Share");
        // The file name joins scree3_imagename with the img extra and ".jpg". It lands in
        // galleryPath, which the screen must have created itself.
        assertTrue(new File(screen.galleryPath, screen.getString(R.string.scree3_imagename) + "3.jpg").isFile());
    }

    @Test
    public void shareToAppSendsToItOnlyWhenItIsInstalled() {
        MainActivity home = Home.start();
        Home.tap(home, 4);
        AppCompatActivity screen = Home.open(home, JComImageSh.class);
        Home.click(screen, "WhatsApp");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With no package named com.whatsapp on the device, the screen shows this dialog and
        // starts nothing.
        assertEquals("Sorry, Whatsapp is not installed!\nplease install Whatsapp in your mobile",
                shadowOf(dialog).getMessage().toString());
        assertNull(Home.nextStarted(screen));

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager is enough for the screen's
        // installed check to pass.
        shadowOf(screen.getPackageManager()).installPackage(whatsapp);
        Home.click(screen, "WhatsApp");
        // The started intent is a chooser, and the targeted send intent travels in its
        // EXTRA_INTENT.
        Intent send = Home.nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The image goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("krish.pugazh.goodmorningimages4.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    /**
     * From image n: next and back, Share, Set wallpaper and the home item, as the screen's user
     * does them.
     */
    static void walk(AppCompatActivity screen, int title, String series, int n, int imageName, int caption) throws Exception {
        assertEquals(screen.getString(title), screen.getSupportActionBar().getTitle().toString());
        // Resource names join the series prefix and the number, so n = 7 in the good-night series
        // expects goodnight7.
        assertEquals(series + n, Home.shows(screen.findViewById(R.id.iw1)));
        assertTrue(screen.findViewById(R.id.iw1).getHeight() > 0);
        Home.click(screen, "Next");
        assertEquals(series + (n + 1), Home.shows(screen.findViewById(R.id.iw1)));
        Home.click(screen, "Back");
        assertEquals(series + n, Home.shows(screen.findViewById(R.id.iw1)));

        // /proc/self/fd lists this process's open file descriptors. The same count before and
        // after Share shows that saving the image left no stream open.
        int open = new File("/proc/self/fd").list().length;
        Home.click(screen, "Share");
        assertEquals("the copy closes its files", open, new File("/proc/self/fd").list().length);
        // The saved file is the imageName string plus n plus ".jpg" in the Pictures folder. For
        // the good-night test that is scree4_imagename followed by 7.jpg.
        File saved = new File(SDPathChecker.DirectoryPath(screen), screen.getString(imageName) + n + ".jpg");
        Intent chooser = Home.nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.getString(caption)));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("krish.pugazh.goodmorningimages4.provider", uri.getAuthority());
        // The URI's last segment must name the saved file, so the receiving app gets the same
        // image that was written.
        assertEquals(saved.getName(), uri.getLastPathSegment());
        try (InputStream image = screen.getResources().openRawResource(screen.getResources().getIdentifier(series + n, "mipmap", screen.getPackageName()))) {
            // A byte-for-byte match with the raw mipmap shows that Share copies the resource
            // unchanged and does not re-encode it.
            assertArrayEquals(image.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }

        Home.click(screen, "Wallpaper");
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        // The wallpaper bitmap must be scaled to exactly the display's pixel width and height.
        assertEquals(metrics.widthPixels, wallpaper.getWidth());
        assertEquals(metrics.heightPixels, wallpaper.getHeight());
        assertEquals("Wallpaper is set successfully", ShadowToast.getTextOfLatestToast());

        // Item m1 returns to MainActivity and must also finish the share screen.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.m1));
        assertEquals(MainActivity.class.getName(), Home.nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * tile counts from 1 on the home grid, grid is the fragment class expected in the frame, and
     * tiles is the expected size of its grid.
     */
    static MainActivity openGrid(int tile, Class<?> grid, int tiles) {
        MainActivity home = Home.start();
        Home.tap(home, tile);
        // Exact class equality is used here, not instanceof, so a subclass would fail.
        assertEquals(grid, Home.shown(home).getClass());
        assertEquals(tiles, ((GridView) home.findViewById(R.id.gd1)).getAdapter().getCount());
        return home;
    }

    /** The Back key, on a grid, returns to the home grid. */
    static void pressBack(MainActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Running the main looper lets any queued fragment transaction finish before the frame is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Home.shown(home) instanceof MenuFragment);
    }
}
