// Stand-in for HMS push: a received message.
package com.huawei.hms.push;

public class RemoteMessage {
}
