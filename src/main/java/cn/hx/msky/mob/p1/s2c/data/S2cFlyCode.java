/*
 * Holds a single flight code string, empty by default, behind a no-argument constructor and plain
 * accessors.
 */
package cn.hx.msky.mob.p1.s2c.data;

/**
 * 机票代码 数据实体类
 * 
 * 
 */
public class S2cFlyCode implements java.io.Serializable {
	public S2cFlyCode(){

	}

	private String	flyCode	= "";

	public String getFlyCode() {
		return flyCode;
	}

	public void setFlyCode(String str) {
		this.flyCode = str;
	}
}
