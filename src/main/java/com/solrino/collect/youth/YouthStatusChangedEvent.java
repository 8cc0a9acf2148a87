package com.solrino.collect.youth;

/**
 * Posted by YouthModelUtils when the youth-mode reminder dialog is dismissed.
 */
public class YouthStatusChangedEvent {
}
