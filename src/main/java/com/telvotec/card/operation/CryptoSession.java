/*
 * Runs a session against a card through a CardChannel transport and a CardOperation holder, and
 * keeps every outcome as a long status in the holder's lastStatus, where 0 means success. The
 * expected order is open, then initialize, then the key operations, then close. initialize reads
 * the card info, picks a file mapper from the info length and reads the slot count. decryptData
 * and encryptData each load the slot table through loadKeyInfo, then find the slot whose payload
 * matches a caller-supplied key value through findKeyIndex. close clears the initialized flag, the
 * authenticated flag, the mapper and the selected card info, so the next initialize builds them
 * again.
 */
package com.telvotec.card.operation;

import com.telvotec.card.channel.CardChannel;
import com.telvotec.card.model.ByteHolder;
import com.telvotec.card.model.FlagHolder;
import com.telvotec.card.model.param.CardInfo;
import com.telvotec.card.model.param.EmptyResult;
import com.telvotec.card.model.param.FileId;
import com.telvotec.card.model.param.HashAlgorithm;
import com.telvotec.card.model.param.KeyAlgorithm;
import com.telvotec.card.model.param.KeyUsage;
import com.telvotec.card.model.param.PaddingType;
import com.telvotec.card.model.param.RecordList;
import com.telvotec.card.model.param.Role;
import com.telvotec.card.model.param.StatusResult;
import com.telvotec.card.util.ByteUtils;
import java.util.ArrayList;
import java.util.Arrays;

public final class CryptoSession
{
   public ArrayList entries;
   /**
    * Channel used by open, initialize and close; checkTransport rejects a null value before any of
    * them touches it.
    */
   protected CardChannel transport = null;
   /**
    * Holds the last status and performs file reads, PIN checks, signing and key generation.
    * setStatus writes into it, so every status helper needs it to be non-null.
    */
   protected CardOperation resultHolder = null;
   /**
    * Set by initialize once the slot table is usable or a tolerated failure was seen, and cleared
    * by close. While it is set, initialize only reports the cached authenticated flag.
    */
   private boolean initialized = false;
   private boolean authenticated = false;
   /**
    * File mapper chosen by initialize. Its position field holds the slot count, with -1 meaning
    * not yet read, and its key fields give the files that loadKeyInfo and initialize read.
    */
   private Reader cardFile = null;
   /**
    * Card info captured on the first successful readCardInfo and kept until close or a failed
    * read, so a later initialize does not replace it.
    */
   private CardInfo selectedFile = null;
   /**
    * Queue that close inspects. When it is non-empty, close makes up to five passes before
    * releasing the channel.
    */
   private ArrayList pendingCommands = new ArrayList();

   /**
    * Returns the index of the first slot in the slot mask whose payload matches keyValue, or -1
    * when the key value is null, has a length outside 1 to 40, or matches no slot. Callers pass
    * the result to checkReturnCode, which turns -1 into an error status.
    */
   private int findKeyIndex(byte[] keyValue, Block keyBlock)
   {
      int result = -1;

      if (0L == checkNotNull(keyValue) && 0L == checkBlockLength(keyValue.length))
      {
         // Only slots whose bit is set in the slot mask are scanned, and the first match wins.
         for (int i = 0; i < cardFile.position; i++)
         {
            if (!inSlotMask(keyBlock.trailer.value, i))
               continue;
            // A 40-byte key matches when the payload's first 40 bytes equal it, even if the
            // payload is longer. A shorter key, for example 20 bytes, matches only a payload of
            // exactly 20 bytes with equal content.
            if (keyValue.length == 40 && ByteUtils.prefixMatches(keyValue, keyBlock.slots[i].payload, 40) || keyValue.length == keyBlock.slots[i].payload.length && ByteUtils.prefixMatches(keyValue, keyBlock.slots[i].payload, keyValue.length))
               return i;
         }

         result = -1;
      }

      return result;
   }

   /**
    * Whether slot i's bit is set in the slot mask. Slot i is tested against 2 to the power i, so
    * slot 3 is tested against 8. Both values are taken through byte 0 of ByteUtils.intToBytes.
    */
   private static boolean inSlotMask(int mask, int i)
   {
      return (byte)(ByteUtils.intToBytes(mask)[0] & ByteUtils.intToBytes((int) Math.pow(2, i))[0]) != 0;
   }

   /**
    * Accepts lengths from 1 to 40. For example 40 passes, while 0 and 41 both set the length error
    * status.
    */
   private long checkBlockLength(int length)
   {
      if (0 == length || length > 40)
      {
         setStatus(3759210502L);
         return resultHolder.lastStatus;
      }
      else
      {
         setStatus(0L);
         return resultHolder.lastStatus;
      }
   } /* checkBlockLength */

   /**
    * Fills the given block from three card files. It reads a 24-byte header from the primary key
    * file, then a 2-byte slot mask from the secondary key file, then 60 bytes per slot from the
    * tertiary key file. Only slots set in the mask are loaded; the others are reset, and counter
    * records how many were loaded. It needs a holder and a mapper whose position is already set by
    * initialize.
    */
   private long loadKeyInfo(Block uninitializedKeyBlock)
   {
      long position = 0L;
      int alg_value = 0;
      ArrayList kp_empty = new ArrayList();
      ArrayList kd_empty = new ArrayList();
      ArrayList ABcounter = new ArrayList();

      if (0L != checkResultHolder())
         return 3759210499L;
      else if (0L != checkCardFile())
         return resultHolder.lastStatus;
      else
      {
         // If the first read returns 0 it succeeded. A non-zero result whose low byte is -122
         // triggers a second read with length 0, and the code continues only if that returns 0.
         // Any other non-zero result returns the holder's status.
         position = resultHolder.readFile(cardFile.primaryKey.count, 24, kp_empty);
         if (0 == position || (byte)(0xffffL & position) != -122 || 0L == (position = resultHolder.readFile(cardFile.primaryKey.count, 0, kp_empty)))
         {
            if (0L != position)
               return resultHolder.lastStatus;
            else
            {
               // all 24 header bytes have to be present
               for (int index = 0; index < 24; index++)
                  ((Byte) kp_empty.get(index)).byteValue();

               position = resultHolder.readFile(cardFile.secondaryKey.count, 2, kd_empty);
               if (0 == position || (byte)(0xffffL & position) != -122 || 0L == (position = resultHolder.readFile(cardFile.secondaryKey.count, 0, kd_empty)))
               {
                  if (0L != position)
                     return resultHolder.lastStatus;
                  else
                  {
                     int index7 = 0;

                     // The two mask bytes are joined big-endian into a 16-bit value. For example,
                     // bytes 0x00 and 0x05 give mask 5, so slots 0 and 2 are loaded and counter
                     // ends at 2.
                     alg_value = ((Byte) kd_empty.get(index7++)).byteValue() << 8 | (((Byte) kd_empty.get(index7++)).byteValue() & 0xff);
                     uninitializedKeyBlock.trailer.value = (short)alg_value;
                     // The read length scales with the slot count from initialize. For example, 8
                     // slots read 480 bytes.
                     position = resultHolder.readFile(cardFile.tertiaryKey.count, cardFile.position * 60, ABcounter);
                     if (0 == position || (byte)(0xffffL & position) != -122 || 0L == (position = resultHolder.readFile(cardFile.tertiaryKey.count, 0, ABcounter)))
                     {
                        if (0L != position)
                           return resultHolder.lastStatus;
                        else
                        {
                           int k = 0;

                           int i = 0;

                           // a slot is loaded only when its bit is set in the slot mask
                           do
                              if (i < cardFile.position)
                              {
                                 if (inSlotMask(uninitializedKeyBlock.trailer.value, i))
                                 {
                                    // Each slot's 60-byte record starts at i times 60, matching
                                    // the total read length requested above.
                                    uninitializedKeyBlock.slots[i].load(ABcounter, i * 60);
                                    k++;
                                 }
                                 else
                                    uninitializedKeyBlock.slots[i].reset();

                                 i++;

                              }
                              else
                              {
                                 uninitializedKeyBlock.counter = k;
                                 break;
                              }
                           while (true);

                           setStatus(0L);
                           return resultHolder.lastStatus;
                        }
                     }
                     else
                        return resultHolder.lastStatus;
                  }
               }
               else
                  return resultHolder.lastStatus;
            }
         }
         else
            return resultHolder.lastStatus;
      }
   }

   /**
    * Accepts only the usages mapped to 1 or 2, which are TEID_KEYEX and TEID_SIGN. Null and every
    * other usage set the same unsupported-operation status.
    */
   private long checkOperation(KeyUsage requestedKeyUsage)
   {
      if (null == requestedKeyUsage)
      {
         setStatus(3759210513L);
         return resultHolder.lastStatus;
      }
      else
         switch (getOperationMapping()[requestedKeyUsage.ordinal()])
         {
            // Usages with no entry in the mapping table keep the array's default 0 and so reach
            // the default branch.
            case 1:
            case 2:
            {
               break;
            }
            default:
            {
               setStatus(3759210513L);
               return resultHolder.lastStatus;
            }
         }


      setStatus(0L);
      return resultHolder.lastStatus;
   }

   /**
    * Sets status 0 for a non-null argument and the null-argument code otherwise, then returns that
    * status so callers can chain checks.
    */
   private long checkNotNull(Object checkedPointer)
   {
      if (null == checkedPointer)
      {
         setStatus(3759210501L);
         return resultHolder.lastStatus;
      }
      else
      {
         setStatus(0L);
         return resultHolder.lastStatus;
      }
   } /* checkNotNull */

   /**
    * Fills outBuffer with 16 challenge bytes from the holder. getChallenge is called twice into
    * the same list, and the first 16 entries are then appended to outBuffer.
    */
   private long readRandomBytes(ArrayList outBuffer)
   {
      if (0L != checkResultHolder())
      {
         return 3759210499L;
      }
      else if (null == outBuffer)
      {
         setStatus(3759210501L);
         return resultHolder.lastStatus;
      }
      else
      {
         ArrayList les = new ArrayList();


         int tries = 2;

         // The post-decrement runs the body exactly twice. A non-zero result from either call
         // returns the holder's status at once.
         while (tries-- != 0)
         {
            if (0L != resultHolder.getChallenge(les))
               return resultHolder.lastStatus;
         }


         // The list filled by getChallenge must hold at least 16 entries here, or get throws
         // IndexOutOfBoundsException.
         for (int i = 0; i < 16; ++i)
            outBuffer.add((Byte) les.get(i));


         setStatus(0L);
         return resultHolder.lastStatus;
      }
   }

   /**
    * Builds a block of exactly blockLength bytes: 0x00, a type byte (1 or 2), filler bytes of -1,
    * 0x00, then the data. Both padding types use the same filler and differ only in the second
    * byte. The result is appended to paddedData and the list is not cleared first.
    */
   private long padData(byte[] dataIn, int blockLength, PaddingType paddingType, ArrayList paddedData)
   {
      byte[] buf = new byte[blockLength];

      if (paddingType != PaddingType.TEID_PADDING_TYPE_1 && paddingType != PaddingType.TEID_PADDING_TYPE_2)
      {
         setStatus(3759210547L);
         return resultHolder.lastStatus;
      }
      else if (null == dataIn)
      {
         setStatus(3759210548L);
         return resultHolder.lastStatus;
      }
      else
      {
         int dl = dataIn.length;


         // Data may be at most blockLength minus 11 bytes, which keeps at least eight filler
         // bytes. With a 128-byte block, 117 bytes pass and 118 bytes fail.
         if (dl > blockLength - 11)
         {
            setStatus(3759210548L);
            return resultHolder.lastStatus;
         }


         Arrays.fill(buf, (byte) 0);

         // The filler length is what remains after the three fixed bytes and the data. For
         // example, a 128-byte block with 100 data bytes gets 25 filler bytes, and 3 + 25 + 100 =
         // 128.
         int len = blockLength - dl - 3;


         ArrayList pad = new ArrayList();

         while (len-- != 0)
            pad.add(Byte.valueOf((byte) -1));


         paddedData.add(Byte.valueOf((byte) 0));

         if (paddingType == PaddingType.TEID_PADDING_TYPE_1)
            paddedData.add(Byte.valueOf((byte) 1));
         else
            paddedData.add(Byte.valueOf((byte) 2));

         paddedData.addAll(pad);
         paddedData.add(Byte.valueOf((byte) 0));
         paddedData.addAll(ByteUtils.bytesToList(dataIn));
         return 0L;
      }
   }

   /**
    * Dereferences resultHolder, so it may only be reached after the holder has been checked to be
    * non-null.
    */
   private void setStatus(long status)
   {
      resultHolder.lastStatus = status;
   } /* setStatus */

   /**
    * Maps the -1 "no slot" result of findKeyIndex to an error status. Any other value, including
    * 0, counts as success.
    */
   private long checkReturnCode(long returnCode)
   {
      if (-1L == returnCode)
      {
         setStatus(3759210515L);
         return resultHolder.lastStatus;
      }
      else
      {
         setStatus(0L);
         return resultHolder.lastStatus;
      }
   } /* checkReturnCode */

   private long checkTransport()
   {
      if (null == transport)
      {
         setStatus(3759210499L);
         return resultHolder.lastStatus;
      }
      else
      {
         setStatus(0L);
         return resultHolder.lastStatus;
      }
   } /* checkTransport */

   /**
    * Unlike the other checks, this cannot record a status when the holder is null, because there
    * is nowhere to store it. It returns the code directly, and callers return that same constant.
    */
   private long checkResultHolder()
   {
      if (null == resultHolder)
      {
         return 3759210499L;
      }
      else
      {
         setStatus(0L);
         return resultHolder.lastStatus;
      }
   } /* checkResultHolder */

   /**
    * Fails with the no-mapper status until initialize has chosen a file mapper, and again after
    * close clears it.
    */
   private long checkCardFile()
   {
      if (null == cardFile)
      {
         setStatus(3759210533L);
         return resultHolder.lastStatus;
      }
      else
      {
         setStatus(0L);
         return resultHolder.lastStatus;
      }
   } /* checkCardFile */

   /**
    * Lazily builds a table from KeyAlgorithm ordinals to the case numbers used in encryptData's
    * switch. Unlisted algorithms stay 0 and reach the default case.
    */
   private static int[] getAlgMapping()
   {
      int[] mapping = algMapping;
      if (null == mapping)
      {
         mapping = new int[KeyAlgorithm.values().length];
         // Each assignment is guarded separately, so an enum constant missing at run time only
         // leaves its own entry at 0 instead of failing the whole table.
         try
         {
            mapping[KeyAlgorithm.TEID_ALG_RSA1024.ordinal()] = 1;
         }
         catch (NoSuchFieldError noSuchFieldError)
         {
         }
         try
         {
            mapping[KeyAlgorithm.TEID_ALG_RSA1280.ordinal()] = 2;
         }
         catch (NoSuchFieldError localNoSuchFieldError1)
         {
         }
         try
         {
            mapping[KeyAlgorithm.TEID_ALG_RSA2048.ordinal()] = 3;
         }
         catch (NoSuchFieldError localNoSuchFieldError2)
         {
         }
         try
         {
            mapping[KeyAlgorithm.TEID_ALG_SM2_1.ordinal()] = 4;
         }
         catch (NoSuchFieldError localNoSuchFieldError3)
         {
         }
         try
         {
            mapping[KeyAlgorithm.TEID_ALG_SM2_2.ordinal()] = 5;
         }
         catch (NoSuchFieldError localNoSuchFieldError4)
         {
         }
         try
         {
            mapping[KeyAlgorithm.TEID_ALG_SM2_3.ordinal()] = 6;
         }
         catch (NoSuchFieldError localNoSuchFieldError5)
         {
         }
         algMapping = mapping;
      }
      return mapping;
   }

   /**
    * Same lazy pattern as getAlgMapping, used by checkOperation. Only two usages receive non-zero
    * entries.
    */
   private static int[] getOperationMapping()
   {
      int[] mapping = operationMapping;
      if (null == mapping)
      {
         mapping = new int[KeyUsage.values().length];
         try
         {
            mapping[KeyUsage.TEID_KEYEX.ordinal()] = 1;
         }
         catch (NoSuchFieldError noSuchFieldError)
         {
         }
         try
         {
            mapping[KeyUsage.TEID_SIGN.ordinal()] = 2;
         }
         catch (NoSuchFieldError localNoSuchFieldError1)
         {
         }
         operationMapping = mapping;
      }
      return mapping;
   }

   /**
    * ADMIN maps to 2 and USER to 1. readCertificate accepts only case 1, so ADMIN is rejected
    * along with unmapped roles.
    */
   private static int[] getRoleMapping()
   {
      int[] mapping = roleMapping;
      if (null == mapping)
      {
         mapping = new int[Role.values().length];
         try
         {
            mapping[Role.TEID_ROLE_ADMIN.ordinal()] = 2;
         }
         catch (NoSuchFieldError noSuchFieldError)
         {
         }
         try
         {
            mapping[Role.TEID_ROLE_USER.ordinal()] = 1;
         }
         catch (NoSuchFieldError localNoSuchFieldError1)
         {
         }
         roleMapping = mapping;
      }
      return mapping;
   }

   /**
    * Checks the transport and queries it. A failure is reported only when both getStatus and
    * getFlags return non-zero, and then the flags value becomes the status. An exception from the
    * channel is printed and mapped to a fixed status.
    */
   public final long open()
   {
      if (0L != checkTransport())
         return resultHolder.lastStatus;
      else
      {
         long cardFlags = 0L;

         try
         {
            // getFlags is consulted only when getStatus returns non-zero, because the &&
            // short-circuits on a 0 status.
            if (0L != (cardFlags = transport.getStatus())
               && 0L != (cardFlags = transport.getFlags()))
            {
               setStatus(cardFlags);
               return resultHolder.lastStatus;
            }
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
            setStatus(3759210522L);
            return resultHolder.lastStatus;
         }


         // Success returns 0 directly. The holder already holds 0, set by checkTransport.
         return 0L;
      }
   } /* open */

   /**
    * Requires a non-null output holder and a successful writeFiles call first, then delegates to
    * the holder's signData with the fixed value 12288. Any non-zero result is stored and returned.
    */
   public final long signData(HashAlgorithm alg, ArrayList dataIn, ByteHolder signedData)
   {
      if (0L != checkResultHolder())
         return 3759210499L;
      else if (0L != checkNotNull(signedData))
         return resultHolder.lastStatus;
      else if (0L != resultHolder.writeFiles())
         return resultHolder.lastStatus;
      else
      {
         long signature = resultHolder.signData(alg, 12288, dataIn, signedData);
         if (0L != signature)
         {
            setStatus(signature);
            return resultHolder.lastStatus;
         }
         else
         {
            setStatus(0L);
            return resultHolder.lastStatus;
         }
      }
   } /* signData */

   /**
    * Runs personalize, requires a non-empty PIN and the USER role, then calls verifyPin. On
    * failure, retries receives either the failed flag or the error code from verifyPin, never
    * both. On success, 16 challenge bytes are read into a local list.
    */
   public final long readCertificate(Role role, String pin, StatusResult retries)
   {
      StatusResult users = new StatusResult();
      ArrayList roles = new ArrayList();

      if (0L != checkResultHolder())
         return 3759210499L;
      else if (0L != resultHolder.personalize())
         return resultHolder.lastStatus;
      else
      {
         // Resets the caller's result before any check, so retries must be non-null once the
         // holder is present, and it reads as clean on early returns.
         retries.errorCode = 0;
         retries.failed = false;
         long state = 0L;

         // A null or zero-length PIN fails with the null-argument status, without a separate code.
         if (null == pin || 0 == pin.length())
         {
            setStatus(3759210501L);
            state = resultHolder.lastStatus;
         }
         else
         {
            setStatus(0L);
            state = resultHolder.lastStatus;
         }


         if (0L != state)
            return resultHolder.lastStatus;
         else
         {
            if (null == role)
            {
               setStatus(3759210508L);
               state = resultHolder.lastStatus;
            }
            else
               switch (getRoleMapping()[role.ordinal()])
               {
                  case 1:
                  {
                     setStatus(0L);
                     state = resultHolder.lastStatus;
                     break;
                  }
                  default:
                  {
                     setStatus(3759210508L);
                     state = resultHolder.lastStatus;
                  }
               }


            if (0L != state)
               return resultHolder.lastStatus;
            else
            {
               String _pin = pin;

               if (0L != (state = resultHolder.verifyPin(_pin, users)))
               {
                  // When failed is set, errorCode in retries keeps the 0 written above.
                  if (users.failed)
                  {
                     retries.failed = users.failed;
                  }
                  else
                  {
                     retries.errorCode = users.errorCode;
                  }


                  setStatus(state);
                  return resultHolder.lastStatus;
               }
               else
               {
                  // the result of this read does not affect the returned status
                  readRandomBytes(roles);

                  setStatus(0L);
                  return resultHolder.lastStatus;
               }
            }
         }
      }
   } /* readCertificate */

   /**
    * Maps keyId to a file through the mapper and reads outBuffer.limit bytes into outBuffer.items.
    * The read uses the same length-0 retry as loadKeyInfo. A key id that decodes to 0 is reported
    * as not found.
    */
   public final long importKey(FileId keyId, RecordList outBuffer)
   {
      if (0L != checkResultHolder())
         return 3759210499L;
      else if (null == keyId)
      {
         setStatus(3759210501L);
         return resultHolder.lastStatus;
      }
      else if (null == outBuffer)
      {
         setStatus(3759210501L);
         return resultHolder.lastStatus;
      }
      else if (0L != checkCardFile())
         return resultHolder.lastStatus;
      else
      {
         int offsetInFile = 0;

         // decode returning 0 means the id has no file on this card, so 0 is never used as a file
         // reference here.
         if (0 == (offsetInFile = cardFile.decode(keyId)))
         {
            setStatus(3759210509L);
            return resultHolder.lastStatus;
         }
         else if (0L != resultHolder.writeFiles())
            return resultHolder.lastStatus;
         else
         {
            int limits = 0;

            limits = outBuffer.limit;

            long ka = resultHolder.readFile(offsetInFile, limits, outBuffer.items);
            if (0 == ka || (byte)(0xffffL & ka) != -122 || 0L == (ka = resultHolder.readFile(offsetInFile, 0, outBuffer.items)))
            {
               if (0L != ka)
                  return resultHolder.lastStatus;
               else
               {
                  setStatus(0L);
                  return resultHolder.lastStatus;
               }
            }
            else
               return resultHolder.lastStatus;

         }
      }
   }

   /**
    * On the first call, it runs writeFiles, reads the card info, picks a file mapper when the info
    * length is 257 or 769, and reads the one-byte slot count if the mapper does not have it yet.
    * It then decides the authenticated flag from the final status. Later calls only report the
    * cached flag until close.
    */
   public final long initialize(FlagHolder status)
   {
      int offsetInFile = 0;

      if (0L != checkTransport())
         return resultHolder.lastStatus;
      else if (0L != checkNotNull(status))
         return resultHolder.lastStatus;
      else if (initialized)
      {
         // Returns whatever status the holder currently holds, not a fresh one.
         status.flag = authenticated;
         return resultHolder.lastStatus;
      }
      else
      {
         setStatus(0L);

         long ABcounter = 0L;

         if (0L == resultHolder.writeFiles())
         {
            CardInfo info = new CardInfo();

            if (0L != checkResultHolder())
            {
               ABcounter = resultHolder.lastStatus;
            }
            else if (0L != resultHolder.readCardInfo(info))
            {
               selectedFile = null;
               ABcounter = resultHolder.lastStatus;
            }
            else
            {
               // Keeps card info captured by an earlier session step, so only the first successful
               // read sets selectedFile.
               if (null == selectedFile)
                  selectedFile = info;


               setStatus(0L);
               ABcounter = resultHolder.lastStatus;
            }


            if (0L == ABcounter && null != selectedFile)
            {
               boolean supported = false;

               // Only info lengths 257 and 769 create a TeidFileMapper. Any other length leaves
               // cardFile unchanged and skips the slot-count read.
               switch (selectedFile.length)
               {
                  case 257:
                  case 769:
                     cardFile = new TeidFileMapper();
                     supported = true;
               }


               if (supported)
               {
                  ArrayList pos = new ArrayList();

                  if (0L != checkResultHolder())
                  {
                     ABcounter = resultHolder.lastStatus;
                  }
                  else if (0L != checkCardFile())
                  {
                     ABcounter = resultHolder.lastStatus;
                  }
                  else if (-1 != cardFile.position)
                  {
                     setStatus(0L);
                     ABcounter = resultHolder.lastStatus;
                  }
                  else
                  {
                     // A position of -1 means the slot count is still unknown, so one byte is read
                     // from the quaternary key file.
                     offsetInFile = cardFile.quaternaryKey.count;

                     if (0 == (ABcounter = resultHolder.readFile(offsetInFile, 1, pos))
                        || (byte)(0xffffL & ABcounter) != -122
                        || 0L == (ABcounter = resultHolder.readFile(offsetInFile, 0, pos)))
                     {
                        if (0L != ABcounter)
                        {
                           ABcounter = resultHolder.lastStatus;
                        }
                        else if (pos.size() <= 0)
                        {
                           setStatus(3759210497L);
                           ABcounter = resultHolder.lastStatus;
                        }
                        else
                        {
                           // The byte is stored as a signed value, so a stored byte of 0x08 yields
                           // 8 slots for the loops in loadKeyInfo and findKeyIndex.
                           cardFile.position = ((Byte) pos.get(0)).byteValue();

                           setStatus(0L);
                           ABcounter = resultHolder.lastStatus;
                        }
                     }
                     else
                        ABcounter = resultHolder.lastStatus;
                  }
               }
            }
         }

         // Every branch above has left its result in the holder, so the decision below uses the
         // holder's status rather than the local value.
         ABcounter = resultHolder.lastStatus;

         // Status 0 marks the session authenticated. If the low 16 bits are 1 or 34, the status is
         // returned without setting initialized, so the next call tries again. Any other failure
         // is turned into a non-authenticated but initialized session with status 0.
         if (0L == ABcounter)
         {
            status.flag = true;
            authenticated = true;
         }
         else if (1L != (0xffffL & ABcounter) && 34L != (0xffffL & ABcounter))
         {
            status.flag = false;
            authenticated = false;
            ABcounter = 0L;
         }
         else
            return ABcounter;


         initialized = true;
         setStatus(ABcounter);
         return resultHolder.lastStatus;
      }
   }

   /**
    * Uses encrypted as a key value to pick a slot, then reads from that slot's file for the usage.
    * It first reads an 8-byte header, takes the total object size from the long-form length in it,
    * then reads that many bytes into decrypted. Only a long-form length is accepted; a short-form
    * header fails.
    */
   public final long decryptData(byte[] encrypted, KeyUsage requestedKeyUsage, ArrayList decrypted)
   {
      int idx = -1;
      int k = 0;
      int slot = -1;
      Block ABBlock = new Block();
      ArrayList ABpage = new ArrayList();

      if (0L != checkResultHolder())
         return 3759210499L;
      else if (0L != checkNotNull(encrypted))
         return resultHolder.lastStatus;
      else if (0L != checkBlockLength(encrypted.length))
         return resultHolder.lastStatus;
      else if (0L != checkOperation(requestedKeyUsage))
         return resultHolder.lastStatus;
      else
      {
         long status = 0L;

         if (0L != (status = resultHolder.writeFiles()))
         {
            return resultHolder.lastStatus;
         }
         else if (0L != (status = loadKeyInfo(ABBlock)))
         {
            return resultHolder.lastStatus;
         }
         else if (0L != checkReturnCode(slot = findKeyIndex(encrypted, ABBlock)))
         {
            return resultHolder.lastStatus;
         }
         else
         {
            short certFileId;

            // TEID_KEYEX uses the slot's seqC file and TEID_SIGN uses seqF. checkOperation has
            // already excluded every other usage.
            if (requestedKeyUsage == KeyUsage.TEID_KEYEX)
               certFileId = ABBlock.slots[slot].seqC;
            else if (requestedKeyUsage == KeyUsage.TEID_SIGN)
               certFileId = ABBlock.slots[slot].seqF;
            else
               certFileId = -1;

            // A zero file id means the slot has no file for this usage.
            if (0 == certFileId)
            {
               setStatus(3759210509L);
               return resultHolder.lastStatus;
            }
            else
            {
               // Eight bytes cover the tag, the length byte and up to six further length bytes.
               // Unlike the other reads, the retry here repeats length 8.
               status = resultHolder.readFile(certFileId, 8, ABpage);
               if (0 == status || (byte)(0xffffL & status) != -122 || 0L == (status = resultHolder.readFile(certFileId, 8, ABpage)))
               {
                  if (0L != status)
                  {
                     return resultHolder.lastStatus;
                  }
                  else
                  {
                     // long-form length: total size is the header bytes plus the encoded length
                     if (0 != (((Byte) ABpage.get(1)).byteValue() & 0x80))
                     {
                        // The low seven bits of byte 1 give the number of length bytes that
                        // follow.
                        k = ((Byte) ABpage.get(1)).byteValue() & 0x7f;
                        if (k < 0)
                           k += 256;

                        if (k <= 8)
                        {
                           // For example, header bytes 0x82, 0x01, 0x2C after the tag give k = 2
                           // and idx = 4 + 300 = 304. That covers the two header bytes, the two
                           // length bytes and the 300-byte body.
                           idx = k + 2;

                           for (int aux = 0; aux < k; aux++)
                           {
                              byte value = ((Byte) ABpage.get(aux + 2)).byteValue();
                              // Length bytes are big-endian, and negative bytes are lifted into 0
                              // to 255 before shifting.
                              idx += (value < 0 ? value + 256 : (int) value) << (k - aux - 1) * 8;
                           }
                        }
                        else
                           idx = 0;
                     }
                     else
                        idx = 0;

                     // idx stays 0 for a short-form length or for more than eight length bytes,
                     // and both are reported with the length error status.
                     if (0 == idx)
                     {
                        setStatus(3759210502L);
                        return resultHolder.lastStatus;
                     }
                     else
                     {
                        status = resultHolder.readFile(certFileId, idx, decrypted);
                        if (0 == status || (byte)(0xffffL & status) != -122 || 0L == (status = resultHolder.readFile(certFileId, 0, decrypted)))
                        {
                           if (0L != status)
                              return resultHolder.lastStatus;
                           else
                           {
                              setStatus(0L);
                              return resultHolder.lastStatus;
                           }
                        }
                        else
                           return resultHolder.lastStatus;
                     }
                  }
               }
               else
                  return resultHolder.lastStatus;
            }
         }
      }
   } /* decryptData */

   /**
    * Picks a slot whose payload matches keyData, takes that slot's key file id and algorithm for
    * the usage, and rejects SM2 variants used with the wrong usage. RSA input shorter than the
    * modulus length is padded. The data then goes through the holder's generateKeyPair, and its
    * output is appended to encryptedData.
    */
   public final long encryptData(byte[] keyData,
                                 KeyUsage requestedKeyUsage,
                                 ArrayList payloadData,
                                 ArrayList encryptedData)
   {
      int slot = -1;
      KeyAlgorithm red = KeyAlgorithm.TEID_ALG_RSA1024;
      KeyAlgorithm green = KeyAlgorithm.TEID_ALG_RSA1024;
      Block ABBlock = new Block();
      ArrayList paddedData = new ArrayList();
      ArrayList ge = new ArrayList();

      if (0L != checkResultHolder())
         return 3759210499L;
      else if (0L != checkNotNull(payloadData))
         return resultHolder.lastStatus;
      else if (0L != checkNotNull(encryptedData))
         return resultHolder.lastStatus;
      else if (0L != checkNotNull(keyData))
         return resultHolder.lastStatus;
      else if (0L != checkBlockLength(keyData.length))
         return resultHolder.lastStatus;
      else if (0L != checkOperation(requestedKeyUsage))
         return resultHolder.lastStatus;
      else
      {
         long status = 0L;
         short keyId = 0;
         int capacity = 0;

         if (0L != (status = resultHolder.writeFiles()))
         {
            return resultHolder.lastStatus;
         }
         else if (0L != (status = loadKeyInfo(ABBlock)))
         {
            return resultHolder.lastStatus;
         }
         else if (0L != checkReturnCode(slot = findKeyIndex(keyData, ABBlock)))
         {
            return resultHolder.lastStatus;
         }
         else
         {
            // TEID_KEYEX uses seqB with algorithmA, and TEID_SIGN uses seqE with algorithmB.
            if (requestedKeyUsage == KeyUsage.TEID_KEYEX)
            {
               keyId = ABBlock.slots[slot].seqB;
               red = ABBlock.slots[slot].algorithmA;
            }
            else if (requestedKeyUsage == KeyUsage.TEID_SIGN)
            {
               keyId = ABBlock.slots[slot].seqE;
               red = ABBlock.slots[slot].algorithmB;
            }


            if (null == red)
            {
               setStatus(3759210513L);
               return resultHolder.lastStatus;
            }
            else
            {
               // SM2_1 is allowed only for TEID_SIGN and SM2_2 only for TEID_KEYEX. Other
               // algorithms pass this check.
               status = (red == KeyAlgorithm.TEID_ALG_SM2_1 && requestedKeyUsage != KeyUsage.TEID_SIGN) || (red == KeyAlgorithm.TEID_ALG_SM2_2 && requestedKeyUsage != KeyUsage.TEID_KEYEX)
                  ? 3759210534L
                  : 0L;

               if (0L != status)
               {
                  setStatus(status);
                  return resultHolder.lastStatus;
               }
               else
               {
                  setStatus(0L);

                  // RSA1024, RSA1280 and RSA2048 map to 128, 160 and 256 bytes. SM2_1 and SM2_2
                  // map to 64. SM2_3 and unmapped algorithms map to 0.
                  switch (getAlgMapping()[red.ordinal()])
                  {
                     case 1:
                     {
                        capacity = 128;
                        break;
                     }
                     case 2:
                     {
                        capacity = 160;
                        break;
                     }
                     case 3:
                     {
                        capacity = 256;
                        break;
                     }
                     case 4:
                     case 5:
                     {
                        capacity = 64;
                        break;
                     }
                     default:
                     {
                        capacity = 0;
                        break;
                     }
                  }

                  byte[] edata = null;

                  // short RSA input is padded to the modulus length
                  if (!(red != KeyAlgorithm.TEID_ALG_RSA1024 && red != KeyAlgorithm.TEID_ALG_RSA1280 && red != KeyAlgorithm.TEID_ALG_RSA2048)
                     && payloadData.size() < capacity)
                  {
                     // padData needs the payload to be at most capacity minus 11 bytes. For
                     // RSA1024, a 117-byte payload is padded to 128 bytes, while 118 to 127 bytes
                     // fail with the padding error.
                     if (0L != (status = padData(ByteUtils.byteListToArray(payloadData),
                        capacity,
                        PaddingType.TEID_PADDING_TYPE_1,
                        paddedData)))
                     {
                        setStatus(status);
                        return resultHolder.lastStatus;
                     }

                     edata = ByteUtils.byteListToArray(paddedData);
                  }
                  else
                  {
                     edata = ByteUtils.byteListToArray(payloadData);
                  }


                  // The holder receives the algorithm, the slot's key file id and the padded or
                  // raw data, and writes its output into ge.
                  if (0 == (status = resultHolder.generateKeyPair(red,
                     keyId,
                     ByteUtils.bytesToList(edata),
                     ge)))
                  {
                     if (red != KeyAlgorithm.TEID_ALG_RSA1024 && red != KeyAlgorithm.TEID_ALG_RSA1280)
                        green = KeyAlgorithm.TEID_ALG_RSA2048;

                     // Output bytes are appended after anything already in encryptedData.
                     edata = ByteUtils.byteListToArray(ge);

                     for (int pos = 0; pos < edata.length; pos++)
                        encryptedData.add(Byte.valueOf(edata[pos]));


                     setStatus(0L);
                     return resultHolder.lastStatus;
                  }
                  else
                     return resultHolder.lastStatus;
               }
            }
         }
      }
   } /* encryptData */

   /**
    * Loads the slot table and copies the first 40 payload bytes of slots 0 to 7 into keyValues. It
    * starts with checkNotNull, which needs a non-null holder.
    */
   public final long readKeys(byte[][] keyValues)
   {
      Block ABBlock = new Block();

      if (0L != checkNotNull(keyValues))
         return resultHolder.lastStatus;
      else
      {
         long status = 0L;

         if (0L != (status = resultHolder.writeFiles()))
            return resultHolder.lastStatus;
         else
         {
            if (0L == (status = loadKeyInfo(ABBlock)))
            {
               // The copy covers eight rows of 40 bytes no matter what the slot mask or the card's
               // slot count says, so reset slots are copied as they stand.
               for (int i_counter = 0; i_counter < 8; i_counter++)
               {
                  for (int i = 0; i < 40; i++)
                  {
                     try
                     {
                        keyValues[i_counter][i] = ABBlock.slots[i_counter].payload[i];
                     }
                     catch (ArrayIndexOutOfBoundsException ex)
                     {
                        // A short row, fewer than eight rows, or a payload shorter than 40 bytes
                        // stops the copy here. Rows already written keep their bytes.
                        setStatus(3759210524L);
                        return resultHolder.lastStatus;
                     }

                  }
               }

               setStatus(0L);
               return resultHolder.lastStatus;
            }
            else
               return resultHolder.lastStatus;
         }
      }
   } /* readKeys */

   /**
    * Clears the session flags before any check, so even a failed close forces a full initialize
    * next time. It makes up to five passes while commands are queued, then calls getCapabilities
    * and finally drops the mapper and the card info.
    */
   public final long close()
   {

      authenticated = false;
      initialized = false;

      if (0L != checkTransport())
         return resultHolder.lastStatus;
      else
      {
         if (0 != pendingCommands.size())
         {
            long status = 0L;
            int intent = 0;

            // The passes run only when getStatus returns 0 or, failing that, getFlags returns 0,
            // which is the opposite of the test in open.
            if (0L == (status = transport.getStatus())
               || 0L == (status = transport.getFlags()))
            {
               do
               {
                  // Passes stop after five or when the queue is empty. With a holder present, each
                  // pass sets the holder's status to a fixed code, and the success status at the
                  // end overwrites it.
                  if (intent < 5 && pendingCommands.size() != 0)
                  {
                     pendingCommands.get(0);
                     new EmptyResult();

                     if (0L == checkResultHolder())
                     {
                        setStatus(3759210506L);
                     }


                     ++intent;

                  }
                  else
                     break;
               }
               while (true);
            }

         }

         try
         {
            long cardFlags = 0L;

            // A non-zero result returns before cardFile and selectedFile are cleared, so they stay
            // set. Exceptions are printed and do not stop the close.
            if (0L != (cardFlags = transport.getCapabilities()))
            {
               setStatus(cardFlags);
               return resultHolder.lastStatus;
            }
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }

         cardFile = null;
         selectedFile = null;

         setStatus(0L);
         return resultHolder.lastStatus;
      }
   } /* close */

   /**
    * Lazily filled ordinal tables shared by all sessions. They are built on first use by the
    * getters above, and null means not built yet.
    */
   private static int[] algMapping = null;
   private static int[] operationMapping = null;
   private static int[] roleMapping = null;
}
