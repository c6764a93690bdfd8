package com.telvotec.card.operation;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * One ISO 7816 command APDU: a 4-byte header, then the Lc bytes, the data and the Le byte as
 * each form gives them. Callers compute Lc and Le themselves; the bytes are written as given.
 */
final class ApduCommand {
    private byte[] apdu = new byte[0];

    /**
     * @param bufferSize largest response the caller expects to handle.
     * @param cardType card the command is built for. Neither changes the framing: every card type
     *            here takes the same short APDUs.
     */
    ApduCommand(long bufferSize, CardIdType cardType) {
    }

    /**
     * Header followed by the Le bytes, e.g. READ BINARY.
     */
    final void setCommand(byte cla, byte ins, byte p1, byte p2, byte[] le) {
        ByteArrayOutputStream out = header(cla, ins, p1, p2);
        out.write(le, 0, le.length);
        apdu = out.toByteArray();
    }

    /**
     * Header, Lc and data, e.g. VERIFY.
     */
    final void setCommand(byte cla, byte ins, byte p1, byte p2, byte[] lc, byte[] data) {
        ByteArrayOutputStream out = header(cla, ins, p1, p2);
        out.write(lc, 0, lc.length);
        out.write(data, 0, data.length);
        apdu = out.toByteArray();
    }

    /**
     * Header, Lc and the data list.
     */
    final void setCommand(byte cla, byte ins, byte p1, byte p2, byte[] lc, List data) {
        ByteArrayOutputStream out = header(cla, ins, p1, p2);
        out.write(lc, 0, lc.length);
        writeAll(out, data);
        apdu = out.toByteArray();
    }

    /**
     * Header, Lc, the data list and one Le byte, for commands whose reply carries data.
     */
    final void setCommand(byte cla, byte ins, byte p1, byte p2, byte[] lc, List data, byte le) {
        setCommand(cla, ins, p1, p2, lc, data);
        byte[] withLe = new byte[apdu.length + 1];
        System.arraycopy(apdu, 0, withLe, 0, apdu.length);
        withLe[apdu.length] = le;
        apdu = withLe;
    }

    /**
     * Header, the Lc list and the data list, e.g. SELECT.
     */
    final void setCommand(byte cla, byte ins, byte p1, byte p2, List lc, List data) {
        ByteArrayOutputStream out = header(cla, ins, p1, p2);
        writeAll(out, lc);
        writeAll(out, data);
        apdu = out.toByteArray();
    }

    /**
     * The first four bytes of header, the Lc list and the data list.
     */
    final void setCommand(byte[] header, List lc, List data) {
        setCommand(header[0], header[1], header[2], header[3], lc, data);
    }

    /**
     * A complete APDU, sent unchanged.
     */
    final void setRaw(byte[] command) {
        apdu = command.clone();
    }

    final byte[] toBytes() {
        return apdu.clone();
    }

    /**
     * Whether data occurs as one run inside known. The matchers keep whole ATRs while a
     * contactless channel offers only the historical bytes, which sit at the end of the ATR, so
     * a whole ATR matches itself and its historical bytes alike. Empty data matches nothing.
     */
    static boolean contains(byte[] known, byte[] data) {
        if (known == null || data == null || data.length == 0 || data.length > known.length) {
            return false;
        }
        for (int start = 0; start + data.length <= known.length; start++) {
            int i = 0;
            while (i < data.length && known[start + i] == data[i]) {
                i++;
            }
            if (i == data.length) {
                return true;
            }
        }
        return false;
    }

    private static ByteArrayOutputStream header(byte cla, byte ins, byte p1, byte p2) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        return out;
    }

    private static void writeAll(ByteArrayOutputStream out, List bytes) {
        for (Object b : bytes) {
            out.write(((Byte) b).byteValue());
        }
    }
}
