/*
 * Empty class with only a no-argument constructor and no behaviour.
 */
package com.belvivo;

public class DataBindingTriggerClass {

    public DataBindingTriggerClass() {
    }
}
