/*
 * Runs this class through JUnitCore so the Robolectric runner sets up an Android environment, then
 * prints the home screen's action-bar title and one line per tile. main prints each failure's
 * stack trace and exits with 0 on success and 1 otherwise, so a calling script can read the result
 * from the status.
 */
package krish.pugazh.goodmorningimages4;

import android.widget.GridView;

import krish.pugazh.goodmorningimages4.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: launches the app under Robolectric, its host, as the launcher intent
 * would, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity home = Home.start();
        System.out.println("[" + home.getSupportActionBar().getTitle() + "]");
        GridView grid = (GridView) home.findViewById(R.id.gd1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Tiles are numbered from 1, as Home.tap counts them, so the fourth line reads like
            // "tile 4: Good Morning (b1)".
            System.out.println("  tile " + (i + 1) + ": " + grid.getAdapter().getItem(i) + " ("
                    + Home.shows(grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv3)) + ")");
        }
    }
}
