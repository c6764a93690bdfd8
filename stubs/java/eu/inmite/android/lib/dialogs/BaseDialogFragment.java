package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Stand-in for android-styled-dialogs' BaseDialogFragment (the library is not served by any
 * registry). Subclasses fill a Builder in build(); the result is a plain framework AlertDialog
 * instead of the library's styled layout.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return build(new Builder(getActivity())).create();
    }

    protected abstract Builder build(Builder initialBuilder);

    /**
     * Collects title, message, custom view and buttons for the AlertDialog. Button listeners are
     * View listeners as in the library; they get the clicked button.
     */
    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            builder.setPositiveButton(text, forward(listener));
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            builder.setNegativeButton(text, forward(listener));
            return this;
        }

        public AlertDialog create() {
            return builder.create();
        }

        private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            };
        }
    }
}
