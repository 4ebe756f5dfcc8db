/*
 * Debug-only logging facade. Each public method first checks debugEnabled, then sends a message
 * tagged with the calling class, method and line to a console logger. When fileLogEnabled is also
 * set, it appends the same text to a file through writeToFile. The static initialiser prepares
 * that file once at class load, so file output depends on logFile having been created then. Caller
 * location comes from fixed stack depths in callerElement and logStackTrace, so adding a wrapper
 * layer changes which frame is reported. logRequestUrl rebuilds a GET URL from request parameters
 * and logs it at error level.
 */
package cn.tellazo.base.util;

import android.util.Log;

import cn.tellazo.gotgoodbargain.AppConfig;

import com.lidroid.xutils.d.c_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import org.apache.http.NameValuePair;

public final class AppLogger {

    private static boolean debugEnabled;
    private static boolean fileLogEnabled;
    private static String logPrefix = "";
    private final static String defaultTag = "";

    private static String logFileName = "GotGoodBargainLog.txt";
    private static String logDirectory = AppConfig.imageDir;
    /**
     * Stays null unless the static block runs while debugEnabled is set; writeToFile opens the
     * file through its path.
     */
    private static File logFile;

    static {
        // Field initialisers above run first in textual order, so logDirectory and logFileName are
        // already set here. This block runs once, when the class is first loaded, and only creates
        // the directory and file if debug logging is on at that moment.
        if (debugEnabled) {
            File dir = new File(logDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            logFile = new File(logDirectory + File.separator + logFileName);
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Index 4 is a fixed depth counted past the stack lookup, this method and the public logging
     * method that called it. Routing a call through one more method, as logFailure does into
     * logError, shifts the reported frame to that intermediate method.
     */
    private static StackTraceElement callerElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void logCaller() {
        if (debugEnabled) {
            com.d.b.a_2.b((Object) formatElement(callerElement()));
            if (fileLogEnabled) {
                writeToFile(logPrefix + "-->" + formatElement(callerElement()));
            }
        }
    }

    private static String formatElement(StackTraceElement element) {
        return String.format("", logPrefix, element.getClassName(), element.getMethodName(),
                element.getLineNumber());
    }

    public static void logErrorPrefix() {
        if (debugEnabled) {
            logStackTrace(logPrefix, Log.ERROR);
        }
    }

    /**
     * Logs frame 4 on its own line, then one line chaining frames 5 onward. A file name without
     * its .java suffix is written only when it differs from the previous frame's, so frames A.java
     * foo:10, A.java bar:20 and B.java baz:5 become A.foo:10->.bar:20->B.baz:5->.
     */
    public static void logStackTrace(String tag, int level) {
        if (debugEnabled) {
            StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
            Log.println(level, tag, stackTraces[4].toString());
            StringBuilder stringBuilder = new StringBuilder();
            String lastClassName = null;
            for (int i = 5; i < stackTraces.length; i++) {
                String className = stackTraces[i].getFileName();
                int position = className.indexOf(".java");
                if (position >= 0) {
                    className = className.substring(0, position);
                }

                if (lastClassName == null || !lastClassName.equals(className)) {
                    stringBuilder.append(className.substring(0, position));
                }
                stringBuilder.append(".").append(stackTraces[i].getMethodName()).append(":").append(stackTraces[i].getLineNumber()).append("->");
                lastClassName = className;
            }
            Log.println(level, tag, stringBuilder.toString());
            if (fileLogEnabled) {
                writeToFile(tag + "-->" + stringBuilder.toString());
            }
        }
    }

    public static void logWithTag(String tag, String message) {
        if (debugEnabled) {
            com.d.b.a_2.b(tag, formatElement(callerElement()) + ">" + message);
            if (fileLogEnabled) {
                writeToFile(tag + "-->" + formatElement(callerElement()) + ">" + message);
            }
        }
    }

    public static void logMessage(String message) {
        if (debugEnabled) {
            com.d.b.a_2.b(logPrefix, formatElement(callerElement()) + ">" + message);
            if (fileLogEnabled) {
                writeToFile(logPrefix + "-->" + formatElement(callerElement()) + ">" + message);
            }
        }
    }

    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            com.d.b.a_2.c(tag, formatElement(callerElement()) + ">" + message);
            if (fileLogEnabled) {
                writeToFile(tag + "-->" + formatElement(callerElement()) + ">" + message);
            }
        }
    }

    public static void logDebug(String tag, String str) {
        if (debugEnabled) {
            com.d.b.a_2.d(tag, formatElement(callerElement()) + ">" + str);
            if (fileLogEnabled) {
                writeToFile(tag + "-->" + formatElement(callerElement()) + ">" + str);
            }
        }
    }

    public static void logVerbose(String tag, String message) {
        if (debugEnabled) {
            com.d.b.a_2.a(tag, new Object[]{});

            if (fileLogEnabled) {
                writeToFile(tag + "-->" + formatElement(callerElement()) + ">" + message);
            }
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            com.d.b.a_2.e(tag, formatElement(callerElement()) + ">" + message);
            if (fileLogEnabled) {
                writeToFile(tag + "-->" + formatElement(callerElement()) + ">" + message);
            }
        }
    }

    public static void logFailure(String tag, String message) {
        logError(tag, message);
    }

    public static void logTrace(String tag, String message) {
        if (debugEnabled) {
            com.d.b.a_2.a(tag, message);
            if (fileLogEnabled) {
                writeToFile(tag + "-->" + formatElement(callerElement()) + ">" + message);
            }
        }
    }

    public static void logPlain(String message) {
        if (debugEnabled) {
            com.d.b.a_2.a(message);
            if (fileLogEnabled) {
                writeToFile(logPrefix + "-->" + formatElement(callerElement()) + ">" + message);
            }
        }
    }

    /**
     * Appends each parameter as name=value& after a '?', then drops the trailing '&'. A base with
     * a=1 and b=2 gives base?a=1&b=2, and an empty list leaves the base untouched. Values are
     * appended as they are, with no URL encoding, and the result goes out through logError under
     * the tag url.
     */
    public static void logRequestUrl(String baseURL, c_2 params) {
        if (debugEnabled) {
            StringBuilder logUrl = new StringBuilder(baseURL);
            List<NameValuePair> paramList = params.d();
            if (paramList.size() > 0) {
                logUrl.append('?');
            }
            for (NameValuePair param : paramList) {
                logUrl.append(param.getName()).append('=').append(param.getValue()).append('&');
            }
            if (paramList.size() > 0) {
                logUrl.deleteCharAt(logUrl.length() - 1);
            }
            logError("url", logUrl.toString());
        }
    }

    /**
     * Opens, seeks and closes the file on every call, so nothing stays buffered between calls;
     * seeking to the current length turns the write into an append.
     */
    private static void writeToFile(String message) {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(logFile.toString(), "");
            randomAccessFile.seek(randomAccessFile.length());
            // writeBytes keeps only the low byte of each char. Re-reading the UTF-8 bytes as
            // ISO8859_1 maps each byte to one char, so the file receives the message's exact UTF-8
            // bytes, after the epoch-millis time and followed by a blank line.
            randomAccessFile.writeBytes("time:" + System.currentTimeMillis() + "" +
                    new String(message.getBytes("utf-8"), "ISO8859_1") + "\n\n");
            randomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
