/*
 * Abstract base with no logic of its own: decode turns a FileId into an int and is left to
 * subclasses. It carries public state, four IntResult keys, eleven lists and a position, that any
 * code can set or read.
 */
package com.telvotec.card.operation;

import com.telvotec.card.model.param.FileId;
import com.telvotec.card.model.param.IntResult;
import java.util.ArrayList;

public abstract class Reader {

    public IntResult primaryKey;
    public IntResult secondaryKey;
    public IntResult tertiaryKey;
    public IntResult quaternaryKey;
    public ArrayList tagsA;
    public ArrayList tagsB;
    public ArrayList tagsC;
    public ArrayList tagsD;
    public ArrayList tagsE;
    public ArrayList tagsF;
    public ArrayList tagsG;
    public ArrayList tagsH;
    public ArrayList tagsI;
    public ArrayList tagsJ;
    public ArrayList tagsK;
    public int position;

    public abstract int decode(FileId fileId);
}
