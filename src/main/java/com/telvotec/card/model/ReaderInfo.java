package com.telvotec.card.model;

/**
 * Reader information model class.
 */
public final class ReaderInfo {
	
	   /**
	    * Every field starts as an empty string, so getters return "" until set.
	    */
	   private String vendor = "";

	    /**
	     * Serial.
	     */
	    private String serial = "";

	    /**
	     * Model.
	     */
	    private String model = "";

	    /**
	     * Firmware.
	     */
	    private String firmware = "";

	   

		public final String getVendor() {
			return vendor;
		}

		/**
		 * Setters store the value exactly as given, including null.
		 */
		public final void setVendor(String vendor) {
			this.vendor = vendor;
		}

	    /**
	     * Gets serial.
	     * 
	     * @return Serial.
	     */
	    public final String getSerial() {
	        return serial;
	    }

	    /**
	     * Sets serial.
	     * 
	     * @param serial
	     *            Serial.
	     */
	    public final void setSerial(final String serial) {
	        this.serial = serial;
	    }

	    /**
	     * Gets model.
	     * 
	     * @return Model.
	     */
	    public final String getModel() {
	        return model;
	    }

	    /**
	     * Sets model.
	     * 
	     * @param model
	     *            Model.
	     */
	    public final void setModel(final String model) {
	        this.model = model;
	    }

	    /**
	     * Gets firmware.
	     * 
	     * @return Firmware.
	     */
	    public final String getFirmware() {
	        return firmware;
	    }

	    /**
	     * Sets firmware.
	     * 
	     * @param firmware
	     *            Firmware.
	     */
	    public final void setFirmware(final String firmware) {
	        this.firmware = firmware;
	    }

}
