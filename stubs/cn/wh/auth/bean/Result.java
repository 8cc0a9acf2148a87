// Stand-in for the CTID network-ID authentication SDK (cn.wh.auth), not served by any registry: an authentication answer: code, description, data.
package cn.wh.auth.bean;

public class Result {
    private final String resultCode;
    private final String resultDesc;
    private final ResultData resultData;

    public Result(String resultCode, String resultDesc, ResultData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultData getResultData() {
        return resultData;
    }

    public static class ResultData {
        private final String certPwdData;
        private final String idCardAuthData;

        public ResultData(String certPwdData, String idCardAuthData) {
            this.certPwdData = certPwdData;
            this.idCardAuthData = idCardAuthData;
        }

        public String getCertPwdData() {
            return certPwdData;
        }

        public String getIdCardAuthData() {
            return idCardAuthData;
        }
    }
}
