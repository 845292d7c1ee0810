// Plain stand-in of the Qiyu (NetEase) customer-service SDK: SDK options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
