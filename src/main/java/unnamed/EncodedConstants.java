/*
 * Holds three long encoded string constants, encodedPayloadB, encodedPayloadC and encodedPayloadD,
 * as public static final fields, plus a singleton INSTANCE. The private constructor means outside
 * code cannot create further instances. The JetBrains @NotNull annotations tell callers and tools
 * that none of these fields is null. This class only stores the strings and has no code that reads
 * or transforms them.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EncodedConstants {

    private EncodedConstants() {
    }

    @NotNull
    public static final String encodedPayloadB = "GI+aaPpoRwi/0bzW67/gUTZpxouqrVJm8pgfK79oNha+fKdaq+a+j11E4qrPijEBGPYLlPHRDVTydUfNlt3zCjRZZGtxJY8MOEi6jXJWGwZvsyyMXMrKcdX7w1TKOYWsDEpSGvRwhPyPEAUyB8msmhvWaINHrHZmTcftEtLY2hbVPWokcbQKQ0epg4Tu7L/GUr08HP4DO2Toctx4ToMTCSKxjIGjNbETK5fQtrxc57EY2soVjTVTzVBNVa/JSDiyZ5i+APeqIJw6qLqqOK1bdEfWr9xqH/FSsn3bzTSkTxBNNBtZTK4WNgPfKa5qp1N+Rthmp2MhleVoKRwvq+JWbg==";
    @NotNull
    public static final String encodedPayloadC = "BnDPintrNlVMF0w0MCiWQos+ETQaqHTRK0uPydGdGmmrlaHHaRXbHhmqys1Y5i6Yv81gbzMw+oE9oNWHXXm+UlzYsjwABSb5Vu+T1UK+jSh5ovfBIx0CSbTt33ga4ybZjpxRsImJkeQKXcuMIRpVbsO2/amXWpNNbNSL7w2fM9S8YQtZwo5vF3UiIDETpINU72JRj/Q3i4A+uE2S6HnhzvF8Eig1Ow83ExIoA7ODUKz8mQf+LpH7qTB6DGR/L9tPn2c7VraudfDbUyWtBGcP1ThGIOlw99gGMVxgFVIQtoHnEo0EonLrrRMSalGRdHL4uq5JHYXVrT2u7p8LPcW0oQlfWjGEFtXKx0oEQTYB+BuNF8hp4JoWTkXnaPmVZPsAPYYiEgmavUx5cZcXI7mZizk8GjG8p+smJA4PmL4dh9s3IuUUe9ktwhJxfcRlvXCzaBxtGbzR7bCPpiNrz0i5rggw/8bOxEkHZHHbR13s0BV1RRfdNTVPtq+bsk/UFrVS5usybeC2Bt5KB/71gIvae3Fydeb+N0MxcFxVfMGvzkb3S9SQb6Px7EvBKSZWLCOd";
    @NotNull
    public static final String encodedPayloadD = "GduK790yo/EHiYIlD591iP4HQ7iPUE1gNQHVkn5r7lHJcYlmZcN0dKPwW5vuE822iyXcwhm49OwqcROn4a8PuokKMrpZ8XlMUzdWvTsFkeS92fK78EKZfRettwu3xm2epls2CvopEHzjYJAYf7WJGcfM/SsZBZqhYbCOylB8V5FOT6C73/tmDc/kVVMQJefdLguCBz9Stvy8xsqy1f2NsfR0cgVK27QrXfOUXjNcH9WSmoOadiYgrH+/1nSxfWp87oL5lSdnyORq30asfT/cKtv+zOLDx+ckVuAv099cDFmRG+Can3RBuSeTQMOm2kiwyYC0mSmvZcR31LHPaIMPpQ==";

    /**
     * INSTANCE is built once during class initialization by the private constructor, which does
     * nothing.
     */
    @NotNull
    public static final EncodedConstants INSTANCE = new EncodedConstants();
}
