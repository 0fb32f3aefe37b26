package krish.pugazh.goodmorningimages4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import krish.pugazh.goodmorningimages4.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Drives the app as a person does: starts it from the launcher intent, taps tiles and buttons.
 */
class Home {

    static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame1);
    }

    /** Taps tile n (from 1) of the grid that fragment_frame1 shows. */
    static void tap(MainActivity activity, int n) {
        GridView grid = (GridView) shown(activity).getView().findViewById(R.id.gd1);
        grid.performItemClick(grid.getAdapter().getView(n - 1, null, grid), n - 1, n - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the home screen's options menu. */
    static void choose(MainActivity home, int item) {
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(item));
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that the last tap started, with the intent that it was started with. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The name of the image resource that a view shows as its background or image. */
    static String shows(View view) {
        Drawable drawable = view.getBackground() != null ? view.getBackground() : ((ImageView) view).getDrawable();
        return view.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    /** Clicks the button with this word on it. */
    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(word)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }
}
