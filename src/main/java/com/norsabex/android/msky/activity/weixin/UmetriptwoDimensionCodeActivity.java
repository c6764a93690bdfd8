/*
 * Shows download instructions and a QR image that is fetched at startup. onCreate converts both
 * instruction lines to half-width characters and sets a two-colour HTML title. It then starts an
 * ImageDownloader that reports to qrHandler. QrCodeHandler writes the bitmap into qrImageView or
 * shows a failure toast.
 */
package com.norsabex.android.msky.activity.weixin;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.util.ImageDownloader;
import com.norsabex.android.msky.util.StringUtils;

public class UmetriptwoDimensionCodeActivity extends AbstractActivity {
    /**
     * Field initialiser, so it exists before onCreate passes it to the downloader.
     */
    private Handler qrHandler = new QrCodeHandler(this);
    /**
     * Package-private so that QrCodeHandler can set the bitmap on it.
     */
    ImageView       qrImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.norsabex_twodimensioncode_activity);
        setSubtitle("扫我下载");
        TextView scan_text1 = (TextView) findViewById(R.id.scan_text1);
        TextView scan_text2 = (TextView) findViewById(R.id.scan_text2);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        scan_text1
                .setText(StringUtils
                        .toHalfWidth("1.在AppStore或各主流应用商店中搜索“云途出行”下载."));
        scan_text2
                .setText(StringUtils
                        .toHalfWidth("2.直接访问 http://m.travel.example/i/a 下载(Iphone、Android用户均可)."));
        // Assigned before the downloader starts at the end of onCreate, so a result arriving
        // through qrHandler finds the view set.
        qrImageView = (ImageView)findViewById(R.id.qrcode);
        titleTextView.setText(Html.fromHtml("<font color=\"#333333\"><b>扫描二维码，下载</b></font>"
                        + "<font color=\"#599d23\"><b>【云途出行】</b></font>"));
        // The downloader gets the handler, the image address and the charset name "ISO-8859-1".
        ImageDownloader qrImageDownloader = new ImageDownloader(qrHandler, 
                "http://m.travel.example/i/a", "ISO-8859-1");
        
        qrImageDownloader.start();
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clears the items added by super; returning true still reports the menu as created.
        menu.clear();
        return true;
    }
    
}
