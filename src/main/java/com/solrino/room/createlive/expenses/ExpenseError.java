package com.solrino.room.createlive.expenses;

/**
 * A failed server answer turned into a Throwable: the response header's code and message.
 */
public class ExpenseError extends Exception {

    private final int code;
    private final String msg;

    public ExpenseError(int code) {
        this(code, null);
    }

    public ExpenseError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
