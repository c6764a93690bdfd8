package com.norsabex.android.msky.data;

/**
 * The pass.json of a pkpass archive (S2cGetPkPass.pkPassData); filled by Gson in PassbookParser.
 */
public class PassBook {

    private Barcode barcode;
    private String webServiceURL;
    private BoardingPass boardingPass;

    public Barcode getBarcode() {
        return barcode;
    }

    public String getWebServiceURL() {
        return webServiceURL;
    }

    public BoardingPass getBoardingPass() {
        return boardingPass;
    }

    /**
     * The pass's "barcode" object; its message is the text the boarding barcode encodes.
     */
    public static class Barcode {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
