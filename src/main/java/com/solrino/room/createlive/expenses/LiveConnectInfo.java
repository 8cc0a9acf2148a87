/*
 * Holds one immutable record of a voice-connect outcome: identity, result, function type, sponsor
 * and opponent uid and room id, connect id and error details. Callers can only create it through
 * the nested builder, whose build copies the builder's current values into the private
 * constructor. LiveStatsReporter.reportVoiceConnect reads every field, and reads the three error
 * fields only when the result is "2". setException turns any Throwable into an error code and
 * message.
 */
package com.solrino.room.createlive.expenses;

import com.solrino.base.network.NetworkException;

/**
 * All fields are final and are set only by the private constructor, so an instance cannot change
 * after build.
 */
public class LiveConnectInfo {
    private final String identity;
    private final String result;
    private final int funcType;
    private final long sponsorUid;
    private final String sponsorRoomId;
    private final long opponentUid;
    private final String opponentRoomId;
    private final String connectId;
    private final String errorType;
    private final int errorCode;
    private final String errorMsg;

    public String getConnectId() {
        return connectId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getFuncType() {
        return funcType;
    }

    public String getIdentity() {
        return identity;
    }

    public String getOpponentRoomId() {
        return opponentRoomId;
    }

    public long getOpponentUid() {
        return opponentUid;
    }

    public String getResult() {
        return result;
    }

    public String getSponsorRoomId() {
        return sponsorRoomId;
    }

    public long getSponsorUid() {
        return sponsorUid;
    }

    /**
     * Every setter returns this, so calls can be chained. Fields that are never set stay null or 0
     * in the built object.
     */
    public static class LiveConnectInfoBuilder {
        /**
         * identity is the only value the constructor requires, and it cannot be changed
         * afterwards.
         */
        private final String identity;
        private String result;
        private int funcType;
        private long sponsorUid;
        private String sponsorRoomId;
        private long opponentUid;
        private String opponentRoomId;
        private String connectId;
        private String errorType;
        private int errorCode;
        private String errorMsg;

        public LiveConnectInfoBuilder(String identity) {
            this.identity = identity;
        }

        /**
         * The uid is stored as a long, while the room id is kept as a String.
         */
        public LiveConnectInfoBuilder setOpponent(long uid, String roomId) {
            opponentUid = uid;
            opponentRoomId = roomId;
            return this;
        }

        public LiveConnectInfoBuilder setSponsor(long uid, String roomId) {
            sponsorUid = uid;
            sponsorRoomId = roomId;
            return this;
        }

        public LiveConnectInfoBuilder setError(String errorType, int errorCode, String errorMsg) {
            this.errorType = errorType;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            return this;
        }

        /**
         * Maps a Throwable to a code and message. A NetworkException gives its getCode and
         * getMessage, and an ExpenseError gives its getCode and getMsg. Any other Throwable gives
         * code -1 with its message, and null gives -1 with a null message. For example,
         * ExpenseError(5006, "m") gives code 5006 and message "m".
         */
        public LiveConnectInfoBuilder setException(String errorType, Throwable throwable) {
            int code = -1;
            String msg = null;
            if (throwable instanceof NetworkException) {
                NetworkException networkException = (NetworkException) throwable;
                code = networkException.getCode();
                msg = networkException.getMessage();
            } else if (throwable instanceof ExpenseError) {
                ExpenseError expenseError = (ExpenseError) throwable;
                code = expenseError.getCode();
                msg = expenseError.getMsg();
            } else if (throwable != null) {
                msg = throwable.getMessage();
            }

            // Calling setError also overwrites errorType, replacing anything an earlier setError
            // call stored.
            return setError(errorType, code, msg);
        }

        public LiveConnectInfoBuilder setFuncType(int funcType) {
            this.funcType = funcType;
            return this;
        }

        public LiveConnectInfoBuilder setResult(String result) {
            this.result = result;
            return this;
        }

        public LiveConnectInfoBuilder setConnectId(String connectId) {
            this.connectId = connectId;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's values at that moment, so later
         * setter calls do not change objects already built.
         */
        public LiveConnectInfo build() {
            return new LiveConnectInfo(this);
        }
    }

    private LiveConnectInfo(LiveConnectInfoBuilder builder) {
        identity = builder.identity;
        result = builder.result;
        funcType = builder.funcType;
        sponsorUid = builder.sponsorUid;
        sponsorRoomId = builder.sponsorRoomId;
        opponentUid = builder.opponentUid;
        opponentRoomId = builder.opponentRoomId;
        connectId = builder.connectId;
        errorType = builder.errorType;
        errorCode = builder.errorCode;
        errorMsg = builder.errorMsg;
    }
}
