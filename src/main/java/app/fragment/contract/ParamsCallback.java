/*
 * One-method callback that passes a map of string parameters to the implementer.
 */
package app.fragment.contract;

import java.util.HashMap;

// 接收参数表的回调接口
public interface ParamsCallback {
    void submitParams(HashMap<String, String> paramsMap);
}
