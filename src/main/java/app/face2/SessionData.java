/*
 * Holds one process-wide set of session values reached through a lazily created shared instance;
 * clear() empties it for reuse.
 */
package app.face2;

import java.util.List;
import java.util.Map;

public class SessionData {
    // 单例实例
    public static SessionData instance;
    
    // 会话相关数据
    public String token;
    public byte[] imageData;
    public byte[] faceData;
    public byte[] idCardData;
    public List<byte[]> frames;
    public byte[] extraData;
    public Map<String, Object> attributes;
    
    // 获取单例实例
    public static SessionData getInstance() {
        // The inner check under the class lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (SessionData.class) {
                if (instance == null) {
                    instance = new SessionData();
                }
            }
        }
        return instance;
    }
    
    // 清空会话数据
    public void clear() {
        token = null;
        imageData = null;
        faceData = null;
        idCardData = null;
        if (frames != null) {
            frames.clear();
        }
        frames = null;
        extraData = null;
        // Unlike frames, attributes is emptied but kept, not set to null.
        if (attributes != null) {
            attributes.clear();
        }
    }
}
