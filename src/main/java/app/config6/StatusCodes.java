/*
 * Declares integer codes as interface fields, which Java makes implicitly public, static and
 * final, so each is a compile-time constant copied into callers. All thirty-three values are
 * distinct, and a class implementing the interface can name them unqualified.
 */
package app.config6;

@Deprecated
public interface StatusCodes {
    int code200 = 200;
    int code214 = 214;
    int code235 = 235;
    int code325 = 325;
    int code318 = 318;
    int code400 = 400;
    int code778 = 778;
    int code2 = 2;
    int code4 = 4;
    int code5 = 5;
    int code8 = 8;
    int code10 = 10;
    int code20 = 20;
    int code22 = 22;
    int code25 = 25;
    int code26 = 26;
    int code33 = 33;
    int code36 = 36;
    int code40 = 40;
    int code44 = 44;
    int code48 = 48;
    int code50 = 50;
    int code52 = 52;
    int code60 = 60;
    int code75 = 75;
    int code80 = 80;
    int code85 = 85;
    int code88 = 88;
    int code90 = 90;
    int code112 = 112;
    int code135 = 135;
    int code140 = 140;
    int code196 = 196;
}
