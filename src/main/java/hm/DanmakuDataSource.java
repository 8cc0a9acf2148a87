/*
 * Contract for loading danmaku input from a stream or string, with failures reported as
 * DanmakuLoadException, and for exposing an IDataSource of the danmaku parser library.
 */
package hm;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface DanmakuDataSource {

	public void loadFromStream(InputStream dataStream) throws DanmakuLoadException;
	public void loadFromString(String data) throws DanmakuLoadException;
	
	public IDataSource<?> getDataSource();
}
