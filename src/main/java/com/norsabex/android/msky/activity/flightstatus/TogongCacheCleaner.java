/*
 * Runs on its own thread to delete the "togong" folder under the osmdroid tile path, then sends
 * message 1 to the activity's progressHandler.
 */
package com.norsabex.android.msky.activity.flightstatus;

import java.io.File;

import com.norsabex.android.msky.util.StringUtils;

import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;

final class TogongCacheCleaner extends Thread {
    final FlightMapActivity activity;

    private TogongCacheCleaner(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    TogongCacheCleaner(FlightMapActivity flightMapActivity, byte b) {
        this(flightMapActivity);
    }

    @Override
    public final void run() {
        super.run();
        // Removes the "togong" tile folder, then notifies the activity
        StringUtils.deleteRecursively(new File(OpenStreetMapTileProviderConstants.OSMDROID_PATH, "togong"));
        // Called from this background thread; the handler delivers the message on its own thread.
        this.activity.progressHandler.sendEmptyMessage(1);
    }
}
