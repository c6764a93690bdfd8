package eu.inmite.android.lib.dialogs;

/**
 * Stand-in for android-styled-dialogs' ISimpleDialogListener (the library is not served by any
 * registry). Implemented by the target fragment or the activity; gets the dialog's request code.
 */
public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);
}
