package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sMsgNoticeSet implements C2sParamInf {

	private static final long serialVersionUID = -8792788698359704474L;

	private int isOpen;
	private int isSendAtNight;
	private int noticeLevel;

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsSendAtNight(int isSendAtNight) {
		this.isSendAtNight = isSendAtNight;
	}

	public void setNoticeLevel(int noticeLevel) {
		this.noticeLevel = noticeLevel;
	}

}
