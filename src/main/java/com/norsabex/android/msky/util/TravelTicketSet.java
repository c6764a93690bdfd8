/*
 * A sorted set of travel tickets, ordered by the supplied comparator, that keeps running totals of
 * mileage, flight time and count for tickets whose status is empty or one of four listed values.
 * add and remove cast each element to S2cTravelSub, parse its values, and change the totals only
 * when the underlying TreeSet actually changed, so an element equal to an existing one by the
 * comparator is not counted twice. clear resets all three totals.
 */
package com.norsabex.android.msky.util;

import android.text.TextUtils;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * 行程集合，同时统计有效行程的总里程、总飞行时间和数目
 */
public final  class TravelTicketSet<T> extends TreeSet<T>{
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
		// Copies the whole set to an array on each call, so the index follows comparator order; an
		// out-of-range index throws.
		return (T)super.toArray()[index];
	}
	@Override
	public final boolean  add(T o) {
		try {
			S2cTravelSub s2cTravelSub =(S2cTravelSub)o;
			int ticketMileage = 0;
			long ticketTime = 0;
			boolean counted = false;
			String status= s2cTravelSub.getPtkstatus();
			
			if ((TextUtils.isEmpty(status) || status.equalsIgnoreCase("OPEN FOR USE") || status.equalsIgnoreCase("USED/FLOWN") 
					|| status.equalsIgnoreCase("CHECKED IN") || status.equalsIgnoreCase("LIFT/BOARDED"))) {
				try {
					if(!(StringUtils.isEmptyString(s2cTravelSub.getPflykilo()))){
						
						// The last two characters are dropped before parsing, so a six-character
						// value keeps its first four; a value shorter than two characters throws
						// here and leaves the ticket uncounted.
						String sTicketMileage = s2cTravelSub.getPflykilo().substring(0, s2cTravelSub.getPflykilo().length() - 2);
						
						ticketMileage = Integer.parseInt(sTicketMileage);
					}
					ticketTime = Long.parseLong(((S2cTravelSub) o).getPflytotaltime());
					counted = true;
				} catch (Exception ex) {
					// A mileage or flight time that does not parse keeps the ticket out of the totals only.
				}
			}
			boolean result = super.add(o);
			if (result == true && counted) {
				totalMileage += ticketMileage;
				count++;
				// The flight time is parsed as a long, but the compound assignment narrows it into
				// the int total.
				totalTime+=ticketTime;
			}
			return result;
		} catch (Exception ex) {
			// Any other exception, such as a non-ticket element, makes add return false.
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
		totalMileage=totalTime=count=0;
		super.clear();
	}
	@Override
	public final boolean remove(Object o) {
			try {
				int ticketMileage = 0;
				long ticketTime = 0;
				boolean counted = false;
				 
				S2cTravelSub s2cTravelSub =(S2cTravelSub)o;
				
				String status= s2cTravelSub.getPtkstatus();
				
				// The same status and parse checks as add decide what to subtract, so with
				// unchanged fields a removed ticket undoes exactly what its add contributed.
				if ((TextUtils.isEmpty(status) || status.equalsIgnoreCase("OPEN FOR USE") || status.equalsIgnoreCase("USED/FLOWN") 
						|| status.equalsIgnoreCase("CHECKED IN") || status.equalsIgnoreCase("LIFT/BOARDED"))) {
					try {
						if(!(StringUtils.isEmptyString(s2cTravelSub.getPflykilo()))){
							
							String sTicketMileage = s2cTravelSub.getPflykilo().substring(0, s2cTravelSub.getPflykilo().length() - 2);
							
							ticketMileage = Integer.parseInt(sTicketMileage);
						}
						ticketTime = Long.parseLong(((S2cTravelSub) o).getPflytotaltime());
						counted = true;
					} catch (Exception ex) {
						// Not counted by add either, so the totals stay in step.
					}
				}
				boolean result = super.remove(o);
				if (result==true && counted) {
					totalMileage -= ticketMileage;
					count--;
					totalTime-=ticketTime;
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
