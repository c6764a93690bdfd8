/*
 * Maps scroll-bar index letters to city list positions so that choosing a letter jumps the owning
 * fragment's list to that row; it is built once from the same list the adapter shows, so each
 * index matches a row.
 */
package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.view.OnStringSelectedListener;

import java.util.HashMap;
import java.util.List;

final class CityIndexListener implements OnStringSelectedListener {
    
    private HashMap<String, Integer> letterIndex;

    final CityListFragment owner;
    public CityIndexListener(CityListFragment owner, List<MapPoint> cities) {
        this.owner = owner;
        letterIndex = new HashMap<String, Integer>();
        for (int i = 0; i < cities.size(); i++) {
            MapPoint city = cities.get(i);
            if (city.getCode() != null) {
                if (city.getCode().equals("历史记录")) {
                    letterIndex.put("↑", i);
                } else {
                    // Only the first character of the code becomes the key, so an empty code would
                    // throw; when two codes share a first character, the later index replaces the
                    // earlier one.
                    letterIndex.put(city.getCode().substring(0, 1), i);
                }
            }
        }
    }

    @Override
    public void onSelected(String letter) {
        Integer pos = letterIndex.get(letter);
        if (pos != null) {
            owner.cityListView.setSelection(pos);
        }
    }

}
