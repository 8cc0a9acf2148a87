/*
 * Contract with one method that gives implementers the isInNetwork boolean flag.
 */
package app.helper;

public interface NetworkPicSwitchable {
    void setNetworkPic(boolean isInNetwork);
}
