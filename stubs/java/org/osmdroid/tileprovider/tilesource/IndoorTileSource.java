package org.osmdroid.tileprovider.tilesource;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;

/**
 * Stand-in for the indoor-map setters the app's modified osmdroid copy had on its online tile
 * source (stock osmdroid 4.1 has none): one source whose tiles depend on airport, terminal and
 * floor.
 */
public class IndoorTileSource extends OnlineTileSourceBase {

	private String airport = "";
	private String terminal = "";
	private String floor = "";

	public IndoorTileSource(String name, int zoomMinLevel, int zoomMaxLevel) {
		super(name, ResourceProxy.string.unknown, zoomMinLevel, zoomMaxLevel, 256, ".png",
				new String[] { "" });
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	/** Each floor gets its own cache folder, so cached tiles of one floor never show on another. */
	@Override
	public String pathBase() {
		return mName + "/" + airport + "/" + terminal + "/" + floor;
	}

	@Override
	public String getTileURLString(MapTile aTile) {
		return AppTileSourceFactory.tileBaseUrl() + pathBase() + "/" + aTile.getZoomLevel() + "/"
				+ aTile.getX() + "/" + aTile.getY() + mImageFilenameEnding;
	}
}
