package pkcdata;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.certpin.network.data.DataCertificateInfo;

/**
 * The answer of pkc/info: the server's certificate info (encrypted key, public key, signature).
 */
public class PkcInfoResponse extends BaseResponse<DataCertificateInfo> {
}
