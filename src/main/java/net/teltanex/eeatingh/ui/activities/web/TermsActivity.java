/*
 * Shows terms and conditions HTML fetched from the backend in a WebView. onCreate sets up the
 * toolbar and WebView before it requests the terms, so the response can load into webView. When
 * the response parses and reports success, its content is loaded as HTML; parse failures and
 * network errors leave the WebView empty. Links tapped inside the page go through myWebViewClient:
 * mailto links open an external app, others load in the same WebView. Back first steps through the
 * WebView's history.
 */
package net.teltanex.eeatingh.ui.activities.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.TermsAndCondition;
import net.teltanex.eeatingh.network.utils.JsonUtil;

public class TermsActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * Returning true for every link means this client handles each navigation itself instead of
     * the WebView.
     */
    WebViewClient myWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If no app handles mailto, the exception is swallowed and the tap does nothing.
            if (url.startsWith("mailto:")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                view.loadUrl(url.startsWith("http://") ? url.replace("http://", "https://") : url);
            }

            return true;
        }
    };

    private boolean isTerm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_layout);

        initToolbar();
        // Must run before getTermsAndCondition, whose response writes into webView.
        initWidgets();
        getTermsAndCondition();
    }

    @Override
    public void onBackPressed() {
        // Pages opened from links inside the terms are stepped back one at a time before the
        // screen closes.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    private void getTermsAndCondition() {
        WSBuilder.build(this).getTermsAndCondition(new RequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // A null result or isSuccess false leaves the WebView blank; any exception
                    // while parsing or loading is swallowed.
                    TermsAndCondition terms = JsonUtil.jsonToObject(response.toString(), TermsAndCondition.class);
                    if (terms != null && terms.isSuccess()) {
                        // A null base URL makes the HTML load with the about:blank origin.
                        webView.loadDataWithBaseURL(null, terms.getData().getTcContent(), "text/html", "UTF-8", null);
                    }
                } catch (Exception e) {
                }

            }

            // Network errors are ignored, so the screen stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.accept_terms_checkbox_link));
    }

    private void initWidgets() {
        webView = (WebView) findViewById(R.id.web_view);
        setupWebView(webView);
        // Alpha 1 out of 255 makes the WebView background almost fully transparent.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
    }

    private void setupWebView(WebView webView) {
        webView.setWebViewClient(myWebViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
