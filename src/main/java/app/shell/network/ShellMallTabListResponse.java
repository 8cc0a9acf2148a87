/*
 * Typed response carrying a shell mall tab list payload.
 */
package app.shell.network;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellMallTabList;

public class ShellMallTabListResponse extends BaseResponse<DataShellMallTabList> {
}
