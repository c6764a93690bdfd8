package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for android-styled-dialogs' BaseDialogBuilder (the library is not served by any
 * registry). show() puts the subclass's arguments and the request code on a new fragment of the
 * given class and shows it through the FragmentManager.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {

    public static final String ARG_REQUEST_CODE = "request_code";
    public static final String DEFAULT_TAG = "simple_dialog";
    public static final int DEFAULT_REQUEST_CODE = -42;

    protected final Context mContext;
    protected final FragmentManager mFragmentManager;
    protected final Class<? extends BaseDialogFragment> mClass;
    private int mRequestCode = DEFAULT_REQUEST_CODE;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager,
            Class<? extends BaseDialogFragment> clazz) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mClass = clazz;
    }

    protected abstract T self();

    protected abstract Bundle prepareArguments();

    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    public DialogFragment show() {
        Bundle args = prepareArguments();
        args.putInt(ARG_REQUEST_CODE, mRequestCode);
        BaseDialogFragment fragment = (BaseDialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        fragment.show(mFragmentManager, DEFAULT_TAG);
        return fragment;
    }
}
