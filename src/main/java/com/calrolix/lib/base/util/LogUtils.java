/*
 * Wraps android.util.Log at five levels, and every method logs only when IS_OPEN_LOG is 1. Each
 * public method takes the caller's stack frame and hands it to logAllInfo. When no tag or an empty
 * tag is given, the frame also supplies a default tag: the caller's source file name. logAllInfo
 * first turns backslash escapes written in the message into real characters with decodeUnicode. It
 * then writes the text in chunks of at most LOG_MAX_LENGTH characters and prefixes each full chunk
 * with the caller's file and line.
 */
package com.calrolix.lib.base.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * 是否打开log  1开 其他关
     */
    public static int IS_OPEN_LOG = 1;

    /**
     * Level codes used only inside this class to choose the Log method in logAllInfo; any other
     * value falls back to Log.d.
     */
    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;

    /**
     * Goes between the file name and the line number in the header built by getLogInfo.
     */
    private static final String SEPARATOR = " ，";

    /**
     * Maximum number of characters per Log call; logAllInfo splits longer messages into pieces of
     * this size.
     */
    private final static int LOG_MAX_LENGTH = 4000;

    public static void v(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // On Android, index 0 is the VM's stack method, 1 is Thread.getStackTrace and 2 is
            // this method, so 3 is the code that called v. Calling this through another helper
            // adds a frame, and the log is then tagged and located at that helper instead.
            StackTraceElement targetElement = trace[3];
            String tag = getDefaultTag(targetElement);
            logAllInfo(targetElement, tag, msg, VERBOSE);
        }
    }


    public static void v(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String newTag = tag;
            // A null or empty tag falls back to the caller's file name, as in the one-argument
            // form.
            if (TextUtils.isEmpty(tag)) {
                newTag = getDefaultTag(targetElement);
            }
            logAllInfo(targetElement, newTag, msg, VERBOSE);
        }
    }


    public static void d(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String tag = getDefaultTag(targetElement);
            // d, i, w and e use the same frame index as v and differ only in the level code they
            // pass on.
            logAllInfo(targetElement, tag, msg, DEBUG);
        }
    }

    public static void d(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String newTag = tag;
            if (TextUtils.isEmpty(tag)) {
                newTag = getDefaultTag(targetElement);
            }
            logAllInfo(targetElement, newTag, msg, DEBUG);
        }
    }


    public static void i(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String tag = getDefaultTag(targetElement);
            logAllInfo(targetElement, tag, msg, INFO);
        }
    }


    public static void i(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String newTag = tag;
            if (TextUtils.isEmpty(tag)) {
                newTag = getDefaultTag(targetElement);
            }
            logAllInfo(targetElement, newTag, msg, INFO);
        }
    }

    public static void w(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String tag = getDefaultTag(targetElement);
            logAllInfo(targetElement, tag, msg, WARN);
        }
    }


    public static void w(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String newTag = tag;
            if (TextUtils.isEmpty(tag)) {
                newTag = getDefaultTag(targetElement);
            }
            logAllInfo(targetElement, newTag, msg, WARN);
        }
    }

    public static void e(String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String tag = getDefaultTag(targetElement);
            logAllInfo(targetElement, tag, msg, ERROR);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_OPEN_LOG == 1) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement targetElement = trace[3];
            String newTag = tag;
            if (TextUtils.isEmpty(tag)) {
                newTag = getDefaultTag(targetElement);
            }
            logAllInfo(targetElement, newTag, msg, ERROR);
        }
    }


    public static String getDefaultTag(StackTraceElement targetElement) {
        String fileName = targetElement.getFileName();
        // Keeps the text before the first dot, so MainActivity.java gives MainActivity.
        String[] split = fileName.split("\\.");
        return split[0];
    }

    public static String getLogInfo(StackTraceElement element) {
        String fileName = element.getFileName();
        int lineNumber = element.getLineNumber();
        return "《=========  " + fileName + SEPARATOR + "lines=" + lineNumber + "  =========》  ";
    }


    private static void logAllInfo(StackTraceElement element, String tag, String msg, int type) {
        // A null or empty msg becomes the empty string, so one empty entry is still logged.
        String stringMessage = decodeUnicode(msg);
        int messageLength = stringMessage.length();

        int i = 0;//代表当前已经输出的次数，100次为安全限制
        int start = 0, end = LOG_MAX_LENGTH;

        // Each pass either prints one full chunk with the location header, or prints the remaining
        // tail without it and stops. Example: 9000 characters print [0, 4000) and [4000, 8000)
        // with headers, then [8000, 9000) without. A message of exactly 4000 goes out in one call
        // with no header. With at most 100 passes, characters past 400000 are never printed.
        for (; i < 100; ++i) {
            if (messageLength > end) {
                switch (type) {
                    case VERBOSE:
                        Log.v(tag, getLogInfo(element) + stringMessage.substring(start, end));
                        break;
                    case DEBUG:
                        Log.d(tag, getLogInfo(element) + stringMessage.substring(start, end));
                        break;
                    case INFO:
                        Log.i(tag, getLogInfo(element) + stringMessage.substring(start, end));
                        break;
                    case WARN:
                        Log.w(tag, getLogInfo(element) + stringMessage.substring(start, end));
                        break;
                    case ERROR:
                        Log.e(tag, getLogInfo(element) + stringMessage.substring(start, end));
                        break;
                    default:
                        Log.d(tag, getLogInfo(element) + stringMessage.substring(start, end));
                        break;
                }

                // Moves the window forward by one chunk.
                start = end;
                end += LOG_MAX_LENGTH;
            } else {
                switch (type) {
                    case VERBOSE:
                        Log.v(tag, stringMessage.substring(start, messageLength));
                        break;
                    case DEBUG:
                        Log.d(tag, stringMessage.substring(start, messageLength));
                        break;
                    case INFO:
                        Log.i(tag, stringMessage.substring(start, messageLength));
                        break;
                    case WARN:
                        Log.w(tag, stringMessage.substring(start, messageLength));
                        break;
                    case ERROR:
                        Log.e(tag, stringMessage.substring(start, messageLength));
                        break;
                    default:
                        Log.d(tag, stringMessage.substring(start, messageLength));
                        break;
                }

                //已经输出完数据，跳出当前方法
                break;
            }
        }
    }


    /**
     * Turns escapes written out as text into characters. Backslash-u with four hex digits becomes
     * that char, and backslash followed by t, r, n or f becomes tab, carriage return, line feed or
     * form feed. For any other character after a backslash, the backslash is dropped and the
     * character kept. A lone trailing backslash is kept as is.
     */
    public static String decodeUnicode(String theString) {
        if (TextUtils.isEmpty(theString)) {
            return "";
        }
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        int x = 0;
        while (x < len) {
            aChar = theString.charAt(x++);
            if (aChar == '\\' && x < len) {
                aChar = theString.charAt(x++);
                // With fewer than four characters after the u, the else branch runs instead, so
                // text ending in backslash-u12 becomes u12.
                if (aChar == 'u' && x + 4 <= len) {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Example: 0041 gives ((0·16 + 0)·16 + 4)·16 + 1 = 65, the char A.
                                // A character that is not a hex digit matches no case and is
                                // skipped without shifting value.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                        }
                    }
                    // Four hex digits give at most 65535, so the cast to char keeps the whole
                    // value.
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }


}
