package com.dalvaro.memoryrace.pay.wx.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class XMLHttpUrlConnection {
    /**
     * POST请求
     *
     * @param Url        URL
     * @param paramsXML  参数
     * @return InputStream
     */
    private static InputStream httpPostXML(String Url, String paramsXML) {
        InputStream is = null;
        try {
            URL url = new URL(Url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection(); // 强转 ,返回值类型
            httpURLConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // 设置连接超时20秒
            httpURLConnection.setConnectTimeout(20000);
            // 设置读取的超时时间为50秒
            httpURLConnection.setReadTimeout(50000);
            // 设置是否向connection输出，因为这个是post请求，参数要放在http正文内，因此设置为true
            httpURLConnection.setDoOutput(true);
            // 设置是否从connection读入，默认是true
            httpURLConnection.setDoInput(true);
            // Post 请求不能使用缓存
            httpURLConnection.setUseCaches(false);

            httpURLConnection.setRequestMethod("POST");

            OutputStreamWriter outputStreamWriter = new OutputStreamWriter( httpURLConnection.getOutputStream(),"UTF-8");
            PrintWriter printWriter = new PrintWriter(outputStreamWriter);
            printWriter.print(paramsXML);
            printWriter.flush();
            printWriter.close();
            is = httpURLConnection.getInputStream(); // 以上为post请求

        } catch (Exception e) {
            e.printStackTrace();
            is=null;
        }
        return is;
    }

    public static String httpXML(String urlStr, String paramsXML) {
        try {
            InputStream inputStream = httpPostXML(urlStr, paramsXML);

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream,"UTF-8"));
            StringBuffer stringBuffer = new StringBuffer();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
