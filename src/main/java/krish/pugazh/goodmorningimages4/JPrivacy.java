/*
 * Activity that loads a fixed privacy policy web page into a WebView with JavaScript and on-screen
 * zoom controls enabled. CustomWeb loads every link the page follows into the same WebView and
 * returns true, so navigation never leaves the app for an outside browser.
 */
package krish.pugazh.goodmorningimages4;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class JPrivacy extends AppCompatActivity {

    WebView webView;

    String url="https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);
        webView=findViewById(R.id.wb);
        webView.setWebViewClient(new CustomWeb());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.loadUrl(url);

    }
    private class CustomWeb extends  WebViewClient{

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
