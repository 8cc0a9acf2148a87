/* Stand-in for libRtsSDK, the Aliyun RTS (low-latency live) plugin that AliyunMediaPlayer loads and that this host
 * cannot load. Plain stand-in: it holds nothing; the player is the com.aliyun.player stand-in, which answers "not available". */
