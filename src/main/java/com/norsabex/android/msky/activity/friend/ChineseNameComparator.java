/*
 * Orders two objects with a collator for Locale.CHINA, clamping its result to -1, 0 or 1.
 */
package com.norsabex.android.msky.activity.friend;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class ChineseNameComparator implements Comparator<Object> {

    final UI_MyContact myContact;

    ChineseNameComparator(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        final Collator collator = Collator.getInstance(Locale.CHINA);

        // Both arguments must be Strings, since Collator.compare(Object, Object) casts them; a
        // result of, say, -7 becomes -1.
        return collator.compare(o1, o2) < 0 ? -1 : collator.compare(o1, o2) > 0 ? 1 : 0;
    }
}
