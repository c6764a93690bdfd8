/*
 * Downloads the app package into saveDir, starting from the service's resumeOffset, and reports
 * every chunk to the service's handler. A first connection only reads the length. When the length
 * is known, the file is presized and ProgressPoller is started; when it is not, the length is
 * taken from the bytes received at the end. Any exception sends message 100201.
 */
package com.norsabex.android.msky.util.multidownload;

import android.os.Message;

import com.norsabex.android.msky.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程对象
 *
 *
 */
public final class DownloadThread extends Thread {

	 final DownloadService service;

   private String url = "";// 下载地址
    
   public DownloadThread(final DownloadService service,String url) {
       this.service = service;
       this.url = url;
   }
   
   /**
    * 线程运行
    */
   @Override
   public void run() {
   	super.run();
   	try {
   		URL realURL = new URL(url);  
           HttpURLConnection conn =(HttpURLConnection) realURL.openConnection();  
           HttpURLConnection getLengthConn =(HttpURLConnection) realURL.openConnection();  
           conn.setRequestMethod("GET");  
           conn.setConnectTimeout(6000);  
           // Asking for an unencoded body keeps the reported length equal to the file's byte
           // count; -1 means the length is unknown.
           getLengthConn.setRequestProperty("Accept-Encoding", "identity");
           service.totalSize = getLengthConn.getContentLength();
           getLengthConn.disconnect();

           if (service.totalSize != -1) {
               service.handler.post(service.progressTask);
           }
           // 创建文件的写目录
           service.saveDir = StringUtils.getStorageRoot(service.context) + "/airhub/updata/";
           if(!new File(service.saveDir).exists()){
        	   new File(service.saveDir).mkdirs();
           }
           File dest = new File(service.saveDir + "/airhub.apk");
           // 创建写文件RandomAccessFile对象
           RandomAccessFile writer = new RandomAccessFile(dest, "rwd");
           if (service.totalSize != -1) {
               writer.setLength(service.totalSize);
           }
           writer.seek(service.resumeOffset);
           service.rangeEnd = service.totalSize - 1;
           // With totalSize 5000 and no earlier progress, this sends "bytes=0-4999"; with an
           // unknown size it sends the open range "bytes=0-".
           conn.setRequestProperty("Range","bytes=" + service.resumeOffset + "-" + (service.totalSize != -1 ? String.valueOf(service.rangeEnd) : ""));
           conn.setRequestProperty("Connection", "Keep-Alive");
           InputStream inStream = conn.getInputStream();
           byte[] byteBuff = new byte[1024];
           int count = 0;
           while ((count = inStream.read(byteBuff, 0, byteBuff.length)) != -1) {
               writer.write(byteBuff, 0, count);
              service.resumeOffset += count;
               Message msg = new Message();
               // Message 1 carries the number of bytes just written, so ProgressHandler can add it
               // to downloaded.
               msg.obj = count;
               msg.what = 1;
               service.handler.sendMessage(msg);
           }
           conn.disconnect();
           inStream.close();
           writer.close();
           if (service.totalSize == -1) {
               // Length unknown until now: a last progress message lets ProgressHandler finish.
               service.totalSize = (int) service.resumeOffset;
               Message done = new Message();
               done.obj = 0;
               done.what = 1;
               service.handler.sendMessage(done);
           }
       } catch (Exception e) {
           service.handler.sendEmptyMessage(100201);
           e.printStackTrace();
       }
   }
}
