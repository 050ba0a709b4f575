package net.teltanex.eeatingh.ui.activities.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Job 18, report: ReportActivity takes an image and a document through its pickers (content URIs of
 * the app's FileProvider, as a picker hands them back), refuses to send before the terms box is
 * ticked, then sends the form and both files in one multipart request.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private Context app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
        // The app's FileProvider, for this test's cache dir (its path cache is static, and this
        // sandbox's earlier tests had other dirs).
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ProviderInfo info = app.getPackageManager().getProviderInfo(new ComponentName(app, FileProvider.class), PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(FileProvider.class).create(info);
    }

    @Test
    public void reportWithTwoAttachmentsReceived() throws Exception {
        ReportActivity screen = AppRun.launch(ReportActivity.class, new Intent(app, ReportActivity.class));
        assertTrue("the server's form texts", AppRun.idleUntil(() ->
                "Report illegal or harmful content".equals(text(screen, R.id.title_label))));

        pick(screen, R.id.option_image, picked("receipt.jpg", 2048));
        pick(screen, R.id.option_document, picked("menu.pdf", 3000));
        assertTrue(AppRun.screenTexts(screen).containsAll(List.of("receipt.jpg", "menu.pdf")));

        ((TextView) screen.findViewById(R.id.feedback_name)).setText("Ion Pop");
        ((TextView) screen.findViewById(R.id.feedback_email)).setText("ion@example.com");
        ((TextView) screen.findViewById(R.id.report_message)).setText("A review insults the staff");
        ((TextView) screen.findViewById(R.id.report_extra_message)).setText("Casa Pizza, yesterday");
        int before = server.received().size();

        // The terms box is not ticked: refused on screen, nothing sent.
        screen.findViewById(R.id.feedback_send_btn).performClick();
        assertEquals(app.getString(R.string.check_report_checkbox), ShadowToast.getTextOfLatestToast());
        AppRun.idleFor(300);
        assertEquals(before, server.received().size());

        screen.findViewById(R.id.terms_accept_switch).performClick();
        screen.findViewById(R.id.feedback_send_btn).performClick();
        assertTrue(AppRun.idleUntil(screen::isFinishing));
        Map<String, Object> form = server.received().get(server.received().size() - 1);
        assertEquals("report", form.get("form"));
        assertEquals("Ion Pop", form.get("name"));
        assertEquals("ion@example.com", form.get("email"));
        assertEquals("A review insults the staff", form.get("message"));
        assertEquals("Casa Pizza, yesterday", form.get("additional_message"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> files = new ArrayList<>((List<Map<String, Object>>) form.get("attachments"));
        files.sort(Comparator.comparing(f -> (String) f.get("file_name")));
        assertEquals(2, files.size());
        assertEquals("menu.pdf", files.get(0).get("file_name"));
        assertEquals(3000, files.get(0).get("size"));
        assertEquals("receipt.jpg", files.get(1).get("file_name"));
        assertEquals(2048, files.get(1).get("size"));
    }

    @Test
    public void photoTakenWhileTheScreenWasRebuiltIsAttached() throws Exception {
        AppRun.installProviders();
        ActivityController<ReportActivity> screen = Robolectric.buildActivity(ReportActivity.class, new Intent(app, ReportActivity.class)).setup();
        screen.get().findViewById(R.id.upload_file_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.capture_image).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        String photo = new File(app.getCacheDir(), "images").list((dir, name) -> name.startsWith("captured_image_"))[0];
        picked(photo, 1024);

        // The system rebuilt the screen while the camera app was in front.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.idleFor(100);
        assertTrue(AppRun.screenTexts(screen.get()).contains(photo));
    }

    /** A file of the given size in the app's cache, as the content URI a picker returns. */
    private Uri picked(String name, int size) throws Exception {
        File file = new File(app.getCacheDir(), "images/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        // The provider's file descriptors cannot be closed on this JVM without opening java.io to
        // Robolectric, so the content comes as a plain stream of the same file.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    /** Taps the attach button and the sheet's option, then returns the URI as the picker would. */
    private static void pick(ReportActivity screen, int option, Uri uri) {
        screen.findViewById(R.id.upload_file_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        AppRun.idleFor(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
