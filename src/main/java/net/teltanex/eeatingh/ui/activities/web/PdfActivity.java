/*
 * Downloads a PDF from the "LINK" intent extra into the app cache and shows it with the PDFView
 * library, falling back to a chooser of external viewers. The download runs on a new background
 * thread that copies the response into a timestamped cache file; once the file is non-empty,
 * loading it into pdfView is posted back to the UI thread. An empty link leaves the screen blank,
 * and errors while downloading or loading open the link through an ACTION_VIEW chooser.
 */
package net.teltanex.eeatingh.ui.activities.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.teltanex.eeatingh.R;

public class PdfActivity extends AppCompatActivity {
    private static final int KILOBYTE = 1024;
    /**
     * Read chunk size: 1 × 1024 = 1024 bytes per read call.
     */
    private static final int BUFFER_LEN = 1 * KILOBYTE;

    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_layout);

        initToolbar();
        initWidgets();
        String link = getIntent().getStringExtra("LINK");
        // Assigned before the download starts, since the UI-thread callback in downloadPdfFromUrl
        // uses it.
        pdfView = findViewById(R.id.pdfView);

        if (!TextUtils.isEmpty(link)) {
            try {
                // The timestamp gives each launch its own file name, so a new download never
                // writes into an earlier one.
                String fileName = "eeatingh_link_" + System.currentTimeMillis() + ".pdf";
                downloadPdfFromUrl(link, fileName);
            } catch (Exception e) {
                openOutside(link);
            }
        }
    }

    public void downloadPdfFromUrl(final String downloadUrl, final String fileName) {
        // A failure here is only logged; the FileOutputStream below creates the file if it does
        // not exist.
        File myFile = new File(getApplicationContext().getCacheDir(), fileName);

        try {
            myFile.createNewFile();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        new Thread(() -> {
            HttpURLConnection urlConnection = null;
            try (FileOutputStream fileOutput = new FileOutputStream(myFile)) {
                URL url = new URL(downloadUrl);
                urlConnection = (HttpURLConnection) url.openConnection();

                byte[] buffer = new byte[BUFFER_LEN];

                int bufferLength;

                try (InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream())) {
                    // read returns -1 at end of stream, which ends the loop.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                }
                urlConnection.disconnect();
                fileOutput.close();

                // A zero-byte file is neither displayed nor sent to an external viewer, so the
                // screen stays blank.
                if (myFile.exists()) {
                    if (myFile.length() > 0) {
                        // PDFView is a view and must be changed on the UI thread.
                        runOnUiThread(() -> {
                            try {
                                PDFView.Configurator loader = pdfView.fromFile(myFile);

                                loader.load();
                            } catch (Exception e12) {
                                e12.printStackTrace();
                                openOutside(downloadUrl);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                openOutside(downloadUrl);
            } finally {
                // Runs on every path, including failures before the earlier disconnect, so the
                // connection is always released.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }).start();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.alergeni));
    }

    private void initWidgets() {

    }

    /**
     * Hands the link to an app able to view it, letting the user pick one through a chooser.
     */
    private void openOutside(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(Intent.createChooser(intent, "Open document"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
