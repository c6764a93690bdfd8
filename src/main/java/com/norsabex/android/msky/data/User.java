/*
 * Serializable holder for a user's nickname, numeric id, face URL, km and lv, accessed through
 * plain getters and setters.
 */
package com.norsabex.android.msky.data;

import java.io.Serializable;

/**
 * User stuff.
 * Provides support for: basic user data.
 */
public class User implements Serializable {

    /**
     * Fixed so that stored serialized users stay readable as the class changes.
     */
    private static final long serialVersionUID = -4550224843403944629L;

    /**
     * The fields have package access, so classes in this package can read or set them without the
     * accessors.
     */
    String            nickname;

    long              id;

    String            faceurl;
    long km;
	String lv;
    
	public String getNickname() {
		return nickname;
	}
	
	public long getId() {
		return id;
	}
	
	public String getFaceurl() {
		return faceurl;
	}
	
	public long getKm() {
		return km;
	}
	
	public String getLv() {
		return lv;
	}
	
	public void setNickname(final String nickname) {
		this.nickname = nickname;
	}
	
	public void setId(final long id) {
		this.id = id;
	}
	
	public void setFaceurl(final String faceurl) {
		this.faceurl = faceurl;
	}

    public void setKm(final long km) {
        this.km = km;
        
    }

	public void setLv(final String lv) {
		this.lv = lv;
	}	   
}
