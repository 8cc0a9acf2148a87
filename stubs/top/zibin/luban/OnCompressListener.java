package top.zibin.luban;

public interface OnCompressListener {
}
