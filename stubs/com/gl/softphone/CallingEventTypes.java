package com.gl.softphone;

public interface CallingEventTypes {
}
