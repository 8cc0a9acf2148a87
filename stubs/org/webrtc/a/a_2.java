package org.webrtc.a;

public class a_2 {
}
