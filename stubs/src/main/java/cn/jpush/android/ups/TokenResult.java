// Plain stand-in of the JPush service SDK: result of a push on/off switch (0 = done).
package cn.jpush.android.ups;

public class TokenResult {
    private final int returnCode;

    public TokenResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
