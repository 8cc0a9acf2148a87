package codec;

/**
 * Because it is named encodeString, this adds a method instead of overloading encode(Object).
 */
public interface StringEncoder extends ObjectEncoder {
    /**
     * 字符串编码
     * @param source
     * @return
     * @throws EncodeException
     */
    String encodeString(String source) throws EncodeException;
}
