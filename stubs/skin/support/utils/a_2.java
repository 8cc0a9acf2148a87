// Stand-in for skin-support's skin loader strategy (utils.a_2): names the skin package file.
package skin.support.utils;

public class a_2 {
    private final String skinPath;

    public a_2(String skinPath) {
        this.skinPath = skinPath;
    }

    public String getSkinPath() {
        return skinPath;
    }
}
