/*
 * Typed response carrying a shell mall list payload.
 */
package app.shell.network;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellMallList;

public class ShellMallListResponse extends BaseResponse<DataShellMallList> {
}
