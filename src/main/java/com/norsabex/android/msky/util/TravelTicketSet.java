package com.norsabex.android.msky.util;

import android.text.TextUtils;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * 行程集合，同时统计有效行程的总里程、总飞行时间和数目
 */
public final  class TravelTicketSet<T> extends TreeSet<T>{
	/**
	 * Running totals cover only tickets whose status is empty or one of the four accepted
	 * statuses. add and remove must apply the same test so the totals stay in step.
	 */
	private int totalMileage;//总里程
	private int  totalTime;//总飞行时间
	private int count;

	public  TravelTicketSet(Comparator<? super T> comparator) {
		super(comparator);
	}
	public final int getTotalTime(){
		return totalTime;
	}
	@SuppressWarnings("unchecked")
	public final T getItem(int index){
		// Copies the whole set to an array on each call. The index follows the comparator's order.
		return (T)super.toArray()[index];
	}
	@Override
	public final boolean  add(T o) {
		try {
			// Totals change only when the set really changed. An element equal to an existing one
			// under the comparator adds nothing.
			boolean result = super.add(o);
			S2cTravelSub s2cTravelSub =(S2cTravelSub)o;
			String status= s2cTravelSub.getPtkstatus();
			
			if (result == true && (TextUtils.isEmpty(status) || status.equalsIgnoreCase("OPEN FOR USE") || status.equalsIgnoreCase("USED/FLOWN") 
					|| status.equalsIgnoreCase("CHECKED IN") || status.equalsIgnoreCase("LIFT/BOARDED"))) {
				if(!(StringUtils.isEmptyString(s2cTravelSub.getPflykilo()))){
					
					// The last two characters of the mileage string are dropped before parsing, so
					// "1200xx" counts as 1200.
					String sTicketMileage = s2cTravelSub.getPflykilo().substring(0, s2cTravelSub.getPflykilo().length() - 2);
					
					totalMileage += Integer.parseInt(sTicketMileage);
				}
				count++;
				totalTime+=Long.parseLong(((S2cTravelSub) o).getPflytotaltime());
			}
			return result;
		} catch (Exception ex) {
			// Any exception, such as a non-numeric mileage or flight time, makes add return false.
			return false;
		}
	}
	public final int getTotalMileage() {
		return totalMileage;
	}
	public final int getCount() {
		return count;
	}
	@Override
	public final void clear() {
		// Totals are reset together with the contents.
		totalMileage=totalTime=count=0;
		super.clear();
	}
	@Override
	public final boolean remove(Object o) {
			try {
				boolean result = super.remove(o);
				 
				S2cTravelSub s2cTravelSub =(S2cTravelSub)o;
				
				String status= s2cTravelSub.getPtkstatus();
				
				if (result==true && (TextUtils.isEmpty(status) || status.equalsIgnoreCase("OPEN FOR USE") || status.equalsIgnoreCase("USED/FLOWN") 
						|| status.equalsIgnoreCase("CHECKED IN") || status.equalsIgnoreCase("LIFT/BOARDED"))) {
					if(!(StringUtils.isEmptyString(s2cTravelSub.getPflykilo()))){
						
						String sTicketMileage = s2cTravelSub.getPflykilo().substring(0, s2cTravelSub.getPflykilo().length() - 2);
						
						totalMileage -= Integer.parseInt(sTicketMileage);
					}
					count--;
					totalTime-=Long.parseLong(((S2cTravelSub) o).getPflytotaltime());
				}
				return result;
			} catch (Exception ex) {
				return false;
			}
	}
	public final int size(){
		return super.size();
	}
	
};
