/*
 * Receives verification outcomes: success, error, a further verification step, validation failure,
 * or server error.
 */
package verify;

public interface VerifyCallback {
    void onSuccess() ;

    void onError(String errCode, String errMsg);

    void onNextVerify(int code, String verifyContent) ;

    void onValidateFail(String no_id_get, String no_such_user, String label);

    void onServerError(String errCode, String errMsg);
}
