/*
 * Turns a boarding-pass response into a stored PassbookBean: parsePasspass unzips the payload,
 * extracts the pass.json entry and decodes it with the shared Gson into a PassBook, then
 * buildPassbookBean copies selected fields into the bean and upserts it through TravelStore. A
 * successful parse therefore writes to the store before the bean is returned. Fields are picked by
 * key within each field group of the boarding pass, and keys not listed are ignored.
 */
package com.norsabex.android.msky.util;

import android.content.Context;

import cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass;

import com.norsabex.android.msky.data.BoardingPass;
import com.norsabex.android.msky.data.PassBook;
import com.norsabex.android.msky.data.PassbookBean;
import com.norsabex.android.msky.data.PassbookItem;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.parser.ResponseParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @描述： pass包解析工具类
 */
public final class PassbookParser {

    /**
     * 解析pass包pass.json，并将该pass包加入数据库及Passbook对象
     * @param pass 承载pass包数据的响应
     * @param context 上下文
     */
    public static PassbookBean parsePasspass(String name, String arrive,
            String terminal, long mStart, S2cGetPkPass pass, Context context) {
        byte[] zipByes = pass.getPkPassData();
        // The payload is read as a zip archive and only the bytes of its pass.json entry come
        // back.
        byte[]  jsonBytes = unzipPassJson(new ByteArrayInputStream(
                zipByes));
        // new String uses the platform default charset to turn the bytes into JSON text.
        PassBook passBook = ResponseParser.gson.fromJson(new String(
                jsonBytes), PassBook.class);
        PassbookBean passbookBean = buildPassbookBean(name, arrive, terminal,
                mStart, passBook, context);
        return passbookBean;
    }

    /** 创建 PassbookBean 对象*/
    private static PassbookBean buildPassbookBean(String name, String arrive,
            String terminal, long mStart, PassBook passBook, Context context) {
        PassbookBean passbookBean = new PassbookBean();
        passbookBean.setMessage(passBook.getBarcode().getMessage());
        passbookBean.setWebServiceURL(passBook.getWebServiceURL());
        // The caller's arguments are stored unchanged: name as username, arrive as tknum, terminal
        // as coupon and mStart as stamp.
        passbookBean.setUsername(name);
        passbookBean.setTknum(arrive);
        passbookBean.setCoupon(terminal);
        passbookBean.setStamp(mStart);

        BoardingPass boardingPass = passBook.getBoardingPass();
        // headerFields
        for (PassbookItem item : boardingPass.getHeaderFields()) {
            // Only the first header field keyed gate is used; the break skips any later ones.
            if (item.getKey().equals("gate")) {
                passbookBean.setGate(item.getValue());
                break;
            }
        }
        // primaryFields
        for (PassbookItem item : boardingPass.getPrimaryFields()) {
            // Here the label becomes the airport name and the value supplies the terminal; there
            // is no break, so a later item with the same key overwrites.
            if (item.getKey().equals("depart")) {
                passbookBean.setDepart(item.getLabel());
                // The substring keeps the leading space, e.g. "ABC T2" gives " T2". A value with
                // no space gives an empty terminal.
                passbookBean.setDepartTerminal(terminalOf(item.getValue()));
            } else if (item.getKey().equals("arrive")) {
                passbookBean.setArrive(item.getLabel());
                passbookBean.setArriveTerminal(terminalOf(item.getValue()));
            }
        }
        // secondaryFields
        for (PassbookItem item : boardingPass.getSecondaryFields()) {
            // Neither this loop nor the next breaks, so a later matching item overwrites an
            // earlier one.
            if (item.getKey().equals("flight")) {
                passbookBean.setFlightnum(item.getValue());
            } else if (item.getKey().equals("flightDate")) {
                passbookBean.setStarttime(item.getValue());
            } else if (item.getKey().equals("boardingTime")) {
                passbookBean.setBoardingTime(item.getValue());
            }
        }
        // auxiliaryFields
        for (PassbookItem item : boardingPass.getAuxiliaryFields()) {
            if (item.getKey().equals("seat")) {
                passbookBean.setSeatnum(item.getValue());
            } else if (item.getKey().equals("passenger")) {
                passbookBean.setName(item.getValue());
            }
        }
        // backFields
        PassbookItem[] backFields = boardingPass.getBackFields();
        // Labels and values go into parallel lists, so index i of description_title matches index
        // i of description.
        List<String> list1 = new ArrayList<String>();
        List<String> list2 = new ArrayList<String>();
        for (PassbookItem item : backFields) {
            list1.add(item.getLabel());
            list2.add(item.getValue());
        }
        passbookBean.setDescription_title(list1);
        passbookBean.setDescription(list2);
        // The bean is upserted before it is returned, so callers receive an object already saved.
        TravelStore passbooks = TravelStore.getInstance(context);
        passbooks.upsertPassbook(passbookBean);
        return passbookBean;
    }

    /**
     * lastIndexOf keeps only the text from the final space on, e.g. "A B T2" gives " T2".
     */
    private static String terminalOf(String value) {
        int index = value.lastIndexOf(" ");
        return index < 0 ? "" : value.substring(index);
    }

    /**
     * 解析zip文件中pass.json文件
     * @param passpass
     * @return 返回pass.json文件的字节数组
     */
    private static byte[] unzipPassJson(ByteArrayInputStream passpass) {

        // Every entry is scanned; bytes of each entry named exactly pass.json are appended in
        // 1024-byte reads, so no match yields an empty array and a nested name such as
        // dir/pass.json is not matched.
        ZipInputStream zin = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            zin = new ZipInputStream(passpass);
            ZipEntry ze = null;
            byte data[] = null;
            while ((ze = zin.getNextEntry()) != null) {
                data = new byte[1024];
                if (ze.getName().equals("pass.json")) {// pass.json文件是处理结果
                    int s = 0;
                    while (true) {
                        s = zin.read(data, 0, 1024);
                        if (s == -1) {
                            break;
                        }
                        outputStream.write(data, 0, s);
                    }
                    outputStream.flush();
                }
            }
            return outputStream.toByteArray();
        } catch (Exception ex) {
            // A read error is printed and the method falls through to return null; the finally
            // block closes the stream on both paths.
            ex.printStackTrace();
        } finally {
            try {
                if (zin != null) {
                    zin.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }
}
