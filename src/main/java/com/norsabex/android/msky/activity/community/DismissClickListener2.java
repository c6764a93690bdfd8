/*
 * A dialog click listener that dismisses the dialog it is attached to. It ignores the button index
 * passed as which, so every button closes the dialog the same way, and it never touches the
 * activity.
 */
package com.norsabex.android.msky.activity.community;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener
{
    /** 外部activity */
    final PostDetailsActivity activity;

    DismissClickListener2(PostDetailsActivity activity)
    {
        this.activity = activity;
    }

    /*
     * （非 Javadoc）
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // 关闭对话框
        dialog.dismiss();
    }

}
