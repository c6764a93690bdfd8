/*
 * Serializable holder for one boarding pass: ticket and coupon numbers, passenger, flight, gate,
 * terminals, times, seat, a message, a web service URL and two string lists. Every field is read
 * and written through plain getters and setters. Equality and hashing use only coupon, ticket
 * number and username, so two passes that differ in any other field count as the same entry in
 * sets and maps.
 */
package com.norsabex.android.msky.data;

import java.io.Serializable;
import java.util.List;

public class PassbookBean implements Serializable{

    /**
     * A fixed id keeps previously serialized instances readable after compatible changes to the
     * class; changing it makes those bytes fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2933302557804946482L;
    private String name;
    private String tknum;
    private String coupon;
    private String username;
    private long stamp;
    private String boardingTime;
    private String departTerminal;
    private String arriveTerminal;
    private String gate;
    private String message;
    private String webServiceURL;

    /**
     * The list setters store the caller's reference and the getters return it, so a change made
     * through either side is visible to the other and to this object.
     */
    private List<String> description;
    private List<String> description_title;
    
    
    
    public String getName() {
        return name;
        
        
        
    }

    public String getTknum() {
        return tknum;
    }


    public long getStamp() {
        return stamp;
    }


    public String getBoardingTime() {
        return boardingTime;
    }


    public String getDepartTerminal() {
        return departTerminal;
    }


    public String getArriveTerminal() {
        return arriveTerminal;
    }


    public String getGate() {
        return gate;
    }


    public String getMessage() {
        return message;
    }

    public String getWebServiceURL() {
        return webServiceURL;
    }
    
    
    public List<String> getDescription() {
        return description;
    }


    public List<String> getDescription_title() {
        return description_title;
    }


    public String getUsername() {
        return username;
    }


    /**
     * These flight fields are part of the serialized state but, like name and gate, play no part
     * in equals or hashCode.
     */
    private String flightnum;
    private String starttime;
    private String depart;
    private String arrive;
    private String seatnum;

    public String getFlightnum() {
        return flightnum;
    }


    public String getStarttime() {
        return starttime;
    }


    public String getDepart() {
        return depart;
    }


    public String getArrive() {
        return arrive;
    }


    public String getSeatnum() {
        return seatnum;
    }

    public String getCoupon() {
        return coupon;
    }
    
	
	public void setName(final String name) {
		this.name = name;
	}



	public void setTknum(final String tknum) {
		this.tknum = tknum;
	}



	public void setCoupon(final String coupon) {
		this.coupon = coupon;
	}



	public void setUsername(final String username) {
		this.username = username;
	}



	public void setStamp(final long stamp) {
		this.stamp = stamp;
	}



	public void setBoardingTime(final String boardingTime) {
		this.boardingTime = boardingTime;
	}



	public void setDepartTerminal(final String departTerminal) {
		this.departTerminal = departTerminal;
	}



	public void setArriveTerminal(final String arriveTerminal) {
		this.arriveTerminal = arriveTerminal;
	}



	public void setGate(final String gate) {
		this.gate = gate;
	}



	public void setMessage(final String message) {
		this.message = message;
	}



	public void setWebServiceURL(final String webServiceURL) {
		this.webServiceURL = webServiceURL;
	}



	public void setDescription(final List<String> description) {
		this.description = description;
	}



	public void setDescription_title(final List<String> description_title) {
		this.description_title = description_title;
	}



	public void setFlightnum(final String flightnum) {
		this.flightnum = flightnum;
	}



	public void setStarttime(final String starttime) {
		this.starttime = starttime;
	}



	public void setDepart(final String depart) {
		this.depart = depart;
	}



	public void setArrive(final String arrive) {
		this.arrive = arrive;
	}



	public void setSeatnum(final String seatnum) {
		this.seatnum = seatnum;
	}



	/**
	 * Compares coupon, tknum and username, each null-safe: two nulls match, but a null and a
	 * non-null do not. The getClass test means an instance of a subclass never equals a
	 * PassbookBean. For example, two beans with the same three values but different gates are
	 * equal.
	 */
	@Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PassbookBean other = (PassbookBean) obj;
        if (coupon == null) {
            if (other.coupon != null)
                return false;
        } else if (!coupon.equals(other.coupon))
            return false;
        if (tknum == null) {
            if (other.tknum != null)
                return false;
        } else if (!tknum.equals(other.tknum))
            return false;
        if (username == null) {
            if (other.username != null)
                return false;
        } else if (!username.equals(other.username))
            return false;
        return true;
    }

	/**
	 * Combines the same three fields as equals, so equal beans hash alike, and a null field adds
	 * 0. With all three null the result is 31*1 = 31, then 31*31 = 961, then 31*961 = 29791;
	 * larger values wrap on int overflow.
	 */
	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((coupon == null) ? 0 : coupon.hashCode());
        result = prime * result + ((tknum == null) ? 0 : tknum.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        return result;
    }
    
    
}
