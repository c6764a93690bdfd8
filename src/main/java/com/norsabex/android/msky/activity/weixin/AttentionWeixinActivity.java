/*
 * Shows a screen inviting the user to follow a WeChat account, with one action-bar item that saves
 * a bundled QR image to the gallery. Choosing item id 1 shows a progress dialog bound to
 * saveHandler and starts a SaveQrCodeThread. That thread decodes the drawable, inserts it into the
 * media store and posts 999 to SaveCodeHandler, which dismisses the dialog and shows a toast. The
 * activity and the thread share the saved flag.
 */
package com.norsabex.android.msky.activity.weixin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.dialog.SysProgress;

public class AttentionWeixinActivity extends AbstractActivity {

    private Thread saveThread;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there even though the
     * worker thread sends the message.
     */
    Handler saveHandler = new SaveCodeHandler(this);
    
    /**
     * Set to true by SaveQrCodeThread before it saves, and read again on the next menu click.
     */
    boolean saved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attention_weixin_activity);
        setSubtitle("关注微信");

        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(Html
                .fromHtml("<font color=\"#333333\"><b>关注微信公共帐号</b></font>"
                        + "<font color=\"#599d23\"><b>【云途出行】</b></font>"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        // Group 0, item id 1, order 0; onOptionsItemSelected matches id 1.
        MenuItem mItem = menu.add(0, 1, 0, "保存二维码").setIcon(R.drawable.publish_addbtn);
        // 2: always show the item in the action bar
        MenuItemCompat.setShowAsAction(mItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();
      if (id == 1) {
         SysProgress.showProgressWithHandler(this, saveHandler);
          // After a finished save the flag is still true, and the new thread would skip its work.
          // Resetting it here lets every click save again.
          if (saved){
              saveThread.interrupt();
              saveThread = null;
              saved = false;
          }
          saveThread = new SaveQrCodeThread(this);
          saveThread.start();
      }
      // The result of super is returned for every item, including id 1.
      return super.onOptionsItemSelected(item);
    }

}
