// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku clock under its plain name.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer extends f_2 {
}
