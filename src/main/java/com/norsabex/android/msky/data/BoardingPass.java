package com.norsabex.android.msky.data;

/**
 * The "boardingPass" object of a pkpass pass.json: its field groups; filled by Gson.
 */
public class BoardingPass {

    private PassbookItem[] headerFields;
    private PassbookItem[] primaryFields;
    private PassbookItem[] secondaryFields;
    private PassbookItem[] auxiliaryFields;
    private PassbookItem[] backFields;

    public PassbookItem[] getHeaderFields() {
        return headerFields;
    }

    public PassbookItem[] getPrimaryFields() {
        return primaryFields;
    }

    public PassbookItem[] getSecondaryFields() {
        return secondaryFields;
    }

    public PassbookItem[] getAuxiliaryFields() {
        return auxiliaryFields;
    }

    public PassbookItem[] getBackFields() {
        return backFields;
    }
}
