/*
 * Shows an about dialog: a colored version line taken from the installed package info, followed by
 * the about text, a developer line and a support address, all passed through Linkify so the
 * address becomes tappable. The body is inflated from the aboutbox layout, or, when inflation
 * throws, replaced by a plain TextView that gets the same text.
 */
package krish.pugazh.goodmorningimages4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class JPugazH {
    TextView tb;
    /**
     * Returns the versionName of this app's own package; any exception, including a missing
     * package, gives "Unknown".
     */
    static String VersionName(Context context)
    {
        String vnm;

        try {
            vnm=context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        }catch (Exception e)
        {
            vnm="Unknown";
        }
        return vnm;
    }



    public static void show(Activity context) {
        TextView sf;
        View rootView;
        String Ab;
        SpannableString name = new SpannableString(
                "\n" + context.getString(R.string.about) +
                        "\nDeveloped by" +
                        "\n\t  Sample Studio" +
                        "\n\nEmail support at" +
                        "\n\t  support@mail.example"
        );

        try {
            LayoutInflater inflater=context.getLayoutInflater();
            // When R.id.sc exists in the activity's layout, inflate attaches aboutbox to it and
            // returns that parent, from which abt is then found.
            rootView=inflater.inflate(R.layout.aboutbox,
                    context.findViewById(R.id.sc));

            sf =rootView.findViewById(R.id.abt);

        }catch(Exception e) {

            rootView =new TextView(context);
            sf=(TextView)rootView;
        }
        Ab="<b><font color=#BFFF00>" +
                "\t\t\t\t\t\t  Version " + VersionName(context) +
                "</font></b>";
        // setText with the HTML version line must come first, because the following append adds
        // the about block after it instead of replacing it.
        sf.setText(Html.fromHtml(Ab));
        sf.append(name);

        // Linkify.ALL scans the combined text, turning the support address and any web addresses
        // into links.
        Linkify.addLinks(sf, Linkify.ALL);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog title is the app name in bold and color, parsed from HTML so the styled text
        // can be passed to setTitle.
        String msg = "<b><font color=#ffdb00>" + context.getString(R.string.app_name)+ "</font></b>";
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
