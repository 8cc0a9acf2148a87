package com.gl.softphone;

public class UGoAPIParam {
}
