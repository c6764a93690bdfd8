/*
 * Maps each group label in the contact list, a letter or "#", to its row, so picking that label on
 * the scroll bar scrolls the owning fragment's list there; labels not in the map are ignored.
 */
package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.bean.RoutePair;
import com.norsabex.android.msky.view.OnStringSelectedListener;

import java.util.HashMap;
import java.util.List;

final class ContactsIndexListener implements OnStringSelectedListener {

    final ContactsFragment owner;
    private HashMap<String, Integer> letterIndex;

    public ContactsIndexListener(ContactsFragment owner, List<RoutePair> cities) {
        this.owner = owner;
        letterIndex = new HashMap<String, Integer>();
        for (int i = 0; i < cities.size(); i++) {
            RoutePair contact = cities.get(i);
            if (contact.label != null) {
                // If a label repeats, the later row replaces the earlier one.
                letterIndex.put(contact.label, i);
            }
        }
    }

    @Override
    public void onSelected(String letter) {
        Integer pos = letterIndex.get(letter);
        if (pos != null) {
            owner.listView.setSelection(pos);
        }
    }

}
