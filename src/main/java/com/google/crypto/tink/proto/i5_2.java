/*
 * Read accessors layered on MessageLiteOrBuilder: two ints including a version, a c5_2 algorithm,
 * two ByteStrings, a flag and an h5_2.c_2 value.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface i5_2 extends
    MessageLiteOrBuilder {

  int g();

  c5_2 getAlgorithm();

  int getVersion();

  ByteString o();

  h5_2.c_2 p();

  boolean s();

  ByteString x();
}
