/*
 * Shows the page from the url extra in a WebView that fills this activity.
 */
package teldevik.com.tap.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import teldevik.com.tap.commons.BaseActivity;

public class OpenLinkInBrowserActivity extends BaseActivity {

    public static final String URL = "url";

    /**
     * The address travels as the URL extra, which onCreate reads back.
     */
    public static void openInBrowser(BaseActivity activity, String url) {
        activity.startActivity(new Intent(activity, OpenLinkInBrowserActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
