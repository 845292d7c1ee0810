// Plain stand-in of the V5KF customer-service SDK: a chat message.
package com.v5kf.client.lib.entity;

public class V5Message {
}
