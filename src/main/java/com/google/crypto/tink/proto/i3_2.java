/*
 * Read accessors layered on MessageLiteOrBuilder: a flag, two ints including a version, and a k3
 * params value.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface i3_2 extends
    MessageLiteOrBuilder {

  boolean a();

  int c();

  k3 getParams();

  int getVersion();
}
