/*
 * Response type carrying DataUploadInfo as its BaseResponse payload.
 */
package upload;

import com.solrino.base.network.BaseResponse;
import com.solrino.common.oss.data.DataUploadInfo;

public class UploadInfoResponse extends BaseResponse<DataUploadInfo> {
    /**
     * Adds nothing over the superclass's toString.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
