/*
 * Holds one boolean, fixed at construction and false by default.
 */
package model.flag;

public class BoolFlag {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public BoolFlag(){

    }

    public BoolFlag(boolean flag) {
        this.flag = flag;
    }
}
