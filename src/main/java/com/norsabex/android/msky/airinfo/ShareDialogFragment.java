/*
 * Share dialog that lists share targets in a grid. When a tile is tapped, it captures the screen
 * as a Base64 JPEG stored under the "share_image" preference, optionally passes it through
 * MosaicActivity, and then posts the tapped position to ShareHandler, which does the share. A tap
 * runs ShareItemRunnable on a new thread, which records pendingAction and either calls
 * captureScreen or posts at once. captureScreen then posts directly or waits for onActivityResult.
 * The share text sits in the static shareText, set by show2 or read from a ShareContentSource, so
 * every instance shares it.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.mosaic.MosaicActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class ShareDialogFragment extends SimpleDialogFragment
{
    public static String TAG = "ShareDialogFragment";

    /**
     * Seven entries, and a tile's index here is the position ShareHandler switches on.
     * R.array.share_items must hold at least as many texts, or build throws
     * ArrayIndexOutOfBoundsException.
     */
    private int itemIcons[] = { R.drawable.share_to_sina_weibo, R.drawable.share_to_wechat_moments, R.drawable.share_to_wechat, R.drawable.share_to_qq, R.drawable.share_to_tencent_weibo, R.drawable.share_to_sms,
            R.drawable.share_to_image
    };

    protected boolean mosaicEnabled = true;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the fragment. Posts from the click thread are handled there.
     */
    Handler handler = new ShareHandler(this);
    int pendingAction;
    static String shareText;
    boolean hasExtraInfo = false;
    String shareTitle;
    String shareContent;
    String shareExtra;
    private String itemTexts[];
    private View contentView;
    private GridView gridView;
    /**
     * One-shot flag. setSkipCapture sets it, build then hides the mosaic box, and the next
     * captureScreen clears it instead of capturing.
     */
    private boolean skipCapture = false;

    public ShareDialogFragment()
    {
    }

    protected final void captureScreen()
    {
        if (!skipCapture)
        {
            View view = getActivity().getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            Rect rect = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int i = rect.top;
            System.out.println(i);
            // Crops rect.top rows off the top, the area above the visible frame. For example, a
            // display 1920 pixels high with rect.top 63 gives a bitmap 1857 pixels high starting
            // at row 63, as wide as the display.
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, i, getActivity().getWindowManager()
                    .getDefaultDisplay().getWidth(),
                    getActivity().getWindowManager().getDefaultDisplay().getHeight() - i);
            view.destroyDrawingCache();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap1.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte abyte0[] = byteArrayOutputStream.toByteArray();
            bitmap.recycle();
            String s = "";
            // If encoding throws, a toast is shown and the preference is still written, with s
            // left at its initial value.
            try
            {
                s = Base64Codec.encode(abyte0);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                Toast.makeText(getActivity().getApplicationContext(), "\u83B7\u53D6\u622A\u56FE\u7247\u5931\u8D25", Toast.LENGTH_SHORT)
                        .show();
            }
            PreferenceData.putMQString(getActivity(), "share_image", s);
        } else
        {
            skipCapture = false;
        }
        // Position 5 (SMS) is sent right away without the mosaic step
        if (pendingAction == 5)
        {
            handler.sendEmptyMessage(pendingAction);
        } else if (mosaicEnabled)
        {
            // The view whose cache was turned on above; AbstractActivity has no getContentView()
            getActivity().getWindow().getDecorView().setDrawingCacheEnabled(false);
            // Request code 1. The outcome arrives in onActivityResult, which alone decides whether
            // the share goes on.
            startActivityForResult(new Intent(getActivity(), MosaicActivity.class), 1);
        } else
        {
            handler.sendEmptyMessage(pendingAction);
        }
    }

    /**
     * Uses the target fragment if it implements ShareContentSource. The host activity is
     * checked only when there is no target fragment. Returns null when neither applies.
     */
    protected final ShareContentSource getContentSource()
    {
        Fragment fragment = getTargetFragment();
        if (fragment != null)
        {
            if (fragment instanceof ShareContentSource)
                return (ShareContentSource) fragment;
        } else if (getActivity() instanceof ShareContentSource)
            return (ShareContentSource) getActivity();
        return null;
    }

    @Override
    public final BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder)
    {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.share_dialog_fragment, null);
        itemTexts = getActivity().getResources().getStringArray(R.array.share_items);
        gridView = (GridView) contentView.findViewById(R.id.share_gridview);
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Builds one map per icon, keyed by the names the SimpleAdapter binds to share_item_image
        // and share_item_text. Once i passes the last icon, it wires the grid, check box and
        // buttons and returns the builder.
        do
        {
            if (i >= itemIcons.length)
            {
                SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), arrayList, R.layout.share_dialog_item,
                        new String[] { "ItemImage", "ItemText" }, new int[] { R.id.share_item_image, R.id.share_item_text });
                gridView.setAdapter(simpleAdapter);
                gridView.setOnItemClickListener(new ShareItemClickListener(this));
                CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.share_mosaic_checkbox);
                checkBox.setOnCheckedChangeListener(new ShareCheckListener(this));
                // With skipCapture set, the mosaic check box is hidden and the
                // mosaic step is turned off regardless of its state.
                if (skipCapture)
                {
                    checkBox.setVisibility(View.GONE);
                    mosaicEnabled = false;
                }
                builder.setTitle("\u5206\u4EAB\u5230");
                builder.setView(contentView);
                builder.setNegativeButton("\u53D6\u6D88", new ShareCancelListener(this));
                return builder;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("ItemImage", Integer.valueOf(itemIcons[i]));
            hashMap.put("ItemText", itemTexts[i]);
            arrayList.add(hashMap);
            i++;
        } while (true);
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // Any result code other than 9527 posts nothing, so no share happens and the dialog stays
        // open. 9528 also writes null over the stored image.
        super.onActivityResult(i, j, intent);
        // Result codes returned by MosaicActivity
        if (j == 9527)
            handler.sendEmptyMessage(pendingAction);
        else if (j == 9528)
            PreferenceData.putMQString(getActivity(), "share_image", null);
    }

    public final void show2(FragmentActivity fragmentActivity, String s)
    {
        // shareText is set after show, which only commits a fragment transaction, so the static
        // value is in place before any tap can read it.
        show(fragmentActivity.getSupportFragmentManager(), TAG);
        shareText = s;
    }

    /**
     * ShareHandler uses these values instead of shareText only when hasExtraInfo is true and the
     * platform index is 0, 3 or 4.
     */
    public final void setExtras(String s, String s1, String s2)
    {
        shareTitle = s;
        shareContent = s1;
        shareExtra = s2;
    }

    /**
     * Always turns skipCapture on. The flag only sets hasExtraInfo, which decides whether
     * ShareHandler uses the setExtras values.
     */
    public final void setSkipCapture(boolean flag)
    {
        skipCapture = true;
        hasExtraInfo = flag;
    }
}
