/*
 * Binds the material_progress_dialog layout, a RelativeLayout root with a CustomProgressView and a
 * text view. inflate creates the tree and passes it to bind. bind looks up both children by ID and
 * throws NullPointerException naming the first one it cannot find. A successful bind returns an
 * object whose fields keep those references.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.views.loader.CustomProgressView;

public final class MaterialProgressDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomProgressView progressDialog;

    @NonNull
    public final TextView progressText;

    private MaterialProgressDialogBinding(
        @NonNull RelativeLayout rootView,
        @NonNull CustomProgressView progressDialog,
        @NonNull TextView progressText
    ) {
        this.rootView = rootView;
        this.progressDialog = progressDialog;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialProgressDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is only used for layout parameters here. It is added to parent in the next step
        // only on request, and then it must be non-null.
        View root = inflater.inflate(R.layout.material_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit for both failed lookups. If progress_dialog is
        // missing, id still equals R.id.progress_dialog when control reaches the throw, so the
        // message names that view and progress_text is never looked up.
        missingId: {
            id = R.id.progress_dialog;
            CustomProgressView progressDialog = ViewBindings.findChildViewById(rootView, id);
            if (progressDialog == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A root that is not a
            // RelativeLayout throws ClassCastException.
            return new MaterialProgressDialogBinding((RelativeLayout) rootView, progressDialog,
                    progressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
