/*
 * Builds smart-card APDUs, sends them through the inherited transport and turns each outcome into
 * a long code. The code is 0 on success, the transport's own error if the exchange fails, or
 * 0xE0100000 ORed with any status word other than 0x9000. Each operation builds an ApduCommand and
 * calls transport.exchange, then copies reply bytes into caller-supplied holders or lists; on most
 * paths it also stores the result in lastStatus. readCardInfo reads through readFile, which
 * selects through sendCommand. signData cuts input into 64-byte pieces for sendChunk, and
 * personalize runs writeFiles. Most operations return 0xE0130019 at once when transport is null.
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

/**
 * 智能卡APDU命令的实现.
 */
final public class CardCommands extends CardOperation {

    /**
     * Sets the inherited limits and sizes. chunkSize 240 is the most bytes readFile asks for in
     * one READ BINARY, and bufferSize 4096 is passed to every ApduCommand this class creates.
     */
    public CardCommands() {
        minLength = 4;

        maxLength = 4 + 2 * 4;
        maxOffset = 0x7fff;
        maxDataLength = 0xffff;
        lengthFieldSize = 1;

        bufferSize = 4096;
        chunkSize = 240;
        byte[] defaultId = new byte[] {1, 2, 3, 4};
    }

    /**
     * 内部函数,发送一个签名数据块(INS 0xC4).
     *
     * @param cmd 0x80 带数据, 0x00 只带数据, 0x40 只带密钥引用.
     * @param isChunked 分块标志: 0 首块, 2 中间块, 3 末块, 1 单一块.
     * @param type 哈希算法,作为P2.
     * @param del 密钥引用.
     * @param input 要写的输入的数据
     * @param output 将被读取的输出数据
     */
    private long sendChunk(byte cmd, byte isChunked, byte type, int del, byte[] input, ByteHolder output) {
        byte lc, p1, p2;
        p2 = type;
        // P1 joins the command kind with the chunk flag: 0x80|3 = 0x83 for a last chunk and 0x80|1
        // = 0x81 for a single chunk. The 0x80 branch replaces it for first and middle chunks.
        p1 = (byte)(cmd | isChunked);

        ArrayList data = new ArrayList();

        if (cmd == (byte)0x80)
        {
            if (isChunked == 3 || isChunked == 1) //末块或单一块同时带密钥引用
            {
                // Lc counts both TLVs: 4 bytes of key reference (tag C0) plus 2 header bytes and
                // the data (tag C1), so 10 input bytes give 16. Lc and the C1 length are single
                // bytes, so input has to stay small; signData's 64-byte chunks give at most 70.
                lc = (byte)(input.length + 2 + 4);
                data.add((byte)0xC0);
                data.add((byte)2);
                data.addAll(ByteUtils.intToByteList(del, 2));
                
                data.add((byte)0xC1);
                data.add((byte)input.length);
                data.addAll(ByteUtils.bytesToList(input));
            }
            else
            {
                lc = (byte)(input.length + 2);
                data.add((byte)0xC1);
                data.add((byte)input.length);
                data.addAll(ByteUtils.bytesToList(input));

                // First (0) and middle (2) chunks use the bare flag as P1 (0x00 or 0x02) and carry
                // only the data TLV.
                p1 = isChunked;
            }
        }
        else if (cmd == 0x00)
        {
            lc = (byte)(input.length + 2);
            data.add((byte)0xC1);
            data.add((byte)input.length);
            data.addAll(ByteUtils.bytesToList(input));
        }
        else if (cmd == 0x40)
        {
            // In the key-reference-only form input is never read, which is why signData can pass
            // null for it.
            lc = 4;
            data.add((byte)0xC0);
            data.add((byte)2);
            data.addAll(ByteUtils.intToByteList(del, 2));
        }
        else                
            lc = 0;

        byte[] lenC = new byte[1];
        lenC[0] = lc;

        ByteHolder recvData = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();
        long ecode;
        int sw=0;
        ApduCommand command = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);

        // Only last and single chunks get the trailing 0 argument; first and middle chunks are
        // sent without it.
        if (isChunked == 3 || isChunked == 1)
            command.setCommand((byte)0x80, (byte)0xC4, p1, p2, lenC, data, (byte)0);
        else
            command.setCommand((byte)0x80, (byte)0xC4, p1, p2, lenC, data);

        //发送命令
        ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
        // A transport failure is returned as is, without looking at the status bytes.
        if (ecode != 0L) {
            lastStatus = ecode;

            return lastStatus;
        }

        //写命令是否成功
        sw = ByteUtils.bytesToInt(statusBytes.bytes);
        if (sw == 0x9000);
        else {
            //0x6700时不带Le重发一次
            if (sw == 0x6700) {
                // The resend always uses the form without the trailing 0, and it reuses the same
                // reply holders.
                command = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);

                command.setCommand((byte)0x80, (byte)0xC4, p1, p2, lenC, data);

                //发送命令
                ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
                if (ecode != 0L) {
                    lastStatus = ecode;

                    return lastStatus;
                }

                sw = ByteUtils.bytesToInt(statusBytes.bytes);
            }

            if (sw != 0x9000) {
                // For example, status 0x6982 becomes 0xE0106982.
                ecode = 0xE0100000L | sw;

                lastStatus = ecode;

                return lastStatus;
            }
        }

        ecode = 0L;

        // Data is copied only when the reply has some. output.bytes is allocated at the reply
        // length if it is null; otherwise the reply goes over the start of the caller's array.
        // Chunks that share one holder therefore leave the latest non-empty reply in it.
        if ((recvData.bytes != null) && recvData.bytes.length > 0) {

            if (output.bytes == null)

                output.bytes = new byte[recvData.bytes.length];

            System.arraycopy(recvData.bytes, 0, output.bytes, 0, recvData.bytes.length);
        }
        return ecode;
    }

    /**
     * 内部函数用于发送一个选择命令(INS 0xA4).
     *
     * @param cmd 0 按文件标识选择, 4 按名称选择.
     * @param del 文件标识
     * @param recvData 按名称选择时要发送的名称.
     */
    private long sendCommand(byte cmd, int del, ArrayList recvData) {
        long ecode;
        int sw = 0;
        
        ArrayList data;

        //检查是否初始化过卡
        if (transport == null) {
            ecode = 0xE0130019L;
            lastStatus = ecode;
            return lastStatus;
        }

        // Select by id (cmd 0) sends Lc 2 and the two bytes of del. Select by name (cmd 4) sends
        // Lc equal to the name length and a copy of recvData. Any other cmd returns 0xE0100005
        // without setting lastStatus.
        ArrayList lenC = new ArrayList();
        switch(cmd)
        {
		case 0:
            lenC.add(0, (byte)2);

            data = ByteUtils.intToByteList(del, 2);
            break;
		case 4:
            lenC.add(0, (byte)recvData.size());

            data = new ArrayList(recvData);
            break;
		default:
            ecode = 0xE0100005L;

            return ecode;
        }

        //writing command
        ApduCommand command = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);

        // P1 is cmd itself, so 0 selects by identifier and 4 selects by name. There is no retry
        // here, unlike sendChunk.
        command.setCommand((byte)0x00, (byte)0xA4, cmd, (byte)0x00, lenC, data);

        ByteHolder data2 = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();
        
        //sending command
        ecode = transport.exchange(command.toBytes(), data2, statusBytes);
        if (ecode != 0L) {
            lastStatus = ecode;

            return lastStatus;
        }

        //writing command success
        sw = ByteUtils.bytesToInt(statusBytes.bytes);
        if (sw != 0x9000) {
            ecode = 0xE0100000L | sw;

            lastStatus = ecode;

            return lastStatus;
        }

        ecode = 0L;

        return ecode;
    }

    /**
     * 选择卡上的应用.
     *
     * @return 结果代码
     */
    @Override
    public final long personalize() {
        // Only delegates; all the selection steps and fallbacks are in writeFiles.
        return writeFiles();
    }

    /**
     * 选择规定的文件.
     *
     * @param id 文件标识.
     * @return 返回代码
     */
    @Override
    public final long selectFile(int id) {
        // The empty list is ignored, because cmd 0 takes its data from id.
        return sendCommand((byte)0, id, new ArrayList());
    }

    /**
     * 选择并读取文件.
     *
     * @param id 文件标识.
     * @param maxDataSize 此非零,大小的字节要读取的.
     * @param fileData 读取的数据.
     * @return 返回代码
     */
    @Override
    public final long readFile(int id, int maxDataSize, ArrayList fileData) {
        int totalLen = 0;
        int offset = 0;
        byte p1 = 0, p2 = 0, len = 0;
        long ecode;
        int sw = 0;

        //检查参数
        if (transport == null) {
            ecode = 0xE0130019L;

            lastStatus = ecode;

            return lastStatus;
        }
        // The offset limit is checked only for offset 0, before any exchange. A false result
        // returns 0xE010001E without setting lastStatus.
        if (!checkOffsetLimit(0L)) {
            return 0xE010001EL;
        }

        //检查是否能选择正确的文件
        ecode = selectFile(id);
        if (ecode != 0L)
            return ecode;

        //未指定长度时由readFileData读取
        if (maxDataSize == 0) 
            return readFileData(id, fileData);

        totalLen = maxDataSize;
        // Example with maxDataSize 500: reads of 240 at offset 0 (P1 0x00, P2 0x00), 240 at 240
        // (P1 0x00, P2 0xF0), then 20 at 480 (P1 0x01, P2 0xE0).
        while (totalLen > 0) {
            //偏移量作为P1,P2
            p1 = (byte)((offset >> 8) & 0xFF);
            p2 = (byte)offset;

            //决定要读多少数据
            if (chunkSize < totalLen)
                len = (byte)chunkSize;
            else
                len = (byte)totalLen;

            byte[] lenC = new byte[1];
            lenC[0] = len;

            ApduCommand command = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);

            command.setCommand((byte)0x00, (byte)0xB0, p1, p2, lenC);

            //发送命令
            ByteHolder data = new ByteHolder();
            ByteHolder statusBytes = new ByteHolder();

            ecode = transport.exchange(command.toBytes(), data, statusBytes);
            if (ecode != 0L) {
                lastStatus = ecode;

                return lastStatus;
            }

            //检查命令是否成功
            sw = ByteUtils.bytesToInt(statusBytes.bytes);
            if (sw != 0x9000) {
                ecode = 0xE0100000L | sw;

                lastStatus = ecode;

                return lastStatus;
            }

            //拷贝数据至fileData
            if (data.bytes != null) {
                for (int i=0; i<data.bytes.length; i++) {
                    fileData.add(data.bytes[i]);
                }
                
                //调整剩余长度和偏移
                totalLen -= (len & 0xff);
                offset += (len & 0xff);
            }
        }

        return 0L;
    }

    /**
     * 在卡片上生成一个密钥对.
     *
     * @param keyAlgo 要生成的密钥的算法.
     * @param keyId 结果密钥对的密钥id.
     * @param params 生成密钥的数据.
     * @param pubKey 结果的公钥,如果生成密钥对完成.
     * @return 结果的代码
     */
    @Override
    public final long generateKeyPair(KeyAlgorithm keyAlgo, int keyId, ArrayList params, ArrayList pubKey) {
        byte[] header = new byte[4];
        long ecode;
        int sw = 0;
        int id = keyId;

        ApduCommand command = null;
        ArrayList tlv = new ArrayList();

        //检查有效的参数
        if (transport == null) {
            ecode = 0xE0130019L;

            lastStatus = ecode;

            return lastStatus;
        }

        command = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);

        // Set in advance, so that an id rejected by checkMaxLength returns 0xE0100001.
        lastStatus = 0xE0100001L;

        //检查密钥id
        if (!checkMaxLength(id))
            return lastStatus;

        // Each case checks the size of params and picks a four-byte header. It then starts the TLV
        // with tag C2 holding the id, high byte first, and tag C1 with a BER long-form length:
        // 0x81 0x80 = 128, 0x81 0xA0 = 160, 0x82 0x01 0x00 = 256, and 0x82 0x00 0x20 = 32 for SM2.
        switch (keyAlgo) 
        {
		case TEID_ALG_RSA1024:
			// When the size of params does not match the key length, the method returns 0xE0100006
			// before anything is sent.
			if (params.size() != (1024 / 8)) {
                lastStatus = 0xE0100006L;

                return lastStatus;
			}

			header[0] = (byte)0x80;
			header[1] = 0x48;
			header[2] = 0x40;
			header[3] = 0x00;

			tlv.add((byte)0xC2);
			tlv.add((byte)2);
			tlv.add((byte)((id >> 8) & 0xFF));
			tlv.add((byte)(id & 0xFF));
			tlv.add((byte)0xC1);
			tlv.add((byte)0x81);
			tlv.add((byte)0x80);
			break;
		case TEID_ALG_RSA1280:
			if (params.size() != (1280 / 8)) {
                lastStatus = 0xE0100006L;

                return lastStatus;
			}

			header[0] = (byte)0x80;
			header[1] = 0x48;
			header[2] = 0x40;
			header[3] = 0x01;

			tlv.add((byte)0xC2);
			tlv.add((byte)2);
			tlv.add((byte)((id >> 8) & 0xFF));
			tlv.add((byte)(id & 0xFF));
			tlv.add((byte)0xC1);
			tlv.add((byte)0x81);
			tlv.add((byte)0xA0);
			break;
		case TEID_ALG_RSA2048:
			if (params.size() != (2048 / 8)) {
                lastStatus = 0xE0100006L;

                return lastStatus;
			}

			header[0] = (byte)0x80;
			header[1] = 0x48;
			header[2] = 0x40;
			header[3] = 0x02;

			tlv.add((byte)0xC2);
			tlv.add((byte)2);
			tlv.add((byte)((id >> 8) & 0xFF));
			tlv.add((byte)(id & 0xFF));
			tlv.add((byte)0xC1);
			tlv.add((byte)0x82);
			tlv.add((byte)0x01);
			tlv.add((byte)0x00);
			break;
		case TEID_ALG_SM2_1:
			if (params.size() != 32) {
                lastStatus = 0xE0100006L;

                return lastStatus;
			}

			header[0] = (byte)0x80;
			header[1] = 0x4E;
			header[2] = 0x00;
			header[3] = 0x00;

			tlv.add((byte)0xC2);
			tlv.add((byte)2);
			tlv.add((byte)((id >> 8) & 0xFF));
			tlv.add((byte)(id & 0xFF));
			tlv.add((byte)0xC1);
			tlv.add((byte)0x82);
			tlv.add((byte)0x00);
			tlv.add((byte)0x20);
			break;
		// Takes the length from params.size(), which after the check is also 0x00 0x20.
		case TEID_ALG_SM2_2:
			if (params.size() != 32) {
                lastStatus = 0xE0100006L;

                return lastStatus;
			}

			header[0] = (byte)0x80;
			header[1] = 0x4E;
			header[2] = 0x00;
			header[3] = 0x01;

			tlv.add((byte)0xC2);
			tlv.add((byte)2);
			tlv.add((byte)((id >> 8) & 0xFF));
			tlv.add((byte)(id & 0xFF));
			tlv.add((byte)0xC1);
			tlv.add((byte)0x82);
			tlv.add((byte)(params.size() >> 8));
			tlv.add((byte)params.size());
			break;

		// Any other algorithm returns 0xE0100007.
		default:
            lastStatus = 0xE0100007L;

            return lastStatus;
        };

        // params follows the header TLVs, so for RSA1024 the body is 4 + 3 + 128 = 135 bytes;
        // lengthField encodes that size.
        tlv.addAll(params);

        //下载密钥数据
        command.setCommand(header,
            lengthField(tlv.size()),
            tlv);

        ByteHolder recvData = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();

        ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
        if (ecode != 0L) {

            //发送失败时以另一种格式重发
            // The other format is the same command with an Le byte, as sendChunk sends it.
            command.setCommand(header[0], header[1], header[2], header[3],
                ByteUtils.byteListToArray(lengthField(tlv.size())),
                tlv, (byte)0);

            ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
            if (ecode != 0L) {

                lastStatus = ecode;

                return lastStatus;
            }
        }

        // This check also covers a reply that came from the resend above, so one request can go to
        // the card up to three times.
        sw = ByteUtils.bytesToInt(statusBytes.bytes);
        if (sw != 0x9000) {

            //命令未成功时以另一种格式重发
            command.setCommand(header[0], header[1], header[2], header[3],
                ByteUtils.byteListToArray(lengthField(tlv.size())),
                tlv, (byte)0);

            ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
            if (ecode != 0L) {
                lastStatus = ecode;

                return lastStatus;
            }

            sw = ByteUtils.bytesToInt(statusBytes.bytes);
            if (sw != 0x9000) {

                // Only when the final resend also fails is the status turned into 0xE0100000|sw.
                ecode = sw | 0xE0100000L;

                lastStatus = ecode;

                return lastStatus;
            }
        }

        //将公钥返回至pubKey
        if (recvData.bytes != null)
            for (int i=0; i<recvData.bytes.length; i++)
                pubKey.add(recvData.bytes[i]);

        //成功
        lastStatus = 0L;

        return lastStatus;
    }

    /**
     * 签名一个数据流和返回它的签名.
     *
     * @param algo 哈希算法.
     * @param keyId 密钥id,此处未使用.
     * @param input 包含原始未散列的数据.
     * @param pData 结果的签名数据.
     * @return 结果的代码
     */
    @Override
    public final long signData(HashAlgorithm algo, int keyId, ArrayList input, ByteHolder pData) 
    {
        byte[] inputPtr = null;
        int inputLen = 0;
        byte p1 = 0, p2 = 0;

        long ecode;

        // A null pData returns 0xE0100005 without setting lastStatus. A null input counts as
        // empty.
        if (pData == null)
        {
            ecode = 0xE0100005L;

            return ecode;
        }

        inputLen = input != null ? input.size() : 0;
        inputPtr = input != null ? ByteUtils.byteListToArray(input) : null;

        //有数据时P1=0x80,否则0x40
        if (inputLen > 0) 
            p1 = (byte)0x80;
        else if (inputLen == 0) 
            p1 = 0x40;
        else 
        {
            ecode = 0xE0100005L;
            return ecode;
        }

        //根据请求的算法设置哈希算法
        switch (algo) 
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
            ecode = 0xE0100007L;

            return ecode;
        };

        // Only the 0x40 case takes this branch, sent as a single chunk (flag 1). Every path uses
        // key reference 0x3000, whatever keyId is.
        if ((p1 != (byte)0x80) && (p1 != 0x00)) 
            return sendChunk(p1, (byte)0x01, p2, 0x3000, inputPtr, pData);
        else {
            //检测没有输入数据
            if (input.size() == 0) 
            {
                ecode = 0xE0100005L;
                return ecode;
            }

            //数据大于64字节时分块发送
            if (input.size() > 64) 
            {
                int dataChunkLen = 0;
                int alert = 0;
                int tlen;

                tlen = input.size(); 

                while (tlen > 0) 
                {
                    //中间块为2,末块为3
                    if (64 < tlen) 
                    {
                        dataChunkLen = 64;
                        alert = 2;
                    }
                    else 
                    {
                        dataChunkLen = tlen;
                        alert = 3;
                    }

                    //首块为0
                    int mode = tlen == input.size() ? 0 : alert;

                    byte[] pbTmp = new byte[dataChunkLen];
                    Arrays.fill(pbTmp, (byte)0);

                    //复制此数据块
                    System.arraycopy(inputPtr, input.size() - tlen, pbTmp, 0, dataChunkLen);
                    // Every chunk writes into the same pData. The first chunk that fails stops the
                    // loop and returns its code, and chunks already sent are not undone.
                    ecode = sendChunk(p1, (byte) mode, p2, 0x3000, pbTmp, pData);

                    if (ecode != 0L) 
                    {
                        return ecode;
                    }

                    tlen -= dataChunkLen; 
                }
            }
            else 
            {
                // 签名数据
                ecode = sendChunk(p1, (byte) 0x01, p2, 0x3000, ByteUtils.byteListToArray(input), pData);
                if (ecode != 0L) {
                    return ecode;
                }
            }
        }
        return 0L;
    }

    /**
     * 读取包含全局卡信息的 64 字节.
     *
     * @param cardInfo struct for data to read.
	 * @return 结果代码
     */
    @Override
    public final long readCardInfo(CardInfo cardInfo) {
        int len = 64;
        long ecode;

        ArrayList recvData = new ArrayList();

        //读取卡信息
        ecode = readFile(0x4000, len, recvData);
        if (ecode != 0L)
            return ecode;

        //解析数据
        byte tbData[] = ByteUtils.byteListToArray(recvData);

        byte bLockCount[] = new byte[1];
        for(int i=0; i<bLockCount.length; i++) bLockCount[i] = 0;
        System.arraycopy(tbData, 16, bLockCount, 0, 1);

        byte tbLockTime[] = new byte[2];
        for(int i=0; i<tbLockTime.length; i++) tbLockTime[i] = 0;
        System.arraycopy(tbData, 19, tbLockTime, 0, 2);
        // Two-byte fields that go through bytesToShort are reversed first. tbCmd, tbSw and
        // tbDataLen are converted with bytesToInt without reversing.
        short lockTime = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(tbLockTime)));

        byte tbMaxLockCount[] = new byte[2];
        for(int i=0; i<tbMaxLockCount.length; i++) tbMaxLockCount[i] = 0;
        System.arraycopy(tbData, 21, tbMaxLockCount, 0, 2);
        short maxLockCount = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(tbMaxLockCount)));

        byte bSmcSecsta[] = new byte[1];
        for(int i=0; i<bSmcSecsta.length; i++) bSmcSecsta[i] = 0;
        System.arraycopy(tbData, 23, bSmcSecsta, 0, 1);

        byte tbTotalMem[] = new byte[2];
        for(int i=0; i<tbTotalMem.length; i++) tbTotalMem[i] = 0;
        System.arraycopy(tbData, 17, tbTotalMem, 0, 2);
        short totalMem = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(tbTotalMem)));

        byte tbCmd[] = new byte[2];
        for(int i=0; i<tbCmd.length; i++) tbCmd[i] = 0;
        System.arraycopy(tbData, 0, tbCmd, 0, 2);
        int eidCmd = ByteUtils.bytesToInt(tbCmd);

        byte tbSw[] = new byte[2];
        for(int i=0; i<tbSw.length; i++) tbSw[i] = 0;
        System.arraycopy(tbData, 2, tbSw, 0, 2);
        int sw1 = ByteUtils.bytesToInt(tbSw);

        byte tbDataLen[] = new byte[2];
        for(int i=0; i<tbDataLen.length; i++) tbDataLen[i] = 0;
        System.arraycopy(tbData, 4, tbDataLen, 0, 2);
        int dataLen = ByteUtils.bytesToInt(tbDataLen);

        byte tbInfoLen[] = new byte[2];
        for(int i=0; i<tbInfoLen.length; i++) tbInfoLen[i] = 0;
        System.arraycopy(tbData, 24, tbInfoLen, 0, 2);

        // cardInfo gets the length from bytes 24–25 (reversed), status bytes 6–7, atr from 8–15
        // and appData from 26–63, which is 38 bytes ending at the 64th. Its arrays must already be
        // allocated at those sizes.
        cardInfo.length = ByteUtils.bytesToShort(ByteUtils.byteListToArray(ByteUtils.bytesToReversedList(tbInfoLen)));
        System.arraycopy(tbData, 6, cardInfo.statusBytes, 0, 2);
        System.arraycopy(tbData, 8, cardInfo.atr, 0, 8);
        System.arraycopy(tbData, 26, cardInfo.appData, 0, 38);
        return 0L;
    }

    /**
     * 验证提供的个人识别码码.
     *
     * @param pin 控制信息的持有者个人识别码码.
     * @param cardStatus 要填写的卡的状态的引用.
     * @return 结果的代码
     */
    @Override
    public final long verifyPin(String pin, StatusResult cardStatus) 
    {
        long ecode;
        int sw = 0;
        byte p1 = 0x00;
        ApduCommand command;
        byte cmd = 0x20;//验证Pin 命令
        byte p2 = 0x00;
        ByteHolder recvData = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();

        //检查连接卡			
        if (transport == null) {

            ecode = 0xE0130019L;

            lastStatus = ecode;

            return lastStatus;
        }

        command = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);

        // Set in advance, so that a PIN length rejected by isInRange returns 0xE0100001.
        lastStatus = 0xE0100001L;

        //检查密码设置合法
        String pinu = new String(pin);

        // cardStatus is optional. When given, it is reset before any check, so an early return
        // leaves failed false and errorCode 0.
        if (cardStatus != null) {
            cardStatus.failed = false;
            cardStatus.errorCode = 0;
        }

        if (!isInRange((long) pin.length())) {
            return lastStatus;
        }

        // 奇数长度时补F
        pinu = pinu.length() % 2 == 1 ? pinu + "F" : pinu;

        byte[] tbPin = ByteUtils.hexToBytes(pinu);
        // An empty result from hexToBytes returns 0xE0100005.
        if (tbPin.length == 0) {
            ecode = 0xE0100005L;

            lastStatus = ecode;

            return lastStatus;
        }

        //验证pin写命令
        byte[] len = new byte[1];
        len[0] = (byte)tbPin.length;

        command.setCommand((byte)0x00, cmd, p1, p2, len, tbPin);

        ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
        if (ecode != 0L) {
            lastStatus = ecode;
            return lastStatus;
        }

        sw = ByteUtils.bytesToInt(statusBytes.bytes);
        if (sw != 0x9000) 
        {
            //0x6A86时以P2=0x81重试
            if ((sw & 0xffff) == 0x6A86) {
                p2 = (byte)0x81;

                command.setCommand((byte)0x00, cmd, p1, p2, len, tbPin);

                //发送命令
                ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
                if (ecode != 0L) {
                    lastStatus = ecode;

                    return lastStatus;
                }

                sw = ByteUtils.bytesToInt(statusBytes.bytes);
            }

            if ((sw & 0xffff) != 0x9000) 
            {
                if (cardStatus != null) {
                    // 0x6983 and 0x6984 set failed. For 0x63Cx the low nibble goes into errorCode:
                    // 0x63C2 gives 2 and leaves failed false, while 0x63C0 gives 0 and sets
                    // failed. In every case the code returned is 0xE0100000|sw.
                    if ((sw & 0xffff) == 0x6983 || ((sw & 0xffff) == 0x6984)) {
                        cardStatus.failed = true;
                    }
                    else if ((sw & 0xfff0) == 0x63C0) {
                        //0x63Cx时记录低4位
                        cardStatus.errorCode = sw & 0xf;

                        if (cardStatus.errorCode == 0)
                            cardStatus.failed = true;
                    }
                }

                ecode = 0xE0100000L | sw;
                lastStatus = ecode;

                return lastStatus;
            }
        }

        lastStatus = 0L;

        return lastStatus;
    }

    /**
     * 从卡上获取一个8字节的挑战.
     *
     * @param challenge 挑战字节.
     * @return 结果值
     */
    @Override
    public final long getChallenge(ArrayList challenge) {
        if (transport == null) {
            lastStatus = 0xE0130019L;
            return lastStatus;
        }

        ApduCommand command = new ApduCommand(bufferSize, CardIdType.EID_SMARTCARD);

        lastStatus = 0xE0100001L;

        // The five raw bytes are CLA 0, INS 0x84, P1 0, P2 0 and Le 8. The unset elements stay 0
        // from array creation.
        byte lenC[] = new byte[5];
        lenC[1] = (byte)0x84;
        lenC[4] = 8;

        ByteHolder recvData = new ByteHolder();
        ByteHolder statusBytes = new ByteHolder();

        //命令
        command.setRaw(lenC);

        //发送命令
        long ecode = transport.exchange(command.toBytes(), recvData, statusBytes);
        if (ecode != 0L) {
            lastStatus = ecode;

            return lastStatus;
        }

        int sw = ByteUtils.bytesToInt(statusBytes.bytes);
        if (sw != 0x9000) {
            lastStatus = 0xE0100000L | sw;

            return lastStatus;
        }

        // Reply bytes are appended to challenge as they came. Their count is not checked against
        // 8.
        for(int i=0; i< recvData.bytes.length; i++) {

            challenge.add(recvData.bytes[i]);
        }

        lastStatus = 0L;

        return lastStatus;
    }

    /**
     * 选择卡上的应用.
     * 文件0x4000无法选择时,按文件布局依次选择.
     */
    @Override
    public final long writeFiles() {

        ArrayList buffer;
        boolean result = true;
        long ec = 0L;

        // Entries are Holder objects. A non-zero count is a file identifier to select, and a zero
        // count means select by the name in items.
        buffer = state.entries;

        //选择0x4000文件
        if (selectFile(0x4000) != 0L) 
        {
            //按文件布局依次选择
            for (int i = 0; i < buffer.size(); i++) 
            {
                if (((Holder)buffer.get(i)).count != 0) 
                {
                    ec = sendCommand((byte)0, ((Holder)buffer.get(i)).count, new ArrayList());
                    if (ec != 0L) 
                    {
                        result = false;
                        break;
                    }
                }
                else 
                {
                    ec = sendCommand((byte)4, 0, ((Holder)buffer.get(i)).items);
                    if (ec != 0L) 
                    {
                        result = false;

                        break;
                    }
                }
            }

            //依次选择失败时,只按名称选择
            if (result == false) 
            {
                // Second pass: each entry with a non-empty name is selected by name, in order, and
                // the first failure returns its code.
                boolean inserted = false;

                for(int i = 0; i < buffer.size(); i++) 
                {
                    if (((Holder)buffer.get(i)).items != null && ((Holder)buffer.get(i)).items.size() != 0) 
                    {
                        ec = sendCommand((byte)4, 0, ((Holder)buffer.get(i)).items);
                        if (ec != 0L) 
                            return ec;

                        inserted = true;
                    }
                }

                // If no entry had a name, the code from the failed first pass is returned;
                // otherwise the result is 0.
                if (!inserted) 
                    return ec;
            }
        }
        return 0L;
    }
}
