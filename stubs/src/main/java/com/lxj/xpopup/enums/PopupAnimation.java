// Small working replacement of XPopup: how a popup appears.
package com.lxj.xpopup.enums;

public enum PopupAnimation { NoAnimation }
