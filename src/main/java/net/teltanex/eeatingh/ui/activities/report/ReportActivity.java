/*
 * Runs a report form where the user types a message, an optional extra message, a name and an
 * email, attaches up to three files, and sends it all through WSBuilder. On start it restores any
 * pending camera URI. It fills name and email from the profile when a login token is stored, and
 * it swaps layout labels for texts from the report-info request. The photo picker, document picker
 * and camera launchers all end in handleSelectedFile, which checks path and size before adding to
 * fileAttachments and redrawing the list. The send button validates fields in order, then hands
 * the form and attachment paths to sendCustomerReportForm, which closes the activity on success.
 */
package net.teltanex.eeatingh.ui.activities.report;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.CustomerReportInfo;
import net.teltanex.eeatingh.network.models.apiV3.CustomerReportInfoResponse;
import net.teltanex.eeatingh.network.models.apiV3.FeedbackRequest;
import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class ReportActivity extends BaseActivity implements RetryInterface {

    private static final String TAG = "ACity";
    
    private TextView name;
    private TextView email;
    private TextView message;
    private TextView additionalMessage;
    private LinearLayoutCompat attachments;
    /**
     * This limit is compared against the file length divided by 1024 with integer division. For
     * example, 6,145,023 bytes gives 6000 and is accepted, while 6,145,024 bytes gives 6001 and is
     * rejected.
     */
    private final int MAX_FILE_SIZE_IN_KB = 6 * 1000;
    /**
     * Holds filesystem paths returned by Util.getPath, not URIs. The contains check keeps the
     * entries unique, and the upload buttons refuse to open the chooser once three are present.
     * The list is passed as-is to sendCustomerReportForm.
     */
    private final ArrayList<String> fileAttachments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera callback reads imageUri instead of receiving it, so it is restored here after
        // a recreation. Without this, a photo taken while the activity was rebuilt would lose its
        // target URI.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_uri");
        }
        initToolbar(false);
        setHomeAsBack();
        setTitle(R.string.navigation_menu_report);
        getSupportActionBar().setTitle(R.string.navigation_menu_report);
        setLanguage();
        initViews();

        TrackerGA.getInstance(this).trackScreen(
                "feedback_screen");

        // The profile is requested only when a non-empty login token is stored. Otherwise name and
        // email start blank.
        if (!TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
            getProfile();
        }

        // This runs on every creation; the network check happens inside, so offline users keep the
        // layout's default labels.
        loadCustomerReportInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so the pending capture URI survives a configuration
        // change.
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_report;
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    private void displayAttachments(){
        // The whole list is rebuilt from fileAttachments on every add or remove, so the rows
        // always match the list's order and size.
        attachments.removeAllViews();
        for (String uri : fileAttachments) {
            RelativeLayout attachment_row = (RelativeLayout) LayoutInflater.from(ReportActivity.this).inflate(R.layout.attachment_row, attachments, false);
            AppCompatImageView delete = attachment_row.findViewById(R.id.remove_attachment_btn);
            // The tag carries the exact path string, so the click listener removes that entry and
            // redraws. Because paths are unique, remove(Object) drops exactly one row.
            delete.setTag(uri);

            AppCompatTextView name = attachment_row.findViewById(R.id.attachment_name);
            name.setText(Util.getFileName(uri));
            attachments.addView(attachment_row);

            delete.setOnClickListener(view -> {
                if (view.getTag() != null) {
                    fileAttachments.remove(view.getTag().toString());
                    displayAttachments();
                }
            });
        }
    }

    private Uri imageUri;

    /** Create an image file */
    private File createImageFile() throws IOException {
        // Captures go into an images folder under the app cache, which is created on first use.
        File imagesDir = new File(getCacheDir(), "images");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        // createTempFile inserts a unique part between the prefix and suffix, so each capture
        // writes a new file rather than overwriting an earlier one.
        return File.createTempFile("captured_image_", ".jpg", imagesDir);
    }

    /** Launch the camera to capture an image */
    private void launchImageCapture() {
        try {
            File photoFile = createImageFile();
            // The URI is kept in the field before launching because TakePicture only reports a
            // boolean. The result callback then reads imageUri to locate the photo.
            imageUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileprovider",
                    photoFile);
            takePictureLauncher.launch(imageUri);
        } catch (IOException e) {
            // If the directory or temp file cannot be created, the camera is not launched and only
            // a toast is shown.
            e.printStackTrace();
            Toast.makeText(this, "Failed to create image file", Toast.LENGTH_SHORT).show();
        }

    }

    /** Handle a picked or captured file */
    private void handleSelectedFile(Uri uri) {
        // Every source (picker, document or camera) funnels through here. A URI that resolves to
        // no path, or to a path with no file, shows an error dialog and adds nothing.
        String path = Util.getPath(ReportActivity.this, uri);
        if (path == null || !new File(path).exists()) {
            DialogFactory.showInfo(this,
                    getResources().getString(R.string.attachment),
                    getResources().getString(R.string.error_attaching_file));
            return;
        }

        long fileSizeInKB = new File(path).length() / 1024;
        if (fileSizeInKB <= MAX_FILE_SIZE_IN_KB) {
            // Picking the same file twice is ignored silently; no dialog is shown and the list is
            // not redrawn.
            if (!fileAttachments.contains(path)) {
                fileAttachments.add(path);
                displayAttachments();
            }
        } else {
            DialogFactory.showInfo(this,
                    getResources().getString(R.string.attachment),
                    getResources().getString(R.string.max_file_size));
        }
    }


    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires. A null uri means the user backed
     * out.
     */
    ActivityResultLauncher<String[]> documentPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
                if (uri != null) {
                    handleSelectedFile(uri);
                } else {
                    Log.d("DocumentPicker", "No document selected");
                }
            });

    /** Launch document picker */
    private void launchDocumentPicker() {
        // OpenDocument takes this array to limit which files the system picker offers.
        String[] mimeTypes = {
                "application/pdf", // PDF
                "application/msword", // DOC
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
                "application/vnd.oasis.opendocument.text", // ODT
                "application/rtf", // RTF
                "text/plain", // TXT
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // DOCX
        };
        documentPickerLauncher.launch(mimeTypes);
    }

    // ActivityResultLauncher for Photo Picker
    private final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // A null uri here means the photo picker was closed without a selection.
                if (uri != null) {
                    // Handle the selected image
                    handleSelectedFile(uri);
                } else {
                    Log.d("ImagePicker", "No image selected");
                }
            });

    /** Launch the media picker */
    private void launchImagePicker() {
        // ImageOnly limits the picker to images, excluding videos.
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType((ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE))
                .build());
    }

    /** Launcher for capturing a photo with the camera */
    ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), success -> {
        // Success means the camera wrote the photo into imageUri, which is then checked and added
        // like any picked file. On failure nothing is attached.
        if (success) {
            handleSelectedFile(imageUri);
        } else {
            // Handle image capture failure

            Toast.makeText(this, "Image capture failed", Toast.LENGTH_SHORT).show();
        }
    });

    /** Trigger the bottom sheet picker */
    private void chooseFile() {
        // Each of the three options dismisses the sheet before launching its picker, so the sheet
        // is not left open behind the picker.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ReportActivity.this, R.style.BottomSheetDialog);
        // Inflated with no parent because the dialog becomes the view's container through
        // setContentView.
        View bottomSheetDialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_picker, null);

        bottomSheetDialog.setContentView(bottomSheetDialogView);

        AppCompatButton optionImage = bottomSheetDialogView.findViewById(R.id.option_image);
        AppCompatButton optionDocument = bottomSheetDialogView.findViewById(R.id.option_document);
        AppCompatButton capturePhoto = bottomSheetDialogView.findViewById(R.id.capture_image);

        optionImage.setOnClickListener(view -> {
            bottomSheetDialog.dismiss(); // Dismiss the bottom sheet
            launchImagePicker(); // Call the method to open the image picker
        });

        optionDocument.setOnClickListener(view -> {
            bottomSheetDialog.dismiss(); // Dismiss the bottom sheet
            launchDocumentPicker(); // Call the method to open the document picker
        });

        capturePhoto.setOnClickListener(view -> {
            bottomSheetDialog.dismiss(); // Dismiss the bottom sheet
            launchImageCapture();
        });

        bottomSheetDialog.show();
    }

    private void initViews() {
        name = findViewById(R.id.feedback_name);
        email = findViewById(R.id.feedback_email);
        message = findViewById(R.id.report_message);
        additionalMessage = findViewById(R.id.report_extra_message);
        attachments = findViewById(R.id.attachments);
        AppCompatCheckBox termsAcceptSwitch = findViewById(R.id.terms_accept_switch);

        View sendFeedback = findViewById(R.id.feedback_send_btn);
        sendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: message, name, email, then terms. The first
                // failure shows one toast and stops, so the user sees only one error per tap.
                if (TextUtils.isEmpty(message.getText().toString().trim())) {
                    Toast.makeText(ReportActivity.this, R.string.fill_continutul_depistat, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    Toast.makeText(ReportActivity.this, R.string.error_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Emptiness is tested on trimmed text, while checkValidation passes the untrimmed
                // text to Util.isEmailValid.
                if (TextUtils.isEmpty(email.getText().toString().trim()) || !checkValidation()) {
                    Toast.makeText(ReportActivity.this, R.string.fragment_command_error_message_4, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!termsAcceptSwitch.isChecked()) {
                    Toast.makeText(ReportActivity.this, R.string.check_report_checkbox, Toast.LENGTH_SHORT).show();
                } else {
                    // Values are sent as typed, untrimmed. Trimming above is used only for the
                    // emptiness checks.
                    FeedbackRequest request = new FeedbackRequest();
                    request.setName(name.getText().toString());
                    request.setEmail(email.getText().toString());
                    request.setMessage(message.getText().toString());
                    request.setAdditionalMessage(additionalMessage.getText().toString());
                    sendCustomerReportForm(request);
                }

            }
        });

        View upload_file_btn = findViewById(R.id.upload_file_btn);
        upload_file_btn.setOnClickListener(v -> {
            // The chooser opens only while fewer than three files are attached. With three
            // attached, a dialog explains the limit instead.
            if (fileAttachments.size() < 3) {
                chooseFile();
            }
            else
                DialogFactory.showInfo(this,
                        getResources().getString(R.string.attachment),
                        getResources().getString(R.string.doar_trei_fisiere_se_pot_atasa));
        });

        View upload_file_btn_label = findViewById(R.id.upload_file_btn_label);
        upload_file_btn_label.setOnClickListener(v -> {
            // The label repeats the button's rule so both targets enforce the same three-file cap.
            if (fileAttachments.size() < 3) {
                chooseFile();
            }
            else
                DialogFactory.showInfo(this,
                        getResources().getString(R.string.attachment),
                        getResources().getString(R.string.doar_trei_fisiere_se_pot_atasa));
        });
    }


    private boolean checkValidation() {
        // Returns true only for non-empty text that Util.isEmailValid accepts.
        return !TextUtils.isEmpty(email.getText()) && Util.isEmailValid(email.getText().toString());
    }

    private void getProfile() {
        // The progress indicator is hidden in both the success and error callbacks, so it does not
        // stay up after the request ends.
        showMaterialProgress();
        WSBuilder.build(this).getProfile(new RequestListener() {
            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                try {
                    // Any exception while parsing or reading the response is only logged. The
                    // fields keep whatever the user has typed.
                    GetProfileResponse getProfileResponse = JsonUtil.jsonToObject(response, GetProfileResponse.class);
                    if (getProfileResponse.isSuccess()) {
                        name.setText(getProfileResponse.getGetProfileData().getName());
                        email.setText(getProfileResponse.getGetProfileData().getEmail());
                    } else {
                        Toast.makeText(ReportActivity.this, getProfileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only hides the progress indicator; no message is shown and the
                // fields stay empty for manual input.
                hideMaterialProgress();
            }
        });
    }



    private void loadCustomerReportInfo() {
        // When offline, no request is made and the layout's built-in texts stay in place.
        if (Util.hasNetworkConnection(this)) {
            WSBuilder.build(this).getCustomerReportInfo(new RequestListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Parse failures are only logged, leaving the default labels unchanged.
                        CustomerReportInfoResponse customerReportInfoResponse = JsonUtil.jsonToObject(response, CustomerReportInfoResponse.class);
                        if (customerReportInfoResponse.isSuccess()) {
                            populateFormWithCustomerReportInfo(customerReportInfoResponse.getCustomerReportInfo());
                        } else {
                            Toast.makeText(ReportActivity.this, customerReportInfoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Error: " + e.getMessage(), e);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    private void populateFormWithCustomerReportInfo(CustomerReportInfo customerReportInfo) {
        // Each text replaces its label only when non-empty, so missing values keep the layout
        // text. text1 sets both the window title and the action bar title.
        if(customerReportInfo!=null) {
            if (!TextUtils.isEmpty(customerReportInfo.getText1())) {
                setTitle(customerReportInfo.getText1());
                getSupportActionBar().setTitle(customerReportInfo.getText1());
            }

            if (!TextUtils.isEmpty(customerReportInfo.getText2()))
                ((AppCompatTextView) findViewById(R.id.title_label)).setText(customerReportInfo.getText2());

            if (!TextUtils.isEmpty(customerReportInfo.getText3()))
                ((AppCompatTextView) findViewById(R.id.description_label)).setText(customerReportInfo.getText3());

            if (!TextUtils.isEmpty(customerReportInfo.getText4()))
                ((TextView) findViewById(R.id.explain_label)).setText(customerReportInfo.getText4());

            if (!TextUtils.isEmpty(customerReportInfo.getText5()))
                ((TextView) findViewById(R.id.attach_label)).setText(customerReportInfo.getText5());

            if (!TextUtils.isEmpty(customerReportInfo.getText6()))
                ((TextView) findViewById(R.id.name_email_label)).setText(customerReportInfo.getText6());

            if (!TextUtils.isEmpty(customerReportInfo.getText7()))
                ((AppCompatTextView) findViewById(R.id.terms_accept_switch_label)).setText(customerReportInfo.getText7());
        }
    }

    private void sendCustomerReportForm(FeedbackRequest request) {
        // The offline check comes before the progress indicator, so no spinner appears when the
        // request is never sent.
        if (!Util.hasNetworkConnection(this)) {
            Toast.makeText(ReportActivity.this, R.string.retry_no_net, Toast.LENGTH_SHORT).show();
            return;
        }

        showMaterialProgress();
        // The three-file list of paths goes to the request unchanged, after the four text fields
        // taken from the FeedbackRequest.
        WSBuilder.build(this).sendCustomerReportForm(new RequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // Hiding the progress first inside the try means it disappears before the
                    // result toast. The catch hides it again in case parsing threw earlier.
                    hideMaterialProgress();
                    SimpleResponse simpleResponse = JsonUtil.jsonToObject(response, SimpleResponse.class);
                    if (simpleResponse.isSuccess()) {
                        Toast.makeText(ReportActivity.this, R.string.feedback_sent_message, Toast.LENGTH_LONG).show();
                        // On success the activity closes, discarding the form and its attachment
                        // list.
                        finish();
                    } else {
                        String errorMessage;
                        // The server's message is preferred; when it is null, the generic
                        // parsing-error text is shown instead.
                        if (simpleResponse.getMessage() != null) {
                            errorMessage = simpleResponse.getMessage();
                        } else {
                            errorMessage = getResources().getString(R.string.retry_parsing_error);
                        }
                        Toast.makeText(ReportActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    hideMaterialProgress();
                    Toast.makeText(ReportActivity.this, R.string.retry_parsing_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                // Network errors show the same parsing-error text as a bad response, and the form
                // stays open so the user can try again.
                Toast.makeText(ReportActivity.this, R.string.retry_parsing_error, Toast.LENGTH_LONG).show();
            }
        }, request.getName(), request.getEmail(), request.getMessage(), request.getAdditionalMessage(), fileAttachments);
    }
}
