package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

/**
 * Stand-in for android-styled-dialogs' SimpleDialogFragment (the library is not served by any
 * registry): title, message and two buttons from its arguments. A button click reports the
 * request code to ISimpleDialogListener, then dismisses.
 */
public class SimpleDialogFragment extends BaseDialogFragment {

    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_POSITIVE_BUTTON = "positive_button";
    protected static final String ARG_NEGATIVE_BUTTON = "negative_button";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager, SimpleDialogFragment.class);
    }

    @Override
    protected Builder build(Builder builder) {
        Bundle args = getArguments();
        if (args == null) {
            return builder;
        }
        String title = args.getString(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        CharSequence message = args.getCharSequence(ARG_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        String positive = args.getString(ARG_POSITIVE_BUTTON);
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ISimpleDialogListener listener = getDialogListener();
                    if (listener != null) {
                        listener.onPositiveButtonClicked(getRequestCode());
                    }
                    dismiss();
                }
            });
        }
        String negative = args.getString(ARG_NEGATIVE_BUTTON);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ISimpleDialogListener listener = getDialogListener();
                    if (listener != null) {
                        listener.onNegativeButtonClicked(getRequestCode());
                    }
                    dismiss();
                }
            });
        }
        return builder;
    }

    /** The target fragment if there is one, otherwise the activity; null if it doesn't listen. */
    protected ISimpleDialogListener getDialogListener() {
        Fragment target = getTargetFragment();
        if (target != null) {
            return target instanceof ISimpleDialogListener ? (ISimpleDialogListener) target : null;
        }
        return getActivity() instanceof ISimpleDialogListener ? (ISimpleDialogListener) getActivity() : null;
    }

    private int getRequestCode() {
        if (getTargetFragment() != null) {
            return getTargetRequestCode();
        }
        Bundle args = getArguments();
        return args != null ? args.getInt(BaseDialogBuilder.ARG_REQUEST_CODE, 0) : 0;
    }
}
