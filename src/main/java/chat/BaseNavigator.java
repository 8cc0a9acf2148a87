package chat;

import app.scheme.SchemeProcessor;

/**
 * 基础导航器
 */
public interface BaseNavigator extends SchemeProcessor {

}
