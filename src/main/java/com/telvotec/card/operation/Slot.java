/*
 * Decodes one fixed-size record from a list of boxed bytes into public fields that callers read
 * directly. load overwrites every field, so reset matters only for clearing a slot back to zeros
 * and nulls. The constructor calls reset, which gives a new slot that same cleared state.
 */
package com.telvotec.card.operation;

import com.telvotec.card.model.param.KeyAlgorithm;
import com.telvotec.card.util.ByteUtils;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one 60-element record: 40 payload bytes, two algorithm codes, six two-byte sequence
 * values, then padding and trailing bytes. CryptoSession reads seqB and seqC as the key-exchange
 * key id and certificate file, seqE and seqF as the signing ones.
 */
public final class Slot {
    /**
     * Filled byte by byte from the first 40 list elements in load.
     */
    public byte[] payload = new byte[40];
    public KeyAlgorithm algorithmA;
    public KeyAlgorithm algorithmB;
    /**
     * Each seq value is built by ByteUtils.bytesToShort from two consecutive list bytes.
     */
    public short seqA;
    public short seqB;
    public short seqC;
    public short seqD;
    public short seqE;
    public short seqF;


    Slot() {
        this.reset();
    }

    public final void reset() {
        // Zeroes the buffer in place rather than replacing the array, so any holder of the payload
        // reference sees the cleared bytes.
        Arrays.fill(this.payload, (byte) 0);
        this.algorithmA = null;
        this.algorithmB = null;
        this.seqA = 0;
        this.seqB = 0;
        this.seqC = 0;
        this.seqD = 0;
        this.seqE = 0;
        this.seqF = 0;
    }

    /**
     * Precondition: the list holds at least pos + 60 elements, each a Byte. A shorter list throws
     * IndexOutOfBoundsException, and any other element type throws ClassCastException. pos is a
     * local copy, so the caller's offset is not advanced.
     */
    public final void load(ArrayList list, int pos) {
        for (int i = 0; i < 40; i++) {
            this.payload[i] = (byte) list.get(pos + i);
        }
        pos = pos + 40;
        // Codes 1, 2, 4, 8, 16 and 32 map to an algorithm; 3 and any other value give null. For
        // example, 0x08 yields TEID_ALG_SM2_2.
        switch ((byte) list.get(pos)) {
            case 1:
                this.algorithmA = KeyAlgorithm.TEID_ALG_RSA1024;
                break;
            case 2:
                this.algorithmA = KeyAlgorithm.TEID_ALG_RSA2048;
                break;
            case 3:
            default:
                this.algorithmA = null;
                break;
            case 4:
                this.algorithmA = KeyAlgorithm.TEID_ALG_SM2_1;
                break;
            case 8:
                this.algorithmA = KeyAlgorithm.TEID_ALG_SM2_2;
                break;
            case 16:
                this.algorithmA = KeyAlgorithm.TEID_ALG_SM2_3;
                break;
            case 32:
                this.algorithmA = KeyAlgorithm.TEID_ALG_RSA1280;
                break;
        }
        pos++;
        // Same mapping as for algorithmA, read from the next byte.
        switch ((byte) list.get(pos)) {
            case 1:
                this.algorithmB = KeyAlgorithm.TEID_ALG_RSA1024;
                break;
            case 2:
                this.algorithmB = KeyAlgorithm.TEID_ALG_RSA2048;
                break;
            case 3:
            default:
                this.algorithmB = null;
                break;
            case 4:
                this.algorithmB = KeyAlgorithm.TEID_ALG_SM2_1;
                break;
            case 8:
                this.algorithmB = KeyAlgorithm.TEID_ALG_SM2_2;
                break;
            case 16:
                this.algorithmB = KeyAlgorithm.TEID_ALG_SM2_3;
                break;
            case 32:
                this.algorithmB = KeyAlgorithm.TEID_ALG_RSA1280;
                break;
        }
        pos++;

        // Offsets from the start: seqA at 42 and 43, then each value two bytes on, ending with
        // seqF at 52 and 53.
        this.seqA = ByteUtils.bytesToShort(new byte[]{(byte) list.get(pos), (byte) list.get(pos + 1)});
        pos = pos + 2;
        this.seqB = ByteUtils.bytesToShort(new byte[]{(byte) list.get(pos), (byte) list.get(pos + 1)});
        pos = pos + 2;
        this.seqC = ByteUtils.bytesToShort(new byte[]{(byte) list.get(pos), (byte) list.get(pos + 1)});
        pos = pos + 2;
        this.seqD = ByteUtils.bytesToShort(new byte[]{(byte) list.get(pos), (byte) list.get(pos + 1)});
        pos = pos + 2;
        this.seqE = ByteUtils.bytesToShort(new byte[]{(byte) list.get(pos), (byte) list.get(pos + 1)});
        pos = pos + 2;
        this.seqF = ByteUtils.bytesToShort(new byte[]{(byte) list.get(pos), (byte) list.get(pos + 1)});
        // Skips the last sequence pair and one unused byte.
        pos = pos + 3;

        // The trailing four bytes are read but not used.
        ((Byte) list.get(pos + 4)).byteValue();
        ((Byte) list.get(pos + 3)).byteValue();
        ((Byte) list.get(pos + 2)).byteValue();
        ((Byte) list.get(pos + 1)).byteValue();
    }
}
