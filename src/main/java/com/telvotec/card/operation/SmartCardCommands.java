/*
 * Builds ISO-style APDU commands for an EID smart card and exchanges them through the inherited
 * transport. It covers selecting files, reading them in blocks, verifying a PIN, generating key
 * pairs, signing data, fetching a challenge and reading card info. Each exchange has the same
 * shape: build an ApduCommand sized by bufferSize, exchange it, return a nonzero transport code as
 * is, then turn any status word other than 9000 into 0xe0100000 OR'd with that word. Most methods
 * also store the result in lastStatus, so the last outcome can be read after a failure. readFile
 * and readCardInfo select a file through selectFile first, and signData streams its input through
 * transmitWrite.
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

public final class SmartCardCommands extends CardOperation {

    /**
     * Sets the inherited limits for this card type. chunkSize 0xf0 (240) caps each READ BINARY
     * block in readFile, and bufferSize 4096 is passed to every ApduCommand built here.
     */
    public SmartCardCommands() {
        this.minLength = 4L;
        this.maxLength = 12L;
        this.maxOffset = 0x7fffL;
        this.maxDataLength = 0xffffL;
        this.lengthFieldSize = 1;
        this.bufferSize = 4096L;
        this.chunkSize = 0xf0;
        byte[] initBytes = {1, 2, 3, 4};
    }

    /**
     * Sends one instruction C4 (class 80) block for signing and copies any response into
     * outputHolder. chunk picks the body layout: 0x80 carries data, 0 carries data only, 0x40
     * carries only the size tag, and anything else sends an empty body. mode becomes part of P1
     * and also decides whether an expected-length byte 00 is appended. Returns 0 on status 9000.
     * Otherwise it returns the transport code, or 0xe0100000 | SW, for example 0x6a82 giving
     * 0xe0106a82.
     */
    private long transmitWrite(byte chunk, byte mode, byte domain, int size, byte[] data, ByteHolder outputHolder) {
        byte cla = (byte) 0x80;
        byte ins = (byte) 0xc4;
        // P1 combines both flags, for example chunk 0x80 with mode 3 gives 0x83, and chunk 0x40
        // with mode 1 gives 0x41.
        byte p1 = (byte) (chunk | mode);
        byte p2 = domain;
        ArrayList<Byte> arrayList = new ArrayList<>();
        int len;
        if (chunk == (byte) 0x80) {
            if (mode == 3 || mode == 1) {
                // size tag (C0) followed by the data tag (C1)
                len = data.length + 2 + 4;
                arrayList.add((byte) 0xc0);
                arrayList.add((byte) 2);
                arrayList.addAll(ByteUtils.intToByteList(size, 2));
                arrayList.add((byte) 0xc1);
                arrayList.add((byte) data.length);
                arrayList.addAll(ByteUtils.bytesToList(data));
            } else {
                // A first or middle block carries only the C1 data tag. Its P1 is the bare mode
                // (0x00 or 0x02), without the 0x80 flag.
                len = data.length + 2;
                arrayList.add((byte) 0xc1);
                arrayList.add((byte) data.length);
                arrayList.addAll(ByteUtils.bytesToList(data));
                p1 = mode;
            }
        } else if (chunk == 0) {
            len = data.length + 2;
            arrayList.add((byte) 0xc1);
            arrayList.add((byte) data.length);
            arrayList.addAll(ByteUtils.bytesToList(data));
        } else if (chunk == (byte) 0x40) {
            // With chunk 0x40 the body is just C0 02 plus the two size bytes, so data is never
            // read here and may be null.
            len = 4;
            arrayList.add((byte) 0xc0);
            arrayList.add((byte) 2);
            arrayList.addAll(ByteUtils.intToByteList(size, 2));
        } else {
            len = 0;
        }

        // Lc is a single byte, so the body length is cut to its low 8 bits. The callers here keep
        // it at most 64 + 6.
        byte[] lc = new byte[1];
        lc[0] = (byte) len;
        ByteHolder cardResponse = new ByteHolder();
        ByteHolder sw = new ByteHolder();
        ApduCommand apduCommand = new ApduCommand(this.bufferSize, CardIdType.EID_SMARTCARD);
        // Only the single or last block (mode 1 or 3) asks for response data through the trailing
        // 00 byte.
        if (mode == 3 || mode == 1) {
            apduCommand.setCommand(cla, ins, p1, p2, lc, arrayList, (byte) 0x00);
        } else {
            apduCommand.setCommand(cla, ins, p1, p2, lc, arrayList);
        }
        long sc = this.transport.exchange(apduCommand.toBytes(), cardResponse, sw);
        if (sc != 0) {
            this.lastStatus = sc;
            return this.lastStatus;
        }
        int sw1sw2 = ByteUtils.bytesToInt(sw.bytes);
        if (sw1sw2 != 0x9000) {
            this.lastStatus = 0xe0100000L | sw1sw2;
            return this.lastStatus;
        }
        // Every successful call overwrites outputHolder from index 0. During chunked signing the
        // final block's response is therefore what remains. The holder is allocated only when
        // null, sized to the first response seen.
        if (cardResponse.bytes != null && cardResponse.bytes.length > 0) {
            if (outputHolder.bytes == null) {
                outputHolder.bytes = new byte[cardResponse.bytes.length];
            }
            System.arraycopy(cardResponse.bytes, 0, outputHolder.bytes, 0, cardResponse.bytes.length);
        }
        return 0;
    }

    /**
     * Sends SELECT (instruction A4, class 00). The ins argument goes into P1: 0x00 selects by a
     * two-byte id taken from size, and 0x04 selects by the name bytes in data. The local p1 ends
     * up as the one-byte Lc: 2 for an id, or the name length. P2 stays 00.
     */
    private long sendRequest(byte ins, int size, ArrayList<Byte> data) {
        byte cla = 0x00;
        byte p1 = 0x02;
        byte p2 = 0x00;
        ArrayList<Byte> arrayList = new ArrayList<>();
        if (this.transport == null) {
            this.lastStatus = 0xe0130019L;
            return this.lastStatus;
        }
        switch (ins) {
            case 0x00: {
                arrayList.addAll(ByteUtils.intToByteList(size, 2));
            }
            break;
            case 0x04: {
                p1 = (byte) data.size();
                arrayList.addAll(data);
            }
            break;
            default: {
                // An unsupported selector returns 0xe0100005 without changing lastStatus.
                return 0xe0100005L;
            }
        }
        ArrayList<Byte> lc = new ArrayList<>();
        lc.add(p1);
        ApduCommand pduCommand = new ApduCommand(this.bufferSize, CardIdType.EID_SMARTCARD);
        // The arguments are passed as class, instruction, selector, P2, Lc and body. For example,
        // id 0x4000 yields a body of two bytes with Lc 02.
        pduCommand.setCommand(cla, (byte) 0xa4, ins, p2, lc, arrayList);
        ByteHolder cardResponse = new ByteHolder();
        ByteHolder sw = new ByteHolder();
        long sc = this.transport.exchange(pduCommand.toBytes(), cardResponse, sw);
        if (sc != 0) {
            this.lastStatus = sc;
            return this.lastStatus;
        }
        int sw1sw2 = ByteUtils.bytesToInt(sw.bytes);
        if (sw1sw2 != 0x9000) {
            this.lastStatus = 0xe0100000L | sw1sw2;
            return this.lastStatus;
        }
        return 0;
    }

    /**
     * Runs writeFiles and returns its code unchanged.
     */
    @Override
    public final long personalize() {
        return writeFiles();
    }

    /**
     * Selects by two-byte file id through sendRequest and returns its code, with any failing
     * status word OR'd into 0xe0100000.
     */
    @Override
    public final long selectFile(int fileId) {
        long sc = sendRequest((byte) 0x00, fileId, new ArrayList<Byte>());
        return sc;
    }

    /**
     * Selects fileId, then reads size bytes with READ BINARY in blocks of at most chunkSize,
     * appending each response to content. A size of 0 hands the whole read to readFileData
     * instead. A transport code or a non-9000 status stops the loop, and bytes already appended
     * stay in content.
     */
    @Override
    public final long readFile(int fileId, int size, ArrayList<Byte> content) {
        long sc = 0;
        if (this.transport == null) {
            this.lastStatus = 0xe0130019L;
            return this.lastStatus;
        }
        // The limit check is done once for offset 0; the offsets used by the loop below are not
        // checked against it.
        if (!checkOffsetLimit(0L)) {
            sc = 0xe010001eL;
            return sc;
        }
        sc = selectFile(fileId);
        if (sc != 0) {
            return sc;
        }
        if (size == 0) {
            sc = readFileData(fileId, content);
            return sc;
        }
        int sent = 0;
        int offset = 0;
        // The offset goes high byte in P1 and low byte in P2. For example, size 500 reads 240 at
        // 00 00, then 240 at 00 F0, then 20 at 01 E0.
        while (sent < size) {
            byte p1 = (byte) ((offset >> 8) & 0x00ff);
            byte p2 = (byte) (offset & 0x00ff);
            byte blockSize = 0;
            // A 240-byte block is stored as the byte -16, which is why the counters below mask it
            // with 0xff to add 240.
            if (this.chunkSize < (size - sent)) {
                blockSize = (byte) this.chunkSize;
            } else {
                blockSize = (byte) (size - sent);
            }
            byte[] lc = new byte[1];
            lc[0] = blockSize;
            ApduCommand pduCommand = new ApduCommand(this.bufferSize, CardIdType.EID_SMARTCARD);
            pduCommand.setCommand((byte) 0x00, (byte) 0xb0, p1, p2, lc);
            ByteHolder cardResponse = new ByteHolder();
            ByteHolder sw = new ByteHolder();
            sc = this.transport.exchange(pduCommand.toBytes(), cardResponse, sw);
            if (sc != 0) {
                this.lastStatus = sc;
                return this.lastStatus;
            }
            int sw1sw2 = ByteUtils.bytesToInt(sw.bytes);
            if (sw1sw2 != 0x9000) {
                this.lastStatus = 0xe0100000L | sw1sw2;
                return this.lastStatus;
            }
            if (cardResponse.bytes != null) {
                for (int i = 0; i < cardResponse.bytes.length; i++) {
                    content.add(cardResponse.bytes[i]);
                }
                // Progress counts the requested block size, not the number of bytes returned. A
                // shorter response still moves the offset by the full block.
                sent += (blockSize & 0x000000ff);
                offset += (blockSize & 0x000000ff);
            }
        }
        sc = 0;
        return sc;
    }

    /**
     * Asks the card to generate a key pair, sending the caller's modulus bytes after a header
     * chosen by algkey. The RSA variants use instruction 48 (class 80, P1 40) with P2 00, 01 or
     * 02. The SM2 variants use instruction 4E with P2 00 or 01. Each case first requires a fixed
     * modulus length: 128, 160, 256, 32 or 32 bytes, else it returns 0xe0100006. Any response
     * bytes are appended to publicKeyInfo.
     */
    @Override
    public final long generateKeyPair(KeyAlgorithm algkey, int size, ArrayList<Byte> modulus, ArrayList<Byte> publicKeyInfo) {
        long sc = 0;
        if (this.transport == null) {
            this.lastStatus = 0xe0130019L;
            return this.lastStatus;
        }
        ApduCommand pduCommand = new ApduCommand(this.bufferSize, CardIdType.EID_SMARTCARD);
        // This preset code is what is returned when checkMaxLength rejects size.
        this.lastStatus = 0xe0100001L;
        if (!checkMaxLength(size)) {
            sc = this.lastStatus;
            return sc;
        }
        ArrayList<Byte> arrayList = new ArrayList<>();
        byte[] head4 = new byte[4];
        switch (algkey) {
            case TEID_ALG_RSA1024: {
                if (modulus.size() != 128) {
                    sc = 0xe0100006L;
                    this.lastStatus = sc;
                    return this.lastStatus;
                }
                head4[0] = (byte) 0x80;
                head4[1] = (byte) 0x48;
                head4[2] = (byte) 0x40;
                head4[3] = (byte) 0x00;
                // The body starts C2 02 with size in two big-endian bytes, then C1 and a BER-style
                // length. Here 81 80 stands for 128, and the RSA2048 case below uses 82 01 00 for
                // 256.
                arrayList.add((byte) 0xc2);
                arrayList.add((byte) 2);
                int fileid1 = size;
                arrayList.add((byte) ((fileid1 >> 8) & 0x00ff));
                arrayList.add((byte) (fileid1 & 0x00ff));
                arrayList.add((byte) 0xc1);
                arrayList.add((byte) 0x81);
                arrayList.add((byte) 0x80);
            }
            break;
            case TEID_ALG_RSA1280: {
                if (modulus.size() != 160) {
                    sc = 0xe0100006L;
                    this.lastStatus = sc;
                    return this.lastStatus;
                }
                head4[0] = (byte) 0x80;
                head4[1] = (byte) 0x48;
                head4[2] = (byte) 0x40;
                head4[3] = (byte) 0x01;
                arrayList.add((byte) 0xc2);
                arrayList.add((byte) 2);
                int fileid1 = size;
                arrayList.add((byte) ((fileid1 >> 8) & 0x00ff));
                arrayList.add((byte) (fileid1 & 0x00ff));
                arrayList.add((byte) 0xc1);
                arrayList.add((byte) 0x81);
                arrayList.add((byte) 0xa0);
            }
            break;
            case TEID_ALG_RSA2048: {
                if (modulus.size() != 256) {
                    sc = 0xe0100006L;
                    this.lastStatus = sc;
                    return this.lastStatus;
                }
                head4[0] = (byte) 0x80;
                head4[1] = (byte) 0x48;
                head4[2] = (byte) 0x40;
                head4[3] = (byte) 0x02;
                arrayList.add((byte) 0xc2);
                arrayList.add((byte) 2);
                int fileid1 = size;
                arrayList.add((byte) ((fileid1 >> 8) & 0x00ff));
                arrayList.add((byte) (fileid1 & 0x00ff));
                arrayList.add((byte) 0xc1);
                arrayList.add((byte) 0x82);
                arrayList.add((byte) 0x01);
                arrayList.add((byte) 0x00);
            }
            break;
            case TEID_ALG_SM2_1: {
                if (modulus.size() != 32) {
                    sc = 0xe0100006L;
                    this.lastStatus = sc;
                    return this.lastStatus;
                }
                head4[0] = (byte) 0x80;
                head4[1] = (byte) 0x4e;
                head4[2] = (byte) 0x00;
                head4[3] = (byte) 0x00;
                arrayList.add((byte) 0xc2);
                arrayList.add((byte) 0x02);
                int fileid1 = size;
                arrayList.add((byte) ((fileid1 >> 8) & 0x00ff));
                arrayList.add((byte) (fileid1 & 0x00ff));
                arrayList.add((byte) 0xc1);
                arrayList.add((byte) 0x82);
                arrayList.add((byte) 0x00);
                arrayList.add((byte) 0x20);
            }
            break;
            case TEID_ALG_SM2_2: {
                if (modulus.size() != 32) {
                    sc = 0xe0100006L;
                    this.lastStatus = sc;
                    return this.lastStatus;
                }
                head4[0] = (byte) 0x80;
                head4[1] = (byte) 0x4e;
                head4[2] = (byte) 0x00;
                head4[3] = (byte) 0x01;
                arrayList.add((byte) 0xc2);
                arrayList.add((byte) 0x02);
                int fileid1 = size;
                arrayList.add((byte) ((fileid1 >> 8) & 0x00ff));
                arrayList.add((byte) (fileid1 & 0x00ff));
                arrayList.add((byte) 0xc1);
                arrayList.add((byte) 0x82);
                // The length comes from the modulus size, which was just checked to be 32. So the
                // bytes are 00 20, the same as the SM2_1 case.
                arrayList.add((byte) (modulus.size() >> 8));
                arrayList.add((byte) modulus.size());
            }
            break;
            // Any other algorithm returns 0xe0100007.
            default: {
                sc = 0xe0100007L;
                this.lastStatus = sc;
                return this.lastStatus;
            }
        }
        arrayList.addAll(modulus);
        // Lc is written in lengthFieldSize (1) bytes, or in three for a body over 255 bytes. For
        // RSA1024 the body is 4 + 3 + 128 = 135 bytes, so Lc is 0x87.
        pduCommand.setCommand(head4, lengthField(arrayList.size()), arrayList);

        ByteHolder cardResponse = new ByteHolder();
        ByteHolder sw = new ByteHolder();
        sc = this.transport.exchange(pduCommand.toBytes(), cardResponse, sw);
        if (sc != 0) {
            this.lastStatus = sc;
            return this.lastStatus;
        }
        int sw1sw2 = ByteUtils.bytesToInt(sw.bytes);
        if (sw1sw2 != 0x9000) {
            sc = 0xe0100000L | sw1sw2;
            this.lastStatus = sc;
            return this.lastStatus;
        }
        for (int i = 0; cardResponse.bytes != null && i < cardResponse.bytes.length; i++) {
            publicKeyInfo.add(Byte.valueOf(cardResponse.bytes[i]));
        }
        sc = 0;
        this.lastStatus = sc;
        return this.lastStatus;
    }

    /**
     * Signs tbsData through transmitWrite with size argument 0x3000 and writes the card's response
     * into signature. Non-empty data sets the 0x80 chunk flag. Empty or null data sets 0x40, which
     * sends only the size tag. The hash algorithm becomes P2: SM3 03, SHA1 01, SHA256 02; any
     * other returns 0xe0100007. A null signature returns 0xe0100005. Early returns here leave
     * lastStatus unchanged.
     */
    @Override
    public final long signData(HashAlgorithm hashAlgo, int fileId, ArrayList<Byte> tbsData, ByteHolder signature) {
        long sc = 0;
        if (signature == null) {
            sc = 0xe0100005L;
            return sc;
        }
        int size = 0;
        byte[] databuf = null;
        if (tbsData != null) {
            databuf = ByteUtils.byteListToArray(tbsData);
            size = tbsData.size();
        }
        byte mode = 0;
        if (size > 0) {
            mode = (byte) 0x80;
        } else if (size == 0) {
            mode = (byte) 0x40;
        } else {
            sc = 0xe0100005L;
            return sc;
        }

        byte domain = 0;
        switch (hashAlgo) {
            case TEID_ALG_SM3: {
                domain = 0x03;
            }
            break;
            case TEID_ALG_SHA1: {
                domain = 0x01;
            }
            break;
            case TEID_ALG_SHA256: {
                domain = 0x02;
            }
            break;
            default: {
                sc = 0xe0100007L;
                return sc;
            }
        }

        if (mode == (byte) 0x80 || mode == 0) {
            if (tbsData.size() == 0) {
                sc = 0xe0100005L;
                return sc;
            }
            if (tbsData.size() > 0x40) {
                // send the data in blocks of 64 bytes: first block 0, middle blocks 2, last block 3
                int sign_size = tbsData.size();
                // For example, 150 bytes go as 64 with P1 0x00, 64 with P1 0x02, and 22 with P1
                // 0x83. The size tag and the request for response data come only on that last
                // block.
                while (sign_size > 0) {
                    int sp = 0;
                    byte p1 = 0x01;
                    if (0x40 < sign_size) {
                        sp = 0x40;
                        p1 = 0x02;
                    } else {
                        sp = sign_size;
                        p1 = 0x03;
                    }
                    // The first pass is recognised by nothing having been consumed yet, and it
                    // overrides the 0x02 chosen above.
                    if (sign_size == tbsData.size()) {
                        p1 = 0x00;
                    }
                    byte[] tmp = new byte[sp];
                    Arrays.fill(tmp, (byte) 0x00);
                    System.arraycopy(databuf, tbsData.size() - sign_size, tmp, 0, sp);
                    sign_size -= sp;
                    sc = transmitWrite(mode, p1, domain, 0x3000, tmp, signature);
                    if (sc != 0) {
                        return sc;
                    }
                }
            } else {
                // Up to 64 bytes go in one block with mode 1, so P1 is 0x81 and the size tag, the
                // data and the response request travel together.
                sc = transmitWrite(mode, (byte) 1, domain, 0x3000, ByteUtils.byteListToArray(tbsData), signature);
            }
        } else {
            // Only the empty case reaches here. Mode 1 with chunk 0x40 gives P1 0x41 and a body of
            // just the size tag.
            sc = transmitWrite(mode, (byte) 1, domain, 0x3000, databuf, signature);
        }
        return sc;
    }

    /**
     * Reads the first 64 bytes of file 0x4000 and copies fields of that record into cardInfo.
     * cardInfo's statusBytes, atr and appData arrays must already hold at least 2, 8 and 38 bytes.
     * If the read fails, its code is returned and cardInfo is left untouched.
     */
    @Override
    public final long readCardInfo(CardInfo cardInfo) {
        long sc = 0;
        ArrayList<Byte> outbuf = new ArrayList<Byte>();
        sc = readFile(0x4000, 64, outbuf);
        if (sc == 0) {
            byte[] rwbuf = ByteUtils.byteListToArray(outbuf);
            byte[] divbuf = new byte[1];
            Arrays.fill(divbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 16, divbuf, 0, 1);
            byte[] workbuf = new byte[2];
            Arrays.fill(workbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 19, workbuf, 0, 2);
            int bit_user_minroom = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(workbuf)));
            workbuf = new byte[2];
            Arrays.fill(workbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 21, workbuf, 0, 2);
            int bit_user_nodeno = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(workbuf)));
            divbuf = new byte[1];
            Arrays.fill(divbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 23, divbuf, 0, 1);
            workbuf = new byte[2];
            Arrays.fill(workbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 17, workbuf, 0, 2);
            int vmdisk = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(workbuf)));
            workbuf = new byte[2];
            Arrays.fill(workbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 0, workbuf, 0, 2);
            int templen = ByteUtils.bytesToInt(workbuf);
            workbuf = new byte[2];
            Arrays.fill(workbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 2, workbuf, 0, 2);
            int blocksize = ByteUtils.bytesToInt(workbuf);
            workbuf = new byte[2];
            Arrays.fill(workbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 4, workbuf, 0, 2);
            templen = ByteUtils.bytesToInt(workbuf);
            workbuf = new byte[2];
            Arrays.fill(workbuf, (byte) 0x00);
            System.arraycopy(rwbuf, 24, workbuf, 0, 2);
            // Bytes 24 and 25 are reversed before conversion, so this field is read in the
            // opposite byte order to the one bytesToShort applies.
            short disk_left = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(workbuf)));
            cardInfo.length = disk_left;
            // Offsets 6-7 fill statusBytes, 8-15 fill atr, and 26-63 fill appData. 26 + 38 ends
            // exactly at the 64 bytes read.
            System.arraycopy(rwbuf, 6, cardInfo.statusBytes, 0, 2);
            System.arraycopy(rwbuf, 8, cardInfo.atr, 0, 8);
            System.arraycopy(rwbuf, 0x1a, cardInfo.appData, 0, 38);
            sc = 0;
        }
        return sc;
    }

    /**
     * Sends VERIFY (instruction 20) with the PIN digits packed as hex bytes. If status is given,
     * it is reset first and then set from the card's status word on failure. The length check and
     * the retry with P2 0x81 both rely on the preset code and the holders set up before them.
     */
    @Override
    public final long verifyPin(String pin, StatusResult status) {
        long sc = 0;
        if (this.transport == null) {
            this.lastStatus = 0xe0130019L;
            return this.lastStatus;
        }
        ApduCommand pduCommand = new ApduCommand(this.bufferSize, CardIdType.EID_SMARTCARD);
        // This preset code is what is returned when the PIN length fails isInRange.
        this.lastStatus = 0xe0100001L;
        String pinbuf = new String(pin);
        if (status != null) {
            status.failed = false;
            status.errorCode = 0;
        }
        long pinlen = pin.length();
        if (!isInRange(pinlen)) {
            sc = this.lastStatus;
            return sc;
        }

        // pad an odd number of digits with F
        if (pinbuf.length() % 2 == 1) {
            // Two characters make one byte, so "12345" becomes "12345F" and gives three bytes.
            pinbuf = pinbuf + "F";
        }
        byte[] bpinbuf = ByteUtils.hexToBytes(pinbuf);
        // An empty conversion result returns 0xe0100005 instead of sending an empty VERIFY.
        if (bpinbuf.length == 0) {
            sc = 0xe0100005L;
            this.lastStatus = sc;
            return this.lastStatus;
        }

        byte[] lc = new byte[1];
        lc[0] = (byte) bpinbuf.length;
        pduCommand.setCommand((byte) 0x00, (byte) 0x20, (byte) 0x00, (byte) 0x00, lc, bpinbuf);

        ByteHolder cardResponse = new ByteHolder();
        ByteHolder sw = new ByteHolder();
        sc = this.transport.exchange(pduCommand.toBytes(), cardResponse, sw);
        if (sc != 0) {
            this.lastStatus = sc;
            return this.lastStatus;
        }
        int sw1sw2 = ByteUtils.bytesToInt(sw.bytes);
        if (sw1sw2 != 0x9000) {
            // 6A86: retry with P2 = 0x81
            if ((sw1sw2 & 0x0000ffff) == 0x00006a86) {
                // The retry reuses the same Lc, body and response holders. Only its status word
                // decides the outcome below.
                pduCommand.setCommand((byte) 0x00, (byte) 0x20, (byte) 0x00, (byte) 0x81, lc, bpinbuf);
                sc = this.transport.exchange(pduCommand.toBytes(), cardResponse, sw);
                if (sc != 0) {
                    this.lastStatus = sc;
                    return this.lastStatus;
                }
                sw1sw2 = ByteUtils.bytesToInt(sw.bytes);
            }
            if ((sw1sw2 & 0x0000ffff) != 0x00009000) {
                if (status != null) {
                    // 6983 or 6984 marks the PIN as failed outright, leaving errorCode at 0.
                    if ((sw1sw2 & 0x0000ffff) == 0x00006983 || ((sw1sw2 & 0x0000ffff) == 0x00006984)) {
                        status.failed = true;
                    } else if ((sw1sw2 & 0x0000fff0) == 0x000063c0) {
                        // 63Cx: x is the number of tries left
                        status.errorCode = (sw1sw2 & 0x0000f);
                        // For example, 63C2 leaves errorCode 2 with failed false, while 63C0 sets
                        // failed because no tries remain.
                        if (status.errorCode == 0) {
                            status.failed = true;
                        }
                    }
                }
                // The unmasked status word is OR'd in, so a failed VERIFY with 63C2 returns
                // 0xe01063c2.
                sc = 0xe0100000L | sw1sw2;
                this.lastStatus = sc;
                return this.lastStatus;
            }
        }
        sc = 0;
        this.lastStatus = sc;
        return this.lastStatus;
    }

    /**
     * Sends GET CHALLENGE (instruction 84) as a raw five-byte header with class, P1 and P2 all
     * zero. On 9000 it appends the card's response bytes to outbuf.
     */
    @Override
    public final long getChallenge(ArrayList<Byte> outbuf) {
        long sc = 0;
        if (this.transport == null) {
            this.lastStatus = 0xe0130019L;
            return this.lastStatus;
        }
        ApduCommand pduCommand = new ApduCommand(this.bufferSize, CardIdType.EID_SMARTCARD);
        this.lastStatus = 0xe0100001L;

        byte[] Headbytes = new byte[5];
        Headbytes[1] = (byte) 0x84;
        // The last header byte asks the card for 8 bytes of challenge.
        Headbytes[4] = (byte) 8;
        Headbytes[4] = (byte) 8;

        ByteHolder cardResponse = new ByteHolder();
        ByteHolder sw = new ByteHolder();
        pduCommand.setRaw(Headbytes);
        sc = this.transport.exchange(pduCommand.toBytes(), cardResponse, sw);
        if (sc != 0) {
            this.lastStatus = sc;
            return this.lastStatus;
        }
        int sw1sw2 = ByteUtils.bytesToInt(sw.bytes);
        if (sw1sw2 != 0x9000) {
            sc = 0xe0100000L | sw1sw2;
            this.lastStatus = sc;
            return this.lastStatus;
        }
        // The response bytes are read without a null check, so a 9000 reply must carry data.
        for (int i = 0; i < cardResponse.bytes.length; i++) {
            outbuf.add(Byte.valueOf(cardResponse.bytes[i]));
        }
        sc = 0;
        this.lastStatus = sc;
        return this.lastStatus;
    }

    /**
     * Walks the entries in state and selects each one through sendRequest. An entry with a nonzero
     * count is selected by that count as a two-byte id; any other entry is selected by the name
     * bytes in its items. The method ends by returning 0 unless a branch below returns an error
     * first.
     */
    @Override
    public final long writeFiles() {
        long sc = 0;
        ArrayList<Holder> fs = state.entries;
        sc = selectFile(0x4000);
        if (sc != 0) {
            boolean isSuccess = true;
            // The first pass stops at the first failing entry. isSuccess then reflects only that
            // entry, or true if every entry passed.
            for (int i = 0; i < fs.size(); i++) {
                if (fs.get(i).count != 0) {
                    sc = sendRequest((byte) 0x00, fs.get(i).count, new ArrayList<Byte>());
                    if (sc != 0) {
                        isSuccess = false;
                        break;
                    } else {
                        isSuccess = true;
                    }
                } else {
                    sc = sendRequest((byte) 0x04, 0, fs.get(i).items);
                    if (sc != 0) {
                        isSuccess = false;
                        break;
                    } else {
                        isSuccess = true;
                    }
                }
            }

            if (!isSuccess) {
                boolean any_loaded = false;
                // The second pass skips entries with no items and selects the rest by name. It
                // returns the first failure it meets.
                for (int i = 0; i < fs.size(); i++) {
                    if (fs.get(i).items == null || fs.get(i).items.size() == 0) {
                        continue;
                    }
                    sc = sendRequest((byte) 0x04, 0, fs.get(i).items);
                    if (sc != 0) {
                        return sc;
                    }
                    any_loaded = true;
                }
                // If no entry had items, the code from the first pass's failure is returned.
                if (!any_loaded) {
                    return sc;
                }
            }
        }
        // Reached when the first pass succeeded or the second pass selected at least one entry.
        sc = 0;
        return sc;
    }

}
