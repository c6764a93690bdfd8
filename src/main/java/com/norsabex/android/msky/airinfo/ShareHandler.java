/*
 * Performs the share for one grid position posted by ShareDialogFragment, running on the Looper
 * the dialog's handler is bound to. Positions 5 and 6 start an SMS or an image send intent
 * directly. The others are remapped to a platform index and passed to a new ShareTwitterUtil,
 * which is also stored in AbstractActivity.resultCallback and replaces any earlier one.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;
import com.norsabex.android.msky.util.ShareTwitterUtil;

import java.io.File;
import java.io.FileOutputStream;

final class ShareHandler extends Handler
{

    final ShareDialogFragment shareDialog;

    ShareHandler(ShareDialogFragment shareDialogFragment)
    {
        shareDialog = shareDialogFragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        int i = message.what;
        // Grid positions 0-4 map to platform indexes; 5 sends an SMS, 6 sends the captured image
        int j = i;
        // Example: position 1 becomes index 4 and position 4 becomes index 1. Any position above 6
        // falls to default and is passed to shareTo unchanged.
        switch (i)
        {
        default:
            break;

        case 0:
            j = 0;
            break;

        case 1:
            j = 4;
            break;

        case 2:
            j = 3;
            break;

        case 3:
            j = 2;
            break;

        case 4:
            j = 1;
            break;

        case 5:
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            intent.putExtra("sms_body", ShareDialogFragment.shareText);
            shareDialog.startActivity(intent);
            break;

        case 6:
            try
            {
                // The Base64 image from captureScreen is written to share.jpg under
                // AppPaths.tempDir, replacing any earlier file. An undecodable value, a write
                // error or a failed gallery insert all end in the failure toast.
                String s = (new StringBuilder()).append(AppPaths.tempDir).append("/share.jpg")
                        .toString();
                byte abyte0[] = Base64Codec.decode(PreferenceData.getMQString(shareDialog.getActivity(),
                        "share_image", ""));
                FileOutputStream fileOutputStream = new FileOutputStream(s);
                try
                {
                    fileOutputStream.write(abyte0);
                }
                finally
                {
                    fileOutputStream.close();
                }
                File file = new File(s);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/*");
                // A file:// Uri may not leave the app (API 24+); the gallery copy gives a content:// one.
                intent2.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(
                        shareDialog.getActivity().getContentResolver(), file.getPath(), "share", null)));
                intent2.putExtra("android.intent.extra.TEXT", ShareDialogFragment.shareText);
                shareDialog.startActivity(intent2);
            }
            catch (Exception exception)
            {
                Toast.makeText(shareDialog.getActivity(), "\u5206\u4EAB\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // j stays 5 or 6 only in the SMS and image cases, which skip ShareTwitterUtil. With
        // hasExtraInfo, indexes 0, 3 and 4 (positions 0, 2 and 1) get the title, content and
        // extra. Indexes 1 and 2 always get only shareText.
        if (j != 5 && j != 6)
            if (shareDialog.hasExtraInfo && (j == 3 || j == 4 || j == 0))
                (AbstractActivity.resultCallback = new ShareTwitterUtil(shareDialog.getActivity(),
                        shareDialog.shareTitle, shareDialog.shareContent, shareDialog.shareExtra))
                        .shareTo(j);
            else
                (AbstractActivity.resultCallback = new ShareTwitterUtil(shareDialog.getActivity(),
                        ShareDialogFragment.shareText)).shareTo(j);
        // Runs even after the failure toast, so every message closes the dialog.
        shareDialog.dismiss();
    }
}
