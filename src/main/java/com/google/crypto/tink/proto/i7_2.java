/*
 * Protobuf-lite message with a single int version under field number 1, plus a nested builder b_2.
 * Every static parse overload passes DEFAULT_INSTANCE as the prototype to a GeneratedMessageLite
 * helper. The runtime calls back into dynamicMethod for new instances, builders, the field list
 * and the shared parser. The version setters are private; b_2 calls B3 and then, through W cast to
 * i7_2, the matching private setter. DEFAULT_INSTANCE is registered in the static initializer when
 * the class loads.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class i7_2 extends
        GeneratedMessageLite<
                i7_2, i7_2.b_2> implements
        j7_2 {
  /**
   * Nothing to set: version_ starts at Java's default of 0.
   */
  private i7_2() {
  }
  /**
   * Field number the version is encoded under.
   */
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  @Override
  public int getVersion() {
    return version_;
  }
  /**
   * Private, so code outside this class can change the version only through b_2.M3, which calls B3
   * first.
   */
  private void U4(int value) {

    version_ = value;
  }
  /**
   * Resets the version to 0, matching a newly constructed instance.
   */
  private void D4() {

    version_ = 0;
  }

  /**
   * Each parse overload reads from its source with DEFAULT_INSTANCE as the prototype. The
   * overloads that take an ExtensionRegistryLite pass it through. Bad input surfaces as
   * InvalidProtocolBufferException or IOException.
   */
  public static i7_2 P4(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static i7_2 Q4(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static i7_2 J4(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static i7_2 K4(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static i7_2 R4(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static i7_2 S4(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static i7_2 H4(InputStream input)
      throws IOException {
    return GeneratedMessageLite.f4(
        DEFAULT_INSTANCE, input);
  }
  public static i7_2 I4(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.g4(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static i7_2 N4(InputStream input)
      throws IOException {
    return GeneratedMessageLite.l4(DEFAULT_INSTANCE, input);
  }
  public static i7_2 O4(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.m4(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static i7_2 L4(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.j4(
        DEFAULT_INSTANCE, input);
  }
  public static i7_2 M4(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.k4(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Builder obtained by calling v3 on DEFAULT_INSTANCE and cast to b_2.
   */
  public static b_2 F4() {
    return (b_2) DEFAULT_INSTANCE.v3();
  }
  /**
   * Builder seeded from the given prototype, so it starts with that message's version.
   */
  public static b_2 G4(i7_2 prototype) {
    return (b_2) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Mutable builder. Both setters call B3 before changing W and return this for chaining.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
                i7_2, b_2> implements
      j7_2 {
    /**
     * The builder is based on DEFAULT_INSTANCE, which it hands to the superclass.
     */
    private b_2() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Reads through to W, so it reflects any version already set on this builder.
     */
    @Override
    public int getVersion() {
      return W.getVersion();
    }
    public b_2 M3(int value) {
      B3();
      ((i7_2) W).U4(value);
      return this;
    }
    public b_2 L3() {
      B3();
      ((i7_2) W).D4();
      return this;
    }
  }
  /**
   * Runtime hook that GeneratedMessageLite calls with a MethodToInvoke. It creates instances and
   * builders, describes the single field, and returns the default instance or the parser. Any
   * request with no matching case throws UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new i7_2();
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      // Renaming version_ without changing this string would break that lookup.
      case BUILD_MESSAGE_INFO: {
          // The runtime looks this field up by name.
          Object[] objects = new Object[] {
            "version_",
          };
          String info =
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked locking: the first volatile read skips the lock once PARSER is set, and the
      // re-read inside the lock keeps two threads from each creating a parser.
      case GET_PARSER: {
        Parser<i7_2> parser = PARSER;
        if (parser == null) {
          synchronized (i7_2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<i7_2>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    // Reports the message as initialized unconditionally, and the SET case below stores nothing.
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final i7_2 DEFAULT_INSTANCE;
  static {
    i7_2 newDefaultInstance = new i7_2();
    // Registers the instance by class before the field is assigned.
    GeneratedMessageLite.registerDefaultInstance(
        i7_2.class, newDefaultInstance);
    DEFAULT_INSTANCE = newDefaultInstance;
  }

  public static i7_2 E4() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily by the GET_PARSER case; volatile so other threads see a fully built parser.
   */
  private static volatile Parser<i7_2> PARSER;

  /**
   * Returns the parser obtained by calling c0 on the default instance.
   */
  public static Parser<i7_2> T4() {
    return DEFAULT_INSTANCE.c0();
  }
}
