/*
 * Implements the base operations for one card type by building APDUs with ApduCommand and sending
 * them through transport.exchange. Every exchange is checked twice: a non-zero transport result is
 * returned as is, and a status word other than 0x9000 becomes 0xe0100000 | sw, which most paths
 * also store in lastStatus. Files are reached by selecting first, so readFile, readCardInfo and
 * writeFiles all go through selectEntry. signData and the private sendCryptoCommand share one
 * command with class 0x80 and INS 0xC4, and split long data into 64-byte blocks. setTransport must
 * have been called first, and writeFiles also needs state.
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

public final class EidCardOperation extends CardOperation
{
    /**
     * Limits for this card: PIN length 4 to 12 characters, offsets up to 32767, values up to 65535
     * for checkMaxLength (generateKeyPair applies it to fileId), a one-byte Lc by default, and
     * READ BINARY chunks of 240 bytes.
     */
    public EidCardOperation()
    {
        minLength = 4;
        maxLength = 12;
        maxOffset = 32767;
        maxDataLength = 65535;
        lengthFieldSize = 1;
        bufferSize = 4096;
        chunkSize = 240;
        byte[] authenticationData = new byte[]{0x01, 0x02, 0x03, 0x04};
    }

    /**
     * Builds the body from the command byte. 0x80 sends a key-reference TLV (tag C0, two bytes)
     * followed by a data TLV (tag C1), 0x00 sends only the data TLV, and 0x40 sends only the key
     * reference. Any other value sends an empty body with Lc 0. P1 is the command ORed with
     * cryptoMode, so 0x80 with mode 1 gives 0x81, and with mode 3 gives 0x83.
     */
    private long sendCryptoCommand(byte command, byte cryptoMode, byte algorithm, int keyReference, byte[] cryptoData, ByteHolder signature)
    {
        byte[] lc = new byte[1];
        byte p1 = (byte) (command | cryptoMode);
        byte p2 = algorithm;

        ArrayList<Byte> tlvData = new ArrayList<Byte>();

        if (command == (byte) 0x80)
        {
            // Lc counts both tag-length headers plus the two key-reference bytes, so a 64-byte
            // block gives 2 + 64 + 2 + 2 = 70. For Lc to fit in one byte, cryptoData must stay at
            // or below 249 bytes.
            lc[0] = (byte) (2 + cryptoData.length + 2 + 2);

            tlvData.add((byte) 0xC0);
            tlvData.add((byte) 2);
            tlvData.addAll(ByteUtils.intToByteList(keyReference, 2));
            tlvData.add((byte) 0xC1);
            tlvData.add((byte) cryptoData.length);
            tlvData.addAll(ByteUtils.bytesToList(cryptoData));
        }
        else if (command == (byte) 0x00)
        {
            lc[0] = (byte) (cryptoData.length + 2);
            tlvData.add((byte) 0xC1);
            tlvData.add((byte) cryptoData.length);
            tlvData.addAll(ByteUtils.bytesToList(cryptoData));
        }
        else if (command == (byte) 0x40)
        {
            // The body is C0 02 followed by the two key-reference bytes, four in all; cryptoData
            // is never read here, so it may be null.
            lc[0] = (byte) (4);

            tlvData.add((byte) 0xC0);
            tlvData.add((byte) 2);
            tlvData.addAll(ByteUtils.intToByteList(keyReference, 2));
        }

        ByteHolder receivedData = new ByteHolder();
        ByteHolder statusCode = new ByteHolder();

        ApduCommand apdu = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        apdu.setCommand((byte) 0x80, (byte) 0xC4, p1, p2, lc, tlvData);

        long returnValue = transport.exchange(apdu.toBytes(), receivedData, statusCode);
        if (returnValue != 0L)
        {
            return (lastStatus = returnValue);
        }

        int sw = ByteUtils.bytesToInt(statusCode.bytes);

        if (sw != 0x9000)
        {
            return (lastStatus = 0xe0100000L | sw);
        }

        if (receivedData.bytes != null)
        {
            if (receivedData.bytes.length > 0)
            {
                // An existing signature buffer is reused and must be at least as long as the
                // reply, or arraycopy throws. Each call writes from index 0, so after chunked
                // signing the buffer begins with the last non-empty reply.
                if (signature.bytes == null)
                {
                    signature.bytes = new byte[receivedData.bytes.length];
                }
                System.arraycopy(receivedData.bytes, 0, signature.bytes, 0, receivedData.bytes.length);
            }
        }

        return (0L);
    }

    /**
     * Sends SELECT with P1 taken from selectCommand: 0x00 selects by a two-byte id and 0x04 by the
     * name bytes in dataField. Any other P1 returns 0xE0100005 before anything is sent and leaves
     * lastStatus unchanged.
     */
    private long selectEntry(byte selectCommand, int entryId, ArrayList<Byte> dataField)
    {
        long returnValue;

        if (transport == null)
        {
            return (lastStatus = 0xE0130019L);
        }

        byte lcValue = 2;
        ArrayList<Byte> lc = new ArrayList<Byte>();
        ArrayList<Byte> command;

        // P1 0x00 selects by file id, P1 0x04 selects by name
        switch (selectCommand)
        {
            case 0x00:
                command = ByteUtils.intToByteList(entryId, 2);
                break;

            case 0x04:
                // The name's length becomes the one-byte Lc directly, so the name must fit a
                // one-byte length.
                lcValue = (byte) dataField.size();
                command = new ArrayList<Byte>(dataField);
                break;

            default:
                return (0xE0100005L);
        }

        lc.add(lcValue);

        ApduCommand apducmd = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        apducmd.setCommand((byte) 0x00, (byte) 0xA4, selectCommand, (byte) 0, lc, command);

        ByteHolder receivedData = new ByteHolder();
        ByteHolder statusCode = new ByteHolder();

        returnValue = transport.exchange(apducmd.toBytes(), receivedData, statusCode);
        if (returnValue != 0L)
        {
            return (lastStatus = returnValue);
        }

        int sw = ByteUtils.bytesToInt(statusCode.bytes);

        if (sw != 0x9000)
        {
            return (lastStatus = 0xe0100000L | sw);
        }

        return (0L);
    }

    @Override
    public final long personalize()
    {
        // Personalizing consists solely of the entry selection done by writeFiles.
        return (writeFiles());
    }

    @Override
    public final long selectFile(int fileId)
    {
        return (selectEntry((byte) 0x00, fileId, new ArrayList<Byte>()));
    }

    /**
     * flags is the number of bytes to read. A non-zero value reads that many bytes from offset 0
     * in chunks. Zero falls back to readFileData for one unchunked read, which selects the file a
     * second time.
     */
    @Override
    public final long readFile(int fileId, int flags, ArrayList<Byte> fileData)
    {
        long returnValue;
        byte offsetHigh, offsetLow;
        byte[] lc;

        if (transport == null)
        {
            return (lastStatus = 0xE0130019L);
        }

        if (!checkOffsetLimit(0))
        {
            return 0xE010001EL;
        }

        if (0L != (returnValue = selectFile(fileId)))
        {
            return returnValue;
        }

        if (flags != 0)
        {
            int toRead = flags;
            int offset = 0;

            while (toRead > 0)
            {
                // The offset goes big-endian into P1 and P2: offset 480 gives P1 0x01 and P2 0xE0.
                offsetHigh = (byte)((offset >> 8) & 0x00ff);
                offsetLow = (byte)(offset & 0x00ff);

                lc = new byte[1];
                // Each request asks for min(chunkSize, toRead) bytes, so flags 500 reads 240, then
                // 240, then 20.
                lc[0] = (chunkSize < toRead) ? (byte) (chunkSize) : (byte) (toRead);

                ApduCommand apducmd = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
                apducmd.setCommand((byte) 0x00, (byte) 0xB0, offsetHigh, offsetLow, lc);

                ByteHolder receivedData = new ByteHolder();
                ByteHolder statusCode = new ByteHolder();

                long status = transport.exchange(apducmd.toBytes(), receivedData, statusCode);
                if (status != 0L)
                {
                    return (lastStatus = status);
                }

                int sw = ByteUtils.bytesToInt(statusCode.bytes);

                if (sw != 0x9000)
                {
                    return (lastStatus = 0xe0100000L | sw);
                }

                if (receivedData.bytes != null)
                {
                    for (int i = 0; i < receivedData.bytes.length; i++)
                    {
                        fileData.add(receivedData.bytes[i]);
                    }

                    // The counters advance by the requested length rather than the bytes received.
                    // A reply with no data leaves them unchanged, so the same chunk is requested
                    // again.
                    toRead -= lc[0] & 0xff;
                    offset += lc[0] & 0xff;
                }
            }

            return (0L);
        }

        returnValue = readFileData(fileId, fileData);

        return (returnValue);
    }

    /**
     * Checks fileId against maxDataLength, then picks the header and TLV prefix by algorithm. Tag
     * C2 carries fileId high byte first, and tag C1 announces pinData's length in BER long form.
     * pinData must be exactly 128, 160 or 256 bytes for the three RSA sizes and 32 for both SM2
     * variants; otherwise 0xE0100006 is returned. Any other algorithm returns 0xE0100007.
     */
    @Override
    public final long generateKeyPair(KeyAlgorithm keyAlgorithm, int fileId, ArrayList<Byte> pinData, ArrayList<Byte> publicKey)
    {
        long returnValue;

        if (transport == null)
        {
            lastStatus = 0xE0130019L;
            return lastStatus;
        }

        ApduCommand apducmd = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        lastStatus = 0xE0100001L;

        if (!checkMaxLength(fileId))
        {
            return lastStatus;
        }

        ArrayList<Byte> command = new ArrayList<Byte>();
        byte[] headers = new byte[4];

        // The RSA sizes share 80 48 40 and differ only in P2 (0, 1, 2), while SM2 uses 80 4E 00
        // with P2 0 or 1. The C1 lengths decode as 0x81 0x80 = 128, 0x81 0xA0 = 160, 0x82 0x01
        // 0x00 = 256 and 0x82 0x00 0x20 = 32, each matching the size checked just before.
        switch (keyAlgorithm)
        {
            case TEID_ALG_RSA1024:
                if (pinData.size() != 64 + 64)
                {
                    lastStatus = 0xE0100006L;
                    return lastStatus;
                }

                headers[0] = (byte) 0x80;
                headers[1] = (byte) 0x48;
                headers[2] = (byte) 0x40;
                headers[3] = (byte) 0x00;

                command.add((byte) 0xC2);
                command.add((byte) 2);
                command.add((byte) ((fileId >> 8) & 0xff));
                command.add((byte) fileId);
                command.add((byte) 0xC1);
                command.add((byte) 0x81);
                command.add((byte) 0x80);
                break;

            case TEID_ALG_RSA1280:
                if (pinData.size() != 80 + 80)
                {
                    lastStatus = 0xE0100006L;
                    return lastStatus;
                }

                headers[0] = (byte) 0x80;
                headers[1] = (byte) 0x48;
                headers[2] = (byte) 0x40;
                headers[3] = (byte) 0x01;

                command.add((byte) 0xC2);
                command.add((byte) 2);
                command.add((byte) ((fileId >> 8) & 0xff));
                command.add((byte) fileId);
                command.add((byte) 0xC1);
                command.add((byte) 0x81);
                command.add((byte) 0xA0);
                break;

            case TEID_ALG_RSA2048:
                if (pinData.size() != 128 + 128)
                {
                    lastStatus = 0xE0100006L;
                    return lastStatus;
                }

                headers[0] = (byte) 0x80;
                headers[1] = (byte) 0x48;
                headers[2] = (byte) 0x40;
                headers[3] = (byte) 0x02;

                command.add((byte) 0xC2);
                command.add((byte) 2);
                command.add((byte) ((fileId >> 8) & 0xff));
                command.add((byte) fileId);
                command.add((byte) 0xC1);
                command.add((byte) 0x82);
                command.add((byte) 0x01);
                command.add((byte) 0x00);
                break;

            case TEID_ALG_SM2_1:
                if (pinData.size() != 32)
                {
                    lastStatus = 0xE0100006L;
                    return lastStatus;
                }

                headers[0] = (byte) 0x80;
                headers[1] = (byte) 0x4E;
                headers[2] = (byte) 0x00;
                headers[3] = (byte) 0x00;

                command.add((byte) 0xC2);
                command.add((byte) 2);
                command.add((byte) ((fileId >> 8) & 0xff));
                command.add((byte) fileId);
                command.add((byte) 0xC1);
                command.add((byte) 0x82);
                command.add((byte) 0x00);
                command.add((byte) pinData.size());
                break;

            case TEID_ALG_SM2_2:
                if (pinData.size() != 32)
                {
                    lastStatus = 0xE0100006L;
                    return lastStatus;
                }

                headers[0] = (byte) 0x80;
                headers[1] = (byte) 0x4E;
                headers[2] = (byte) 0x00;
                headers[3] = (byte) 0x01;

                command.add((byte) 0xC2);
                command.add((byte) 2);
                command.add((byte) ((fileId >> 8) & 0xff));
                command.add((byte) fileId);
                command.add((byte) 0xC1);
                command.add((byte) 0x82);
                command.add((byte) (pinData.size() >> 8));
                command.add((byte) pinData.size());
                break;

            default:
                lastStatus = 0xE0100007L;
                return lastStatus;
        }

        // pinData becomes the C1 value. RSA2048 gives 4 + 4 + 256 = 264 bytes, more than 255, so
        // lengthField switches to the three-byte form.
        command.addAll(pinData);

        // lengthFieldSize is 1, so the command data length goes into one byte, or into the
        // three-byte extended form when it exceeds 255. For RSA1024 this is
        // 4 + 3 + 128 = 135, and for SM2 it is 4 + 4 + 32 = 40.
        apducmd.setCommand(headers, lengthField(command.size()), command);

        ByteHolder receivedData = new ByteHolder();
        ByteHolder statusCode = new ByteHolder();

        returnValue = transport.exchange(apducmd.toBytes(), receivedData, statusCode);
        if (returnValue != 0L)
        {
            return (lastStatus = returnValue);
        }

        int sw = ByteUtils.bytesToInt(statusCode.bytes);

        if (sw != 0x9000)
        {
            return (lastStatus = (0xe0100000L | sw));
        }

        // The public key returned by the card, if any, is appended to publicKey.
        for (int i = 0; receivedData.bytes != null && i < receivedData.bytes.length; i++)
        {
            // publicKey is appended to, not cleared, and a reply with no data still succeeds.
            publicKey.add(receivedData.bytes[i]);
        }

        return (lastStatus = 0L);
    }

    /**
     * A null or empty dataToSign sends command 0x40, which only names key 0x3000 and passes no
     * data; non-empty data sends command 0x80 with the data. P2 comes from the hash: SHA1 gives 1,
     * SHA256 gives 2 and SM3 gives 3. Data of up to 64 bytes goes in one call with mode 1, and
     * longer data is split into 64-byte blocks. signature must not be null, and it receives the
     * card's reply.
     */
    @Override
    public final long signData(HashAlgorithm signAlgorithm, int flags, ArrayList<Byte> dataToSign, ByteHolder signature)
    {
        long returnValue;

        if (signature == null)
        {
            return (0xE0100005L);
        }

        byte[] data = null;
        int dataLength = 0;

        if (dataToSign != null)
        {
            data = ByteUtils.byteListToArray(dataToSign);
            dataLength = dataToSign.size();
        }

        int command = 0x0000;

        if (dataLength > 0)
        {
            // (byte) 0x80 widens to -128 in this int. The later tests compare against the same
            // cast, and casting back to byte restores 0x80.
            command = (byte) 0x80;
        }
        else if (dataLength == 0)
        {
            command = 0x40;
        }
        else
        {
            return (0xE0100005L);
        }

        int p2 = -1;

        switch (signAlgorithm)
        {
            case TEID_ALG_SHA1:
                p2 = 1;
                break;
            case TEID_ALG_SHA256:
                p2 = 2;
                break;
            case TEID_ALG_SM3:
                p2 = 3;
                break;
            default:
                return (0xE0100007L);
        }

        // Only command 0x40, meaning empty data, takes this branch. sendCryptoCommand never reads
        // cryptoData for 0x40, so a null array is not dereferenced.
        if (command != (byte) 0x80 && command != 0)
        {
            return sendCryptoCommand((byte) command, (byte) 1, (byte) p2, 0x3000, data, signature);
        }
        else
        {
            if (dataToSign.size() == 0)
            {
                return (0xE0100005L);
            }

            if (dataToSign.size() <= 64)
            {
                data = ByteUtils.byteListToArray(dataToSign);
                return sendCryptoCommand((byte) command, (byte) 1, (byte) p2, 0x3000, data, signature);
            }
            else
            {
                // Block marker: 0 first block, 2 further blocks follow, 3 last block
                byte dataScope;
                int sliceLength;
                int bytesRemaining = dataToSign.size();

                // For example, 150 bytes go as 64 with marker 0, then 64 with marker 2, then 22
                // with marker 3; 65 bytes go as 64 with marker 0 and then 1 with marker 3.
                while (bytesRemaining > 0)
                {
                    if (64 < bytesRemaining)
                    {
                        dataScope = 2;
                        sliceLength = 64;
                    }
                    else
                    {
                        dataScope = 3;
                        sliceLength = bytesRemaining;
                    }

                    // The first block is marked 0 even though the test above marks it 2. This
                    // branch needs more than 64 bytes, so the first block is never also the last.
                    if (bytesRemaining == dataToSign.size())
                    {
                        dataScope = 0;
                    }

                    byte[] slice = new byte[sliceLength];

                    Arrays.fill(slice, (byte) 0);
                    // The source position is how much has already been sent: with 150 bytes and 86
                    // remaining, it copies from index 64.
                    System.arraycopy(data, dataToSign.size() - bytesRemaining, slice, 0, sliceLength);

                    // A failing block stops the loop and its status is returned, so later blocks
                    // are not sent.
                    returnValue = sendCryptoCommand((byte) command, dataScope, (byte) p2, 0x3000, slice, signature);
                    if (0L != returnValue)
                    {
                        return (returnValue);
                    }

                    bytesRemaining -= sliceLength;
                }

                return (0L);
            }
        }
    }

    /**
     * Reads the first 64 bytes of file 0x4000 (one READ BINARY, since 64 is below chunkSize) and
     * takes fields at fixed offsets. Only length (bytes 24 and 25), statusBytes (6 and 7), atr (8
     * to 15) and appData (26 to 63) are written to cardInfo, whose arrays must already hold at
     * least 2, 8 and 38 bytes. If readFile fails, its status is returned and cardInfo is
     * untouched. If the card sends fewer than 64 bytes, an arraycopy throws.
     */
    @Override
    public final long readCardInfo(CardInfo cardInfo)
    {
        long returnValue;
        byte[] temp;

        ArrayList<Byte> data = new ArrayList<Byte>();
        returnValue = readFile(0x4000, 64, data);
        if (0L == returnValue)
        {
            byte[] cardInfoData = ByteUtils.byteListToArray(data);

            temp = new byte[1];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 16, temp, 0, 1);

            temp = new byte[2];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 19, temp, 0, 2);

            // Two-byte size fields are reversed before bytesToShort, so the file stores them in
            // the opposite byte order to the one bytesToShort reads. The two-byte fields at
            // offsets 0, 2 and 4 go through bytesToInt unreversed.
            short ssdSize = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(temp)));

            temp = new byte[2];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 21, temp, 0, 2);

            short userSize = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(temp)));

            temp = new byte[1];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 23, temp, 0, 1);

            temp = new byte[2];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 17, temp, 0, 2);

            short eepromSize = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(temp)));

            temp = new byte[2];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 0, temp, 0, 2);

            int mfrData = ByteUtils.bytesToInt(temp);

            temp = new byte[2];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 2, temp, 0, 2);

            int issuerData = ByteUtils.bytesToInt(temp);

            temp = new byte[2];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 4, temp, 0, 2);

            int osTypeData = ByteUtils.bytesToInt(temp);

            temp = new byte[2];

            Arrays.fill(temp, (byte) 0);
            System.arraycopy(cardInfoData, 24, temp, 0, 2);

            // length is taken from bytes 24 and 25 with the same reversal.
            cardInfo.length = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(temp)));

            System.arraycopy(cardInfoData, 6, cardInfo.statusBytes, 0, 2);

            System.arraycopy(cardInfoData, 8, cardInfo.atr, 0, 8);

            // appData runs from byte 26 to byte 63, the last of the 64 bytes read.
            System.arraycopy(cardInfoData, 26, cardInfo.appData, 0, 38);

            returnValue = 0L;
        }

        return returnValue;
    }

    /**
     * Checks the PIN length against 4 to 12 characters, pads an odd-length PIN and sends VERIFY
     * with the converted bytes as data. On failure it reports through statusResult: failed marks a
     * blocked PIN or no tries left, and errorCode holds the remaining try count.
     */
    @Override
    public final long verifyPin(String pin, StatusResult statusResult)
    {
        long returnValue;

        if (transport == null)
        {
            lastStatus = 0xE0130019L;
            return lastStatus;
        }

        ApduCommand apducmd = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        lastStatus = 0xE0100001L;

        String pass = new String(pin);

        // statusResult is cleared first, so an early return never leaves values from an earlier
        // call.
        if (statusResult != null)
        {
            statusResult.failed = false;
            statusResult.errorCode = 0;
        }

        if (!isInRange(pin.length()))
        {
            return lastStatus;
        }

        // The string "12345" becomes "12345F", six characters, an even count for hexToBytes.
        if (pass.length() % 2 == 1)
        {
            pass = pass + "F";
        }

        byte pinData[] = ByteUtils.hexToBytes(pass);
        // A conversion that yields no bytes returns 0xE0100005 without sending anything.
        if (pinData.length == 0)
        {
            return (lastStatus = 0xE0100005L);
        }

        apducmd.setCommand((byte) 0x00, (byte) 0x20, (byte) 0, (byte) 0, new byte[]{(byte) pinData.length}, pinData);

        ByteHolder receivedData = new ByteHolder();
        ByteHolder statusCode = new ByteHolder();

        returnValue = transport.exchange(apducmd.toBytes(), receivedData, statusCode);
        if (returnValue != 0L)
        {
            return (lastStatus = returnValue);
        }

        int sw = ByteUtils.bytesToInt(statusCode.bytes);

        if (sw != 0x9000)
        {
            if (statusResult != null)
            {
                // 0x6983: PIN blocked; 0x63Cx: x tries remaining
                if ((sw & 0xffff) == 0x6983)
                {
                    statusResult.failed = true;
                }
                else if ((sw & 0xfff0) == 0x63C0)
                {
                    // The low nibble is the number of tries left: 0x63C2 stores 2, and 0x63C0
                    // stores 0 and also sets failed. In both cases the status word is still
                    // returned as an error.
                    statusResult.errorCode = sw & 0xf;
                    if (statusResult.errorCode == 0)
                    {
                        statusResult.failed = true;
                    }
                }
            }

            return (lastStatus = 0xe0100000L | sw);
        }

        return (lastStatus = 0L);
    }

    /**
     * Sends a raw five-byte GET CHALLENGE asking for 8 bytes and appends the reply to challenge,
     * which is not cleared first.
     */
    @Override
    public final long getChallenge(ArrayList<Byte> challenge)
    {
        long returnValue;

        if (transport == null)
        {
            return (lastStatus = 0xE0130019L);
        }

        ApduCommand apducmd = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        lastStatus = 0xE0100001L;

        byte[] command = new byte[5];

        command[0] = (byte) 0x00;
        command[1] = (byte) 0x84;
        command[2] = (byte) 0;
        command[3] = (byte) 0;
        command[4] = (byte) (0x08);

        ByteHolder receivedData = new ByteHolder();
        ByteHolder statusCode = new ByteHolder();

        apducmd.setRaw(command);

        returnValue = transport.exchange(apducmd.toBytes(), receivedData, statusCode);
        if (returnValue != 0L)
        {
            return (lastStatus = returnValue);
        }

        int sw = ByteUtils.bytesToInt(statusCode.bytes);

        if (sw != 0x9000)
        {
            return (lastStatus = 0xe0100000L | sw);
        }

        for (int i = 0; i < receivedData.bytes.length; i++)
        {
            challenge.add(receivedData.bytes[i]);
        }

        return (lastStatus = 0L);
    }

    /**
     * Reads state.entries, so state must be set. If file 0x4000 selects, 0 is returned at once.
     * Otherwise each entry is selected in order: by the id in count when it is non-zero, else by
     * the name in items. The first failure stops that pass.
     */
    @Override
    public final long writeFiles()
    {
        ArrayList<Holder> fileHolders = state.entries;

        // The entries are only selected when the card-info file cannot be selected
        if (selectFile(0x4000) != 0L)
        {
            boolean statusOk = true;
            long returnValue = 0L;

            for (int i = 0; i < fileHolders.size(); i++)
            {
                if (fileHolders.get(i).count != 0)
                {
                    returnValue = selectEntry((byte) 0x00, fileHolders.get(i).count, new ArrayList<Byte>());
                    if (returnValue != 0L)
                    {
                        statusOk = false;
                        break;
                    }
                }
                else
                {
                    returnValue = selectEntry((byte) 0x04, 0, fileHolders.get(i).items);
                    if (returnValue != 0L)
                    {
                        statusOk = false;
                        break;
                    }
                }
            }

            // The fallback ignores count and selects by name, from the start, every entry with
            // non-empty items, including entries the first pass already selected. The first
            // failure is returned.
            if (!statusOk)
            {
                boolean operationOk = false;
                for (int i = 0; i < fileHolders.size(); i++)
                {
                    if ((fileHolders.get(i).items != null) && (fileHolders.get(i).items.size() != 0))
                    {
                        returnValue = selectEntry((byte) 0x04, 0, fileHolders.get(i).items);
                        if (returnValue != 0L)
                        {
                            return returnValue;
                        }

                        operationOk = true;
                    }
                }

                // operationOk stays false only when no entry has items, and returnValue then still
                // holds the error from the first pass.
                if (!operationOk)
                {
                    return returnValue;
                }
            }
        }

        return 0L;
    }
}
