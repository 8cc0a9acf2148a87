/*
 * Binds BaseNavigator to the BaseJumpRouter defaults and declares no members of its own.
 */
package app.jump;

import chat.BaseNavigator;

public final class EmptyJumpRouter extends BaseJumpRouter implements BaseNavigator {


}
