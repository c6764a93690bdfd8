/*
 * Binds each record in the activity's pointsList to a personal_points_details_item row, reusing
 * rows through a RecordViewHolder kept as the view tag. The activity serves as both data source
 * and scratch space: getView writes the current record, its title and the split title parts into
 * activity fields, then reads them back. Rows are display-only because every item reports
 * disabled. Departure and destination names are turned into airport codes through
 * AirportDataStore, and rows flagged as activities hide their flight details.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;

final class GuessListAdapter extends BaseAdapter {
  final SkypeasDetailsActivity activity;

  GuessListAdapter(SkypeasDetailsActivity detailsActivity) {
  	activity = detailsActivity;
  }

  /**
   * Toggles only the flight-related views. titleView, dateView and peasChangeView are not touched,
   * so those three stay visible on activity rows.
   */
  private static void setHolderVisibility(
		RecordViewHolder holder,
		int visibility) {
    holder.subtitleView.setVisibility(visibility);
    holder.deptCityView.setVisibility(visibility);
    holder.separatorView.setVisibility(visibility);
    holder.destCityView.setVisibility(visibility);
    holder.flightNoView.setVisibility(visibility);
    holder.costPeasView.setVisibility(visibility);
    holder.gainPeasView.setVisibility(visibility);
    holder.destCityNameView.setVisibility(visibility);
    holder.activityNameView.setVisibility(visibility);
    holder.flightLayout.setVisibility(visibility);
  }

  /**
   * Together with isEnabled returning false, this keeps rows from taking clicks or showing
   * selection.
   */
  @Override
  public final boolean areAllItemsEnabled() {
    return false;
  }

  @Override
  public final int getCount() {
    // Count and items both come straight from the activity's list, so the list must be changed
    // together with notifyDataSetChanged.
    return this.activity.pointsList.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.activity.pointsList.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView,
		ViewGroup parent) {
	RecordViewHolder holder;
    // Holder lookups happen only when a new row is inflated; a recycled row reuses the views kept
    // in its tag.
    if (convertView == null) {
      convertView = View.inflate(this.activity.getApplicationContext(),
          R.layout.personal_points_details_item, null);
      holder = new RecordViewHolder();
      holder.titleView = ((TextView) convertView
          .findViewById(R.id.status));
      holder.subtitleView = ((TextView) convertView
          .findViewById(R.id.status2));
      holder.dateView = ((TextView) convertView
          .findViewById(R.id.flight_date));
      holder.deptCityView = ((TextView) convertView
          .findViewById(R.id.dept_city_code));
      holder.separatorView = ((TextView) convertView
          .findViewById(R.id.dept_city_name));
      holder.destCityView = ((TextView) convertView
          .findViewById(R.id.dest_city_code));
      holder.flightNoView = ((TextView) convertView
          .findViewById(R.id.flight_no));
      holder.peasChangeView = ((TextView) convertView
          .findViewById(R.id.peas_change));
      holder.costPeasView = ((TextView) convertView
          .findViewById(R.id.cost_bean));
      holder.gainPeasView = ((TextView) convertView
          .findViewById(R.id.gain_bean));
      holder.destCityNameView = ((TextView) convertView
          .findViewById(R.id.dest_city_name));
      holder.activityNameView = ((TextView) convertView
          .findViewById(R.id.activityName));
      holder.flightLayout = ((LinearLayout) convertView
          .findViewById(R.id.ll_flight));
      convertView.setTag(holder);
    } else {
      holder = (RecordViewHolder) convertView.getTag();
    }

    // The record is stored on the activity's pointsCell field, and every read below goes through
    // that shared field rather than a local variable.
    this.activity.pointsCell = this.activity.pointsList
        .get(position);
    // A change text starting with "-" is shown in red (for example "-20"); anything else is shown
    // in blue.
    if (this.activity.pointsCell.getPeaschange().startsWith("-")) {
      holder.peasChangeView.setTextColor(this.activity.getResources()
          .getColor(R.color.txt_red_text));
    } else {
      holder.peasChangeView.setTextColor(this.activity.getResources()
          .getColor(R.color.txt_blue));
    }
    // is_activity equal to 1 marks an activity row and hides the flight views. Every other value
    // shows them, which also restores views hidden on a recycled row.
    if (this.activity.pointsCell.getIs_activity() == 1) {
      setHolderVisibility(holder, View.GONE);
    } else {
      setHolderVisibility(holder, View.VISIBLE);
    }

    // These three fields are cleared because a recycled row may still hold the previous row's
    // codes; the lookups below only set them when a code is found.
    holder.separatorView.setText("");
    holder.deptCityView.setText("");
    holder.destCityView.setText("");

    holder.dateView.setText(this.activity.pointsCell.getCreatedate());

    this.activity.title = this.activity.pointsCell.getTitle();
    try {
    	// A title such as "A##B" gives title A and subtitle B. A title without "##" splits into
    	// one element, so reading index 1 throws and the catch shows the whole title with an empty
    	// subtitle.
    	this.activity.tabLabels = this.activity.title.split("##");
      holder.titleView.setText(this.activity.tabLabels[0]);
      holder.subtitleView.setText(this.activity.tabLabels[1]);
    } catch (Exception e) {
      holder.titleView.setText(this.activity.title);
      holder.subtitleView.setText("");
    }
    // The code is shown only when the name resolves to a non-empty code and the name is longer
    // than one character; otherwise the field stays empty.
    if ((!StringUtils.isEmptyString(AirportDataStore
        .getInstance(
        		this.activity.context).getAirportCodeByName(this.activity.pointsCell
            .getDeptcity())))
        && (this.activity.pointsCell.getDeptcity().length() > 1)) {
      // The same airport code is looked up again here to fill the view.
      TextView deptCityView = holder.deptCityView;
      AirportDataStore
          .getInstance(
        		  this.activity.context);
      String deptCityCode = AirportDataStore
          .getAirportCodeByName(this.activity.pointsCell
              .getDeptcity());
      deptCityView.setText(deptCityCode);
    }
    if ((!StringUtils.isEmptyString(AirportDataStore
        .getInstance(
        		this.activity.context).getAirportCodeByName(this.activity.pointsCell
            .getDestcity())))
        && (this.activity.pointsCell.getDestcity().length() > 1)) {
      TextView destCityView = holder.destCityView;
      AirportDataStore
          .getInstance(
        		  this.activity.context);
      String destCityCode = AirportDataStore
          .getAirportCodeByName(this.activity.pointsCell
              .getDestcity());
      destCityView.setText(destCityCode);
    }
    
    // The "--" separator appears when both lookups give a non-empty code, checked with
    // TextUtils.isEmpty and without the name-length condition used above.
    if ((!TextUtils.isEmpty(AirportDataStore
        .getInstance(
        		this.activity.context).getAirportCodeByName(this.activity.pointsCell
            .getDeptcity())))
        && (!TextUtils.isEmpty(AirportDataStore
            .getInstance(
            		this.activity.context).getAirportCodeByName(this.activity.pointsCell
                .getDestcity())))) {
      holder.separatorView.setText("--");
    }
    holder.flightNoView.setText(this.activity.pointsCell
        .getFlightno());

    holder.peasChangeView.setText(this.activity.pointsCell
        .getPeaschange());
    // String.valueOf turns the peas values into text before they are shown.
    holder.costPeasView.setText(String
        .valueOf(this.activity.pointsCell.getCostpeas()));
    holder.gainPeasView.setText(String
        .valueOf(this.activity.pointsCell.getGainpeas()));
    return convertView;
  }

  @Override
  public final boolean isEnabled(int position) {
    return false;
  }
}
