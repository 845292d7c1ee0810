package com.belvivo.ui.fragment;

import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;

/**
 * Lazy page (AbstractLazyPageFragment) that its host asks to reload when it is shown with an
 * empty list.
 */
public abstract class BaseCheckEmptyFragment extends AbstractLazyPageFragment {

    /**
     * Set by a page that has just started its first load, so the host's first checkListEmpty is
     * skipped instead of sending a second request.
     */
    protected boolean checkIsInitData;

    /**
     * Called by the host when the page is shown. Pages override it to reload an empty list.
     */
    public void checkListEmpty() {
    }
}
