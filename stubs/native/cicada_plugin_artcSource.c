/* Stand-in for libcicada_plugin_artcSource, the Aliyun player's ARTC source plugin that AliyunMediaPlayer loads and that
 * this host cannot load. Plain stand-in: it holds nothing; the player is the com.aliyun.player stand-in, which answers "not available". */
