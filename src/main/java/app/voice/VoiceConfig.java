/*
 * Groups compile-time constants for a voice component: identity strings, audio sample rates,
 * sample sizes and channel counts, two thresholds, a timeout, and error codes in a nested holder.
 */
package app.voice;

public class VoiceConfig {
    public static final String NAME = "VoiceFacade";
    public static final String VERSION = "1.0.0";
    public static final String FORMAT_WAV = "wav";

    public static final int SAMPLE_RATE_8K = 8000;
    public static final int SAMPLE_RATE_16K = 16000;
    public static final int SAMPLE_RATE_22K = 22050;
    public static final int SAMPLE_RATE_44K = 44100;
    public static final int SAMPLE_RATE_48K = 48000;
    public static final int SAMPLE_RATE_32K = 32000;
    /**
     * Same value as SAMPLE_RATE_44K, so a comparison against either constant matches 44100 Hz
     * alike.
     */
    public static final int SAMPLE_RATE_CD = 44100;
    public static final int BITS_PER_SAMPLE_8 = 8;
    public static final int BITS_PER_SAMPLE_16 = 16;
    public static final int CHANNELS_MONO = 1;
    /**
     * Equals CHANNELS_MONO, so the default is single-channel; the two are separate constants, and
     * editing one leaves the other unchanged.
     */
    public static final int CHANNELS_DEFAULT = 1;
    public static final int CHANNELS_STEREO = 2;

    public static final int THRESHOLD_13 = 13;
    public static final int THRESHOLD_27 = 27;

    /**
     * Sixty seconds expressed in milliseconds.
     */
    public static final int TIMEOUT_MS = 60000;

    /**
     * Numeric codes and string codes sit side by side here, so a caller must compare each kind
     * with the matching type: == for the ints, equals for the strings.
     */
    public static class ErrorCodes {
        public static final int ERROR_INIT = 1000;
        public static final int ERROR_BUSY = 1001;
        public static final String ERROR_Z7000 = "Z7000";
        public static final String ERROR_Z7001 = "Z7001";
        public static final String ERROR_Z7002 = "Z7002";
        public static final String ERROR_Z7003 = "Z7003";
        public static final String ERROR_Z7004 = "Z7004";
        public static final String ERROR_Z7005 = "Z7005";
        public static final String ERROR_Z7006 = "Z7006";
        public static final String ERROR_Z7007 = "Z7007";
        public static final String ERROR_Z7008 = "Z7008";
        public static final String ERROR_Z7009 = "Z7009";
        public static final String ERROR_Z7010 = "Z7010";
        public static final String ERROR_Z7012 = "Z7012";
        public static final String ERROR_Z7013 = "Z7013";
        public static final String ERROR_Z7014 = "Z7014";
        public static final String ERROR_Z7015 = "Z7015";
    }
}
