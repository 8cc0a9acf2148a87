package codec;

/**
 * decode(String) overloads decode(Object). An argument typed String at compile time selects this
 * one.
 */
public interface StringDecoder extends ObjectDecoder {
    /**
     * 解码
     * @param source
     * @return
     * @throws DecodeException
     */
    String decode(final String source) throws DecodeException;
}
