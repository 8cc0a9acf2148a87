package com.microquation.linkedme.android.util;

public class LinkProperties {
}
