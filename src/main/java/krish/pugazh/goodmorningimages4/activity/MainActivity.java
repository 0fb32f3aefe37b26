/*
 * Shows the home grid by placing a MenuFragment in fragment_frame1, then serves the options menu
 * inflated from R.menu.main. There, three item ids lead to an about dialog, a features dialog or
 * the privacy screen.
 */
package krish.pugazh.goodmorningimages4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import krish.pugazh.goodmorningimages4.JFeatures;
import krish.pugazh.goodmorningimages4.JPrivacy;
import krish.pugazh.goodmorningimages4.JPugazH;
import krish.pugazh.goodmorningimages4.MenuFragment;
import krish.pugazh.goodmorningimages4.R;

/**
 * The launcher: holds the home grid, and the grids of the series, in fragment_frame1.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores the fragment that
        // was in the frame, and replacing it would drop a series grid the user had opened.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame1, new MenuFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.about) {
            JPugazH.show(this);
        } else if (id == R.id.features) {
            new JFeatures().show(this);
        } else if (id == R.id.privacy) {
            startActivity(new Intent(this, JPrivacy.class));
        }
        // No branch marks the item as consumed; the superclass result is returned for every item,
        // including the three handled above.
        return super.onOptionsItemSelected(item);
    }
}
