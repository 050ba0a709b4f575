/*
 * Runs the web-backed screens against the local API server from setUp and checks their results
 * through Robolectric shadows and the app's cache directory. Each test launches a screen with
 * AppRun, then polls with AppRun.idleUntil, because the terms text and the PDF arrive from network
 * work that finishes later. AWeb is tested differently: its WebViewClient callbacks are called by
 * hand with chosen addresses, and the test reads the result the screen sets before finishing.
 */
package net.teltanex.eeatingh.ui.activities.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Job 19: TermsActivity shows the server's terms HTML, AWeb loads its page and returns the order id
 * of the thank-you address it reaches, PdfActivity downloads a store's PDF from the server into its
 * cache file (the PDFView stand-in draws nothing) and hands a link it cannot download to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsAndPdfTest {

    private Context app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server's baseUrl is the prefix of every page and PDF address these tests build, so
        // it is kept as a field.
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void termsShown() throws Exception {
        TermsActivity screen = AppRun.launch(TermsActivity.class, new Intent(app, TermsActivity.class));
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_view));
        // The terms come from the server asynchronously, so the test waits until
        // loadDataWithBaseURL has been recorded at all before it reads its data.
        assertTrue(AppRun.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null));
        // The loaded data itself is the failure message, so a failing run shows what the screen
        // actually loaded.
        assertTrue(web.getLastLoadDataWithBaseURL().data, web.getLastLoadDataWithBaseURL().data.startsWith("<h1>Terms and conditions</h1><p>Version 3.</p>"));
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void webPageReturnsTheOrderItReaches() throws Exception {
        String page = server.baseUrl() + "files/regulation_0.html";
        AWeb screen = AppRun.launch(AWeb.class, new Intent(app, AWeb.class).putExtra(AWeb.URL, page).putExtra(AWeb.TITLE, "Rules"));
        WebView webView = screen.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Rules", screen.getSupportActionBar().getTitle());

        // A thank-you address without its order keeps the page open.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.baseUrl() + "thankyou/?orderId=");
        // With "orderId=" followed by nothing, there is no order to return, so the screen must not
        // start finishing.
        assertTrue(!screen.isFinishing());
        // The shadow WebView records loads without navigating, so the client's callbacks are
        // called directly. Reaching orderId=77 finishes the screen with RESULT_OK and "77" in the
        // result intent.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, server.baseUrl() + "thankyou/?orderId=77", null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("77", shadowOf(screen).getResultIntent().getStringExtra("orderId"));
    }

    @Test
    public void pdfDownloadedFromServer() throws Exception {
        String link = server.baseUrl() + "files/allergens_1.pdf";
        byte[] served;
        // The expected bytes are read straight from the server, so the comparison does not depend
        // on what the served file contains.
        try (InputStream in = new URL(link).openStream()) {
            served = in.readAllBytes();
        }
        AppRun.launch(PdfActivity.class, new Intent(app, PdfActivity.class).putExtra("LINK", link));
        // Waiting on the full length, not just on the file existing, keeps the byte comparison
        // from running against a file that is still being written.
        assertTrue(AppRun.idleUntil(() -> downloaded() != null && downloaded().length() == served.length));
        assertArrayEquals(served, Files.readAllBytes(downloaded().toPath()));

        // A PDF the server does not have goes to another app.
        AppRun.launch(PdfActivity.class, new Intent(app, PdfActivity.class).putExtra("LINK", server.baseUrl() + "files/allergens_99.pdf"));
        // A one-slot array lets the polling lambda, which can only capture effectively final
        // locals, keep the intent it found.
        Intent[] outside = new Intent[1];
        assertTrue(AppRun.idleUntil(() -> (outside[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, outside[0].getAction());
        // The chooser carries the real VIEW intent in EXTRA_INTENT, and the link under test is on
        // that inner intent.
        Intent view = outside[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(view);
        assertEquals(server.baseUrl() + "files/allergens_99.pdf", view.getDataString());
    }

    /** The PDF PdfActivity wrote into the cache, the newest one. */
    private File downloaded() {
        File found = null;
        for (File f : app.getCacheDir().listFiles()) {
            // Files are picked by the eeatingh_link_ prefix and the latest lastModified. Because
            // the check is >=, a file listed later with the same timestamp replaces an earlier
            // one.
            if (f.getName().startsWith("eeatingh_link_") && (found == null || f.lastModified() >= found.lastModified())) found = f;
        }
        return found;
    }
}
