/*
 * Shared base for card-specific operations: it holds the transport, the length and offset limits a
 * subclass sets in its constructor, and lastStatus, the most recent error code. The limit helpers
 * store a fixed code in lastStatus and return false, and the caller then returns that code.
 * readFileData selects the file through the subclass's selectFile, sends one READ BINARY from
 * offset 0 and appends the reply to the caller's list. setTransport must be called before any
 * exchange, or 0xE0130019 is returned.
 */
package com.telvotec.card.operation;

import com.telvotec.card.channel.CardChannel;
import com.telvotec.card.model.ByteHolder;
import com.telvotec.card.model.param.CardInfo;
import com.telvotec.card.model.param.HashAlgorithm;
import com.telvotec.card.model.param.KeyAlgorithm;
import com.telvotec.card.model.param.StatusResult;
import com.telvotec.card.util.ByteUtils;
import java.util.ArrayList;

public abstract class CardOperation
{
    public CryptoSession state;
    /**
     * All limits start at zero, so until a subclass sets them isInRange accepts only 0 and
     * checkMaxLength rejects any positive length.
     */
    protected long minLength = 0, maxLength = 0, maxOffset = 0, maxDataLength = 0;
    public long lastStatus = 0L;
    protected CardChannel transport = null;
    protected int lengthFieldSize = 0, chunkSize = 0;
    protected long bufferSize = 0;

    public abstract long personalize();
    public abstract long selectFile(int fileId);
    public abstract long readFile(int fileId, int flags, ArrayList<Byte> fileData);
    public abstract long generateKeyPair(KeyAlgorithm keyAlgorithm, int fileId, ArrayList<Byte> pinData, ArrayList<Byte> publicKey);
    public abstract long signData(HashAlgorithm signAlgorithm, int flags, ArrayList<Byte> dataToSign, ByteHolder signature);
    public abstract long readCardInfo(CardInfo cardInfo);
    public abstract long verifyPin(String pin, StatusResult statusResult);
    public abstract long getChallenge(ArrayList<Byte> challenge);
    public abstract long writeFiles();

    protected final void setTransport(CardChannel cardChannel)
    {
        transport = cardChannel;
    }

    /**
     * Both bounds are inclusive: with the limits EidCardOperation sets, 4 and 12 pass, while 3 and
     * 13 store 0xE010001D and fail.
     */
    protected final boolean isInRange(long value)
    {
        if (value < minLength || value > maxLength)
        {
            lastStatus = 0xE010001DL;
            return false;
        }
        return true;
    }

    protected final boolean checkOffsetLimit(long offset)
    {
        if (offset > maxOffset)
        {
            lastStatus = 0xE010001EL;
            return false;
        }
        return true;
    }

    /**
     * The Lc bytes for a command body of this size: lengthFieldSize bytes, or the three-byte
     * extended form when the body is longer than 255 bytes.
     */
    protected final ArrayList lengthField(int size)
    {
        return ByteUtils.intToByteList(size, size > 255 ? 3 : lengthFieldSize);
    }

    protected final boolean checkMaxLength(long length)
    {
        if (length > maxDataLength)
        {
            lastStatus = 0xE010000DL;
            return false;
        }
        return true;
    }

    protected final long readFileData(int fileId, ArrayList<Byte> fileData)
    {
        long status;

        if (transport == null)
        {
            return (lastStatus = 0xE0130019L);
        }

        // With offset 0 this fails only if maxOffset is negative, and checkOffsetLimit has already
        // stored the status.
        if (!checkOffsetLimit(0))
        {
            return 0xE010001EL;
        }

        status = selectFile(fileId);
        if (status != 0L)
        {
            return status;
        }

        // A single zero byte goes in the length slot of READ BINARY, and whatever the card returns
        // is taken whole, with no chunking.
        byte[] lc = new byte[1];
        lc[0] = (byte) 0;

        // READ BINARY from offset 0
        ApduCommand apducmd = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);
        apducmd.setCommand((byte) 0x00, (byte) 0xB0, (byte) 0, (byte) 0, lc);

        ByteHolder receivedData = new ByteHolder();
        ByteHolder statusCode = new ByteHolder();

        status = transport.exchange(apducmd.toBytes(), receivedData, statusCode);
        if (status != 0L)
        {
            return (lastStatus = status);
        }

        // Any status word other than 0x9000 is folded into the low bits of the error, so 0x6A82
        // returns 0xE0106A82 and the caller can recover the status word.
        int sw = ByteUtils.bytesToInt(statusCode.bytes);

        if (sw != 0x9000)
        {
            return (lastStatus = 0xe0100000L | sw);
        }

        // A successful reply with no data leaves fileData untouched and still returns 0.
        if (receivedData.bytes != null)
        {
            for (int i = 0; i < receivedData.bytes.length; i++)
            {
                fileData.add(receivedData.bytes[i]);
            }
        }

        return 0L;
    }
}
