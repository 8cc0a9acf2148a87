/*
 * Typed response carrying the user's shell balance payload.
 */
package app.shell.network;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellUserBalance;

public class ShellUserBalanceResponse extends BaseResponse<DataShellUserBalance> {
}
