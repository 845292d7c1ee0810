/*
 * Holds no data; its class alone tells receivers what happened.
 */
package com.belvivo.bean.msg;

public class TaoBaoCancelAuthorizationSuccessEvent {
    public TaoBaoCancelAuthorizationSuccessEvent() {
    }
}
