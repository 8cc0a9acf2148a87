package codec;

/**
 * Typed sub-interfaces build on this, and every implementer must still provide the Object form.
 */
public interface ObjectEncoder {
    /**
     * object 编码
     * @param source
     * @return
     * @throws EncodeException
     */
    Object encode(final Object source) throws EncodeException;
}
