package com.solrino.collect.login;

/**
 * Tells screens that the account was signed out.
 */
public class LogoutEvent {
}
