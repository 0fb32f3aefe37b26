/*
 * Builds and shows a cancelable dialog with a version line and a fixed feature list, inflated from
 * the features layout or, if inflation throws, shown in a bare TextView. Both blocks are appended
 * to the same TextView, so the later size, typeface and gravity calls apply to the whole view,
 * while each block keeps its own color through its span.
 */
package krish.pugazh.goodmorningimages4;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class JFeatures {

    public void show(Activity context)
    {
        TextView hd;
        View rootView;

        try {
            LayoutInflater inflater = context.getLayoutInflater();
            // When R.id.scf exists in the activity's current layout, inflate attaches the new
            // layout to it and returns that parent; findViewById still reaches hd through it.
            rootView = inflater.inflate(R.layout.features,
                    context.findViewById(R.id.scf));

            hd = rootView.findViewById(R.id.hd);

        } catch (Exception e) {

            // Fallback when inflation throws: the dialog body becomes one plain TextView that
            // receives the same text.
            rootView = new TextView(context);
            hd = (TextView) rootView;
        }

        // The version text comes from string resource m14, not from package info, and is colored
        // yellow over its full length.
        SpannableString vers = new SpannableString("\t\t\t\t\t\t\t VERSION "+context.getString(R.string.m14));
        vers.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, vers.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hd.setTextSize(15f);
        hd.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        hd.setGravity(Gravity.CENTER);
        hd.append(TextUtils.concat(vers, "\n"));


        SpannableString see = new SpannableString("Features:" +
                "\n\t1. Beautiful collection of Love Good Night Images, Birthday Candles Images are added." +
                "\n\t2. No internet is required for access. Everything is available offline trouble free." +
                "\n\t3. Very easy to share across multiple platforms (Social-Whats App, Hike, Facebook, etc, ...) with a single click.");
        see.setSpan(new ForegroundColorSpan(Color.WHITE), 0, see.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hd.setTextSize(15f);
        hd.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        hd.setGravity(Gravity.LEFT);
        hd.append(see);
        // Runs after both appends, so links are detected across the whole accumulated text.
        Linkify.addLinks(hd, Linkify.ALL);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String msg = "<b><font color=#39eafd>" + "Good Night" + "</font></b>";
        TextView tv = new TextView(context);
        tv.setText(Html.fromHtml(msg));

        builder.setTitle(tv.getText());
        builder.setCancelable(true);
        builder.setIcon(R.mipmap.lovegoodnightimages);
        builder.setPositiveButton("OK",null);
        builder.setView(rootView);
        builder.show();
    }
}
