/*
 * Robolectric tests of the home screen, each starting a fresh MainActivity through Home.start, the
 * launcher path. They check the tiles' titles and images, where each tile leads, and the three
 * options-menu items. Tile taps and menu choices go through Home, so they take the same listeners
 * a user's touch would. Started activities are read back from the shadow's queue of started
 * intents instead of being run.
 */
package krish.pugazh.goodmorningimages4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import krish.pugazh.goodmorningimages4.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launchShowsTheHomeGrid() {
        MainActivity home = Home.start();
        assertTrue(Home.shown(home) instanceof MenuFragment);
        GridView grid = (GridView) home.findViewById(R.id.gd1);
        // A height above zero shows that setup laid the grid out, not just inflated it.
        assertTrue(grid.getHeight() > 0);
        String[] titles = {"Good Night", "Emoji Good Night", "Birthday Candles", "Good Morning", "Sweet Morning"};
        String[] images = {"goodnight1", "goodnightemojiimages1", "happybirthdaycandles1", "b1", "m1"};
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], grid.getAdapter().getItem(i));
            // Home.shows reports the resource the drawable was created from, so this checks the
            // mipmap id each tile uses, not its pixels.
            assertEquals(images[i], Home.shows(grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv3)));
        }
    }

    @Test
    public void eachTileOpensItsSeries() {
        MainActivity home = Home.start();
        Home.tap(home, 1);
        assertTrue(Home.shown(home) instanceof GoodnightFragment);
        home = Home.start();
        Home.tap(home, 2);
        assertTrue(Home.shown(home) instanceof EmojiNightFragment);

        home = Home.start();
        Class<?>[] screens = {AbirthdaycandleShare.class, JComImageSh.class, JComImageSh2.class};
        for (int i = 0; i < screens.length; i++) {
            Home.tap(home, 3 + i);
            Intent intent = Home.nextStarted(home);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Bundle extras = intent.getExtras();
            assertEquals("1", extras.getString("img"));
            assertEquals("cm1", extras.getString("title"));
            // Only the presence of head is checked, not its value.
            assertTrue(extras.containsKey("head"));
        }
    }

    @Test
    public void aboutShowsTheVersionAndALinkedSupportAddress() {
        MainActivity home = Home.start();
        Home.choose(home, R.id.about);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView about = (TextView) dialog.findViewById(R.id.abt);
        String text = about.getText().toString();
        assertTrue(text, text.contains("Version 17.0"));
        // The dialog must include the about string resource as well as the version text.
        assertTrue(text, text.contains(home.getString(R.string.about)));
        URLSpan[] links = ((Spanned) about.getText()).getSpans(0, text.length(), URLSpan.class);
        // The last URLSpan in the text must be the mailto link to the support address.
        assertEquals("mailto:support@mail.example", links[links.length - 1].getURL());
    }

    @Test
    public void featuresShowsItsText() {
        MainActivity home = Home.start();
        Home.choose(home, R.id.features);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned shown = (Spanned) ((TextView) dialog.findViewById(R.id.hd)).getText();
        String text = shown.toString();
        int version = text.indexOf("VERSION 17.0");
        // The heading is 12 characters long, so getSpans returns the spans that touch those 12
        // characters. The next assertion requires the first span to cover the whole heading, not
        // only overlap it.
        ForegroundColorSpan[] colours = shown.getSpans(version, version + 12, ForegroundColorSpan.class);
        assertEquals(Color.YELLOW, colours[0].getForegroundColor());
        assertTrue(shown.getSpanStart(colours[0]) <= version && shown.getSpanEnd(colours[0]) >= version + 12);
        assertTrue(text, text.contains("Features:\n\t1. Beautiful collection of Love Good Night Images"));
    }

    @Test
    public void privacyLoadsItsPage() {
        MainActivity home = Home.start();
        Home.choose(home, R.id.privacy);
        JPrivacy privacy = Home.open(home, JPrivacy.class);
        WebView page = (WebView) privacy.findViewById(R.id.wb);
        // The page must load the URL held in the activity's url field, with JavaScript on.
        assertEquals(privacy.url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // A link in the page opens in the same WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/terms"));
        assertEquals("https://example.org/terms", shadowOf(page).getLastLoadedUrl());
    }
}
