/*
 * Supplies a Reader with fixed numeric identifiers and turns FileId values into numbers. The
 * constructor fills the inherited position, four key fields and eleven tag lists with IntResult
 * entries. decode looks up a case label for each FileId in a lazily built ordinal table and
 * returns that case's number. Any FileId without a distinct case yields 0.
 */
package com.telvotec.card.operation;

import java.util.ArrayList;

import com.telvotec.card.model.param.FileId;
import com.telvotec.card.model.param.IntResult;

final class TeidFileMapper extends Reader {

    /**
     * Shared by all instances and indexed by FileId ordinal; it stays null until the first decode.
     */
    private static int[] ordinalMap;

    public TeidFileMapper() {
        // position starts at -1. The four keys get counts 4094, 4093, 4095 and 12289, the last
        // written as a char literal.
        this.position = -1;
        this.primaryKey = new IntResult();
        this.primaryKey.count = 4094;
        this.secondaryKey = new IntResult();
        this.secondaryKey.count = 4093;
        this.tertiaryKey = new IntResult();
        this.tertiaryKey.count = 4095;
        this.quaternaryKey = new IntResult();
        this.quaternaryKey.count = '\u3001';
        new IntResult();
        this.tagsA = new ArrayList();
        // tag is set to a fresh IntResult before each add, so no two list entries share an object.
        // Reusing one object would make later count writes change earlier entries.
        IntResult tag = new IntResult();

        tag.count = 4113;
        this.tagsA.add(tag);
        tag = new IntResult();
        this.tagsB = new ArrayList();
        tag.count = 4114;
        this.tagsB.add(tag);
        tag = new IntResult();
        this.tagsC = new ArrayList();
        tag.count = 4115;
        this.tagsC.add(tag);
        tag = new IntResult();
        this.tagsD = new ArrayList();
        tag.count = 4881;
        this.tagsD.add(tag);
        tag = new IntResult();
        this.tagsE = new ArrayList();
        tag.count = 4882;
        this.tagsE.add(tag);
        tag = new IntResult();
        this.tagsF = new ArrayList();
        tag.count = 4883;
        this.tagsF.add(tag);
        tag = new IntResult();
        this.tagsG = new ArrayList();
        tag.count = 8657;
        this.tagsG.add(tag);
        tag = new IntResult();
        this.tagsH = new ArrayList();
        tag.count = 8659;
        this.tagsH.add(tag);
        // From here some lists get a second entry: tagsB 53490, tagsC 53491, tagsG 8689, tagsH
        // 8691, tagsI 8945 and tagsK 8947. tagsA, tagsD, tagsE, tagsF and tagsJ keep one entry
        // each.
        tag = new IntResult();
        tag.count = 53490;
        this.tagsB.add(tag);
        tag = new IntResult();
        tag.count = 53491;
        this.tagsC.add(tag);
        tag = new IntResult();
        this.tagsI = new ArrayList();
        tag.count = 4625;
        this.tagsI.add(tag);
        tag = new IntResult();
        this.tagsJ = new ArrayList();
        tag.count = 4626;
        this.tagsJ.add(tag);
        tag = new IntResult();
        this.tagsK = new ArrayList();
        tag.count = 4627;
        this.tagsK.add(tag);
        tag = new IntResult();
        tag.count = 8689;
        this.tagsG.add(tag);
        tag = new IntResult();
        tag.count = 8691;
        this.tagsH.add(tag);
        tag = new IntResult();
        tag.count = 8945;
        this.tagsI.add(tag);
        tag = new IntResult();
        tag.count = 8947;
        this.tagsK.add(tag);
    }

    // Lazily maps each FileId ordinal to the case label used in decode
    private static int[] buildOrdinalMap() {
        int[] map = TeidFileMapper.ordinalMap;
        if (map == null) {
            // Slots for FileId constants not assigned below stay 0, which decode treats as the
            // default case.
            map = new int[FileId.values().length];
            try {
                // Each write is wrapped so that a constant absent from FileId at run time leaves
                // its slot at 0 instead of aborting the build.
                map[FileId.TEID_FID_ABILITY_FILE.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_CARD_NAME.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_CARRIER_NUMBER.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_CHENRUI_USER_DATA1.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_CHENRUI_USER_DATA2.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_CHENRUI_USER_DATA3.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_CHENRUI_USER_DATA4.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_EID_CA_PUBLICKEY.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_EID_ROOT_RSA2048_CERT.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_RANDOM_FILE.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_ROOT_SM2_CERT.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_SERIAL.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[FileId.TEID_FID_TEMP_PUBLICKEY.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {}
            // The table is published only after it is filled. Without a lock, concurrent first
            // calls may each build an identical table.
            TeidFileMapper.ordinalMap = map;
        }
        return map;
    }

    @Override
    public final int decode(FileId fileId) {
        // A null fileId throws NullPointerException from ordinal().
        switch(buildOrdinalMap()[fileId.ordinal()]) {
            case 7:
                return 12288;
            case 8:
                return 16384;
            case 9:
                return 8673;
            case 10:
                return 8929;
            // Labels 1 to 6, 11 and 13, and unassigned ordinals, all return 0. For example,
            // TEID_FID_SERIAL maps to 6, has no case and returns 0, while TEID_FID_RANDOM_FILE
            // maps to 7 and returns 12288.
            case 11:
            default:
                return 0;
            case 12:
                return 41203;
        }
    }
}
