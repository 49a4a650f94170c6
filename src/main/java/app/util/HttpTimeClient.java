/*
 * Performs plain HTTP GET requests and reads the response body as text, and parses "yyyy-MM-dd
 * HH:mm:ss" strings into epoch milliseconds. fetchUrl opens the connection and passes the buffered
 * stream to readStream, which closes it. Failures surface as a null body or a 0 timestamp rather
 * than as exceptions. The two Object fields are only stored by the constructor.
 */
package app.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class HttpTimeClient {
    public Object firstUrl;
    public Object secondUrl;

    public HttpTimeClient(Object first,Object second) {
        this.firstUrl=first;
        this.secondUrl=second;
    }

    public HttpTimeClient() {

    }

    /**
     * 执行 GET 请求并返回响应内容，失败时返回 null
     */

    public String fetchUrl(String url) {
        // result stays null unless readStream returns, so any caught exception makes the method
        // return null.
        String result = null;
        try {
            URL connURL = new URL(/* urlPath = */ url);
            HttpURLConnection connection = (HttpURLConnection) connURL.openConnection();
            connection.setRequestMethod("GET");

            // 读取请求返回值
            InputStream in = new BufferedInputStream(connection.getInputStream());
            result = readStream(in);
        } catch (MalformedURLException e) {
            Log.e("HttpServerTime", "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e("HttpServerTime", "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e("HttpServerTime", "IOException: " + e.getMessage());
        } catch (Exception e) {
            Log.e("HttpServerTime", "Exception: " + e.getMessage());
        }
        return result;
    }


    /**
     * 按行读取输入流的全部内容
     */

    public String readStream(InputStream io) {
        // The reader uses the platform default charset. Each line gets '\n' appended, so "\r\n"
        // endings become "\n" and a body without a final newline gains one.
        BufferedReader bReader = new BufferedReader(new InputStreamReader(io));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = bReader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            // A read error keeps the lines already collected, so the result can be partial text
            // rather than null.
            e.printStackTrace();
        } finally {
            try {
                io.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * 将时间字符串解析为毫秒时间戳，解析失败时返回 0
     */

    public long parseTimeMillis(String timeString) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads. It parses in the device's default time zone.
        final SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return parser.parse(timeString).getTime();
        } catch (ParseException e) {
            // Only ParseException is turned into 0; any other exception from parse propagates to
            // the caller.
            return 0;
        }
    }
}
