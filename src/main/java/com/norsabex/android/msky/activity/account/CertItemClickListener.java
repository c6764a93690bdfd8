/*
 * Handles a click on one row of RushCertListAdapter. It takes the owning activity's launch intent,
 * points it at AuthActivity and adds the type, number and id of the certificate at its position in
 * the activity's rushCerts list, then starts it.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.view.View;

final class CertItemClickListener implements View.OnClickListener {
    
    final RushCertListAdapter owner;
    
    /**
     * Fixed when the listener is built. rushCerts must still hold this index when the item is
     * clicked.
     */
    int position;
    
    public CertItemClickListener(RushCertListAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // getIntent returns the activity's own Intent object, so the class and extras set here
        // stay on that intent after the click.
        Intent intent = owner.activity.getIntent();
        intent.setClass(owner.activity, AuthActivity.class);
        intent.putExtra("type", owner.activity.rushCerts.get(position).getCertType());
        intent.putExtra("no", owner.activity.rushCerts.get(position).getCertNo());
        intent.putExtra("id", owner.activity.rushCerts.get(position).getId());
        owner.activity.startActivity(intent);
    }
}
