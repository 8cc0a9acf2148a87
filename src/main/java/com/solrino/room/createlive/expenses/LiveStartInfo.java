/*
 * Holds one immutable record of a live-start attempt: scene, result, the owner uid, function type,
 * room id, room status, the immediate-start flag and error details. Callers create it only through
 * the nested builder. fillFromRoomInfo copies the room fields from a DataLiveRoomInfo, and
 * setException turns a Throwable into an error code and message. LiveStatsReporter.reportLiveStart
 * consumes the record and adds the error fields only when the result is "2".
 */
package com.solrino.room.createlive.expenses;

import com.solrino.base.network.NetworkException;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * Fields are final and copied once from the builder by the private constructor.
 */
public class LiveStartInfo {
    private final String scene;
    private final String result;
    private final long uid;
    private final int funcType;
    private final long roomId;
    private final int roomStatus;
    private final boolean immeStart;
    private final String errorType;
    private final int errorCode;
    private final String errorMsg;

    public long getUid() {
        return uid;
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

    public String getResult() {
        return result;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public String getScene() {
        return scene;
    }

    public boolean isImmeStart() {
        return immeStart;
    }

    public static class LiveStartInfoBuilder {
        private String scene;
        private String result;
        private long uid;
        private int funcType;
        private long roomId;
        private int roomStatus;
        private boolean immeStart;
        private String errorType;
        private int errorCode;
        private String errorMsg;

        /**
         * With this constructor scene stays null, and the reporter then uses the scene it last
         * cached for the same room id.
         */
        public LiveStartInfoBuilder() {
        }

        public LiveStartInfoBuilder(String scene) {
            this.scene = scene;
        }

        public LiveStartInfoBuilder setError(String errorType, int errorCode, String errorMsg) {
            this.errorType = errorType;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            return this;
        }

        /**
         * Uses the same mapping as LiveConnectInfo: NetworkException and ExpenseError supply their
         * own code and message, any other Throwable gives -1 and its message, and null gives -1
         * and a null message.
         */
        public LiveStartInfoBuilder setException(String errorType, Throwable throwable) {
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

            return setError(errorType, code, msg);
        }

        public LiveStartInfoBuilder setResult(String result) {
            this.result = result;
            return this;
        }

        public LiveStartInfoBuilder fillFromRoomInfo(DataLiveRoomInfo roomInfo) {

            // A null roomInfo leaves uid at 0 if it was never set, and reportLiveStart skips the
            // event unless the account id is also 0.
            if (roomInfo != null) {
                uid = roomInfo.getUid();
                funcType = roomInfo.getFuncType();
                roomId = roomInfo.getRoomId();
                roomStatus = roomInfo.getStatus();
                immeStart = roomInfo.isImmeStart();
            }
            return this;
        }

        public LiveStartInfo build() {
            return new LiveStartInfo(this);
        }
    }

    /**
     * The values are copied by assignment, so changing the builder later does not alter this
     * instance.
     */
    private LiveStartInfo(LiveStartInfoBuilder builder) {
        scene = builder.scene;
        result = builder.result;
        uid = builder.uid;
        funcType = builder.funcType;
        roomId = builder.roomId;
        roomStatus = builder.roomStatus;
        immeStart = builder.immeStart;
        errorType = builder.errorType;
        errorCode = builder.errorCode;
        errorMsg = builder.errorMsg;
    }
}
