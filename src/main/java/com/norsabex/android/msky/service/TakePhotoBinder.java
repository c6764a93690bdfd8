package com.norsabex.android.msky.service;

final class TakePhotoBinder extends RemoteServiceStub {
	final TakePhotoService service;

	TakePhotoBinder(TakePhotoService takePhotoService) {
		this.service = takePhotoService;
	}
	@Override
	public final void takePhoto(){
		new Thread(new TakePhotoTask(this)).start();
	};
}
