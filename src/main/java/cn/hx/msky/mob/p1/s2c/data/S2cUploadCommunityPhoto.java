/*
 * Holds a single file key string that stays null until setFilekey runs.
 */
package cn.hx.msky.mob.p1.s2c.data;

public class S2cUploadCommunityPhoto{
	/**
	 * 返回文件key
	 */
	String filekey ;

	public String getFilekey() {
		return filekey;
	}

	public void setFilekey(String filekey) {
		this.filekey = filekey;
	}
	
}
