/*
 * Downloads a PDF from the "LINK" intent extra into the app cache, then renders it one page at a
 * time to a bitmap with Android's PdfRenderer and shows it in a zoomable PhotoView with previous
 * and next buttons. The download runs on a background thread; when the file is non-empty, the UI
 * thread opens a read-only descriptor and renderer and shows page pageIndex. showPage swaps the
 * single open page and updateUi enables the buttons from its index and the page count. The page,
 * renderer and descriptor are shared state released by closeRenderer in onDestroy, and the buttons
 * do nothing until a first page has been shown.
 */
package net.teltanex.eeatingh.ui.activities.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.teltanex.eeatingh.R;

public class PdfRenderActivity extends AppCompatActivity {
    private static final int KILOBYTE = 1024;
    private static final int BUFFER_LEN = 1 * KILOBYTE;

    private View next;
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor parcelFileDescriptor;
    /**
     * PdfRenderer allows only one open page at a time, so showPage closes this one before opening
     * another.
     */
    private PdfRenderer.Page currentPage;
    private PhotoView pdfImage;
    private View prev;
    /**
     * Page shown first after the download; navigation later uses currentPage's own index rather
     * than this field.
     */
    private int pageIndex;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_render);
        pdfImage = findViewById(R.id.pdf_image);

        prev = (View) findViewById(R.id.button_pre_doc);
        next = (View) findViewById(R.id.button_next_doc);
        pageIndex = 0;

        prev.setOnClickListener(view -> onPreviousDocClick());
        next.setOnClickListener(view -> onNextDocClick());

        String link = getIntent().getStringExtra("LINK");
        initToolbar();
        if (!TextUtils.isEmpty(link)) {
            try {
                String fileName = "eeatingh_link_" + System.currentTimeMillis() + ".pdf";
                downloadPdfFromUrl(link, fileName);
            } catch (Exception e) {
                openOutside(link);
            }
        }

    }

    private void openOutside(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(Intent.createChooser(intent, "Open document"));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.alergeni));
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

    /**
     * Releases the page, renderer and descriptor when the screen is destroyed, so that they still
     * serve the page buttons after the screen comes back from the background.
     */
    public void onDestroy() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Ignored until a page is shown. On the first page updateUi disables this button.
     */
    public void onPreviousDocClick() {
        if (null == currentPage) {
            return;
        }
        showPage(currentPage.getIndex() - 1);
    }

    /**
     * Example: on page 2 of 3 (index 1) this asks for index 2; showPage ignores any index at or
     * past the page count.
     */
    public void onNextDocClick() {
        if (null == currentPage) {
            return;
        }
        showPage(currentPage.getIndex() + 1);
    }

    /**
     * The renderer keeps reading through this descriptor, so closeRenderer closes both together.
     */
    private void openRenderer(Context context, String fileName) throws IOException {
        File file = new File(context.getCacheDir(), fileName);

        parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (parcelFileDescriptor != null) {
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        }
    }

    public void downloadPdfFromUrl(final String downloadUrl, final String fileName) {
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
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                }
                urlConnection.disconnect();
                fileOutput.close();

                if (myFile.exists()) {
                    if (myFile.length() > 0) {
                        // The renderer is opened and the PhotoView updated on the UI thread, not
                        // on the download thread.
                        runOnUiThread(() -> {
                            try {
                                // A file that cannot be opened as a PDF throws IOException here,
                                // and the link is then opened externally.
                                openRenderer(this, fileName);
                                showPage(pageIndex);
                            } catch (IOException e12) {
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
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }).start();
    }

    /**
     * The page is closed before its renderer, and the renderer before the descriptor it reads
     * from. Each field is set to null, so a second call does nothing.
     */
    private void closeRenderer() throws IOException {
        if (null != currentPage) {
            currentPage.close();
            currentPage = null;
        }
        // The renderer only exists once the download has finished
        if (null != pdfRenderer) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        if (null != parcelFileDescriptor) {
            parcelFileDescriptor.close();
            parcelFileDescriptor = null;
        }
    }

    private void showPage(int index) {
        // With 3 pages, index 3 returns at once and the current page stays shown.
        if (pdfRenderer.getPageCount() <= index) {
            return;
        } else {
            if (null != currentPage) {
                currentPage.close();
            }
            currentPage = pdfRenderer.openPage(index);
            // The bitmap takes the page's size in points; a new bitmap is created for each page
            // shown.
            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);

            // Null clip and transform render the whole page scaled to fill the bitmap.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfImage.setImageBitmap(bitmap);
            updateUi();
        }
    }

    private void updateUi() {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();

        // With 3 pages: index 0 disables prev, and at index 2 the test 3 < 3 is false, so next is
        // disabled.
        prev.setEnabled(0 != index);
        next.setEnabled(index + 1 < pageCount);
    }

    /**
     * Needs the renderer to be open; pdfRenderer stays null until the downloaded file is opened.
     */
    public int getPageCount() {
        return pdfRenderer.getPageCount();
    }
}
