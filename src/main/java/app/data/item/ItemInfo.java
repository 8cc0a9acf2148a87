/*
 * Holds an item's id, integer type and name; all three are set once in the constructor and only
 * read back afterwards.
 */
package app.data.item;

/**
 * 道具信息类
 */
public class ItemInfo {
    private long id;//id
    private int type;//道具类型
    private String name;//名称

    public ItemInfo(long id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }
}
