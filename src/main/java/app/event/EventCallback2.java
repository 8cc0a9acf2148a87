/*
 * Single-method event callback taking an integer code and a payload, declared together with named
 * integer code constants.
 */
package app.event;

public interface EventCallback2 {

    int CODE_1 = 1;

    int CODE_7 = 7;

    int CODE_8 = 8;

    int CODE_106 = 106;

    int CODE_105 = 105;

    int CODE_4 = 4;

    int CODE_200 = 200;

    int CODE_62 = 62;

    int CODE_109 = 109;

    int CODE_12 = 12;

    int CODE_70 = 70;

    void onEvent(int code, Object object);
}
