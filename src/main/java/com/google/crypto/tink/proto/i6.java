/*
 * Read accessors layered on MessageLiteOrBuilder: two flags, an m5_2 value and a k6_2 params
 * value.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface i6 extends
    MessageLiteOrBuilder {

  boolean a();

  m5_2 c2();

  k6_2 getParams();

  boolean h1();
}
