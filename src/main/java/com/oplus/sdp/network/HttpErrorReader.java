/*
 * Wraps an HttpURLConnection in order to report failed requests. readErrorBody returns null for a
 * 2xx status. For any other status it builds a message holding the URL, the status and the error
 * stream's lines. close disconnects the connection, so it should come after reading.
 */
package com.oplus.sdp.network;

import com.oplus.sdp.dialog2.PadConnectLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        // Disconnecting releases the connection. Read the error body before calling this.
        this.connection.disconnect();
    }

    /** Returns null for a 2xx response, otherwise a message holding the status and the error body. */
    public String readErrorBody() {
        // An IOException here is swallowed, and the method goes on to build the message. The
        // second getResponseCode call may then throw into the outer catch.
        try {
            int responseCode = this.connection.getResponseCode();
            // Integer division keeps the leading digit: 204 / 100 is 2 and returns null, while 404
            // / 100 is 4 and goes on.
            if (responseCode / 100 == 2) {
                return null;
            }
        } catch (IOException e) {
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to fetch ");
            stringBuilder.append(this.connection.getURL());
            stringBuilder.append(". Failed with ");
            stringBuilder.append(this.connection.getResponseCode());
            stringBuilder.append("\n");
            InputStream errorStream = this.connection.getErrorStream();
            // With no error body, the message ends after the status line.
            if (errorStream == null) {
                return stringBuilder.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder stringBuilder2 = new StringBuilder();
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Lines are rejoined with '\n', so every line, including the last, ends with a
                    // newline.
                    stringBuilder2.append(readLine);
                    stringBuilder2.append('\n');
                }
            } finally {
                try {
                    bufferedReader.close();
                } catch (Exception e2) {
                }
            }
            return stringBuilder.append(stringBuilder2.toString()).toString();
        } catch (IOException e3) {
            PadConnectLog.logErrorWithCause("HttpErrorReader", "get error failed ", e3);
            // On failure the exception's message is returned in place of the built text, and that
            // message may be null.
            return e3.getMessage();
        }
    }
}
