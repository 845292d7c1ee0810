package com.belvivo.bean;

import java.io.Serializable;

/**
 * 没返回值的bean
 */

public class NoResultBean implements Serializable {


}
