package com.microquation.linkedme.android;

public class LinkedME {
}
