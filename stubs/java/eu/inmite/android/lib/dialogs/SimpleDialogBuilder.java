package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for android-styled-dialogs' SimpleDialogBuilder (the library is not served by any
 * registry). Resource ids are read through the builder's context.
 */
public class SimpleDialogBuilder extends BaseDialogBuilder<SimpleDialogBuilder> {

    private String mTitle;
    private CharSequence mMessage;
    private String mPositiveButtonText;
    private String mNegativeButtonText;

    protected SimpleDialogBuilder(Context context, FragmentManager fragmentManager,
            Class<? extends SimpleDialogFragment> clazz) {
        super(context, fragmentManager, clazz);
    }

    @Override
    protected SimpleDialogBuilder self() {
        return this;
    }

    public SimpleDialogBuilder setTitle(int titleResourceId) {
        mTitle = mContext.getString(titleResourceId);
        return this;
    }

    public SimpleDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SimpleDialogBuilder setMessage(int messageResourceId) {
        mMessage = mContext.getText(messageResourceId);
        return this;
    }

    public SimpleDialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public SimpleDialogBuilder setPositiveButtonText(int textResourceId) {
        mPositiveButtonText = mContext.getString(textResourceId);
        return this;
    }

    public SimpleDialogBuilder setNegativeButtonText(int textResourceId) {
        mNegativeButtonText = mContext.getString(textResourceId);
        return this;
    }

    @Override
    protected Bundle prepareArguments() {
        Bundle args = new Bundle();
        args.putString(SimpleDialogFragment.ARG_TITLE, mTitle);
        args.putCharSequence(SimpleDialogFragment.ARG_MESSAGE, mMessage);
        args.putString(SimpleDialogFragment.ARG_POSITIVE_BUTTON, mPositiveButtonText);
        args.putString(SimpleDialogFragment.ARG_NEGATIVE_BUTTON, mNegativeButtonText);
        return args;
    }
}
