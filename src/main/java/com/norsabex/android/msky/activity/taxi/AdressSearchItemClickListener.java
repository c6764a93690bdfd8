/*
 * Records a tapped search result as the chosen address and returns it to the caller, keeping a
 * three-slot history of recent picks as Gson JSON in preferences. The tapped row's fields are
 * copied into a new entry, and the stored slots are read, serialized again and compared by
 * address. Only an address not already stored shifts the history down with the new entry first.
 * The entry then goes back in the result intent under "data" with RESULT_OK.
 */
package com.norsabex.android.msky.activity.taxi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.data.PreferenceData;

final class AdressSearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    AdressSearchItemClickListener(AdressSearchActivity adressSearchActivity)
    {
        super();
        activity = adressSearchActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        // Position i indexes activity.results directly, so the list must still match what the
        // adapter displayed when the tap arrives.
        String name = activity.results.get(i).getName();
        String address = activity.results.get(i).getAddress();
        String latitude = activity.results.get(i).getLatitude();
        String longitude = activity.results.get(i).getLongitude();
        String streetId = activity.results.get(i).getStreetId();
        String uid = activity.results.get(i).getUid();
        // The entry is a new object holding six fields copied from the tapped row.
        S2cBaiduMapData selected = new S2cBaiduMapData();
        selected.setName(name);
        selected.setAddress(address);
        selected.setLatitude(latitude);
        selected.setLongitude(longitude);
        selected.setStreetId(streetId);
        selected.setUid(uid);
        Gson gson = (new GsonBuilder()).create();
        // The recent search entries are kept as JSON in the preferences
        S2cBaiduMapData first = null;
        S2cBaiduMapData second = null;
        S2cBaiduMapData third = null;
        S2cBaiduMapData fourth;
        // A syntax error stops reading at the failing slot; that slot and all later ones stay
        // null, while earlier ones keep their parsed values.
        try
        {
            first = gson.fromJson(PreferenceData.getMQString(activity.getApplicationContext(), "search_name_frist", ""), S2cBaiduMapData.class);
            second = gson.fromJson(PreferenceData.getMQString(activity.getApplicationContext(), "search_name_second", ""), S2cBaiduMapData.class);
            third = gson.fromJson(PreferenceData.getMQString(activity.getApplicationContext(), "search_name_third", ""), S2cBaiduMapData.class);
            fourth = gson.fromJson(PreferenceData.getMQString(activity.getApplicationContext(), "search_name_fourth", ""), S2cBaiduMapData.class);
        }
        catch(com.google.gson.JsonSyntaxException exception)
        {
            exception.printStackTrace();
            fourth = null;
        }
        String selectedJson = null;
        String firstJson = null;
        String secondJson = null;
        String thirdJson = null;
        String fourthJson;
        // The JSON strings are taken before the comparisons, so they reflect the slots as read
        // rather than the local reordering below.
        try
        {
            selectedJson = gson.toJson(selected, (new ItemTypeToken(this)).getType());
            firstJson = gson.toJson(first, (new FirstItemTypeToken(this)).getType());
            secondJson = gson.toJson(second, (new SecondItemTypeToken(this)).getType());
            thirdJson = gson.toJson(third, (new ThirdItemTypeToken(this)).getType());
            fourthJson = gson.toJson(fourth, (new FourthItemTypeToken(this)).getType());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            fourthJson = null;
        }
        // Unlike the confirm button, matching here is by address alone, and a match only rewrites
        // each slot with its own JSON, leaving the history unchanged.
        if(first != null && address.equals(first.getAddress()))
            try
            {
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_frist", firstJson);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        // After these branches, previous, second and third always hold the original three entries
        // in some order, so the final check sees each of them once.
        S2cBaiduMapData previous;
        if(second != null && address.equals(second.getAddress()))
        {
            try
            {
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_frist", firstJson);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            try
            {
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_second", secondJson);
                previous = first;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                previous = first;
            }
        } else
        {
            // With no match in slot two, the locals shift down one place, the same move the final
            // writes make when the address is new.
            previous = second;
            second = first;
        }
        if(third != null && address.equals(third.getAddress()))
        {
            try
            {
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_frist", firstJson);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            try
            {
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_third", thirdJson);
                S2cBaiduMapData swap = second;
                second = third;
                third = swap;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                S2cBaiduMapData swap = second;
                second = third;
                third = swap;
            }
        }
        // For example, stored A, B, C and a tap on a new address D leave D, A, B, with C gone. A
        // tap on an entry whose address equals B's stores nothing new, even if its name differs.
        if((second == null || !address.equals(second.getAddress())) && (previous == null || !address.equals(previous.getAddress())) && (third == null || !address.equals(third.getAddress())))
        {
            try
            {
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_frist", selectedJson);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            try
            {
                // Shift the history down: the old first entry becomes the second, the old second the third.
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_second", firstJson);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            try
            {
                // secondJson is the original second slot, serialized before the locals were
                // swapped.
                PreferenceData.putMQString(activity.getApplicationContext(), "search_name_third", secondJson);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        Intent intent = new Intent();
        // The caller receives the entry in the "data" extra; finish() then closes the search
        // screen.
        intent.putExtra("data", selected);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final AdressSearchActivity activity;
}
