/*
 * Binds the login_activation layout: a RelativeLayout root holding a toolbar, a scroll view, a
 * logo, a radio group, a submit button and several text views, each exposed as a typed final
 * field. inflate builds the tree and passes it to bind. bind looks up all eight children in a
 * fixed order and stops at the first one absent. The constructor is private, so every instance
 * comes out of bind with all fields set to views that were found.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.teltanex.eeatingh.R;

public final class LoginActivationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView codeSentLabel;

    @NonNull
    public final ImageView eeatinghLogo;

    @NonNull
    public final RadioGroup emailsRadiogroup;

    @NonNull
    public final TextView gotoLogin;

    @NonNull
    public final ScrollView mainContent;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextView telefonNotConfirmed;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so the only way to get an instance is bind. bind calls this only after every lookup
     * has returned a view, which is what makes the NonNull annotations on the fields hold.
     */
    private LoginActivationBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatTextView codeSentLabel,
        @NonNull ImageView eeatinghLogo,
        @NonNull RadioGroup emailsRadiogroup,
        @NonNull TextView gotoLogin,
        @NonNull ScrollView mainContent,
        @NonNull MaterialButton submitButton,
        @NonNull TextView telefonNotConfirmed,
        @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.codeSentLabel = codeSentLabel;
        this.eeatinghLogo = eeatinghLogo;
        this.emailsRadiogroup = emailsRadiogroup;
        this.gotoLogin = gotoLogin;
        this.mainContent = mainContent;
        this.submitButton = submitButton;
        this.telefonNotConfirmed = telefonNotConfirmed;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivationBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater gets parent only for layout parameters and never attaches. Attaching is
        // done by hand below, so attachToParent true with a null parent throws from addView rather
        // than from the inflater.
        View root = inflater.inflate(R.layout.login_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivationBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in the order of the fields. Each one overwrites id first, so a
        // break leaves id on the view that was not found. For example, if code_sent_label and
        // eeatingh_logo exist but emails_radiogroup does not, the loop stops there and the message
        // names emails_radiogroup. Views after it are never checked.
        missingId: {
            id = R.id.code_sent_label;
            AppCompatTextView codeSentLabel = ViewBindings.findChildViewById(rootView, id);
            if (codeSentLabel == null) {
                break missingId;
            }

            id = R.id.eeatingh_logo;
            ImageView eeatinghLogo = ViewBindings.findChildViewById(rootView, id);
            if (eeatinghLogo == null) {
                break missingId;
            }

            id = R.id.emails_radiogroup;
            RadioGroup emailsRadiogroup = ViewBindings.findChildViewById(rootView, id);
            if (emailsRadiogroup == null) {
                break missingId;
            }

            id = R.id.goto_login;
            TextView gotoLogin = ViewBindings.findChildViewById(rootView, id);
            if (gotoLogin == null) {
                break missingId;
            }

            id = R.id.main_content;
            ScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.telefon_not_confirmed;
            TextView telefonNotConfirmed = ViewBindings.findChildViewById(rootView, id);
            if (telefonNotConfirmed == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The RelativeLayout cast comes last. A root of the wrong type is only detected once
            // all eight children have been found.
            return new LoginActivationBinding((RelativeLayout) rootView, codeSentLabel, eeatinghLogo,
                    emailsRadiogroup, gotoLogin, mainContent, submitButton, telefonNotConfirmed, toolbar);
        }
        // getResourceName turns the numeric ID into its package-qualified name, so the message is
        // readable in a stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
