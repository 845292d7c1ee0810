// Small working replacement of XPopup: what the builder set for a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public SimpleCallback callback;
    public boolean dismissOnBackPressed = true, dismissOnTouchOutside = true, hasShadowBg = true, isViewMode, autoDismiss = true;
    public PopupAnimation popupAnimation;
}
