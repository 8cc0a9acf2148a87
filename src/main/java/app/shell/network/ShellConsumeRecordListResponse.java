/*
 * Typed response whose data payload is a shell consume-record list.
 */
package app.shell.network;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellConsumeRecordList;

public class ShellConsumeRecordListResponse extends BaseResponse<DataShellConsumeRecordList> {
}
