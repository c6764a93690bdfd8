package org.osmdroid.tileprovider.tilesource;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;

import com.norsabex.android.msky.app.AppState;

/**
 * Stand-in for the two tile sources the app's modified osmdroid copy added to its
 * TileSourceFactory (stock osmdroid 4.1 has neither): the "togong" world map and the indoor
 * terminal map. Tiles come from the app's own server, at the address the app is set up with.
 */
public final class AppTileSourceFactory {

	private AppTileSourceFactory() {
	}

	/** Tile URLs start at the app's server address, read when a tile is asked for. */
	static String tileBaseUrl() {
		return AppState.appCopyright + "tiles/";
	}

	/** World map used by the flight, route and radar maps. */
	public static final OnlineTileSourceBase TOGONG = new OnlineTileSourceBase("togong",
			ResourceProxy.string.unknown, 0, 12, 256, ".png", new String[] { "" }) {
		@Override
		public String getTileURLString(MapTile aTile) {
			return tileBaseUrl() + pathBase() + "/" + aTile.getZoomLevel() + "/" + aTile.getX()
					+ "/" + aTile.getY() + mImageFilenameEnding;
		}
	};

	/** Indoor map; the airport, terminal and floor are set on it before use. */
	public static final IndoorTileSource INDOOR = new IndoorTileSource("indoor", 0, 6);
}
