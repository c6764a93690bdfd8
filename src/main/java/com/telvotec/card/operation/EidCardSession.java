/*
 * Wraps a CryptoSession behind long status codes, where 0 means success. open builds a
 * ParserDispatcher over a CardChannel and takes its CryptoSession, and close drops both. Every
 * card operation first runs ensureReady, which checks that both fields are set and asks the
 * channel to initialize. It then checks its arguments and forwards to one channel method,
 * returning that method's code. readCardInfo also parses the certificate the channel returns and
 * copies name values into a ReaderInfo.
 */
package com.telvotec.card.operation;

import android.text.format.DateFormat;

import com.telvotec.card.channel.CardChannel;
import com.telvotec.card.model.FlagHolder;
import com.telvotec.card.model.ByteHolder;
import com.telvotec.card.model.ReaderInfo;
import com.telvotec.card.model.param.FileId;
import com.telvotec.card.model.param.HashAlgorithm;
import com.telvotec.card.model.param.KeyUsage;
import com.telvotec.card.model.param.RecordList;
import com.telvotec.card.model.param.Role;
import com.telvotec.card.model.param.StatusResult;
import com.telvotec.card.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import java.security.cert.X509Certificate;

public final class EidCardSession
{
  /**
   * open sets this field and loader, and close clears both; readyStatus counts the session as open
   * only when both are non-null.
   */
  private CryptoSession channel = null;
  private ParserDispatcher loader = null;
  
  /**
   * Returns the text after the last '=' of one trimmed name component, so " CN=Alpha" gives
   * "Alpha" and "O=a=b" gives "b". A bare "=" splits to an empty array and yields null.
   */
  private static String lastRdnValue(String rdn)
  {
    String[] parts = rdn.trim().split("=");
    if ((parts != null) && (parts.length > 0)) {
      return parts[(parts.length - 1)];
    }
    return null;
  }
  
  /**
   * Parses with the default X.509 provider ("BC" is absent on a plain JVM and refused on newer
   * Android) into a java.security certificate (javax.security.cert can no longer parse on
   * Java 17). Any failure yields null. The serial is lowercase hex without leading zeros.
   * "sigAlgParams" is present only when the certificate has parameters.
   */
  private static HashMap parseCertificate(byte[] encoded)
  {
    HashMap info = null;
    try
    {
      ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
      X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(stream);
      info = new HashMap();
      String version = Integer.valueOf(certificate.getVersion()).toString();
      String issuerDn = certificate.getIssuerDN().toString();
      Date date = certificate.getNotAfter();
      String afterPeriod = DateFormat.format("yyyy-MM-dd HH:mm:ss E", date).toString();
      date = certificate.getNotBefore();
      String startPeriod = DateFormat.format("yyyy-MM-dd HH:mm:ss E", date).toString();
      String serialNumber = certificate.getSerialNumber().toString(16);
      String sigAlgName = certificate.getSigAlgName();
      String sigAlgOid = certificate.getSigAlgOID();
      byte[] sigAlgParams = certificate.getSigAlgParams();
      String subjectDn = certificate.getSubjectDN().getName();
      info.put("version", version);
      info.put("issuerDN", issuerDn);
      info.put("afterPeriod", afterPeriod);
      info.put("startPeriod", startPeriod);
      info.put("serialNumber", serialNumber);
      info.put("sigAlgName", sigAlgName);
      info.put("sigAlgOID", sigAlgOid);
      if (sigAlgParams != null)
      {
        afterPeriod = ByteUtils.toHexString(sigAlgParams, sigAlgParams.length);
        info.put("sigAlgParams", afterPeriod);
      }
      info.put("subjectDN", subjectDn);
      return info;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  /**
   * Any operation before open, or after close, reports 3759276053.
   */
  private long readyStatus()
  {
    if ((this.channel != null) && (this.loader != null)) {
      return 0L;
    }
    return 3759276053L;
  }
  
  /**
   * Calls channel.initialize on every check and turns a false flag into 3759276096. A nonzero
   * status from initialize is passed back unchanged.
   */
  private long ensureReady()
  {
    long status = readyStatus();
    FlagHolder flagHolder;
    if (0L == status)
    {
      flagHolder = new FlagHolder();
      status = this.channel.initialize(flagHolder);
      if (0L == status)
      {
        boolean ready = flagHolder.flag;
        status = ready ? 0L : 3759276096L;
      }
    }
    return status;
  }
  
  /**
   * The value returned by channel.close is dropped and 0 is reported. After the fields are
   * cleared, the other methods return the not-open code until open runs again.
   */
  public final long close()
  {
    long status = readyStatus();
    if (0L == status)
    {
      this.channel.close();
      this.channel = null;
      this.loader = null;
      status = 0L;
    }
    return status;
  }
  
  /**
   * A null channel gives 3759276037. If the dispatcher yields no session the result is 3759276035,
   * and readyStatus still reports not open because channel is null.
   */
  public final long open(CardChannel cardChannel)
  {
    Boolean.valueOf(false).booleanValue();
    long l;
    if (cardChannel == null) {
      l = 3759276037L;
    } else {
      this.loader = new ParserDispatcher(cardChannel);
      this.channel = this.loader.buildResult();
      if (this.channel == null) {
        l = 3759276035L;
      } else {
        l = 0L;
      }
    }
    return l;
  }
  
  /**
   * Forwards to signData. data becomes a byte list when present and is passed as null otherwise;
   * hashAlgorithm and output are required.
   */
  public final long readCertificate(HashAlgorithm hashAlgorithm, byte[] data, ByteHolder output)
  {
    long l = ensureReady();
    ArrayList dataList = null;
    if (0L == l)
    {
      if (hashAlgorithm == null) {
        return 3759276037L;
      }
      if (output == null) {
        return 3759276037L;
      }
      if (data != null) {
        dataList = ByteUtils.bytesToList(data);
      }
      l = this.channel.signData(hashAlgorithm, dataList, output);
    }
    return l;
  }
  
  /**
   * Forwards to channel.readCertificate. When statusResult is null, a fresh StatusResult is filled
   * instead, and the caller sees only the returned code.
   */
  public final long execute(Role role, String value, StatusResult statusResult)
  {
    long l = ensureReady();
    StatusResult result;
    if (0L == l)
    {
      if (statusResult == null) {
        result = new StatusResult();
      } else {
        result = statusResult;
      }
      l = this.channel.readCertificate(role, value, result);
    }
    return l;
  }
  
  /**
   * Forwards to importKey. recordList must be non-null, while fileId is passed on unchecked.
   */
  public final long readFile(FileId fileId, RecordList recordList)
  {
    long l = ensureReady();
    if (0L == l)
    {
      if (recordList == null) {
        return 3759276037L;
      }
      l = this.channel.importKey(fileId, recordList);
    }
    return l;
  }
  
  // Reads a certificate from the card and fills the info from its issuer and subject names
  public final long readCardInfo(byte[] data, KeyUsage keyUsage, ReaderInfo readerInfo)
  {
    // The argument checks come after ensureReady, so on a closed session the not-open code takes
    // precedence over a null argument.
    long l = ensureReady();
    if (0L == l)
    {
      if ((data == null) || (data.length == 0) || (readerInfo == null)) {
        return 3759276037L;
      }
      ByteHolder certHolder = new ByteHolder();
      // ensureReady runs a second time here, so channel.initialize is called twice per call. A
      // null keyUsage is caught only on this inner path.
      l = ensureReady();
      if (0L == l)
      {
        if ((data != null) && (data.length != 0) && (keyUsage != null))
        {
          ArrayList certBytes = new ArrayList();
          l = this.channel.decryptData(data, keyUsage, certBytes);
          if (0L == l)
          {
            // decryptData fills a Byte list, which is copied into a plain array for
            // parseCertificate.
            certHolder.bytes = new byte[certBytes.size()];
            for (int i = 0; i < certBytes.size(); i++) {
              certHolder.bytes[i] = ((Byte)certBytes.get(i)).byteValue();
            }
          }
        }
        else
        {
          l = 3759276037L;
        }
      }
      if (0L == l)
      {
        // A null map, or a missing issuer, subject or serial entry, becomes 3759276033.
        HashMap certInfo = parseCertificate(certHolder.bytes);
        if (certInfo != null)
        {
          String issuer = (String)certInfo.get("issuerDN");
          String subject = (String)certInfo.get("subjectDN");
          String serialNumber = (String)certInfo.get("serialNumber");
          if ((issuer != null) && (subject != null) && (serialNumber != null))
          {
            // Preset so that an exception in the splitting below returns 3759276037 rather than 0.
            l = 3759276037L;
            try
            {
              String[] issuerParts = issuer.split(",");
              if ((issuerParts != null) && (issuerParts.length >= 2))
              {
                // Only the first two comma-separated issuer components are read: for the issuer
                // "CN=Root, O=Org", firstValue is "Root" and secondValue is "Org".
                String firstValue = lastRdnValue(issuerParts[0]);
                String secondValue = lastRdnValue(issuerParts[1]);
                if ((firstValue != null) && (secondValue != null))
                {
                  String commonName = "";
                  // Splits only on commas followed by an even number of quote marks, so a quoted
                  // value such as CN="Doe, J" stays in one part.
                  String[] subjectParts = subject.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
                  if ((subjectParts != null) && (subjectParts.length != 0))
                  {
                    for (int i = 0; i < subjectParts.length; i++)
                    {
                      String part = subjectParts[i];
                      String prefix = "CN=\"";
                      int k = part.indexOf(prefix);
                      if (k != -1)
                      {
                        // The quoted form drops the prefix and the final character, so CN="Doe, J"
                        // gives Doe, J. A part ending in the bare prefix makes substring throw,
                        // and the catch then returns 3759276037.
                        commonName = part.substring(k + prefix.length(), part.length() - 1);
                        break;
                      }
                      prefix = "CN=";
                      k = part.indexOf(prefix);
                      if (k != -1)
                      {
                        commonName = part.substring(k + prefix.length(), part.length());
                        break;
                      }
                    }
                    if (commonName.equals("")) {
                      return 3759276033L;
                    }
                    // Vendor comes from the subject CN, serial from the second issuer value, model
                    // from the hex serial number, and firmware from the first issuer value.
                    readerInfo.setVendor(commonName);
                    readerInfo.setSerial(secondValue);
                    readerInfo.setModel(serialNumber);
                    readerInfo.setFirmware(firstValue);
                    return 0L;
                  }
                  else
                  {
                    return 3759276033L;
                  }
                }
                else
                {
                  return 3759276033L;
                }
              }
              else
              {
                l = 3759276033L;
              }
            }
            catch (Exception e)
            {
              // a malformed name keeps the parameter error set above
            }
          }
          else
          {
            l = 3759276033L;
          }
        }
        else
        {
          l = 3759276033L;
        }
      }
    }
    return l;
  }
  
  public final long authenticate(byte[] data, KeyUsage keyUsage, byte[] input, byte[] output)
  {
    long l = ensureReady();
    if (0L == l)
    {
      if (data == null) {
        return 3759276037L;
      }
      ArrayList inputList = ByteUtils.bytesToList(input);
      ArrayList outputList = new ArrayList();
      
      // output is checked only after encryptData returns 0. It must hold at least as many bytes as
      // were returned, and any bytes beyond that are left untouched.
      l = this.channel.encryptData(data, keyUsage, inputList, outputList);
      if (l == 0L)
      {
        if (output == null) {
          return 3759276037L;
        }
        if ((output != null) && (output.length < outputList.size())) {
          return 3759276037L;
        }
        for (int i = 0; i < outputList.size(); i++)
        {
          Byte value = Byte.valueOf(((Byte)outputList.get(i)).byteValue());
          output[i] = value.byteValue();
        }
      }
    }
    return l;
  }
  
  public final long verifyChain(byte[][] certificates)
  {
    long l = ensureReady();
    if (0L == l)
    {
      if (certificates == null) {
        return 3759276037L;
      }
      l = this.channel.readKeys(certificates);
    }
    return l;
  }
  
  /**
   * resume and suspend call channel.open and channel.close but, unlike close, keep both fields
   * set, so readyStatus still reports open afterwards.
   */
  public final long resume()
  {
    long status = readyStatus();
    long result;
    if (0L == status) {
      result = this.channel.open();
    } else {
      result = status;
    }
    return result;
  }
  
  public final long suspend()
  {
    long status = readyStatus();
    long result;
    if (0L == status) {
      result = this.channel.close();
    } else {
      result = status;
    }
    return result;
  }
}
