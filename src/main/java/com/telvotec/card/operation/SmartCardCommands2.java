/*
 * Carries out card operations for one smart card type by building commands with ApduCommand and
 * exchanging them through the inherited transport. Most operations first check transport, then
 * send one or more commands and read the two status bytes. They treat 36864 as success; any other
 * status is ORed into a fixed prefix, stored in lastStatus and returned, while a transport error
 * is stored and returned unchanged. readFile and readCardInfo build on selectFile, signData sends
 * every block through buildAndSend, and writeFiles walks the inherited state.entries through
 * readBinaryChunk. Lazily built static tables turn the hash and key algorithm enums into the case
 * numbers their switches use.
 */
package com.telvotec.card.operation;

import com.telvotec.card.model.ByteHolder;
import com.telvotec.card.model.param.CardInfo;
import com.telvotec.card.model.param.HashAlgorithm;
import com.telvotec.card.model.param.KeyAlgorithm;
import com.telvotec.card.model.param.StatusResult;
import com.telvotec.card.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class SmartCardCommands2 extends CardOperation {


    /**
     * Sets the inherited limits for this card type. Of these, bufferSize sizes every ApduCommand
     * built here and chunkSize caps each read in readFile; this class's methods do not read the
     * others directly.
     */
    public SmartCardCommands2() {
        minLength = 4;
        maxLength = 12;
        maxOffset = 32767;
        maxDataLength = 65535;
        lengthFieldSize = 1;
        bufferSize = 4096;
        chunkSize = 240;
        byte[] defaultPin = {1, 2, 3, 4};
    }


    /**
     * Sends one command whose body depends on mode and position. With mode -128 and position 1 or
     * 3, the body is a key-id element (-64, 2, keyId as two bytes) followed by a data element
     * (-63, one-byte length, data), and p1 is mode|position, so position 1 gives -127. Any other
     * position drops the key id and uses the bare position as p1. Mode 0 sends only the data
     * element and mode 64 only the key-id element.
     */
    private long buildAndSend(byte mode, byte position, byte algorithm, int keyId, byte[] data, ByteHolder encData) {
        byte lc = 0;
        byte p1 = (byte) (mode | position);
        ArrayList arrayList = new ArrayList();
        if (mode == -128) {
            if (position == 3 || position == 1) {
                // lc counts the whole body, the four key-id bytes plus the two data header bytes
                // plus the data, so 64 data bytes give 70. Both lc and the data length are single
                // bytes, so the body has to fit in 255.
                lc = (byte) (data.length + 2 + 4);
                arrayList.add(Byte.valueOf((byte) -64));
                arrayList.add(Byte.valueOf((byte) 2));
                arrayList.addAll(ByteUtils.intToByteList(keyId, 2));
                arrayList.add(Byte.valueOf((byte) -63));
                arrayList.add(Byte.valueOf((byte) data.length));
                arrayList.addAll(ByteUtils.bytesToList(data));
            } else {
                p1 = position;
                lc = (byte) (data.length + 2);
                arrayList.add(Byte.valueOf((byte) -63));
                arrayList.add(Byte.valueOf((byte) data.length));
                arrayList.addAll(ByteUtils.bytesToList(data));
            }
        } else if (mode == 0) {
            lc = (byte) (data.length + 2);
            arrayList.add(Byte.valueOf((byte) -63));
            arrayList.add(Byte.valueOf((byte) data.length));
            arrayList.addAll(ByteUtils.bytesToList(data));
        } else if (mode == 64) {
            lc = 4;
            arrayList.add(Byte.valueOf((byte) -64));
            arrayList.add(Byte.valueOf((byte) 2));
            arrayList.addAll(ByteUtils.intToByteList(keyId, 2));
        }
        // A mode other than -128, 0 or 64 leaves lc at 0 and the body empty, yet the command is
        // still sent.
        byte[] lcBytes = new byte[1];
        lcBytes[0] = lc;
        ByteHolder byteHolder = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();
        ApduCommand apduCommand = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        apduCommand.setCommand((byte) -128, (byte) -60, p1, algorithm, lcBytes, arrayList);
        long transmit = transport.exchange(apduCommand.toBytes(), byteHolder, statusBytes);
        if (transmit != 0) {
            lastStatus = transmit;
            return lastStatus;
        }
        int statusWord = ByteUtils.bytesToInt(statusBytes.bytes);
        // 36864 is the 0x9000 success status word
        if (statusWord != 36864) {
            // The status word lands in the low 16 bits of the fixed prefix, so callers can recover
            // it by masking; 27011, for example, becomes 0xe0100000 | 27011.
            lastStatus = 0xe0100000L | statusWord;
            return lastStatus;
        }
        if (byteHolder.bytes != null && byteHolder.bytes.length > 0) {
            // encData.bytes is allocated only when null. A caller-supplied array is reused and
            // must be at least as long as the response, or arraycopy throws. In signData, each
            // block's response is copied over the start of the same array.
            if (encData.bytes == null) {
                encData.bytes = new byte[byteHolder.bytes.length];
            }
            System.arraycopy(byteHolder.bytes, 0, encData.bytes, 0, byteHolder.bytes.length);
        }
        return 0;
    }

    /**
     * Sends one command naming a file either by a two-byte id (mode 0, fileId split by
     * intToByteList) or by a byte list (mode 4, objList sent as is, with its size as the length
     * byte). The mode byte is also passed as the third command byte. The response body is dropped
     * and only the status word decides the result.
     */
    private long readBinaryChunk(byte mode, int fileId, ArrayList<Byte> objList) {
        int statusWord;
        ArrayList arrayList = new ArrayList();
        if (transport == null) {
            lastStatus = 3759341593L;
            return lastStatus;
        }
        byte fileIdType = 2;
        ArrayList arrayList2;
        switch (mode) {
            case 0:
                arrayList2 = ByteUtils.intToByteList(fileId, 2);
                break;
            case 4:
                fileIdType = (byte) objList.size();
                arrayList2 = new ArrayList(objList);
                break;
            default:
                // An unsupported mode returns an error code without updating lastStatus, unlike
                // the other failure paths here.
                return 3759144965L;
        }
        arrayList.add(Byte.valueOf(fileIdType));
        ApduCommand apduCommand = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        apduCommand.setCommand((byte) 0, (byte) -92, mode, (byte) 0, arrayList, arrayList2);
        ByteHolder byteHolder = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();
        long transmit = transport.exchange(apduCommand.toBytes(), byteHolder, statusBytes);
        if (transmit != 0) {
            lastStatus = transmit;
            return lastStatus;
        }
        statusWord = ByteUtils.bytesToInt(statusBytes.bytes);
        if (statusWord != 36864) {
            lastStatus = 0xe0100000L | statusWord;
            return lastStatus;
        }
        return 0;
    }

    /**
     * Reads the first 64 bytes of file 16384 and copies fixed ranges of them into cardInfo. The
     * read must produce at least 64 bytes or the copies past its end throw. cardInfo.statusBytes,
     * atr and appData must already exist with room for 2, 8 and 38 bytes.
     */
    @Override
    public final long readCardInfo(CardInfo cardInfo) {
        ArrayList arrayList = new ArrayList();
        long result = readFile(16384, 64, arrayList);
        if (result != 0) {
            return result;
        }
        byte[] raw = ByteUtils.byteListToArray(arrayList);
        byte[] byte16 = new byte[1];
        Arrays.fill(byte16, (byte) 0);
        System.arraycopy(raw, 16, byte16, 0, 1);
        byte[] bytes19 = new byte[2];
        Arrays.fill(bytes19, (byte) 0);
        System.arraycopy(raw, 19, bytes19, 0, 2);
        ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(bytes19)));
        byte[] bytes21 = new byte[2];
        Arrays.fill(bytes21, (byte) 0);
        System.arraycopy(raw, 21, bytes21, 0, 2);
        ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(bytes21)));
        byte[] byte23 = new byte[1];
        Arrays.fill(byte23, (byte) 0);
        System.arraycopy(raw, 23, byte23, 0, 1);
        byte[] bytes17 = new byte[2];
        Arrays.fill(bytes17, (byte) 0);
        System.arraycopy(raw, 17, bytes17, 0, 2);
        ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(bytes17)));
        byte[] bytes0 = new byte[2];
        Arrays.fill(bytes0, (byte) 0);
        System.arraycopy(raw, 0, bytes0, 0, 2);
        ByteUtils.bytesToInt(bytes0);
        byte[] bytes2 = new byte[2];
        Arrays.fill(bytes2, (byte) 0);
        System.arraycopy(raw, 2, bytes2, 0, 2);
        ByteUtils.bytesToInt(bytes2);
        byte[] bytes4 = new byte[2];
        Arrays.fill(bytes4, (byte) 0);
        System.arraycopy(raw, 4, bytes4, 0, 2);
        ByteUtils.bytesToInt(bytes4);
        byte[] bytes24 = new byte[2];
        Arrays.fill(bytes24, (byte) 0);
        System.arraycopy(raw, 24, bytes24, 0, 2);
        // The bytes at offsets 24 and 25 are reversed before bytesToShort, so the byte at offset
        // 25 leads.
        cardInfo.length = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(bytes24)));
        System.arraycopy(raw, 6, cardInfo.statusBytes, 0, 2);
        System.arraycopy(raw, 8, cardInfo.atr, 0, 8);
        // Offsets 26 through 63 fill appData, which uses up the tail of the 64 bytes read.
        System.arraycopy(raw, 26, cardInfo.appData, 0, 38);
        return 0;
    }

    /**
     * Checks the PIN length with isInRange, packs the digits with hexToBytes and sends them with
     * their byte count. When result is given, it is cleared first and then filled with flags taken
     * from a failing status word.
     */
    @Override
    public final long verifyPin(String pin, StatusResult result) {
        String stringBuilder;
        int statusWord;
        if (transport == null) {
            lastStatus = 3759341593L;
            return lastStatus;
        }
        ApduCommand apduCommand = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        // lastStatus is preset so the length check can return it without setting its own code.
        lastStatus = 3759144961L;
        stringBuilder = new StringBuilder(String.valueOf(new String(pin))).toString();
        if (result != null) {
            result.failed = false;
            result.errorCode = 0;
        }
        if (!isInRange((long) pin.length())) {
            return lastStatus;
        }

        // The PIN is sent as packed hex digits, padded with F to an even length
        if (pin.length() % 2 == 1) {
            // For example, "12345" becomes "12345F", which hexToBytes packs into 3 bytes.
            stringBuilder = stringBuilder + "F";
        }
        byte[] hexToBytes = ByteUtils.hexToBytes(stringBuilder);
        // A string that hexToBytes turns into no bytes is rejected before anything is sent.
        if (hexToBytes.length == 0) {
            lastStatus = 3759144965L;
            return lastStatus;
        }
        apduCommand.setCommand((byte) 0, (byte) 32, (byte) 0, (byte) 0, new byte[]{(byte) hexToBytes.length}, hexToBytes);
        ByteHolder byteHolder = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();
        long transmit = transport.exchange(apduCommand.toBytes(), byteHolder, statusBytes);
        if (transmit != 0) {
            lastStatus = transmit;
            return lastStatus;
        }
        statusWord = ByteUtils.bytesToInt(statusBytes.bytes);
        if (statusWord != 36864) {
            if (result != null) {
                // 27011 alone sets failed. A word whose top 12 bits match 25536 puts its low 4
                // bits into errorCode: 25538 gives 2, and 25536 itself gives 0 and also sets
                // failed. Any other failing word leaves result untouched.
                if ((statusWord & 65535) == 27011) {
                    result.failed = true;
                } else if ((statusWord & 65520) == 25536) {
                    result.errorCode = statusWord & 15;
                    if (result.errorCode == 0) {
                        result.failed = true;
                    }
                }
            }
            lastStatus = 0xe0100000L | statusWord;
            return lastStatus;
        }
        lastStatus = 0;
        return lastStatus;
    }

    /**
     * Sends a fixed five-byte command whose other bytes stay 0 and whose last byte is 8. On
     * success, it appends the whole response to challenge without clearing the list first, so
     * earlier entries stay in front.
     */
    @Override
    public final long getChallenge(ArrayList<Byte> challenge) {
        if (transport == null) {
            lastStatus = 3759341593L;
            return lastStatus;
        }
        ApduCommand apduCommand = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        lastStatus = 3759144961L;
        byte[] command = new byte[5];
        command[1] = (byte) -124;
        command[4] = (byte) 8;
        command[4] = (byte) 8;
        ByteHolder data = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();
        apduCommand.setRaw(command);
        long transmit = transport.exchange(apduCommand.toBytes(), data, statusBytes);
        if (transmit != 0) {
            lastStatus = transmit;
            return lastStatus;
        }
        int statusWord = ByteUtils.bytesToInt(statusBytes.bytes);
        if (statusWord == 36864) {
            for (int i = 0; i < data.bytes.length; i++) {
                challenge.add(Byte.valueOf(data.bytes[i]));
            }
            lastStatus = 0;
            return lastStatus;
        }
        lastStatus = 0xe0100000L | statusWord;
        return lastStatus;
    }

    @Override
    public final long selectFile(int fileId) {
        return readBinaryChunk((byte) 0, fileId, new ArrayList());
    }

    /**
     * Selects fileId, then reads length bytes in chunks of at most chunkSize, appending each
     * response to buffer, which is never cleared. A length of 0 hands the read to readFileData
     * after the select. A failing checkOffsetLimit returns a code without touching lastStatus.
     */
    @Override
    public final long readFile(int fileId, int length, ArrayList<Byte> buffer) {
        long transmit;
        int statusValue;
        int readOffset;
        int readLen;
        if (transport == null) {
            lastStatus = 3759341593L;
            return lastStatus;
        }
        if (!checkOffsetLimit(0L)) {
            return 3759144990L;
        }
        transmit = selectFile(fileId);
        if (transmit != 0) {
            return transmit;
        }
        if (length == 0) {
            return readFileData(fileId, buffer);
        }
        readOffset = 0;
        while (length > 0) {
            // The running offset is sent as two bytes, high then low; an offset of 480 gives 1 and
            // 224.
            byte offsetMSB = (byte) ((readOffset >> 8) & 255);
            byte offsetLSB = (byte) readOffset;
            // With chunkSize 240 and length 300, the reads are 240 bytes at offset 0 and then 60
            // at offset 240. readLen holds a signed byte, so 240 becomes -16 and the & 255 below
            // turns it back into 240.
            if (chunkSize < length) {
                readLen = (byte) chunkSize;
            } else {
                readLen = (byte) length;
            }
            byte[] readLength = new byte[]{(byte) readLen};
            ApduCommand apduCommand = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
            apduCommand.setCommand((byte) 0, (byte) -80, offsetMSB, offsetLSB, readLength);
            ByteHolder byteHolder = new ByteHolder();
            ByteHolder statusBytes = new ByteHolder();
            transmit = transport.exchange(apduCommand.toBytes(), byteHolder, statusBytes);
            if (transmit != 0) {
                lastStatus = transmit;
                return lastStatus;
            }
            statusValue = ByteUtils.bytesToInt(statusBytes.bytes);
            if (statusValue != 36864) {
                lastStatus = 0xe0100000L | statusValue;
                return lastStatus;
            } else if (byteHolder.bytes != null) {
                for (int i = 0; i < byteHolder.bytes.length; i++) {
                    buffer.add(Byte.valueOf(byteHolder.bytes[i]));
                }
                // Offset and remaining length advance by the amount requested, not by the number
                // of bytes the card returned.
                length -= readLen & 255;
                readOffset += readLen & 255;
            }
        }
        return 0;
    }

    /**
     * Checks keyIndex with checkMaxLength, then picks a four-byte header and a body prefix per key
     * algorithm, appends optionalData and sends the body with lengthField's encoding of its size.
     * optionalData must be exactly 128, 160 or 256 bytes for the three RSA entries and 32 for the
     * first two SM2 entries. Any value without a case takes the default return. On success, the
     * response is appended to key.
     */
    @Override
    public final long generateKeyPair(KeyAlgorithm keyAlg, int keyIndex, ArrayList<Byte> optionalData, ArrayList<Byte> key) {
        long mode;
        int statusWord;
        if (transport == null) {
            lastStatus = 3759341593L;
            return lastStatus;
        }
        ApduCommand apduCommand = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        lastStatus = 3759144961L;
        if (!checkMaxLength(keyIndex)) {
            return lastStatus;
        }
        ArrayList arrayList = new ArrayList();
        byte[] cArr = new byte[4];
        switch (keyAlgIndexTable()[keyAlg.ordinal()]) {
            case 1:
                if (optionalData.size() != 128) {
                    lastStatus = 3759144966L;
                    mode = lastStatus;
                    return mode;
                }
                cArr[0] = (byte) -128;
                cArr[1] = (byte) 72;
                cArr[2] = (byte) 64;
                cArr[3] = (byte) 0;
                // The body prefix is a key-index element (-62, 2, then keyIndex high and low byte)
                // followed by the header of the -63 element that optionalData fills. Across cases,
                // only the length bytes after -63 and the header change.
                arrayList.add(Byte.valueOf((byte) -62));
                arrayList.add(Byte.valueOf((byte) 2));
                arrayList.add(Byte.valueOf((byte) ((keyIndex >> 8) & 255)));
                arrayList.add(Byte.valueOf((byte) keyIndex));
                arrayList.add(Byte.valueOf((byte) -63));
                arrayList.add(Byte.valueOf((byte) -127));
                arrayList.add(Byte.valueOf((byte) -128));
                break;
            case 2:
                if (optionalData.size() != 160) {
                    lastStatus = 3759144966L;
                    mode = lastStatus;
                    return mode;
                }
                cArr[0] = (byte) -128;
                cArr[1] = (byte) 72;
                cArr[2] = (byte) 64;
                cArr[3] = (byte) 1;
                arrayList.add(Byte.valueOf((byte) -62));
                arrayList.add(Byte.valueOf((byte) 2));
                arrayList.add(Byte.valueOf((byte) ((keyIndex >> 8) & 255)));
                arrayList.add(Byte.valueOf((byte) keyIndex));
                arrayList.add(Byte.valueOf((byte) -63));
                arrayList.add(Byte.valueOf((byte) -127));
                arrayList.add(Byte.valueOf((byte) -96));
                break;
            case 3:
                if (optionalData.size() != 256) {
                    lastStatus = 3759144966L;
                    mode = lastStatus;
                    return mode;
                }
                cArr[0] = (byte) -128;
                cArr[1] = (byte) 72;
                cArr[2] = (byte) 64;
                cArr[3] = (byte) 2;
                arrayList.add(Byte.valueOf((byte) -62));
                arrayList.add(Byte.valueOf((byte) 2));
                arrayList.add(Byte.valueOf((byte) ((keyIndex >> 8) & 255)));
                arrayList.add(Byte.valueOf((byte) keyIndex));
                arrayList.add(Byte.valueOf((byte) -63));
                arrayList.add(Byte.valueOf((byte) -126));
                arrayList.add(Byte.valueOf((byte) 1));
                arrayList.add(Byte.valueOf((byte) 0));
                break;
            case 4:
                if (optionalData.size() != 32) {
                    lastStatus = 3759144966L;
                    mode = lastStatus;
                    return mode;
                }
                cArr[0] = (byte) -128;
                cArr[1] = (byte) 78;
                cArr[2] = (byte) 0;
                cArr[3] = (byte) 0;
                arrayList.add(Byte.valueOf((byte) -62));
                arrayList.add(Byte.valueOf((byte) 2));
                arrayList.add(Byte.valueOf((byte) ((keyIndex >> 8) & 255)));
                arrayList.add(Byte.valueOf((byte) keyIndex));
                arrayList.add(Byte.valueOf((byte) -63));
                arrayList.add(Byte.valueOf((byte) -126));
                arrayList.add(Byte.valueOf((byte) 0));
                arrayList.add(Byte.valueOf((byte) 32));
                break;
            case 5:
                if (optionalData.size() != 32) {
                    lastStatus = 3759144966L;
                    mode = lastStatus;
                    return mode;
                }
                cArr[0] = (byte) -128;
                cArr[1] = (byte) 78;
                cArr[2] = (byte) 0;
                cArr[3] = (byte) 1;
                arrayList.add(Byte.valueOf((byte) -62));
                arrayList.add(Byte.valueOf((byte) 2));
                arrayList.add(Byte.valueOf((byte) ((keyIndex >> 8) & 255)));
                arrayList.add(Byte.valueOf((byte) keyIndex));
                arrayList.add(Byte.valueOf((byte) -63));
                arrayList.add(Byte.valueOf((byte) -126));
                // Here the two length bytes are derived from optionalData.size(), which the check
                // above fixes at 32, so they are 0 and 32.
                arrayList.add(Byte.valueOf((byte) (optionalData.size() >> 8)));
                arrayList.add(Byte.valueOf((byte) optionalData.size()));
                break;
            default:
                lastStatus = 3759144967L;
                mode = lastStatus;
                return mode;
        }
        arrayList.addAll(optionalData);
        apduCommand.setCommand(cArr, lengthField(arrayList.size()), arrayList);
        ByteHolder byteHolder = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();
        mode = transport.exchange(apduCommand.toBytes(), byteHolder, statusBytes);
        if (mode != 0) {
            lastStatus = mode;
            return mode;
        }
        statusWord = ByteUtils.bytesToInt(statusBytes.bytes);
        if (statusWord != 36864) {
            lastStatus = statusWord | 0xe0100000L;
            return lastStatus;
        }
        if (byteHolder.bytes != null) {
            for (int i = 0; i < byteHolder.bytes.length; i++) {
                key.add(Byte.valueOf(byteHolder.bytes[i]));
            }
        }
        lastStatus = 0;
        return lastStatus;
    }

    /**
     * Signs with key id 12288, passing an algorithm code chosen through hashAlgIndexTable: SM3
     * sends 3, SHA1 1 and SHA256 2. MD5 maps to 4 and so, like any unmapped value, takes the
     * default return. A null signature is rejected before anything is sent, and data of 64 bytes
     * or less goes in a single buildAndSend call with position 1.
     */
    @Override
    public final long signData(HashAlgorithm hashAlg, int keyIndex, ArrayList<Byte> dataToSign, ByteHolder signature) {
        int signAlgExtended;
        if (signature == null) {
            return 3759144965L;
        }
        byte[] dataBytes = null;
        int availableData = 0;
        if (dataToSign != null) {
            dataBytes = ByteUtils.byteListToArray(dataToSign);
            availableData = dataToSign.size();
        }
        byte bTag = (byte) 0;
        if (availableData > 0) {
            bTag = (byte) -128;
        } else if (availableData == 0) {
            bTag = (byte) 64;
        } else {
            return 3759144965L;
        }
        switch (hashAlgIndexTable()[hashAlg.ordinal()]) {
            case 1:
                signAlgExtended = 3;
                break;
            case 2:
                signAlgExtended = 1;
                break;
            case 3:
                signAlgExtended = 2;
                break;
            default:
                return 3759144967L;
        }
        if (bTag == Byte.MIN_VALUE || bTag == (byte) 0) {
            if (dataToSign.size() == 0) {
                return 3759144965L;
            }
            if (dataToSign.size() <= 64) {
                return buildAndSend(bTag, (byte) 1, (byte) signAlgExtended, 12288, ByteUtils.byteListToArray(dataToSign), signature);
            } else {
                // Longer data is sent in 64-byte blocks: first block 0, middle blocks 2, last block 3
                byte bPos;
                byte[] chunk;
                // For 150 bytes, the loop sends 64 bytes at position 0, 64 at position 2 and 22 at
                // position 3; for 65 bytes, it sends 64 at position 0 and 1 at position 3.
                // buildAndSend adds the key id only to the position-3 block. The first failing
                // block ends the loop with its code, and each block's source offset is
                // dataToSign.size() - remaining.
                int remaining = dataToSign.size();
                while (remaining > 0) {
                    int chunkLength;
                    byte bLastSign;
                    if (64 < remaining) {
                        chunkLength = 64;
                        bLastSign = (byte) 2;
                    } else {
                        chunkLength = remaining;
                        bLastSign = (byte) 3;
                    }
                    if (remaining == dataToSign.size()) {
                        bPos = (byte) 0;
                    } else {
                        bPos = bLastSign;
                    }
                    chunk = new byte[chunkLength];
                    Arrays.fill(chunk, (byte) 0);
                    System.arraycopy(dataBytes, dataToSign.size() - remaining, chunk, 0, chunkLength);
                    long result = buildAndSend(bTag, bPos, (byte) signAlgExtended, 12288, chunk, signature);
                    if (result != 0) {
                        return result;
                    }
                    remaining -= chunkLength;
                }
                return 0;
            }
        } else {
            return buildAndSend(bTag, (byte) 1, (byte) signAlgExtended, 12288, dataBytes, signature);
        }
    }

    @Override
    public final long personalize() {
        return writeFiles();
    }

    /**
     * Returns 0 at once when file 16384 can be selected. Otherwise it selects each state.entries
     * Holder in order, by count as a two-byte id when count is non-zero and by its items
     * otherwise, stopping at the first failure. After a failure, a second pass selects only the
     * entries with non-empty items and returns the first failure it meets. If no entry had items,
     * the first pass's failure code is returned instead.
     */
    @Override
    public final long writeFiles() {
        long readBinaryChunk = 0;
        ArrayList arrayList = state.entries;
        // Only when file 16384 cannot be selected are the listed files and applications tried
        if (selectFile(16384) == 0) {
            return 0;
        }
        int i = 0;
        int responseOk = 1;
        while (i < arrayList.size()) {
            if (((Holder) arrayList.get(i)).count != 0) {
                readBinaryChunk = readBinaryChunk((byte) 0, ((Holder) arrayList.get(i)).count, new ArrayList());
                if (readBinaryChunk != 0) {
                    responseOk = 0;
                    break;
                }
            } else {
                readBinaryChunk = readBinaryChunk((byte) 4, 0, ((Holder) arrayList.get(i)).items);
                if (readBinaryChunk != 0) {
                    responseOk = 0;
                    break;
                }
            }
            i++;
        }
        if (responseOk == 0) {
            boolean anySelected = false;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (!(((Holder) arrayList.get(i2)).items == null || ((Holder) arrayList.get(i2)).items.size() == 0)) {
                    readBinaryChunk = readBinaryChunk((byte) 4, 0, ((Holder) arrayList.get(i2)).items);
                    if (readBinaryChunk != 0) {
                        return readBinaryChunk;
                    }
                    anySelected = true;
                }
            }
            if (!anySelected) {
                return readBinaryChunk;
            }
        }
        return 0;
    }


    /**
     * Maps HashAlgorithm ordinals to signData's case numbers; it stays null until
     * hashAlgIndexTable first runs.
     */
    private static int[] hashAlgIndex = null;

    /**
     * Maps KeyAlgorithm ordinals to generateKeyPair's case numbers; it stays null until
     * keyAlgIndexTable first runs.
     */
    private static int[] keyAlgIndex = null;


    /**
     * Each constant the enum lacks is skipped through NoSuchFieldError, and ordinals left unset
     * stay 0. Both switches that use these tables send 0 to their default branch.
     */
    private static int[] hashAlgIndexTable() {
        if (hashAlgIndex == null) {
            int[] iArr = new int[HashAlgorithm.values().length];
            try {
                iArr[HashAlgorithm.TEID_ALG_MD5.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[HashAlgorithm.TEID_ALG_SHA1.ordinal()] = 2;
            } catch (NoSuchFieldError e2) {
            }
            try {
                iArr[HashAlgorithm.TEID_ALG_SHA256.ordinal()] = 3;
            } catch (NoSuchFieldError e3) {
            }
            try {
                iArr[HashAlgorithm.TEID_ALG_SM3.ordinal()] = 1;
            } catch (NoSuchFieldError e4) {
            }
            hashAlgIndex = iArr;
        }
        return hashAlgIndex;
    }

    /**
     * Built the same way as hashAlgIndexTable, giving the six listed KeyAlgorithm constants the
     * numbers 1 through 6 in the order written here.
     */
    private static int[] keyAlgIndexTable() {
        if (keyAlgIndex == null) {
            int[] iArr = new int[KeyAlgorithm.values().length];
            try {
                iArr[KeyAlgorithm.TEID_ALG_RSA1024.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[KeyAlgorithm.TEID_ALG_RSA1280.ordinal()] = 2;
            } catch (NoSuchFieldError e2) {
            }
            try {
                iArr[KeyAlgorithm.TEID_ALG_RSA2048.ordinal()] = 3;
            } catch (NoSuchFieldError e3) {
            }
            try {
                iArr[KeyAlgorithm.TEID_ALG_SM2_1.ordinal()] = 4;
            } catch (NoSuchFieldError e4) {
            }
            try {
                iArr[KeyAlgorithm.TEID_ALG_SM2_2.ordinal()] = 5;
            } catch (NoSuchFieldError e5) {
            }
            try {
                iArr[KeyAlgorithm.TEID_ALG_SM2_3.ordinal()] = 6;
            } catch (NoSuchFieldError e6) {
            }
            keyAlgIndex = iArr;
        }
        return keyAlgIndex;
    }


}
