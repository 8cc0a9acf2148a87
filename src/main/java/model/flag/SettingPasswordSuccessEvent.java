package model.flag;

/**
 * Sticky event: the account's password was set (SettingPasswordActivity posts it).
 */
public class SettingPasswordSuccessEvent {
}
