/*
 * Shows the boarding-pass image full screen with the title bar hidden, decoding bytes from the
 * "bitmap" extra; tapping the image closes the screen.
 */
package com.norsabex.android.msky.activity.boarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;

public class BoardingCard_ShowActivity extends AbstractActivity implements
        View.OnClickListener {
    /**
     * Holds the decoded image so onDestroy can free it.
     */
    private Bitmap Paint;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.boardingcard_show_image:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        getTitleBar().hide();
        setContentView(R.layout.cardshow);
        ImageView image_show = (ImageView) findViewById(R.id.boardingcard_show_image);
        Intent intent = getIntent();
        byte[] bitmap = intent.getByteArrayExtra("bitmap");
        // Expects the "bitmap" extra to be present and non-null.
        Paint = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
        image_show.setImageBitmap(Paint);

        image_show.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory once the screen is gone.
        Paint.recycle();
        Paint = null;
    }
}
