/*
 * Finds the airport city nearest to a given position and saves its city code under the
 * "TAXICITYCODE" preference. The starting code is the saved "AirPortHomeCityCode" preference,
 * defaulting to "PEK".
 */
package com.norsabex.android.msky.activity.taxi;

import com.norsabex.android.msky.bean.AirportCity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;

import java.util.List;

final class TaxiHomeNearestCityRunnable implements Runnable{
	final TaxiHomeActivity activity;
	private final double latitude;
	private final double longitude;
	TaxiHomeNearestCityRunnable(TaxiHomeActivity activity,double latitude,double longitude){
		this.activity=activity;
		this.latitude=latitude;
		this.longitude=longitude;
	}
	public final void run() {
     String airportCode =PreferenceData.getMQString(activity.getApplicationContext(), "AirPortHomeCityCode","PEK");
     // getInstance is called with its result discarded, before the static list read.
     AirportDataStore.getInstance(activity.getApplicationContext());
     List<AirportCity> list=AirportDataStore.getAirCorpList();
     double squareMindist=Double.MAX_VALUE;
		// pick the city closest to the current position
		for(int i=0;i<list.size();i++){
			AirportCity city =list.get(i);
    		try{
    			// Squared difference in degrees of latitude plus longitude, ignoring earth
    			// curvature: a city 0.3 and 0.4 degrees off scores 0.09 + 0.16 = 0.25; the abs
    			// calls leave the squares unchanged.
    			double squareDist=Math.abs(Double.parseDouble(city.getLatitude())-latitude)*Math.abs(Double.parseDouble(city.getLatitude())-latitude)
    				+Math.abs(Double.parseDouble(city.getLongitude())-longitude)*Math.abs(Double.parseDouble(city.getLongitude())-longitude);
    			if(squareDist<squareMindist){
    				squareMindist=squareDist;
    				airportCode=city.getCityCode();
    	}
    }catch(Exception e){
    	e.printStackTrace();
    }
    }
		PreferenceData.putMQString(activity.getApplicationContext(),"TAXICITYCODE", airportCode);
	}
}
