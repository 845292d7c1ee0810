// Plain stand-in of the JPush service SDK: a custom message's text.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
