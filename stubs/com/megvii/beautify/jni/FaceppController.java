package com.megvii.beautify.jni;

public class FaceppController {
}
